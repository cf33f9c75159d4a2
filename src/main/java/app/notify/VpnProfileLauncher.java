package app.notify;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Starts the VPN service with a profile: the .ovpn text, named after the country, with the
 * user's name and password.
 */
public class VpnProfileLauncher {

    public static void startVpn(Context context, String config, String country, String userName, String password)
            throws RemoteException {
        Intent profile = new Intent(context, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE_NAME, country)
                .putExtra(OpenVPNService.EXTRA_CONFIG, config)
                .putExtra(OpenVPNService.EXTRA_USER_NAME, userName)
                .putExtra(OpenVPNService.EXTRA_PASSWORD, password);
        context.startService(profile);
    }
}
