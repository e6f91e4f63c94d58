// Stand-in for the Datadog Android SDK 1.x Configuration and its Builder (the 1.x API is not served): keeps which
// features are on and the site; nothing is sent anywhere.
package com.datadog.android.core.configuration;

import com.datadog.android.DatadogSite;

/**
 * Only keeps the flags and the site and applies none of them; the real Datadog 1.x Configuration
 * also carries per-feature settings, which this stub lacks.
 */
public final class Configuration {

    private final boolean logsEnabled;
    private final boolean tracesEnabled;
    private final boolean crashReportsEnabled;
    private final boolean rumEnabled;
    private final boolean trackInteractions;
    private final DatadogSite site;

    private Configuration(Builder builder) {
        this.logsEnabled = builder.logsEnabled;
        this.tracesEnabled = builder.tracesEnabled;
        this.crashReportsEnabled = builder.crashReportsEnabled;
        this.rumEnabled = builder.rumEnabled;
        this.trackInteractions = builder.trackInteractions;
        this.site = builder.site;
    }

    public static final class Builder {

        private final boolean logsEnabled;
        private final boolean tracesEnabled;
        private final boolean crashReportsEnabled;
        private final boolean rumEnabled;
        private boolean trackInteractions;
        private DatadogSite site = DatadogSite.US1;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        public Builder trackInteractions() {
            this.trackInteractions = true;
            return this;
        }

        public Builder useSite(DatadogSite site) {
            this.site = site;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
