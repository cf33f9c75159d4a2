/*
 * Starts an OpenVPN connection from an .ovpn asset named by intent extras and shows its progress,
 * traffic and elapsed time. onCreate copies the extras into static fields, shows a non-cancelable
 * progress dialog, calls toggleConnection and starts a one-second timer. A "connectionState" local
 * broadcast, registered in onResume and unregistered in onPause, drives handleState and the
 * traffic views. The timer refreshes the elapsed time while connected and takes the back path when
 * the network drops. Back only acts once connectionState is "connected"; it then stops the timer
 * and calls AppExitHelper.exit.
 */
package com.fenrimex.scanconnectcode.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import de.blinkt.openvpn.core.OpenVPNService;

import app.notify.VpnProfileLauncher;
import app.vpn.core.control.VpnControls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;

public class MVN_Connection extends AppCompatActivity {
    /**
     * Static, so the values outlive this instance and onResume can reuse them; onCreate overwrites
     * each one from the intent, and a missing "flag" extra gives 0.
     */
    public static int flagResId = R.drawable.japan2;
    /**
     * onCreate clears this flag. When onResume finds it true, it clears it again and runs one
     * disconnect-then-reconnect cycle.
     */
    public static boolean reconnectPending;
    public ImageView flagView;
    public TextView serverNameView;
    public TextView statusView;
    public TextView durationView;
    public TextView bytesInView;
    public TextView bytesOutView;
    public TextView lastPacketView;
    public ImageView backButton;
    public LinearLayout countryLayout;
    /**
     * Picks the branch in toggleConnection. It is set true after startVpnService launches the
     * profile and on a CONNECTED state, and set false by disconnect and DISCONNECTED.
     */
    public boolean connected;

