/*
 * Shows a list of VPN servers picked by the "list_name" extra, either one of three fixed
 * ServerModel lists or the favourites saved as JSON in shared preferences. onCreate fills
 * countries, shows or hides the empty-list text, reloads favorites, clears
 * MVN_MainActivity.pendingConnect and hands countries to CountryAdapter. The adapter reads the
 * activity's listName and favorites fields on every bind, so both must be set before the
 * RecyclerView binds rows. Taps on rows and favourite icons go to listener classes that receive
 * the adapter, the item and, for removal, the holder and position. Back returns to
 * MVN_SelectCountryOption unless a connect is pending.
 */
package com.fenrimex.scanconnectcode.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrimex.scanconnectcode.Model.ServerModel;
import com.fenrimex.scanconnectcode.R;
import com.fenrimex.scanconnectcode.VpnAdsClassApi.VpnGoogleMobAd;

import app.ui.clicklisteners.RemoveFavoriteListener;
import app.ui.clicklisteners.AddFavoriteListener;
import app.ui.clicklisteners.SelectServerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MVN_SelectCountry extends AppCompatActivity
{
    /**
     * Rows handed to the adapter; for the favourites screen this is replaced by the list object
     * loaded into favorites at that moment.
     */
    public ArrayList<ServerModel> countries=new ArrayList<>();
    public String listName;
    public TextView noServerText,headerText;
    public ImageView backButton;
    /**
     * Replaced as a whole by every loadFavorites call and never null afterwards; the adapter reads
     * it to decide which heart icon each row shows.
     */
    public ArrayList<ServerModel> favorites = new ArrayList<>();
    public ArrayList<ServerModel> serverList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // onCreate clears pendingConnect, so back reopens the option screen unless the flag is set
        // true again after this screen was created.
        if (!MVN_MainActivity.pendingConnect)
        {
            startActivity(new Intent(MVN_SelectCountry.this, MVN_SelectCountryOption.class));
            // Finishing keeps this list off the back stack; the option screen finished itself
            // before opening this one, so it is recreated here instead of resumed.
            finish();
        }
        else
            {
            AppExitHelper.exit();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvn_select_country);

        // The native ad is placed into the admobNativeLarge frame of this layout.
        FrameLayout frameLayout = findViewById(R.id.admobNativeLarge);
        VpnGoogleMobAd.getInstance().loadNativeAds(this, frameLayout);





        // setStatusBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.main_header));
        }





        noServerText = findViewById(R.id.tv_no_server_found);
        headerText = findViewById(R.id.tv_header);

        backButton = findViewById(R.id.directBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // The expected values are the four keys that MVN_SelectCountryOption puts under
            // "list_name", and each one selects a branch below.
            listName=getIntent().getStringExtra("list_name");
            Log.d("TAG", "osdnsCdresdastdesd: "+listName);


        }catch (Exception exception){
            exception.printStackTrace();
        }


        // "tv_top_country" lists 19 entries, several servers per country told apart by their
        // "Server n" label. Arguments are the country name, a flag drawable id (read back through
        // getFlagUrl), a .ovpn file name, two "vpn" strings, the server label (getServerNo) and a
        // signal drawable (getSignalImg).
        if (listName.equals("tv_top_country"))
        {
            headerText.setText("All Countries");

            countries.add(new ServerModel("Japan",R.drawable.japan2,"japan.ovpn","vpn","vpn","Server 1",R.drawable.fullsignal));
            countries.add(new ServerModel("Japan",R.drawable.japan2,"japan2.ovpn","vpn","vpn","Server 2",R.drawable.mediumsignal));
            countries.add(new ServerModel("Japan",R.drawable.japan2,"japan3.ovpn","vpn","vpn","Server 3",R.drawable.fullsignal));
            countries.add(new ServerModel("Japan",R.drawable.japan2,"japan4.ovpn","vpn","vpn","Server 4",R.drawable.fullsignal));
            countries.add(new ServerModel("United States",R.drawable.us,"us.ovpn","vpn","vpn","Server 1",R.drawable.fullsignal));
            countries.add(new ServerModel("United States",R.drawable.us,"us3.ovpn","vpn","vpn","Server 2",R.drawable.fullsignal));
            countries.add(new ServerModel("Korea",R.drawable.korae,"korea2.ovpn","vpn","vpn","Server 1",R.drawable.fullsignal));
            countries.add(new ServerModel("Korea",R.drawable.korae,"korea.ovpn","vpn","vpn","Server 2",R.drawable.mediumsignal));
            countries.add(new ServerModel("Korea",R.drawable.korae,"korea3.ovpn","vpn","vpn","Server 3",R.drawable.lowsignal));
            // Same .ovpn file as Korea Server 1, but favourites are matched by country plus label,
            // so the two rows are marked separately.
            countries.add(new ServerModel("Korea",R.drawable.korae,"korea2.ovpn","vpn","vpn","Server 4",R.drawable.mediumsignal));
            countries.add(new ServerModel("Indonesia",R.drawable.indonesia,"indonesia.ovpn","vpn","vpn","Server 1",R.drawable.lowsignal));
            countries.add(new ServerModel("Vietnam",R.drawable.vietnam,"vietnam.ovpn","vpn","vpn","Server 1",R.drawable.lowsignal));
            countries.add(new ServerModel("Chile",R.drawable.chile,"chile.ovpn","vpn","vpn","Server 1",R.drawable.mediumsignal));
            countries.add(new ServerModel("Thailand",R.drawable.thailand,"thailand2.ovpn","vpn","vpn","Server 1",R.drawable.lowsignal));
            countries.add(new ServerModel("New Zealand", R.drawable.newzealand, "newzealand.ovpn", "vpn", "vpn", "Server 1", R.drawable.fullsignal));
            countries.add(new ServerModel("HongKong", R.drawable.hongkong, "hongkong.ovpn", "vpn", "vpn", "Server 1", R.drawable.lowsignal));
            countries.add(new ServerModel("Bangladesh", R.drawable.bangladesh, "bangladesh.ovpn", "vpn", "vpn", "Server 1", R.drawable.lowsignal));
            countries.add(new ServerModel("Canada", R.drawable.canada, "canada.ovpn", "vpn", "vpn", "Server 1", R.drawable.mediumsignal));
            countries.add(new ServerModel("Latvia",R.drawable.lavita, "latvia.ovpn", "vpn", "vpn", "Server 1",R.drawable.lowsignal));
        }

        else
            if (listName.equals("tv_highly_search"))
        {
            // Six entries, each with one server per country, so every row has the label "Server
            // 1".
            headerText.setText("Highly Search Countries");

            countries.add(new ServerModel("Japan",R.drawable.japan2,"japan.ovpn","vpn","vpn","Server 1",R.drawable.fullsignal));
            countries.add(new ServerModel("Indonesia",R.drawable.indonesia,"indonesia.ovpn","vpn","vpn","Server 1",R.drawable.lowsignal));
            countries.add(new ServerModel("Thailand",R.drawable.thailand,"thailand2.ovpn","vpn","vpn","Server 1",R.drawable.lowsignal));
            countries.add(new ServerModel("New Zealand", R.drawable.newzealand, "newzealand.ovpn", "vpn", "vpn", "Server 1", R.drawable.fullsignal));
            countries.add(new ServerModel("Bangladesh", R.drawable.bangladesh, "bangladesh.ovpn", "vpn", "vpn", "Server 1", R.drawable.lowsignal));
            countries.add(new ServerModel("Latvia",R.drawable.lavita, "latvia.ovpn", "vpn", "vpn", "Server 1",R.drawable.lowsignal));

        }
       else if (listName.equals("tv_most_popular"))
        {
            // Five entries, one server per country.
            headerText.setText("Most Popular Countries");

            countries.add(new ServerModel("United States",R.drawable.us,"us.ovpn","vpn","vpn","Server 1",R.drawable.fullsignal));
            countries.add(new ServerModel("Vietnam",R.drawable.vietnam,"vietnam.ovpn","vpn","vpn","Server 1",R.drawable.lowsignal));
            countries.add(new ServerModel("HongKong", R.drawable.hongkong, "hongkong.ovpn", "vpn", "vpn", "Server 1", R.drawable.lowsignal));
            countries.add(new ServerModel("Canada", R.drawable.canada, "canada.ovpn", "vpn", "vpn", "Server 1", R.drawable.mediumsignal));
            countries.add(new ServerModel("Chile",R.drawable.chile,"chile.ovpn","vpn","vpn","Server 1",R.drawable.mediumsignal));

        }

        else if (listName.equals("tv_my_favorite"))
        {
            headerText.setText("My Favourites");
            // favorites is loaded first so countries can take the saved list; with no saved data
            // the list is empty rather than null.
            loadFavorites();
            countries=favorites;

        }

        if (listName.equals("tv_my_favorite"))
        {
            // Only the favourites screen replaces the empty-state text; the other lists keep the
            // text from the layout.
            noServerText.setText("Add Favorite Server");
        }
        // For example, with no saved favourites the count is 0, so "Add Favorite Server" is shown
        // above an empty list.
        if (countries.size()!=0 && countries!=null)
        {
            noServerText.setVisibility(View.GONE);
        }
        else
            {
            noServerText.setVisibility(View.VISIBLE);
        }

        // Reloaded for the adapter's icon check. On the favourites screen this makes favorites a
        // new list with the same content, while countries keeps the list parsed above.
        loadFavorites();
        // Debug logging of each saved favourite's country and server label.
        for (int i = 0; i<favorites.size(); i++){
            Log.d("TAG", "osndCsrdesdastdesd: "+favorites.get(i).getCountry()+"       "+favorites.get(i).getServerNo());

        }

        // Cleared each time this screen is created, which decides the next back press.
        MVN_MainActivity.pendingConnect=false;

        RecyclerView recyclerView=findViewById(R.id.rv_country);
        // The list's size is fixed here for the whole screen, so setHasFixedSize(true) lets the
        // RecyclerView skip re-measuring on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CountryAdapter adapter=new CountryAdapter(MVN_SelectCountry.this,countries);
        recyclerView.setAdapter(adapter);




    }




    /**
     * Inner, non-static adapter, so it reads listName and favorites straight from the enclosing
     * activity; selectCountry gives code holding the adapter a way to reach that activity.
     */
    public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder>
    {

        public ArrayList<ServerModel> countries=new ArrayList<>();
        public Context context;
        public MVN_SelectCountry selectCountry = MVN_SelectCountry.this;


        public CountryAdapter(Context context,ArrayList<ServerModel> countries)
        {
            // Keeps the caller's list reference as is, so getItemCount and binding see that same
            // list object.
            this.countries=countries;
            this.context=context;
        }

        @NonNull
        @Override
        public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
        {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so layout params are resolved.
            View view= LayoutInflater.from(context).inflate(R.layout.country_list,viewGroup,false);
            return new CountryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CountryViewHolder holder, int position)
        {
            // listName does not change during the activity, so on non-top lists every row hides
            // its label and recycled holders never need it turned back on.
            if (!listName.equals("tv_top_country"))
            {
                holder.serverText.setVisibility(View.GONE);
            }

            ServerModel currentItem = countries.get(position);

            // For the fixed lists the flag value is a drawable resource id, which Glide loads like
            // any other model.
            Glide.with(context)
                    .load(currentItem.getFlagUrl())
                    .into(holder.flagImage);


            Glide.with(context)
                    .load(currentItem.getSignalImg())
                    .into(holder.signalImage);

            holder.countryText.setText(currentItem.getCountry());
            holder.serverText.setText(currentItem.getServerNo());

            // Reset first because holders are recycled and may still show the previous row's icon
            // state.
            holder.favoritePressedIcon.setVisibility(View.GONE);
            holder.favoriteUnpressedIcon.setVisibility(View.VISIBLE);

            if (favorites != null || favorites.size()!=0)
            {
                // show the pressed icon when this server is already a favourite
                for (int i = 0; i < favorites.size(); i++)
                {
                    // A match needs both the country and the server label. With favorites holding
                    // only Japan/Server 2, the Japan/Server 1 row finds no match and keeps the
                    // unpressed icon. Japan/Server 2 matches and stops the loop with the pressed
                    // icon.
                    if (currentItem.getCountry().equals(favorites.get(i).getCountry()) && currentItem.getServerNo().equals(favorites.get(i).getServerNo()))
                    {
                        holder.favoriteUnpressedIcon.setVisibility(View.GONE);
                        holder.favoritePressedIcon.setVisibility(View.VISIBLE);
                        break;
                    }
                    else
                        {
                        // Non-matching entries reset to unpressed, which is harmless because a
                        // match breaks out of the loop before the next entry could undo it.
                        holder.favoriteUnpressedIcon.setVisibility(View.VISIBLE);
                        holder.favoritePressedIcon.setVisibility(View.GONE);
                    }

                }
            }
            else
                {
                holder.favoriteUnpressedIcon.setVisibility(View.VISIBLE);
                holder.favoritePressedIcon.setVisibility(View.GONE);
            }



            // The remove listener also gets the holder and the bound position, captured at bind
            // time.
            holder.favoritePressedIcon.setOnClickListener(new RemoveFavoriteListener(this,holder,currentItem,position));





            // The add listener gets the holder so it can switch the icons for this row.
            holder.favoriteUnpressedIcon.setOnClickListener(new AddFavoriteListener(this,holder,currentItem));




            // A tap anywhere on the row passes the bound server to SelectServerListener.
            holder.itemLayout.setOnClickListener(new SelectServerListener(this,currentItem));



        }

        @Override
        public int getItemCount()
        {
            // Counts the list given to the constructor, not the activity's countries field.
            return countries.size();
        }

        /**
         * Looks up each row's views once when it is inflated, so binding does not repeat
         * findViewById.
         */
        public class CountryViewHolder extends RecyclerView.ViewHolder
        {
            public TextView countryText,serverText;
            public ImageView flagImage;
            public ImageView signalImage;
            public ImageView favoritePressedIcon,favoriteUnpressedIcon;
            public LinearLayout itemLayout;

            public CountryViewHolder(@NonNull View itemView)
            {
                super(itemView);
                countryText=itemView.findViewById(R.id.tv_server_name);
                serverText=itemView.findViewById(R.id.tv_server_ip);
                signalImage=itemView.findViewById(R.id.img_signal);
                flagImage=itemView.findViewById(R.id.iv_flag_country);
                favoritePressedIcon=itemView.findViewById(R.id.iv_favorite_press);
                favoriteUnpressedIcon=itemView.findViewById(R.id.iv_favorite_unpress);
                itemLayout=itemView.findViewById(R.id.ll_country);
            }
        }
    }



    // reads the saved favourite servers from the preferences
    public final void loadFavorites(){
        // Favourites live in the "quick_lang" preferences file under the key "courses" as a JSON
        // array of ServerModel.
        SharedPreferences appSharedPrefs = getSharedPreferences("quick_lang", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = appSharedPrefs.getString("courses", null);
        // The TypeToken subclass keeps the generic type, so Gson builds ServerModel objects
        // instead of generic maps.
        Type type = new TypeToken<ArrayList<ServerModel>>(){}.getType();

        // When the key is absent the json string is null and Gson returns null for it.
        favorites = gson.fromJson(json, type);

        // Falling back to an empty list lets callers iterate and call size without null checks.
        if (favorites == null) {
            favorites = new ArrayList<>();

        }
    }

}
