package com.fenrimex.scanconnectcode.Model;

/**
 * One app of the more-apps grid: its name, its icon URL and the link that opens it.
 */
public class VpnAdsDetail {

    private String app_name;
    private String app_icon;
    private String app_url;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_url() {
        return app_url;
    }
}
