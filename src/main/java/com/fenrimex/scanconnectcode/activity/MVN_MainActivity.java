/*
 * Main VPN screen: it reads a saved server list from shared preferences, takes the first entry as
 * the current country, config asset and credentials, and shows its flag and name. Tapping the
 * start button either offers to disconnect, when the OpenVPN service is running, or resets the
 * timer, passes an ad-helper callback that opens the connection screen, and after one second calls
 * toggleVpn. toggleVpn asks for VPN consent or reads the asset config and hands it to
 * VpnProfileLauncher. Progress arrives as local "connectionState" broadcasts carrying state,
 * duration and byte counts, while a one-second Handler loop refreshes the duration label. The
 * current-server fields and several views are static, so every instance shares them, and the
 * static pendingConnect flag makes onResume stop the tunnel and run the same connect path.
 */
package com.fenrimex.scanconnectcode.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrimex.scanconnectcode.Model.ServerModel;
import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import de.blinkt.openvpn.core.OpenVPNService;

import app.ui.clicklisteners.DismissDialogListener;
import app.ui.clicklisteners.DisconnectClickListener;
import app.notify.VpnProfileLauncher;
import app.vpn.core.control.VpnControls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Keeps the connect state in `connected` and the timer in handler/statusChecker. handler is
 * created only by restartStatusTimer, which first runs from onResume, so the click listeners that
 * call handler.removeCallbacks rely on onResume having run before any tap.
 */
public class MVN_MainActivity extends AppCompatActivity {

    /**
     * Replaced as a whole by loadServers on each create and resume; only index 0 is ever read, as
     * the chosen server.
     */
    public ArrayList<ServerModel> servers = new ArrayList<>();
    /**
     * Reassigned on every onCreate, so these static views point at the most recently created
     * instance's layout.
     */
    public static ImageView flagImage, strokeImage, nextImage, startVpnImage;
    public static TextView serverNameText, tapToSelectText;

