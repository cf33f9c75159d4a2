/*
 * Runs the splash screen. It checks connectivity, fetches app and ad settings from a remote API
 * keyed by the package name, and then either hands off to an app-open ad or moves to
 * MVN_StartActivity after a delay. onCreate starts the fetch only when a DNS lookup succeeds and a
 * network is active; otherwise it shows a non-cancelable dialog whose Retry repeats the fetch. A
 * successful or unsuccessful response leads to loadSplashAd, while a call failure reopens the
 * dialog. Every connectivity check blocks the thread that runs it until the lookup ends or times
 * out.
 */
package com.fenrimex.scanconnectcode.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenrimex.scanconnectcode.Model.VpnResponseApp;
import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApiClientAd;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApiInterfaceAd;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApp;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnAppOpenAd;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnBaseActivity;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import rest.ApiCall;
import rest.ApiCallback;
import rest.ApiInvocationHandler;
import rest.ApiPlatform;
import rest.ApiResponse;
import rest.RetrofitClient;

public class SplashActivity extends VpnBaseActivity {

    public Dialog noInternetDialog;

    /**
     * Back presses are swallowed, so the back key cannot leave the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The DNS lookup runs first and can hold onCreate for up to 2500 ms before the active
        // network is even consulted.
        if (isHostReachable(2500) && isNetworkConnected()) {
            loadAppList();
            return;
        }

        // No internet: show the dialog; returning users still get the splash ad flow
        showNoInternetDialog();

        // isFirstTime defaults to true and is cleared only after a successful fetch, so a first
        // launch without a network stops at the dialog.
        boolean isFirst = VpnApp.getInstance().preferences.getBoolean("isFirstTime", true);
        if (!isFirst) {
            loadSplashAd();
        }
    }

    /**
     * Builds a dynamic proxy for VpnApiInterfaceAd over the shared RetrofitClient and requests the
     * app list for this package. The call is enqueued, so its outcome arrives only through the
     * callback.
     */
    public void loadAppList() {
        RetrofitClient client = VpnApiClientAd.getClient();

        // Validate the API interface before building its proxy
        if (!VpnApiInterfaceAd.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the interface and all of its superinterfaces breadth first. Any of them that
        // declares type parameters aborts with an IllegalArgumentException naming it.
        ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
        check.add(VpnApiInterfaceAd.class);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != VpnApiInterfaceAd.class) {
                    message.append(" which is an interface of ");
                    message.append(VpnApiInterfaceAd.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
        // With eager validation, each declared method is passed to loadServiceMethod now. Static
        // methods are skipped, and so are default methods when the platform supports them.
        if (client.validateEagerly) {
            ApiPlatform platform = ApiPlatform.INSTANCE;
            for (Method method : VpnApiInterfaceAd.class.getDeclaredMethods()) {
                if (!(platform.supportsDefaultMethods && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    client.loadServiceMethod(method);
                }
            }
        }
        VpnApiInterfaceAd api = (VpnApiInterfaceAd) Proxy.newProxyInstance(VpnApiInterfaceAd.class.getClassLoader(),
                new Class[]{VpnApiInterfaceAd.class}, new ApiInvocationHandler(client, VpnApiInterfaceAd.class));
        ApiCall<VpnResponseApp> call = api.getAll(getPackageName());

        call.enqueue(new ApiCallback<VpnResponseApp>() {
            @Override
            public void onResponse(ApiCall<VpnResponseApp> call, ApiResponse<VpnResponseApp> response) {
                // A response that is not successful skips storing the settings but still reaches
                // loadSplashAd below.
                if (response.isSuccessful()) {
                    Log.e("TAG", "    getAdAppList: " + new Gson().toJson(response.body));
                    applicationConst.setAppDetail(response.body.getAppdetail());
                    applicationConst.setAdsDetails(response.body.getAdsdetail());
                    // Clearing isFirstTime here is what lets a later offline launch run
                    // loadSplashAd from onCreate.
                    applicationConst.preferences
                            .edit()
                            .putBoolean("isFirstTime", false)
                            .apply();

                    applicationConst.callOneSignal();
                }
                loadSplashAd();
            }

            @Override
            public void onFailure(ApiCall<VpnResponseApp> call, Throwable t) {
                // On failure, navigation waits until Retry succeeds and the fetch is repeated.
                Log.e("TAG", "getAdAppList" + t.getMessage());
                showNoInternetDialog();
            }
        });
    }

    public final void showNoInternetDialog() {
        // One dialog at a time: its Retry and Exit act on the dialog in this field.
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            return;
        }
        // A new dialog replaces the field each time, so the Exit and Retry lambdas act on
        // whichever dialog is current when they are clicked.
        noInternetDialog = new Dialog(SplashActivity.this);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.net_connection);
        // Back and outside touches cannot close the dialog; only Exit, or Retry with a working
        // connection, dismisses it.
        noInternetDialog.setCancelable(false);

        RelativeLayout btnExit = noInternetDialog.findViewById(R.id.yes);
        TextView text = noInternetDialog.findViewById(R.id.txt);
        text.setText("Internet is not working.\nStart your Internet and restart app.");
        RelativeLayout btnRetry = noInternetDialog.findViewById(R.id.r_retry);
        btnExit.setOnClickListener(v -> {
            finishAffinity();
            noInternetDialog.dismiss();
        });
        btnRetry.setOnClickListener(v -> {
            // Retry uses a shorter 1500 ms lookup, since the click handler blocks while the lookup
            // runs.
            if (isHostReachable(1500) && isNetworkConnected()) {
                try {
                    if (noInternetDialog != null && noInternetDialog.isShowing()) {
                        noInternetDialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                loadAppList();
            } else {
                Toast.makeText(SplashActivity.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
        // The check keeps a dialog from being opened on an activity that is closing.
        if (!isFinishing()) {
            noInternetDialog.show();
        }
    }

    /**
     * Resolves google.com on a new single-thread executor and waits at most timeoutMs. A
     * resolution failure, an interruption or a timeout each return false. For example, with 2500,
     * a lookup that takes 3 s returns false at the 2.5 s mark.
     */
    public final boolean isHostReachable(int timeoutMs) {
        InetAddress inetAddress = null;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Use an ExecutorService and Future to implement timeout
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            // blocks up to timeoutMs
            inetAddress = future.get(timeoutMs, java.util.concurrent.TimeUnit.MILLISECONDS);
            future.cancel(true);
            return inetAddress != null && !inetAddress.equals("");
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return false;
        } finally {
            // ends the worker thread, and interrupts a lookup that is still running
            executor.shutdownNow();
        }
    }

    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; with no active network the
        // result is false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Always requests the splash interstitial first, then decides whether an app-open ad replaces
     * the timed navigation.
     */
    public final void loadSplashAd() {
        VpnGoogleMobAd.getInstance().loadInterstitialAdsSplash(this);

        if (applicationConst.getAppDetail() != null &&
                applicationConst.getAppDetail().getAdmobnew() != null &&
                !TextUtils.isEmpty(applicationConst.getAppDetail().getAdmobnew())) {

            VpnAppOpenAd.AD_UNIT_ID = applicationConst.getAppDetail().getAdmobnew();
            VpnAppOpenAd.splashActivity = this;

            // The open ad is used only when both status fields equal "1", ignoring case. Otherwise
            // the unit id is cleared and the shared manager reference is set to null.
            if (applicationConst.getAppDetail().getAdmobadstatus().equalsIgnoreCase("1") &&
                    applicationConst.getAppDetail().getAdstatus().equalsIgnoreCase("1")) {
                VpnAppOpenAd.isOpenApp = true;

                if (applicationConst.getAppDetail() != null &&
                        applicationConst.getAppDetail().getAdmobnew() != null &&
                        !TextUtils.isEmpty(applicationConst.getAppDetail().getAdmobnew())) {

                    VpnAppOpenAd.AD_UNIT_ID = applicationConst.getAppDetail().getAdmobnew();
                    applicationConst.initializeOpenAd();

                    // When a manager exists, the fetch is started and the method returns without
                    // scheduling navigation.
                    if (VpnApp.appOpenManager != null) {
                        VpnAppOpenAd.isFirst = true;
                        VpnApp.appOpenManager.fetchAd();
                        return;
                    }
                }
            } else {
                VpnAppOpenAd.AD_UNIT_ID = "";
                VpnApp.appOpenManager = null;
            }
        }
        // Reached when the app detail is missing, its open-ad id is empty, the statuses are not
        // both "1", or no manager exists after initialization.
        scheduleNextScreen();
    }

    public final void scheduleNextScreen() {
        // The no-argument Handler posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Connectivity is checked again after the 3000 ms delay, so a move happens about 3
                // to 5.5 seconds after scheduling, and a lost connection shows the dialog instead.
                if (isHostReachable(2500) && isNetworkConnected()) {
                    Intent mainIntent = new Intent(SplashActivity.this, MVN_StartActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else {
                    showNoInternetDialog();
                }
            }
        }, 3000);
    }

}
