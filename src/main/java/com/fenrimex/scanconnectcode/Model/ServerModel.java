/*
 * Plain mutable holder for one server entry. The seven-argument constructor fills every field at
 * once, and a getter and setter per field let Gson read stored lists back and write them out.
 * Nothing is validated, so null strings and zero ids are kept exactly as given.
 */
package com.fenrimex.scanconnectcode.Model;

/**
 * One VPN server of a country list: the flag and signal drawables, the .ovpn asset with its
 * credentials, and the server label. Gson stores lists of it as favourites and recent servers.
 */
public class ServerModel {

    private String country;
    /**
     * An int resource id rather than text, so a stored value only matches the drawables of the
     * build that produced it.
     */
    private int flagUrl;
    private String ovpn;
    private String ovpnUserName;
    private String ovpnUserPassword;
    private String serverNo;
    private int signalImg;

    /**
     * Leaves every string null and both ints zero; Gson can use it and then set the fields from
     * JSON.
     */
    public ServerModel() {
    }

    /**
     * Stores each argument unchanged, in field order: country, flag, asset, user name, password,
     * label, signal.
     */
    public ServerModel(String country, int flagUrl, String ovpn, String ovpnUserName,
                       String ovpnUserPassword, String serverNo, int signalImg) {
        this.country = country;
        this.flagUrl = flagUrl;
        this.ovpn = ovpn;
        this.ovpnUserName = ovpnUserName;
        this.ovpnUserPassword = ovpnUserPassword;
        this.serverNo = serverNo;
        this.signalImg = signalImg;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(int flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getOvpn() {
        return ovpn;
    }

    public void setOvpn(String ovpn) {
        this.ovpn = ovpn;
    }

    public String getOvpnUserName() {
        return ovpnUserName;
    }

    public void setOvpnUserName(String ovpnUserName) {
        this.ovpnUserName = ovpnUserName;
    }

    public String getOvpnUserPassword() {
        return ovpnUserPassword;
    }

    public void setOvpnUserPassword(String ovpnUserPassword) {
        this.ovpnUserPassword = ovpnUserPassword;
    }

    public String getServerNo() {
        return serverNo;
    }

    public void setServerNo(String serverNo) {
        this.serverNo = serverNo;
    }

    public int getSignalImg() {
        return signalImg;
    }

    public void setSignalImg(int signalImg) {
        this.signalImg = signalImg;
    }
}
