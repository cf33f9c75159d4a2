package app.vpn.core.control;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * The running tunnel's controls, set by OpenVPNService when it starts one: its management
 * connection and its process. Both are null until a tunnel has been started.
 */
public final class VpnControls {

    public static OpenVPNService.ManagementConnection connection;
    public static OpenVPNService.TunnelProcess process;
}