    public Handler handler;
    public Runnable statusChecker;
    public Dialog progressDialog;
    /**
     * Only the value "connected" lets onBackPressed exit. The empty start value makes back a
     * no-op, so the network-loss paths also store "connected" to force the exit.
     */
    public String connectionState = "";
    public ConnectivityManager connectivityManager;
    /**
     * A missing extra turns these into null in onCreate; startVpnService then passes them on as
     * they are.
     */
    public static String countryName="Japan",vpnUserName ="vpn", vpnPassword = "vpn", ovpnFileName = "japan.ovpn";
    /**
     * The state and the traffic are handled in separate try blocks, so a failure while applying
     * the state still lets the traffic views update.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleState(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String duration = intent.getStringExtra("duration");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");
                Log.d("dddd", "onRsdsdsdsdsdeceive: " + duration);

                // Missing extras fall back here. A null byteIn becomes " ", whose length of 1
                // takes the hidden-views branch below.
                if (duration == null) duration = "00:00:00";
                if (byteIn == null) byteIn = " ";
                if (byteOut == null) byteOut = " ";

                // a single-character byte count means no traffic has been reported yet
                if (byteIn.length() != 1) {
                    durationView.setVisibility(View.VISIBLE);
                    bytesOutView.setVisibility(View.VISIBLE);
                    bytesInView.setVisibility(View.VISIBLE);
                    statusView.setText("You Are Connected");
                } else {
                    durationView.setVisibility(View.GONE);
                    bytesOutView.setVisibility(View.GONE);
                    bytesInView.setVisibility(View.GONE);
                    statusView.setText("");
                }
                // Only the byte counts are shown. The broadcast duration is just logged, because
                // durationView is filled by the timer from OpenVPNService.startTime.
                updateTraffic(duration, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_activity_connection);
        FrameLayout nativeAdContainer = findViewById(R.id.admobNative_Banner);
        VpnGoogleMobAd.getInstance().loadAdMobNativeLargeWithloading_native_banner(this, nativeAdContainer);
        reconnectPending = false;
        flagView = findViewById(R.id.iv_flag);
        serverNameView = findViewById(R.id.tv_server_name);
        statusView = findViewById(R.id.tv_connection_status);
        durationView = findViewById(R.id.tv_duration);
        bytesInView = findViewById(R.id.tv_bytes_in);
        bytesOutView = findViewById(R.id.tv_bytes_out);
        lastPacketView = findViewById(R.id.lastPacketReceiveTv);
        backButton = findViewById(R.id.tv_back);
        countryLayout = findViewById(R.id.ll_country);
        // These must be read before toggleConnection below, since startVpnService opens
        // ovpnFileName and passes the name and credentials on.
        countryName = getIntent().getStringExtra("country");
        ovpnFileName = getIntent().getStringExtra("ovpn");
        vpnUserName = getIntent().getStringExtra("ovpnUserName");
        vpnPassword = getIntent().getStringExtra("ovpnUserPassword");
        flagResId = getIntent().getIntExtra("flag", 0);
        Glide.with(MVN_Connection.this).load(flagResId).into(flagView);
        // Not cancelable, so it stays up until a CONNECTED state, the back path or one of the
        // timeouts dismisses it.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progressdialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
        showStatus("connecting");
        toggleConnection();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MVN_Connection.this.onBackPressed();
            }
        });
        flagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Must be assigned before the timer's first tick, which reads it. startTimer here replaces
        // the timer that startVpnService already started and removes its pending callback first.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        startTimer();
        // With no usable network, the timer is stopped, the dialog closed and the screen finished
        // at once. connectionState is set to "connected" so a later back press would exit.
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            connectionState = "connected";
            handler.removeCallbacks(statusChecker);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MVN_Connection.this.finish();
            Toast.makeText(MVN_Connection.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // After 60000 ms (60 s), the screen gives up if durationView is hidden. startVpnService
        // shows that view, and a broadcast hides it again while byteIn is a single character.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (durationView.getVisibility() != View.VISIBLE) {
                    Toast.makeText(MVN_Connection.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    handler.removeCallbacks(statusChecker);
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MVN_Connection.this.finish();
                }
            }
        }, 60000);
    }

    /**
     * Maps the state text to a code, then applies that code. A null or unrecognised state gives -1
     * and falls to the default case, which leaves the screen unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void handleState(String state) {
        if (state != null) {

            int stateCode = -1;
            switch (state) {
                case "CONNECTED":
                    stateCode = 1;
                    break;
                case "WAIT":
                    stateCode = 2;
                    break;
                case "AUTH":
                    stateCode = 3;
                    break;
                case "RECONNECTING":
                    stateCode = 4;
                    break;
                case "NONETWORK":
                    stateCode = 5;
                    break;
                case "DISCONNECTED":
                    stateCode = 0;
                    break;
            }
            switch (stateCode) {
                // DISCONNECTED finishes the activity first and marks the service disconnected. The
                // text and state updates after it still run on the finishing instance.
                case 0:
                    lastPacketView.setVisibility(View.VISIBLE);
                    showStatus("connect");
                    connected = false;
                    finish();
                    OpenVPNService.markDisconnected();
                    statusView.setText("Connect");
                    connectionState = "connect";
                    break;
                // CONNECTED closes the progress dialog and stores "connected", which arms the exit
                // in onBackPressed.
                case 1:
                    connected = true;
                    lastPacketView.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    showStatus("connected");
                    connectionState = "connected";
                    statusView.setText("You Are Connected");
                    break;
                case 2:
                    statusView.setText("waiting for server connection!!");
                    break;
                case 3:
                    statusView.setText("server authenticating!!");
                    break;
                case 4:
                    showStatus("connecting");
                    statusView.setText("Reconnecting...");
                    break;
                case 5:
                    statusView.setText("No network connection");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pads to two digits for the clock text: 7 gives "07" and 12 gives "12".
     */
    public String padTwoDigits(int number) {
        return number < 10 ? "0" + number : number + "";
    }
    @SuppressLint("SetTextI18n")
    public void updateTraffic(String duration, String byteIn, String byteOut) {
        Log.d("TAG", "updsdadtsedCsodnsdnectionStatus: "+duration);
        bytesInView.setText(byteIn);
        bytesOutView.setText(byteOut);
    }

    /**
     * Each key maps to one status text. An unknown key leaves the current text unchanged, and
     * "connect" and "connecting" read their text from string resources.
     */
    public void showStatus(String status) {
        if (status.equals("connect")) {
            statusView.setText(getString(R.string.connect));
        }
        else if (status.equals("connecting")) {
            statusView.setText(getString(R.string.connecting) + "...");
        } else if (status.equals("connected")) {
            statusView.setText("You Are Connected");

        } else if (status.equals("tryDifferentServer")) {
            statusView.setText("Try Different\nServer");

        } else if (status.equals("loading")) {
            statusView.setText("Loading Server..");
        } else if (status.equals("invalidDevice")) {
            statusView.setText("Invalid Device");

        } else if (status.equals("authenticationCheck")) {
            statusView.setText("Authentication \n Checking...");

        }
    }

