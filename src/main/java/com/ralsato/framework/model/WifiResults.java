/*
 * Holds two lists of ScanResult: scan for the latest scan and known for the stored networks, both
 * getter-only. The outer class is not Serializable but ScanResult is, so single results can be
 * serialized on their own.
 */
package com.ralsato.framework.model;

import java.io.Serializable;
import java.util.List;

/** The networks a watch found in its last scan and the networks it knows. */
public class WifiResults {
    private List<ScanResult> scan;
    private List<ScanResult> known;

    public List<ScanResult> getScan() {
        return scan;
    }

    public List<ScanResult> getKnown() {
        return known;
    }

    /**
     * One network; bssid is set by the constructor but has no getter here, and scanningTime stays
     * the raw string it was given.
     */
    public static class ScanResult implements Serializable {
        private String ssid;
        private String bssid;
        private boolean secured;
        private String scanningTime;

        public ScanResult(String ssid, String bssid, boolean secured, String scanningTime) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.secured = secured;
            this.scanningTime = scanningTime;
        }

        public String getSsid() {
            return ssid;
        }

        public boolean isSecured() {
            return secured;
        }

        public String getScanningTime() {
            return scanningTime;
        }
    }
}
