/*
 * Checks the start screen's buttons and ad frames by setting the app's config directly, opening
 * MVN_StartActivity through AppHost and clicking. Links to other apps are read from host.external,
 * whose indexes follow the order of the clicks. config parses a JSON app detail with Gson, which
 * accepts unquoted keys and single quotes, and stores it on the app; it has to run before the
 * screen opens. Ads count as on only when adstatus and admobadstatus are both "1".
 */
package com.fenrimex.scanconnectcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrimex.scanconnectcode.Model.VpnAdsDetail;
import com.fenrimex.scanconnectcode.Model.VpnAppDetail;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;
import com.fenrimex.scanconnectcode.activity.MVN_ExitActivity;
import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;
import com.fenrimex.scanconnectcode.activity.MVN_StartActivity;
import com.fenrimex.scanconnectcode.activity.MoreAppActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private final AppHost host = new AppHost();

    private void config(String appDetailJson) {
        // Stored on the app object, so a screen opened afterwards reads it; the second privacy
        // check reopens the screen after changing it.
        host.app.setAppDetail(new Gson().fromJson(appDetailJson, VpnAppDetail.class));
    }

    @Test
    public void privacyOpensTheConfiguredUrlAndToastsWithoutOne() {
        config("{privacy: 'https://privacy.example/vpn'}");
        host.open(MVN_StartActivity.class);
        host.click(R.id.privacy);
        assertEquals("https://privacy.example/vpn", host.external.get(0).getDataString());

        // An empty privacy URL starts nothing: external keeps one entry and a toast shows instead.
        config("{privacy: ''}");
        host.open(MVN_StartActivity.class);
        host.click(R.id.privacy);
        assertEquals(1, host.external.size());
        assertEquals("Url not found...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreAndShareSendsTheAppsLink() {
        host.open(MVN_StartActivity.class);
        host.click(R.id.rate);
        host.click(R.id.shareApp);
        // Rate opens the store page for this package id; share sends text ending in the same id
        // query.
        assertEquals("market://details?id=com.fenrimex.scanconnectcode", host.external.get(0).getDataString());
        assertEquals(Intent.ACTION_SEND, host.external.get(1).getAction());
        assertTrue(host.external.get(1).getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.fenrimex.scanconnectcode"));
    }

    @Test
    public void backOpensTheExitScreenWhoseNoStaysAndYesClosesTheApp() {
        // Back on the start screen opens the exit screen once 100 ms of posted work has run; No
        // returns to the start screen and Yes closes all screens.
        host.open(MVN_StartActivity.class).onBackPressed();
        host.run(100);
        host.click(R.id.txtNoExit);
        assertTrue(host.front() instanceof MVN_StartActivity);
        host.front().onBackPressed();
        host.run(100);
        assertTrue(host.front() instanceof MVN_ExitActivity);
        host.click(R.id.txtYesExit);
        assertTrue(host.screens.isEmpty());
    }

    @Test
    public void moreAppsShowsTheConfiguredAppsThreeToARowAndOpensTheTappedOne() {
        // Four apps, of which C and D have no URL; the TypeToken gives Gson the generic list type.
        host.app.setAdsDetails(new Gson().fromJson("[{app_name: 'A', app_url: 'https://a.example'},"
                + "{app_name: 'B', app_url: 'https://b.example'}, {app_name: 'C'}, {app_name: 'D'}]",
                new TypeToken<ArrayList<VpnAdsDetail>>() {}.getType()));
        host.open(MVN_StartActivity.class);
        host.click(R.id.moreApp);
        RecyclerView grid = host.front().findViewById(R.id.rvAdListView);
        assertTrue(host.front() instanceof MoreAppActivity);
        assertEquals(4, grid.getChildCount());
        // Items 0 and 2 share a top while item 3 sits lower, so rows hold three: A, B, C, then D
        // below.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
        assertEquals("B", ((TextView) grid.getChildAt(1).findViewById(R.id.tvAppName)).getText());

        // Install on B is clicked before the logo on A, so external holds the b link first and the
        // a link second.
        host.click(grid.getChildAt(1).findViewById(R.id.installBtn));
        host.click(grid.getChildAt(0).findViewById(R.id.ivAppLogo));
        assertEquals("https://b.example", host.external.get(0).getDataString());
        assertEquals("https://a.example", host.external.get(1).getDataString());

        // With no app for the link, a tap does nothing.
        shadowOf(host.app).checkActivities(true);
        host.click(grid.getChildAt(1).findViewById(R.id.installBtn));
        host.click(grid.getChildAt(0).findViewById(R.id.ivAppLogo));
        assertTrue(host.front() instanceof MoreAppActivity);
    }

    @Test
    public void withAdsOffButtonsNavigateAtOnceAndAdFramesStayHidden() {
        // Both switches must be "1": one alone leaves ads off.
        config("{adstatus: '1', admobadstatus: '0', admobinter: 'i', admobnative: 'n'}");
        MVN_StartActivity start = host.open(MVN_StartActivity.class);
        // The splash interstitial is loaded by hand against the start screen, and 100 ms is run
        // before checking.
        VpnGoogleMobAd.getInstance().loadInterstitialAdsSplash(start);
        host.run(100);
        FrameLayout frame = start.findViewById(R.id.admobNativeLarge);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());

        start.findViewById(R.id.letsgoBtn).performClick();
        assertEquals(MVN_MainActivity.class.getName(),
                shadowOf(host.app).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAdsOnAnInterstitialShowsBeforeNavigatingAndAdFramesShowAnAd() {
        config("{adstatus: '1', admobadstatus: '1', admobinter: 'i', admobnative: 'n'}");
        MVN_StartActivity start = host.open(MVN_StartActivity.class);
        VpnGoogleMobAd.getInstance().loadInterstitialAdsSplash(start);
        host.run(100);
        FrameLayout frame = start.findViewById(R.id.admobNativeLarge);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // With ads on, the native frame shows and holds a text view reading "Ad".
        assertEquals("Ad", ((TextView) frame.getChildAt(0)).getText());

        start.findViewById(R.id.letsgoBtn).performClick();
        // Nothing is started at the click; the main screen comes only after 100 ms more, once the
        // interstitial has run.
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        host.run(100);
        assertTrue(host.front() instanceof MVN_MainActivity);
    }
}
