/*
 * Handles a tap on a server's filled favorite icon. It restores the unfilled icon, removes each
 * favorite whose country and server number match the server, saves the remaining list as JSON and
 * refreshes the adapter. When the favorites list is the one on screen, the tapped row is also
 * dropped from the adapter's shown countries.
 */
package app.ui.clicklisteners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.fenrimex.scanconnectcode.Model.ServerModel;
import com.fenrimex.scanconnectcode.activity.MVN_SelectCountry;

public class RemoveFavoriteListener implements View.OnClickListener{

    public final MVN_SelectCountry.CountryAdapter.CountryViewHolder holder;
    public final MVN_SelectCountry.CountryAdapter owner;
    public final ServerModel server;
    public final int position;

    @Override
    public void onClick(View v) {
        holder.favoritePressedIcon.setVisibility(View.GONE);
        holder.favoriteUnpressedIcon.setVisibility(View.VISIBLE);
        // The size is re-read on every pass because entries are removed inside the loop.
        for(int i=0 ;i<owner.selectCountry.favorites.size(); i++){
            // A match needs both country and server number to be equal; the tapped server's values
            // must be non-null or equals throws.
            if(server.getCountry().equals(owner.selectCountry.favorites.get(i).getCountry())
                    && server.getServerNo().equals(owner.selectCountry.favorites.get(i).getServerNo())){
                ServerModel removeServer = owner.selectCountry.favorites.get(i);
                owner.selectCountry.favorites.remove(removeServer);
                // The preferences are rewritten after each removal, using the same file and key
                // that AddFavoriteListener writes.
                SharedPreferences mPrefs = owner.context.getSharedPreferences("quick_lang", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = mPrefs.edit();
                Gson gson = new Gson();
                String json = gson.toJson(owner.selectCountry.favorites);
                prefsEditor.putString("courses", json);
                prefsEditor.apply();
                owner.notifyItemRangeRemoved(i,1);
                // Only on the favorites list is the row itself deleted, by the position captured
                // when the listener was bound, not by i.
                if(owner.selectCountry.listName.equals("tv_my_favorite")){
                    owner.selectCountry.noServerText.setText("Add Favorite Server");
                    owner.countries.remove(position);
                }

                // The empty-state text follows the screen's countries list, not the adapter's
                // countries list trimmed above.
                if(owner.selectCountry.countries == null || owner.selectCountry.countries.size() == 0){
                    owner.selectCountry.noServerText.setVisibility(View.VISIBLE);
                }else {
                    owner.selectCountry.noServerText.setVisibility(View.GONE);
                }
                owner.notifyDataSetChanged();
            }
        }
    }

    public RemoveFavoriteListener(MVN_SelectCountry.CountryAdapter owner, MVN_SelectCountry.CountryAdapter.CountryViewHolder holder, ServerModel server, int position) {
        this.holder = holder;
        this.owner = owner;
        this.server = server;
        this.position = position;
    }
}
