/*
 * Handles a tap on a server's unfilled favorite icon. It swaps the icon to its filled state and
 * appends a copy of the server to the country screen's favorites list. It then saves the whole
 * list as JSON in preferences, under the same file and key that RemoveFavoriteListener rewrites.
 */
package app.ui.clicklisteners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.fenrimex.scanconnectcode.Model.ServerModel;
import com.fenrimex.scanconnectcode.activity.MVN_SelectCountry;

public class AddFavoriteListener implements View.OnClickListener{

    public final MVN_SelectCountry.CountryAdapter.CountryViewHolder holder;
    public final MVN_SelectCountry.CountryAdapter owner;
    public final ServerModel server;

    @Override
    public void onClick(View v) {
        holder.favoriteUnpressedIcon.setVisibility(View.GONE);
        holder.favoritePressedIcon.setVisibility(View.VISIBLE);
        // A field-by-field copy is stored, and no check for an existing entry is made, so tapping
        // twice adds two equal favorites.
        ServerModel favServer = new ServerModel();
        favServer.setCountry(server.getCountry());
        favServer.setFlagUrl(server.getFlagUrl());
        favServer.setSignalImg(server.getSignalImg());
        favServer.setOvpn(server.getOvpn());
        favServer.setOvpnUserName(server.getOvpnUserName());
        favServer.setOvpnUserPassword(server.getOvpnUserPassword());
        favServer.setServerNo(server.getServerNo());
        owner.selectCountry.favorites.add(favServer);

        SharedPreferences mPrefs = owner.selectCountry.getSharedPreferences("quick_lang", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // The whole list is serialized each time and replaces the previous value under courses;
        // apply queues the write without blocking the click.
        String favJson = gson.toJson(owner.selectCountry.favorites);
        prefsEditor.putString("courses", favJson);
        prefsEditor.apply();
    }

    public AddFavoriteListener(MVN_SelectCountry.CountryAdapter owner, MVN_SelectCountry.CountryAdapter.CountryViewHolder holder, ServerModel server) {
        this.holder = holder;
        this.owner = owner;
        this.server = server;
    }
}
