/*
 * Handles a tap on a server row. It publishes the server's flag, country and connection details to
 * the main activity's static fields and sets a pending connect. It then appends a copy to the
 * recently used server list, saves that list as JSON and closes the country screen.
 */
package app.ui.clicklisteners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.fenrimex.scanconnectcode.Model.ServerModel;
import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;
import com.fenrimex.scanconnectcode.activity.MVN_SelectCountry;

public class SelectServerListener implements View.OnClickListener{

    public final MVN_SelectCountry.CountryAdapter owner;
    public final ServerModel server;

    public SelectServerListener(MVN_SelectCountry.CountryAdapter owner, ServerModel server) {
        this.owner = owner;
        this.server = server;
    }

    @Override
    public void onClick(View v) {
        // The selection reaches the main activity through its static fields. pendingConnect is set
        // only after the server details.
        MVN_MainActivity.flagUrl = server.getFlagUrl();
        MVN_MainActivity.country = server.getCountry();
        MVN_MainActivity.ovpnUserName = server.getOvpnUserName();
        MVN_MainActivity.ovpnUserPassword = server.getOvpnUserPassword();
        MVN_MainActivity.ovpnFile = server.getOvpn();
        MVN_MainActivity.pendingConnect = true;
        // Each tap appends a new copy without looking for an existing entry, so repeated picks of
        // one server pile up.
        ServerModel recentServer = new ServerModel();
        recentServer.setCountry(server.getCountry());
        recentServer.setFlagUrl(server.getFlagUrl());
        recentServer.setSignalImg(server.getSignalImg());
        recentServer.setOvpn(server.getOvpn());
        recentServer.setOvpnUserName(server.getOvpnUserName());
        recentServer.setOvpnUserPassword(server.getOvpnUserPassword());
        recentServer.setServerNo(server.getServerNo());
        owner.selectCountry.serverList.add(recentServer);
        // This list goes to the server_name preferences file, apart from the favorites file,
        // though under the same courses key.
        SharedPreferences mPrefs = owner.selectCountry.getSharedPreferences("server_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(owner.selectCountry.serverList);
        prefsEditor.putString("courses", json);
        prefsEditor.apply();
        // finish runs after the write is only queued by apply, so the screen may close before the
        // data reaches disk.
        owner.selectCountry.finish();
    }
}
