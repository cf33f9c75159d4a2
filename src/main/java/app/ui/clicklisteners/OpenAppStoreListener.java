/*
 * Opens an app's listing URL from the more-apps list with an ACTION_VIEW intent, started from the
 * adapter's activity. If no installed app can handle it, the same intent is built and tried once
 * more, and a second failure is caught.
 */
package app.ui.clicklisteners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrimex.scanconnectcode.Model.VpnAdsDetail;
import com.fenrimex.scanconnectcode.activity.MoreAppActivity;

public class OpenAppStoreListener implements View.OnClickListener{

    public final MoreAppActivity.AppAdapter owner;
    public final VpnAdsDetail detail;

    public OpenAppStoreListener(MoreAppActivity.AppAdapter owner, VpnAdsDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Uri.parse takes getApp_url as given, so a bad URL shows up only when starting the
        // activity fails.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getApp_url()));
        try {
            owner.moreAppActivity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // The retry uses the same action and URL as the first attempt.
            Intent rerunIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getApp_url()));
            try {
                owner.moreAppActivity.startActivity(rerunIntent);
            } catch (ActivityNotFoundException ignored) {
                // still nothing handles the URL: the tap does nothing
            }
        }
    }
}
