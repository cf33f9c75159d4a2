/*
 * Menu with four buttons that open MVN_SelectCountry, each passing a different "list_name" value
 * that MVN_SelectCountry.onCreate compares against to pick its list. Each button first calls
 * showInterstitialAdOnClick and only starts the list screen inside the callback it passes. This
 * activity then finishes itself, and MVN_SelectCountry.onBackPressed starts it again rather than
 * returning through the back stack.
 */
package com.fenrimex.scanconnectcode.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import androidx.appcompat.app.AppCompatActivity;

public class MVN_SelectCountryOption extends AppCompatActivity
{

    /**
     * Each button is a TextView whose id matches the extra value it sends, such as tv_top_country.
     */
    public TextView favoriteButton,highlySearchButton,mostPopularButton,topCountryButton;
    public ImageView backButton;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_activity_select_country_option);

        // The native ad goes into the admobNativeLarge frame of this layout.
        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        VpnGoogleMobAd.getInstance().loadNativeAds(this, frameLayout);



        // Status bar colouring only runs on API 21 and newer.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.main_header));
        }


        favoriteButton=findViewById(R.id.tv_my_favorite);
        highlySearchButton=findViewById(R.id.tv_highly_search);
        mostPopularButton=findViewById(R.id.tv_most_popular);
        topCountryButton=findViewById(R.id.tv_top_country);

        backButton=findViewById(R.id.directBack);








        topCountryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Navigation happens in the ad callback, so the list opens only after the ad call
                // reports back, whatever the result.
                VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_SelectCountryOption.this, result -> {
                    Intent intent = new Intent(MVN_SelectCountryOption.this, MVN_SelectCountry.class);
                    // This value must equal the string tested in MVN_SelectCountry, or none of its
                    // branches fill the list.
                    intent.putExtra("list_name", "tv_top_country");
                    startActivity(intent);
                    // Finishing removes this menu from the back stack; the list screen's back
                    // handler recreates it.
                    finish();
                });

            }
        });

       highlySearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_SelectCountryOption.this, result -> {
                    Intent intent = new Intent(MVN_SelectCountryOption.this, MVN_SelectCountry.class);
                    intent.putExtra("list_name", "tv_highly_search");
                    startActivity(intent);
                    finish();
                });

            }
        });

        mostPopularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_SelectCountryOption.this, result -> {
                    Intent intent = new Intent(MVN_SelectCountryOption.this, MVN_SelectCountry.class);
                    intent.putExtra("list_name", "tv_most_popular");
                    startActivity(intent);
                    finish();
                });

            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                VpnGoogleMobAd.getInstance().showInterstitialAdOnClick(MVN_SelectCountryOption.this, result -> {
                    Intent intent = new Intent(MVN_SelectCountryOption.this, MVN_SelectCountry.class);
                    // "tv_my_favorite" makes the list screen load the saved favourites instead of
                    // a fixed list.
                    intent.putExtra("list_name", "tv_my_favorite");
                    startActivity(intent);
                    finish();
                });

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is not overridden here, so the default behaviour finishes this
                // activity.
                onBackPressed();
            }
        });
    }
}
