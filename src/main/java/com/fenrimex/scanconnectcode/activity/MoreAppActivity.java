/*
 * Shows a three-column grid of promoted apps taken from VpnApp.getInstance().getAdsDetails(), with
 * a native banner ad above it. When that list is null or empty the grid is hidden. Each cell shows
 * the app's icon and name, and the icon and the install button each get their own click listener,
 * which is given the adapter and the app's entry.
 */
package com.fenrimex.scanconnectcode.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrimex.scanconnectcode.Model.VpnAdsDetail;
import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnApp;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import app.ui.clicklisteners.OpenAppStoreListener;
import app.ui.clicklisteners.OpenAppStoreRetryListener;

import java.util.ArrayList;
import java.util.List;

public class MoreAppActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayout moreAppLayout;
    /**
     * Replaced in onCreate by the singleton's list, which may be null.
     */
    public ArrayList<VpnAdsDetail> adsDetails = new ArrayList<>();
    public AppAdapter adapter;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        FrameLayout frameLayout = findViewById(R.id.admobNative_Banner);
        // The native banner ad goes into the admobNative_Banner frame.
        VpnGoogleMobAd.getInstance().loadAdMobNativeLargeWithloading_native_banner(this,frameLayout);

        recyclerView = findViewById(R.id.rvAdListView);
        moreAppLayout = findViewById(R.id.moreApp);

        adsDetails = VpnApp.getInstance().getAdsDetails();

        // The null check comes first, so size is only read on a non-null list.
        if (adsDetails != null && adsDetails.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new AppAdapter(adsDetails);
            // Three columns, so for example seven apps fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }



    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        public List<VpnAdsDetail> items;
        /**
         * Gives code holding the adapter a way to reach the enclosing activity.
         */
        public MoreAppActivity moreAppActivity = MoreAppActivity.this;


        public AppAdapter(List<VpnAdsDetail> items) {
            // Keeps the list reference, so the grid shows whatever that list holds when it binds.
            this.items = items;

        }

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent's context and attachToRoot false; the RecyclerView attaches
            // the cell itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            VpnAdsDetail item = items.get(position);
            // load the icon as a Drawable into the logo view
            Glide.with(MoreAppActivity.this).asDrawable().load(item.getApp_icon()).into(holder.appIcon);
            holder.appName.setText(item.getApp_name());
            // The icon opens OpenAppStoreListener and the install button opens
            // OpenAppStoreRetryListener; both receive this adapter and the bound entry.
            holder.appIcon.setOnClickListener(new OpenAppStoreListener(this, item));
            holder.installButton.setOnClickListener(new OpenAppStoreRetryListener(this, item));
        }



        @Override
        public int getItemCount() {
            // items is non-empty here, because the adapter is only created when the list has
            // entries.
            return items.size();
        }

        /**
         * Caches the icon, name and install button views of one grid cell.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView appIcon;
            public TextView appName;
            public TextView installButton;

            public AppViewHolder(View itemView) {
                super(itemView);
                appIcon = itemView.findViewById(R.id.ivAppLogo);
                appName = itemView.findViewById(R.id.tvAppName);
                installButton = itemView.findViewById(R.id.installBtn);
            }
        }
    }




}
