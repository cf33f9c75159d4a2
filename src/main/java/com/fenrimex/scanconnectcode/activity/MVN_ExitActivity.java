/*
 * Exit confirmation screen with a native ad. "No" and back close only this screen, while "Yes"
 * also closes every activity beneath it in the same task.
 */
package com.fenrimex.scanconnectcode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import androidx.appcompat.app.AppCompatActivity;

public class MVN_ExitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_activity_exit);
        FrameLayout nativeAdContainer = findViewById(R.id.admobNativeLarge);
        VpnGoogleMobAd.getInstance().loadNativeAds(this, nativeAdContainer);
        TextView text_yes =findViewById(R.id.txtYesExit);
        TextView text_no =findViewById(R.id.txtNoExit);
        text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MVN_ExitActivity.this.finish();
            }
        });
        text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MVN_ExitActivity.this.finish();
                // finishAffinity closes this activity and all activities below it in the task that
                // share its affinity, which ends the app's visible screens.
                MVN_ExitActivity.this.finishAffinity();
            }
        });
    }

    /**
     * Back works the same as "No" and returns to the previous screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
