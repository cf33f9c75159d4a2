/*
 * Landing screen with a native ad and buttons for the main VPN screen, more apps, rating, sharing
 * and the privacy policy. The main screen and more-apps buttons open their targets inside the
 * callback of showInterstitialAdOnClick. Rate and share build platform intents from the package
 * name, and privacy opens the URL held by the VpnAppDetail read from the VpnApp singleton in
 * onCreate. Back opens MVN_ExitActivity instead of closing the screen.
 */
package com.fenrimex.scanconnectcode.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrimex.scanconnectcode.Model.VpnAppDetail;
import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApp;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import androidx.appcompat.app.AppCompatActivity;

public class MVN_StartActivity extends AppCompatActivity {

    public ImageView letsGoButton;

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays open and the exit screen is shown on top of
        // it.
        startActivity(new Intent(MVN_StartActivity.this,MVN_ExitActivity.class));
    }

    public VpnAppDetail appDetail;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_activity_start);


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.Start_header));
        }


        // Read once at creation; it may be null, which the privacy handler checks before use.
        appDetail = VpnApp.getInstance().getAppDetail();

        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        VpnGoogleMobAd.getInstance().loadNativeAds(this, frameLayout);


        letsGoButton=findViewById(R.id.letsgoBtn);

        letsGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("vhjgsvsghf644646", "onClick: ");


                // Unlike the option screen, this does not finish, so the start screen stays on the
                // back stack below the main screen.
                VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_StartActivity.this, result -> {


                    Intent intent=new Intent(MVN_StartActivity.this, MVN_MainActivity.class);
                            startActivity(intent);

                });
            }
        });

        findViewById(R.id.moreApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // More-apps opens MoreAppActivity inside the interstitial callback as well.
                VpnGoogleMobAd.getInstance()
                        .showInterstitialAdOnClick(MVN_StartActivity.this,
                                result -> startActivity(new Intent(MVN_StartActivity.this, MoreAppActivity.class)));


            }
        });


        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market scheme is handled by an installed store app; if none exists the
                // exception is swallowed and the tap does nothing.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });


        findViewById(R.id.shareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share text holds a Play Store web link built from this app's package name;
                // the intent is sent without a chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });


        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appDetail != null) {
                    // The policy opens only when the detail exists and its URL is non-empty; every
                    // other case falls through to the "Url not found..." toast.
                    if (!appDetail.getPrivacy().equals("")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appDetail.getPrivacy()));
                        // NEW_TASK starts the browser in its own task.
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The intent is pinned to one browser package, which throws
                        // ActivityNotFoundException when that package is not installed.
                        browserIntent.setPackage("com.android.chrome");
                        try {
                            startActivity(browserIntent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(MVN_StartActivity.this, "Unable to open chrome", Toast.LENGTH_SHORT).show();

                            // fall back to any browser
                            browserIntent.setPackage(null);
                            startActivity(browserIntent);
                        }
                        // Returns so the "Url not found..." toast below is skipped after a URL was
                        // opened.
                        return;
                    }
                }
                Toast.makeText(MVN_StartActivity.this, "Url not found...", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
