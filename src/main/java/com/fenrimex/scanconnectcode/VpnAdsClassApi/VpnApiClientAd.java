package com.fenrimex.scanconnectcode.VpnAdsClassApi;

import com.fenrimex.scanconnectcode.R;

import rest.RetrofitClient;

/**
 * Holds the client of the config server, whose base URL is the config_base_url setting.
 */
public class VpnApiClientAd {

    private static RetrofitClient client;

    public static RetrofitClient getClient() {
        if (client == null) {
            client = new RetrofitClient(VpnApp.getInstance().getString(R.string.config_base_url), true);
        }
        return client;
    }
}
