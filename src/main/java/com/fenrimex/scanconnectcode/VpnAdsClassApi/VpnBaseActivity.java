/*
 * Activity base that takes the shared VpnApp instance when constructed.
 */
package com.fenrimex.scanconnectcode.VpnAdsClassApi;

import android.app.Activity;

public class VpnBaseActivity extends Activity {

    public VpnApp applicationConst = VpnApp.getInstance();

}
