package com.fenrimex.scanconnectcode.Model;

/**
 * The app's settings from the config server: the ad switches, the ad unit ids and the privacy
 * page. Ads are on only when adstatus and admobadstatus are both "1".
 */
public class VpnAppDetail {

    private String admobnew;
    private String admobinter;
    private String admobnative;
    private String admobadstatus;
    private String adstatus;
    private String privacy;

    public String getAdmobnew() {
        return admobnew;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public String getAdmobadstatus() {
        return admobadstatus;
    }

    public String getAdstatus() {
        return adstatus;
    }

    public String getPrivacy() {
        return privacy;
    }
}
