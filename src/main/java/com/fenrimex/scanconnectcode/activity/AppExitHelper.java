package com.fenrimex.scanconnectcode.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The back button's exit path: closes every open screen of the app, as the exit screen's Yes
 * does, and leaves the VPN service running. VpnApp registers it to follow the app's screens.
 */
public class AppExitHelper implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> openActivities = new ArrayList<>();

    public static void exit() {
        for (Activity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        openActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        openActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
