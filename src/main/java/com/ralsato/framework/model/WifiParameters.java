package com.ralsato.framework.model;

/** The network a watch connects to, disconnects from or forgets (no password for the last two). */
public class WifiParameters {
    private String ssid;
    private String password;

    public WifiParameters(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }
}
