package com.fenrimex.scanconnectcode.VpnAdsClassApi;

import com.fenrimex.scanconnectcode.Model.VpnResponseApp;

import rest.ApiCall;
import rest.GET;
import rest.Query;

/**
 * The config server's API: the app and ad configuration of one package.
 */
public interface VpnApiInterfaceAd {

    @GET("getAll")
    ApiCall<VpnResponseApp> getAll(@Query("package") String packageName);
}
