package com.fenrimex.scanconnectcode.VpnAdsClassApi;

import android.app.Application;
import android.content.SharedPreferences;

import com.fenrimex.scanconnectcode.Model.VpnAdsDetail;
import com.fenrimex.scanconnectcode.Model.VpnAppDetail;
import com.fenrimex.scanconnectcode.activity.AppExitHelper;
import com.onesignal.OneSignal;

import java.util.ArrayList;

/**
 * The application: keeps the configuration that the splash fetched, the app's preferences and
 * the app-open ad manager.
 */
public class VpnApp extends Application {

    public static VpnAppOpenAd appOpenManager;
    private static VpnApp instance;

    public SharedPreferences preferences;
    private VpnAppDetail appDetail;
    private ArrayList<VpnAdsDetail> adsDetails;

    public static VpnApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("vpn_app", MODE_PRIVATE);
        registerActivityLifecycleCallbacks(new AppExitHelper());
        // Registered before the splash is created, so the manager sees it and its ad flow can
        // leave the splash.
        initializeOpenAd();
    }

    public void initializeOpenAd() {
        if (appOpenManager == null) {
            appOpenManager = new VpnAppOpenAd(this);
        }
    }

    public void callOneSignal() {
        OneSignal.initWithContext(this);
    }

    public VpnAppDetail getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(VpnAppDetail appDetail) {
        this.appDetail = appDetail;
    }

    public ArrayList<VpnAdsDetail> getAdsDetails() {
        return adsDetails;
    }

    public void setAdsDetails(ArrayList<VpnAdsDetail> adsDetails) {
        this.adsDetails = adsDetails;
    }
}
