/*
 * Immutable holders that WifiService emits. StartScan holds the server response or the parsed
 * error, and ScanResult adds the scan results, which are null after a failed call.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.WifiResults;

public class WifiEvent {

    public static class StartScan {
        public final BaseResponse<?> response;

        public StartScan(BaseResponse<?> response) {
            this.response = response;
        }
    }

    public static class ScanResult {
        public final BaseResponse<?> response;
        public final WifiResults wifiResults;

        public ScanResult(BaseResponse<?> response, WifiResults wifiResults) {
            this.response = response;
            this.wifiResults = wifiResults;
        }
    }
}