    public TextView connectionStatusText, tapConnectionText, durationText, bytesInText, bytesOutText;
    public ImageView backImage;
    public LinearLayout byteOutLayout, byteInLayout,
            selectCountryLayout, countryLayout, byteSpeedLayout;
    /**
     * Defaults used until loadServers finds a non-empty list. flagUrl holds a drawable resource
     * id, which Glide loads and which is sent to the connection screen as the "flag" extra.
     */
    public static int flagUrl = R.drawable.japan2;
    /**
     * Read and cleared in onResume; when true it reconnects to the current server.
     */
    public static boolean pendingConnect;
    public static String country = "Japan";
    /**
     * ovpnFile names the asset that loadConfigAndConnect opens; the user name and password go to
     * VpnProfileLauncher and to the connection screen.
     */
    public static String ovpnUserName = "vpn", ovpnUserPassword = "vpn", ovpnFile = "japan.ovpn";
    public ConnectivityManager connectivityManager;
    /**
     * Both are recreated by restartStatusTimer; removing statusChecker's callbacks from handler
     * stops the one-second loop.
     */
    public Runnable statusChecker;
    public Handler handler;
    /**
     * Last "byteIn" extra received; an empty value makes the receiver show the disconnected
     * layout.
     */
    public String byteInCount = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_activity_main);
        FrameLayout frameLayout = findViewById(R.id.admobNative_Banner);
        // The ad helper fills the admobNative_Banner frame with a native ad.
        VpnGoogleMobAd.getInstance().loadAdMobNativeLargeWithloading_native_banner(MVN_MainActivity.this, frameLayout);

        /*statusbar*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Lollipop
            // setStatusBarColor exists only from API 21, hence the version check.
            Window window = MVN_MainActivity.this.getWindow();
            window.setStatusBarColor(MVN_MainActivity.this.getResources().getColor(R.color.main_header));
        }

        /*assign views*/
        flagImage = findViewById(R.id.iv_flag);
        strokeImage = findViewById(R.id.iv_stroke);
        nextImage = findViewById(R.id.next_img);
        startVpnImage = findViewById(R.id.iv_start_vpn);
        backImage = findViewById(R.id.main_back);
        serverNameText = findViewById(R.id.tv_server_name);
        tapToSelectText = findViewById(R.id.tv_tap_to_select_conutry);
        connectionStatusText = findViewById(R.id.tv_connection_status);
        tapConnectionText = findViewById(R.id.tv_tap_connection);
        durationText = findViewById(R.id.tv_duration);
        bytesInText = findViewById(R.id.tv_bytes_in);
        bytesOutText = findViewById(R.id.tv_bytes_out);
        selectCountryLayout = findViewById(R.id.tv_select_country);
        byteOutLayout = findViewById(R.id.ll_byte_out);
        byteInLayout = findViewById(R.id.ll_byte_in);
        countryLayout = findViewById(R.id.ll_country);
        byteSpeedLayout = findViewById(R.id.linear_byteSpeeed);

        // The same load-and-pick block runs again in onResume, so a server chosen on the country
        // screen shows up when this screen returns.
        loadServers();
        if (servers.size() == 0){
            tapToSelectText.setVisibility(View.VISIBLE);
            serverNameText.setVisibility(View.GONE);
            flagImage.setVisibility(View.GONE);
            strokeImage.setVisibility(View.GONE);
        }else {
            tapToSelectText.setVisibility(View.GONE);
            flagImage.setVisibility(View.VISIBLE);
            strokeImage.setVisibility(View.VISIBLE);
            serverNameText.setVisibility(View.VISIBLE);
            // Index 0 is the selected server: a saved list of [Germany, Japan] makes Germany
            // current, with its config file, credentials and flag.
            country = servers.get(0).getCountry();
            ovpnFile = servers.get(0).getOvpn();
            ovpnUserName = servers.get(0).getOvpnUserName();
            ovpnUserPassword = servers.get(0).getOvpnUserPassword();
            flagUrl = servers.get(0).getFlagUrl();
        }
        // This check only shows a toast; the screen still loads when offline.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null test comes first, so the short-circuit keeps the two later calls from
        // dereferencing a missing network.
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast.makeText(MVN_MainActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
        selectCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                    Toast.makeText(MVN_MainActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    // The callback opens the country picker. The status loop is stopped right
                    // away, and onResume restarts it on return.
                    VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_MainActivity.this, result -> {
                        Intent intent = new Intent(MVN_MainActivity.this, MVN_SelectCountryOption.class);
                        startActivity(intent);
                    });

                    handler.removeCallbacks(statusChecker);

                }
            }
        });
        startVpnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running OpenVPNService means the tunnel is up, so a tap asks for confirmation
                // to disconnect instead of connecting.
                if (isServiceRunning(OpenVPNService.class)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MVN_MainActivity.this);
                    View dialogView = LayoutInflater.from(MVN_MainActivity.this).inflate(R.layout.save_item_layout, null);
                    TextView noButton = dialogView.findViewById(R.id.save_no);
                    TextView yesButton = dialogView.findViewById(R.id.save_yes);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    // Outside taps do not dismiss the dialog; the no button dismisses it and the
                    // yes button goes to DisconnectClickListener.
                    dialog.setCanceledOnTouchOutside(false);
                    noButton.setOnClickListener(new DismissDialogListener(MVN_MainActivity.this, dialog));
                    yesButton.setOnClickListener(new DisconnectClickListener(MVN_MainActivity.this, dialog));
                    dialog.show();

                } else {
                    if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                        Toast.makeText(MVN_MainActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty saved list means no country was picked; the Japan defaults are
                        // never used to connect from here.
                        if (servers.size()==0){
                            Toast.makeText(MVN_MainActivity.this, "Please Select A Country", Toast.LENGTH_SHORT).show();
                        }else {
                            Log.d("TAG", "onCsdlsidsdsdsck: 111");
                            // Stops the loop and zeroes OpenVPNService's start and elapsed times
                            // so a new session's duration starts from zero.
                            handler.removeCallbacks(statusChecker);
                            OpenVPNService.startTime = 0;
                            OpenVPNService.elapsedTime = 0;
                            durationText.setText("00:00:00");
                            // The callback opens MVN_Connection with the chosen server's config
                            // name, credentials, country and flag as extras.
                            VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_MainActivity.this, result -> {
                                Intent intent = new Intent(MVN_MainActivity.this, MVN_Connection.class);
                                intent.putExtra("ovpn", ovpnFile);
                                intent.putExtra("ovpnUserName", ovpnUserName);
                                intent.putExtra("ovpnUserPassword", ovpnUserPassword);
                                intent.putExtra("country", country);
                                intent.putExtra("flag", flagUrl);
                                startActivity(intent);
                            });
                            // Runs one second later on the thread that created the Handler, the UI
                            // thread here, independently of the ad callback: it shows
                            // "connecting", switches the button image on and calls toggleVpn.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    updateStatus("connecting");
                                    startVpnImage.setImageResource(R.drawable.connecttion_on);
                                    toggleVpn(MVN_MainActivity.this);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            // Listens for local "connectionState" broadcasts; onResume registers the receiver as
            // well and onPause unregisters it.
            LocalBroadcastManager.getInstance(MVN_MainActivity.this).registerReceiver(vpnStateReceiver, new IntentFilter("connectionState"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * State and traffic are handled in separate try blocks, so a failure in one still lets the
     * other update the screen.
     */
    public BroadcastReceiver vpnStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                onVpnState(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration = intent.getStringExtra("duration");
                byteInCount = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");
                // Missing extras become "00:00:00" for duration and "" for the byte counts.
                if (duration == null) duration = "00:00:00";
                String connectionStatus = "";

                if (byteInCount == null) byteInCount = "";
                if (byteOut == null) byteOut = "";
                // An empty byteIn means the disconnected layout. For example, a broadcast with
                // state "WAIT" and no byteIn first gets "waiting for server connection!!" from
                // onVpnState, and this branch then clears the status text to "".
                if (byteInCount.length() == 0) {
                    startVpnImage.setImageResource(R.drawable.connecttion_off);
                    tapToSelectText.setVisibility(View.GONE);
                    durationText.setVisibility(View.GONE);
                    byteInLayout.setVisibility(View.GONE);
                    byteOutLayout.setVisibility(View.GONE);
                    bytesOutText.setVisibility(View.GONE);
                    bytesInText.setVisibility(View.GONE);
                    connectionStatus = "";
                    connectionStatusText.setText(connectionStatus);
                } else {
                    tapToSelectText.setVisibility(View.GONE);
                    durationText.setVisibility(View.VISIBLE);
                    byteInLayout.setVisibility(View.VISIBLE);
                    byteOutLayout.setVisibility(View.VISIBLE);
                    bytesOutText.setVisibility(View.VISIBLE);
                    bytesInText.setVisibility(View.VISIBLE);
                    connectionStatus = "Tap To Disconnect";
                    startVpnImage.setImageResource(R.drawable.connecttion_on);
                    Log.d("TAG", "onReceive: " + "");
                    connectionStatusText.setText("You Are Connected");
                    tapConnectionText.setText(connectionStatus);
                }
                // The duration goes in but updateTraffic only logs it; the visible duration comes
                // from the timer loop.
                updateTraffic(duration, byteInCount, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * True after a CONNECTED state or a successful loadConfigAndConnect, false after DISCONNECTED
     * or disconnectVpn; toggleVpn picks disconnect or connect from it.
     */
    public boolean connected;

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume because onPause and the country-picker and connect paths
        // remove its callbacks.
        restartStatusTimer();
        loadServers();
        if (servers.size() == 0) {
            tapToSelectText.setVisibility(View.VISIBLE);
            serverNameText.setVisibility(View.GONE);
            flagImage.setVisibility(View.GONE);
            strokeImage.setVisibility(View.GONE);
        } else {
            tapToSelectText.setVisibility(View.GONE);
            flagImage.setVisibility(View.VISIBLE);
            strokeImage.setVisibility(View.VISIBLE);
            serverNameText.setVisibility(View.VISIBLE);
            country = servers.get(0).getCountry();
            ovpnFile = servers.get(0).getOvpn();
            ovpnUserName = servers.get(0).getOvpnUserName();
            ovpnUserPassword = servers.get(0).getOvpnUserPassword();
            flagUrl = servers.get(0).getFlagUrl();

            Log.d("TAG", "osndCsrdesdate: " + "\n" + country + "\n" + "****" + "\n" + ovpnFile + "\n" + ovpnUserName + "\n" + flagUrl);

        }
        Log.d("TAG", "onResddsdsddsdssdume: 32 " + isServiceRunning(OpenVPNService.class));
        // Paired with the unregister in onPause.
        LocalBroadcastManager.getInstance(MVN_MainActivity.this).registerReceiver(vpnStateReceiver, new IntentFilter("connectionState"));

        // flagUrl is a resource id, so Glide loads a bundled drawable.
        Glide.with(MVN_MainActivity.this).load(flagUrl).into(flagImage);
        serverNameText.setText(country);
        if (pendingConnect) {
            // Cleared first so this reconnect runs once per request.
            pendingConnect = false;

            try {
                disconnectVpn(); //this will set the VPN to CONNECT
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The same reset and connect sequence as the start button, without its network and
            // empty-list checks.
            handler.removeCallbacks(statusChecker);
            OpenVPNService.startTime = 0;
            OpenVPNService.elapsedTime = 0;
            durationText.setText("00:00:00");
            VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_MainActivity.this, result -> {
                Intent intent = new Intent(MVN_MainActivity.this, MVN_Connection.class);
                intent.putExtra("ovpn", ovpnFile);
                intent.putExtra("ovpnUserName", ovpnUserName);
                intent.putExtra("ovpnUserPassword", ovpnUserPassword);
                intent.putExtra("country", country);
                intent.putExtra("flag", flagUrl);
                startActivity(intent);
            });

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    updateStatus("connecting");
                    startVpnImage.setImageResource(R.drawable.connecttion_on);

                    toggleVpn(MVN_MainActivity.this);
                }
            }, 1000);
        }
        pendingConnect = false;
    }

    /**
     * Scans getRunningServices and compares class names, returning true on the first match and
     * false when none match.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) MVN_MainActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the JSON list stored under "courses" in the "server_name" preferences. A missing key
     * gives a null string, Gson returns null for it, and the list becomes empty.
     */
    public final void loadServers() {
        SharedPreferences preferences = MVN_MainActivity.this.getSharedPreferences("server_name", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("courses", null);
        Type type = new TypeToken<ArrayList<ServerModel>>() {
        }.getType();
        servers = gson.fromJson(json, type);
        if (servers == null) {
            servers = new ArrayList<>();
        }
    }

    /**
     * Static and takes the activity. When connected, the success toast shows only if disconnectVpn
     * returned true; otherwise it checks the network, then consent.
     */
    public static void toggleVpn(MVN_MainActivity mainActivity) {
        if (mainActivity.connected) {
            if (!mainActivity.disconnectVpn()) return;
            Toast.makeText(mainActivity, "Disconnect Successfully", Toast.LENGTH_SHORT).show();
        } else {
            boolean netCheck = false;
            ConnectivityManager cm = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Unlike the listeners, this accepts a network that is still connecting.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                netCheck = true;
            }

            if (netCheck) {
                Log.d("TAG", "sodnsCdlsidsdsdsdck: " + "netCheck");
                // VpnService.prepare returns an intent when the user has not yet consented; null
                // means consent was already given, so it connects right away.
                Intent intent = VpnService.prepare(mainActivity);
                if (intent != null) {
                    // The consent result comes back through onActivityResult, which connects on
                    // RESULT_OK.
                    mainActivity.startActivityForResult(intent, 1);
                } else {
                    mainActivity.loadConfigAndConnect();
                }
            } else {
                Toast.makeText(mainActivity, "you have no internet connection !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void onVpnState(String vpnState) {
        if (vpnState != null) {
            String connectionStatusTextData = "";
            switch (vpnState) {

                case "AUTH":
                    connectionStatusTextData = "server authenticating!!";
                    connectionStatusText.setText(connectionStatusTextData);
                    break;
                case "NONETWORK":
                    connectionStatusTextData = "No network connection";
                    connectionStatusText.setText(connectionStatusTextData);
                    break;
                case "RECONNECTING":
                    updateStatus("connecting");
                    connectionStatusTextData = "Reconnecting...";
                    connectionStatusText.setText(connectionStatusTextData);
                    break;
                case "CONNECTED":
                    // The only state that sets connected to true and shows the traffic views.
                    connected = true;
                    updateStatus("connected");
                    connectionStatusTextData = "Tap To Disconnect";
                    connectionStatusText.setText("You Are Connected");
                    tapConnectionText.setText(connectionStatusTextData);
                    break;
                case "WAIT":
                    connectionStatusTextData = "waiting for server connection!!";
                    connectionStatusText.setText(connectionStatusTextData);
                    break;

                case "DISCONNECTED":
                    updateStatus("connect");
                    connected = false;
                    // Also tells OpenVPNService the session ended, besides resetting this screen
                    // to its idle layout.
                    OpenVPNService.markDisconnected();
                    connectionStatusTextData = "Tap To Connect";
                    tapConnectionText.setText(connectionStatusTextData);
                    break;
            }
        }
    }

    /**
     * Restarts the timer, reads the asset named by ovpnFile into one string, and starts the
     * profile with the country and credentials. connected becomes true only when no exception is
     * thrown; a missing asset raises an IOException that is only logged and leaves connected
     * unchanged.
     */
    public final void loadConfigAndConnect() {
        try {
            restartStatusTimer();
            InputStream is = getAssets().open(ovpnFile);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            String line;
            String config = "";
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so every line, the last included, ends with a
                // single "\n".
                config += line + "\n";
            }
            reader.close();
            VpnProfileLauncher.startVpn(MVN_MainActivity.this, config, country, ovpnUserName, ovpnUserPassword);
            connected = true;
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both calls succeed. The button image switches off before them, so it
     * already shows off even when this returns false.
     */
    public boolean disconnectVpn() {
        try {
            startVpnImage.setImageResource(R.drawable.connecttion_off);
            VpnControls.connection.stop();
            VpnControls.process.destroy();
            updateStatus("connect");
            connected = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies one of the named UI states. "connect" is the idle layout, "connecting" changes only
     * the text, and a name not listed does nothing.
     */
    public void updateStatus(String connectionStatus) {

        if (connectionStatus.equals("connect")) {
            durationText.setVisibility(View.GONE);
            byteInLayout.setVisibility(View.GONE);
            byteOutLayout.setVisibility(View.GONE);
            bytesOutText.setVisibility(View.GONE);
            bytesInText.setVisibility(View.GONE);
            tapToSelectText.setVisibility(View.GONE);
            startVpnImage.setImageResource(R.drawable.connecttion_off);
            connectionStatusText.setText(getString(R.string.connect));


        } else if (connectionStatus.equals("connecting")) {
            connectionStatusText.setText(getString(R.string.connecting));


        } else if (connectionStatus.equals("connected")) {
            tapToSelectText.setVisibility(View.GONE);
            durationText.setVisibility(View.VISIBLE);
            byteInLayout.setVisibility(View.VISIBLE);
            byteOutLayout.setVisibility(View.VISIBLE);
            bytesOutText.setVisibility(View.VISIBLE);
            bytesInText.setVisibility(View.VISIBLE);

            startVpnImage.setImageResource(R.drawable.connecttion_on);
            connectionStatusText.setText("You Are Connected");

        } else if (connectionStatus.equals("tryDifferentServer")) {
            connectionStatusText.setText("Try Different\nServer");

        } else if (connectionStatus.equals("loading")) {
            connectionStatusText.setText("Loading Server..");

        } else if (connectionStatus.equals("invalidDevice")) {
            connectionStatusText.setText("Invalid Device");

        } else if (connectionStatus.equals("authenticationCheck")) {
            connectionStatusText.setText("Authentication \n Checking...");

        }
    }


    @SuppressLint("SetTextI18n")
    public void updateTraffic(String duration, String byteIn, String byteOut) {
        Log.d("TAG", "updsdadtsedCsodnsdnectionStatus: " + duration);
        bytesInText.setText(byteIn);
        bytesOutText.setText(byteOut);
    }

    /**
     * Removes any earlier loop, then makes a Handler on the calling thread's looper and schedules
     * the first tick one second out. Each tick posts itself again.
     */
    public final void restartStatusTimer() {
        try {
            handler.removeCallbacks(statusChecker);
        } catch (Exception e) {
            // the handler does not exist yet on the first call
        }

        handler = new Handler();
        statusChecker = new Runnable() {
            @Override
            public void run() {
                try {
                    if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                        // The repost below still happens after this removal, so while offline
                        // every tick shows "No Network" and the off image again.
                        handler.removeCallbacks(statusChecker);
                        connectionStatusText.setText("No Network");
                        startVpnImage.setImageResource(R.drawable.connecttion_off);
                    }

                    // The duration text changes only while OpenVPNService.isConnected is true.
                    // Otherwise it keeps its last value, such as the "00:00:00" set before a connect.
                    if (OpenVPNService.isConnected)
                        durationText.setText(MVN_MainActivity.formatDuration(MVN_MainActivity.this));

                    handler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(statusChecker, 1000);
    }

    /**
     * Shows the time elapsed since OpenVPNService.startTime as HH:MM:SS. Hours wrap at 24, so
     * whole days are dropped. For example, 3,725,000 ms gives 01:02:05, and 90,000,000 ms (25 h)
     * gives 01:00:00.
     */
    public static String formatDuration(MVN_MainActivity mainActivity) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long startConnectTime = OpenVPNService.startTime;
        long duration = currentTime - startConnectTime;
        int seconds = (int) (duration / 1000) % 60;
        String secondsText = mainActivity.twoDigits(seconds);

        int minutes = (int) ((duration / (1000 * 60)) % 60);

        String minutesText = mainActivity.twoDigits(minutes);

        int hours = (int) ((duration / (1000 * 60 * 60)) % 24);

        String hoursText = mainActivity.twoDigits(hours);
        return hoursText + ":" + minutesText + ":" + secondsText;
    }

    /**
     * Pads values below 10 with one zero: 7 gives "07", 42 gives "42"; larger values are left as
     * they are.
     */
    public String twoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the back image both end up here.
        AppExitHelper.exit();
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onResddsdsddsdssdume: " + isServiceRunning(OpenVPNService.class));
        // Stops state broadcasts while the screen is hidden; onResume registers again.
        LocalBroadcastManager.getInstance(MVN_MainActivity.this).unregisterReceiver(vpnStateReceiver);
        // onResume restarts the status loop.
        handler.removeCallbacks(statusChecker);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A connect while paused restarts the loop, so it is stopped here too; the handler
        // exists only once the screen has been resumed.
        if (handler != null) {
            handler.removeCallbacks(statusChecker);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadConfigAndConnect();
        } else {
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }
}
