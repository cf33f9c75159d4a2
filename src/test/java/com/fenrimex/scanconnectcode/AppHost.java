/*
 * Keeps a stack of ActivityControllers and one ServiceController, and moves them through lifecycle
 * calls in the system's order. After each click and each time step, react repeats until nothing
 * changes: it drains the activities and services the app started, closes finished screens, tears
 * down a self-stopped service and publishes whether one runs. Tests drive it through launch, open,
 * click, run and runUntil, and read external, texts and front.
 */
package com.fenrimex.scanconnectcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApp;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnAppOpenAd;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;
import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.vpn.core.control.VpnControls;
import configserver.ConfigServer;
import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Plays the Android system's part for the app under Robolectric: starts the activities and the
 * service that the app asks for, closes the screens it finishes, and lets time pass.
 */
public class AppHost {

    public final VpnApp app = (VpnApp) RuntimeEnvironment.getApplication();
    /**
     * Bottom to top; the last entry is the front screen.
     */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Intents for other apps: links, the store, sharing. */
    public final List<Intent> external = new ArrayList<>();
    /**
     * Null while no service runs; built on the first start intent and destroyed once it stops
     * itself.
     */
    public ServiceController<OpenVPNService> vpn;
    public Intent vpnIntent;
    /**
     * Numbered from 1 upward, one per start command, as the system does.
     */
    private int startId;

    /** A fresh process: the app's static state as at start-up. */
    public AppHost() {
        // Static fields outlive a test within one JVM, so each one the app reads at start-up is
        // set back here.
        VpnAppOpenAd.isFirst = VpnAppOpenAd.isShowingAd = VpnAppOpenAd.doNotDisplayAd = false;
        VpnAppOpenAd.AD_UNIT_ID = "";
        // The open-ad manager is rebuilt only when it belongs to an application object other than
        // this test's.
        if (VpnApp.appOpenManager == null || VpnApp.appOpenManager.myApplication != app) {
            VpnApp.appOpenManager = null;
            app.initializeOpenAd();
        }
        // Clears the ad singleton so its next use builds one with no interstitial held.
        ReflectionHelpers.setStaticField(VpnGoogleMobAd.class, "instance", null);
        MVN_MainActivity.pendingConnect = false;
        MVN_MainActivity.country = "Japan";
        MVN_MainActivity.ovpnFile = "japan.ovpn";
        MVN_MainActivity.flagUrl = R.drawable.japan2;
        OpenVPNService.startTime = OpenVPNService.elapsedTime = 0;
        OpenVPNService.isConnected = false;
        VpnControls.connection = null;
        VpnControls.process = null;
        OneSignal.appContext = null;
        // The user allowed the app's VPN on an earlier run.
        ShadowVpnService.setPrepareResult(null);
    }

    /** Serves a data folder of stubs/configserver's kind on the config_base_url setting's port. */
    public HttpServer serveConfig(String dataFolder) throws Exception {
        // The stub listens on the port the app's config client connects to.
        int port = URI.create(app.getString(R.string.config_base_url)).getPort();
        return ConfigServer.start(port, Paths.get(dataFolder));
    }

    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public <T extends Activity> T open(Class<T> type) {
        return type.cast(start(new Intent(app, type)));
    }

    public Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            // An intent without a component fails here with a NullPointerException.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // The old screen is paused, the new one created through resumed, and the old one then
        // stopped, the order the system uses. A finishing screen below is skipped, since close
        // will stop it.
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : top();
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        return screen.get();
    }

    public ActivityController<? extends Activity> top() {
        return screens.get(screens.size() - 1);
    }

    public Activity front() {
        return screens.isEmpty() ? null : top().get();
    }

    /** Lets millis of the app's time pass, in steps that also give worker threads real time. */
    public void run(long millis) {
        // Steps of 100 ms until millis is reached: run(250) idles three steps, 300 ms in all.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // idleFor only moves the looper clock, so this real pause lets ApiCall threads
                // progress before their posted results are run.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            react();
        }
    }

    public boolean runUntil(BooleanSupplier condition, long maxMillis) {
        // The condition is tested before each 100 ms step, so an already true condition costs no
        // time. The result is checked once more after the budget runs out.
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
        return condition.getAsBoolean();
    }

    public void click(int id) {
        // The front screen must exist and contain id, or this throws.
        click(front().findViewById(id));
    }

    public void click(View view) {
        view.performClick();
        // Runs what the click posted before looking for new intents.
        shadowOf(Looper.getMainLooper()).idle();
        react();
    }

    /** Every text that the front screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A GONE or INVISIBLE view hides its whole subtree; empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private void react() {
        boolean changed = true;
        // Repeats until one pass changes nothing, since a started screen may start or finish
        // others in turn.
        while (changed) {
            changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                // In-package explicit intents become screens; implicit or other-package ones are
                // only recorded.
                if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                    start(intent);
                } else {
                    external.add(intent);
                }
            }
            for (ActivityController<? extends Activity> screen : screens) {
                if (((TaskShadow) Shadow.extract(screen.get())).affinityFinished) {
                    // finishAffinity on any screen finishes every tracked screen; they are closed
                    // just below.
                    screens.forEach(task -> task.get().finish());
                    break;
                }
            }
            // Copied because close edits screens.
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                if (screen.get().isFinishing()) {
                    changed = true;
                    close(screen);
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                changed = true;
                // One service instance serves all start intents, as a started service does; each
                // intent gets its own startCommand.
                if (vpn == null) {
                    vpn = Robolectric.buildService(OpenVPNService.class, intent).create();
                }
                vpnIntent = intent;
                vpn.withIntent(intent).startCommand(0, ++startId);
            }
            // A stopSelf call tears the service down and clears vpn.
            if (vpn != null && shadowOf(vpn.get()).isStoppedBySelf()) {
                changed = true;
                vpn.destroy();
                vpn = null;
            }
            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = new ComponentName(app, OpenVPNService.class);
            // Publishes one running OpenVPNService entry, or none, so running-service queries
            // match vpn.
            shadowOf(app.getSystemService(ActivityManager.class))
                    .setServices(vpn == null ? Collections.emptyList() : Collections.singletonList(running));
        }
    }

    /** Marks finishAffinity, whose closing of the task's other screens is the host's part. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Set once finishAffinity runs; react reads it to close the whole task.
         */
        boolean affinityFinished;

        @Implementation
        protected void finishAffinity() {
            affinityFinished = true;
            super.finishAffinity();
        }
    }

    private void close(ActivityController<? extends Activity> screen) {
        boolean wasFront = screen == top();
        screens.remove(screen);
        // Only removing the front screen brings the next one back through restart and resume.
        if (wasFront) {
            screen.pause();
            if (!screens.isEmpty()) {
                top().restart().resume();
            }
        }
        // The closed screen is stopped and destroyed last, after any screen below has resumed.
        screen.stop().destroy();
    }
}