    /**
     * Replaces any running ticker so only one loop is scheduled. On the first call handler is
     * still null, so removeCallbacks throws and the catch skips it.
     */
    public final void startTimer() {
        try {
            handler.removeCallbacks(statusChecker);
        } catch (Exception e) {
            // no timer has been started yet
        }
        handler = new Handler();
        statusChecker = new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("TAG", "rsudnsdddsds: 111");

                    // The duration is refreshed only with a network, the "connected" state and
                    // OpenVPNService.isConnected all true. Losing the network forces the exit
                    // path instead.
                    if(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected() ){
                        if (connectionState.equals("connected") && OpenVPNService.isConnected) {
                            durationView.setText(formatDuration(MVN_Connection.this));
                        }
                    }else {
                        Log.d("TAG", "rsudnsdsds: 111");
                        // Losing the network stores "connected" only so that onBackPressed passes
                        // its check and exits.
                        connectionState = "connected";
                        onBackPressed();
                    }
                    // The loop reschedules itself every 1000 ms. An IllegalStateException thrown
                    // earlier in the tick skips this repost and ends the loop.
                    handler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(statusChecker, 1000);
    }
    /**
     * Elapsed time since OpenVPNService.startTime, as hh:mm:ss. For example, 3,725,000 ms is 3725
     * s, so seconds 3725 % 60 = 5, minutes 62 % 60 = 2 and hours 1, giving "01:02:05". Hours wrap
     * at 24, so 25 hours shows "01".
     */
    public static String formatDuration(MVN_Connection connection) {
        long duration = Calendar.getInstance().getTimeInMillis() - OpenVPNService.startTime;
        int seconds = (int) (duration / 1000) % 60;
        String secondsStr = connection.padTwoDigits(seconds);
        String minutesStr = connection.padTwoDigits((int) (duration / (1000 * 60) % 60));
        String hoursStr = connection.padTwoDigits((int) (duration / (1000 * 60 * 60) % 24));
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    /**
     * super is never called, so back does nothing until connectionState is "connected".
     */
    @Override
    public void onBackPressed() {

        if (connectionState.equals("connected")) {
            handler.removeCallbacks(statusChecker);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppExitHelper.exit();
        }
    }

    /**
     * Matches running services by class name. Its only use is the log lines in onResume and
     * onPause.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            if (runningServiceInfo.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts the ticker that onStop removed, registers for state broadcasts, and redraws the
     * flag and name from the static fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTimer();
        Log.d("TAG", "onResddsdsddsdssdume: "+isServiceRunning(OpenVPNService.class));
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("connectionState"));
        Glide.with(this).load(flagResId).into(flagView);
        serverNameView.setText(countryName);
        // The pending reconnect stops the current tunnel, then starts a new one from the current
        // static settings. If disconnect fails, its exception is logged and the reconnect still
        // runs.
        if (reconnectPending) {
            reconnectPending = false;
            try {
                disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showStatus("connecting");
            toggleConnection();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onResddsdsddsdssdume: "+isServiceRunning(OpenVPNService.class));
        // Paired with the registration in onResume, so broadcasts reach this screen only while it
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(statusChecker);

    }

    /**
     * With connected true, this disconnects. Otherwise it needs an active or connecting network.
     * startVpnService runs right away, before any consent screen that VpnService.prepare asks for,
     * and onActivityResult starts it again when consent is granted.
     */
    public final void toggleConnection() {
        if (connected) {
            if (disconnect()) {
                Toast.makeText(this, "Disconnect Successfully", Toast.LENGTH_SHORT).show();
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                Log.d("TAG", "sodnsCdlsidsdsdsdck: netCheck");
                Intent vpnIntent = VpnService.prepare(this);
                startVpnService();

                if (vpnIntent != null) {
                    startActivityForResult(vpnIntent, 1);
                }
            } else {
                Toast.makeText(this, "you have no internet connection !!", Toast.LENGTH_SHORT).show();

            }


        }
    }

    /**
     * Reads the whole asset into one string, ending each line with "\n", and hands it to
     * VpnProfileLauncher with the name and credentials. connected becomes true only if no
     * IOException or RemoteException is thrown first.
     */
    public final void startVpnService() {
        try {
            durationView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("connecting");
            startTimer();
            InputStream inputStream = getAssets().open(ovpnFileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder result = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                result.append(line).append("\n");
            }

            reader.close();
            VpnProfileLauncher.startVpn(MVN_Connection.this, result.toString(), countryName, vpnUserName, vpnPassword);
            connected=true;

        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request code is not checked, so any RESULT_OK result starts the VPN service.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            startVpnService();
        } else {
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stops the connection and destroys the process held in the static VpnControls fields. Any
     * exception returns false and leaves connected unchanged, so toggleConnection shows no toast.
     */
    public boolean disconnect() {
        try {
            VpnControls.connection.stop();
            VpnControls.process.destroy();
            showStatus("connect");
            connected = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
