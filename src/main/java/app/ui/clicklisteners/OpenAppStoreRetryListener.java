/*
 * Opens an app's listing URL from the more-apps list through an ACTION_VIEW intent on the
 * adapter's activity. When no handler is found, it rebuilds the identical intent and tries once
 * more, and that second failure is caught so the tap cannot crash.
 */
package app.ui.clicklisteners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrimex.scanconnectcode.Model.VpnAdsDetail;
import com.fenrimex.scanconnectcode.activity.MoreAppActivity;

public class OpenAppStoreRetryListener implements View.OnClickListener{

    public final MoreAppActivity.AppAdapter owner;
    public final VpnAdsDetail detail;

    public OpenAppStoreRetryListener(MoreAppActivity.AppAdapter owner, VpnAdsDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The URL string is parsed without checks; problems surface only as
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getApp_url()));
        try {
            owner.moreAppActivity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Same action and URL as the first attempt.
            Intent rerunIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getApp_url()));
            try {
                owner.moreAppActivity.startActivity(rerunIntent);
            } catch (ActivityNotFoundException ignored) {
                // still nothing handles the URL: the tap does nothing
            }
        }
    }
}
