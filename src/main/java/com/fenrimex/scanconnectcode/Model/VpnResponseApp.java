package com.fenrimex.scanconnectcode.Model;

import java.util.ArrayList;

/**
 * The config server's answer for one package: the app's own settings and the apps it promotes.
 */
public class VpnResponseApp {

    private VpnAppDetail appdetail;
    private ArrayList<VpnAdsDetail> adsdetail;

    public VpnAppDetail getAppdetail() {
        return appdetail;
    }

    public ArrayList<VpnAdsDetail> getAdsdetail() {
        return adsdetail;
    }
}
