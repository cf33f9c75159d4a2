// Stand-in for the OpenVPN engine's service (the engine is not served here, and the tunnel is a
// device that is not rebuilt): called members only, and no traffic.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.vpn.core.control.VpnControls;

import java.util.Calendar;
import java.util.Locale;

/**
 * Started with a profile, reports the "connectionState" broadcast: WAIT, AUTH, then CONNECTED
 * each second with its duration; stopped through VpnControls, it reports DISCONNECTED and ends.
 */
public class OpenVPNService extends Service {

    public static final String EXTRA_PROFILE_NAME = "profileName";
    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_PASSWORD = "password";

    public static long startTime;
    public static long elapsedTime;
    /** True while the tunnel is connected. */
    public static boolean isConnected;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Marks the tunnel as down. */
    public static void markDisconnected() {
        isConnected = false;
    }

    /** The tunnel's management connection; stop() disconnects it. */
    public class ManagementConnection {
        public void stop() {
            handler.removeCallbacksAndMessages(null);
            isConnected = false;
            report("DISCONNECTED");
        }
    }

    /** The tunnel's process; destroy() ends the service. */
    public class TunnelProcess {
        public void destroy() {
            handler.removeCallbacksAndMessages(null);
            stopSelf();
        }
    }

    private final Runnable connected = new Runnable() {
        @Override
        public void run() {
            elapsedTime = Calendar.getInstance().getTimeInMillis() - startTime;
            long seconds = elapsedTime / 1000;
            Intent state = new Intent("connectionState")
                    .putExtra("state", "CONNECTED")
                    .putExtra("duration", String.format(Locale.US, "%02d:%02d:%02d",
                            seconds / 3600 % 24, seconds / 60 % 60, seconds % 60))
                    .putExtra("byteIn", "0 B")
                    .putExtra("byteOut", "0 B");
            LocalBroadcastManager.getInstance(OpenVPNService.this).sendBroadcast(state);
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("OpenVPNService", "connecting " + intent.getStringExtra(EXTRA_PROFILE_NAME));
        handler.removeCallbacksAndMessages(null);
        VpnControls.connection = new ManagementConnection();
        VpnControls.process = new TunnelProcess();
        report("WAIT");
        handler.postDelayed(() -> report("AUTH"), 500);
        handler.postDelayed(() -> {
            startTime = Calendar.getInstance().getTimeInMillis();
            isConnected = true;
            connected.run();
        }, 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void report(String state) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }
}
