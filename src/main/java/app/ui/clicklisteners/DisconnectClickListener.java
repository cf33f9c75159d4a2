/*
 * Handles the confirm button of a disconnect dialog. It stops the main screen's status updates,
 * zeroes the VPN service's static timer fields, hides the duration and traffic views, then
 * disconnects and closes the dialog.
 */
package app.ui.clicklisteners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;

import de.blinkt.openvpn.core.OpenVPNService;

public class DisconnectClickListener implements View.OnClickListener{

    public final AlertDialog dialog;
    public final MVN_MainActivity activity;

    public DisconnectClickListener(MVN_MainActivity activity, AlertDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Removing the posted statusChecker first keeps it from running again after the timer
        // fields below are set to zero.
        activity.handler.removeCallbacks(activity.statusChecker);
        OpenVPNService.elapsedTime = 0;
        OpenVPNService.startTime = 0;
        activity.durationText.setText("00:00:00");
        Log.d("nkj7799990", "onClick: ");
        activity.durationText.setVisibility(View.GONE);
        activity.byteInLayout.setVisibility(View.GONE);
        activity.byteOutLayout.setVisibility(View.GONE);
        activity.bytesOutText.setVisibility(View.GONE);
        activity.bytesInText.setVisibility(View.GONE);
        MVN_MainActivity.tapToSelectText.setVisibility(View.GONE);

        activity.disconnectVpn();
        dialog.dismiss();
    }
}
