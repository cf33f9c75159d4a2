/*
 * Drives the connect flow from the main screen through MVN_Connection and checks the tunnel as
 * AppHost records it: host.vpnIntent holds the intent the VPN service was started with, and
 * host.vpn is non-null while a tunnel runs. mainWith saves a one-server list as JSON under
 * "courses" in the "server_name" preferences before opening the main screen, so that screen starts
 * with the server picked. Time is advanced with host.run; one test also sleeps so the shown
 * duration passes a second.
 */
package com.fenrimex.scanconnectcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.fenrimex.scanconnectcode.Model.ServerModel;
import com.fenrimex.scanconnectcode.activity.MVN_Connection;
import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class VpnConnectionTest {

    private final AppHost host = new AppHost();

    /** The server that was picked last, as the country list saves it. */
    private MVN_MainActivity mainWith(String ovpn) {
        // The ovpn name picks the config file to connect with; "missing.ovpn" is used for a server
        // whose file is absent.
        ServerModel server = new ServerModel("Korea", R.drawable.korae, ovpn, "vpn", "vpn", "Server 2", R.drawable.mediumsignal);
        host.app.getSharedPreferences("server_name", 0).edit()
                .putString("courses", new Gson().toJson(Collections.singletonList(server))).commit();
        return host.open(MVN_MainActivity.class);
    }

    @Test
    public void connectTapOpensTheConnectionScreenAndConnectsWithTheServersOvpn() throws Exception {
        MVN_MainActivity first = mainWith("korea.ovpn");
        host.click(R.id.iv_start_vpn);
        MVN_Connection connection = (MVN_Connection) host.front();
        assertEquals("Korea", connection.serverNameView.getText());
        // The config handed to the service is that file's text, so its remote line shows which
        // server was used.
        assertTrue(host.vpnIntent.getStringExtra(OpenVPNService.EXTRA_CONFIG).contains("remote korea.vpn.invalid"));
        host.run(2500);
        // By 2.5 s the connection screen reports connected.
        assertEquals("You Are Connected", connection.statusView.getText());
        // A real 1.1 s sleep makes at least one second pass, so the duration reads from 00:00:01
        // to 00:00:09, not zero.
        Thread.sleep(1100);
        host.run(1000);
        assertEquals(View.VISIBLE, connection.durationView.getVisibility());
        assertTrue(connection.durationView.getText().toString().matches("00:00:0[1-9]"));

        // Back once connected closes the app's screens; the tunnel keeps running.
        host.click(R.id.tv_back);
        assertTrue(host.screens.isEmpty());
        assertNotNull(host.vpn);
        // Closing also took the first main screen's status callback off its handler.
        assertFalse(first.handler.hasCallbacks(first.statusChecker));

        MVN_MainActivity main = host.open(MVN_MainActivity.class);
        host.run(1000);
        // A new main screen picks the running tunnel up within a second and shows its status and
        // duration.
        assertEquals("You Are Connected", main.connectionStatusText.getText());
        assertTrue(main.durationText.getText().toString().matches("00:00:0[1-9]"));
    }

    @Test
    public void aTapWhileConnectedAsksToDisconnect() {
        mainWith("korea.ovpn");
        host.click(R.id.iv_start_vpn);
        host.run(2500);
        host.click(R.id.tv_back);
        MVN_MainActivity main = host.open(MVN_MainActivity.class);

        host.click(R.id.iv_start_vpn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining closes the dialog and leaves tunnel and status as they were; confirming below
        // stops the tunnel, restores the tap text and clears connected.
        host.click(dialog.findViewById(R.id.save_no));
        host.run(1000);
        assertFalse(dialog.isShowing());
        assertNotNull(host.vpn);
        assertEquals("You Are Connected", main.connectionStatusText.getText());

        host.click(R.id.iv_start_vpn);
        host.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.save_yes));
        host.run(1000);
        assertNull(host.vpn);
        assertEquals("Tap To Connect", main.tapConnectionText.getText());
        assertFalse(main.connected);
    }

    @Test
    public void aServerWithoutItsOvpnLeavesTheAppUnconnected() {
        MVN_MainActivity main = mainWith("missing.ovpn");
        // With no config file, nothing starts: after 2.5 s there is no tunnel and both screens
        // keep connected false.
        host.click(R.id.iv_start_vpn);
        host.run(2500);
        assertNull(host.vpn);
        assertFalse(main.connected);
        assertFalse(((MVN_Connection) host.front()).connected);
    }

    @Test
    public void theMainScreensStatusLoopStopsWhileItIsAway() {
        MVN_MainActivity main = host.open(MVN_MainActivity.class);
        // host.top() controls the front activity; stopping removes the status loop, and restart
        // plus resume posts it again.
        host.top().pause().stop();
        assertFalse(main.handler.hasCallbacks(main.statusChecker));
        host.top().restart().resume();
        assertTrue(main.handler.hasCallbacks(main.statusChecker));
    }

    @Test
    public void connectingWithNoServerPickedAsksForOne() {
        host.open(MVN_MainActivity.class);
        // With no saved server the tap stays on the main screen and only toasts.
        host.click(R.id.iv_start_vpn);
        assertTrue(host.front() instanceof MVN_MainActivity);
        assertEquals("Please Select A Country", ShadowToast.getTextOfLatestToast());
    }
}
