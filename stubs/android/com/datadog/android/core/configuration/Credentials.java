// Stand-in for the Datadog Android SDK 1.x Credentials (the 1.x API is not served): keeps the client token and
// the names the reports would be tagged with.
package com.datadog.android.core.configuration;

public final class Credentials {

    private final String clientToken;
    private final String envName;
    private final String variant;
    private final String rumApplicationId;
    private final String serviceName;

    public Credentials(String clientToken, String envName, String variant, String rumApplicationId,
            String serviceName) {
        this.clientToken = clientToken;
        this.envName = envName;
        this.variant = variant;
        this.rumApplicationId = rumApplicationId;
        this.serviceName = serviceName;
    }
}
