/*
 * Holds the app's Dagger service graph in a static field. init builds the component from an
 * ApiModule that carries the base URLs, the session and preference managers, the expiry callback
 * and the build type. It stores the result in lib and returns it. Code that reads lib before init
 * is called finds null.
 */
package com.ralsato.framework;

import android.app.Application;

import com.ralsato.framework.api.UnauthenticatedCallback;
import com.ralsato.framework.di.ApiModule;
import com.ralsato.framework.di.DaggerServiceComponent;
import com.ralsato.framework.di.ServiceComponent;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;

/** Builds the app's service graph once and keeps it. */
public class MyLib {
    /**
     * Set by init and replaced by each later call to init.
     */
    public static MyLib lib;

    private final ServiceComponent serviceComponent;

    private MyLib(ServiceComponent serviceComponent) {
        this.serviceComponent = serviceComponent;
    }

    public static MyLib init(Application app, String baseUrl, SessionManager sessionManager, String appNotificationsUrl,
                             String qaUrl, AppPreferencesManager preferencesManager,
                             UnauthenticatedCallback unauthenticatedCallback, boolean isReleaseBuild, String gabbIdUrl,
                             String gabbCloudUrl) {
        lib = new MyLib(DaggerServiceComponent.builder()
                .apiModule(new ApiModule(app, baseUrl, sessionManager, appNotificationsUrl, qaUrl, preferencesManager,
                        unauthenticatedCallback, isReleaseBuild, gabbIdUrl, gabbCloudUrl))
                .build());
        return lib;
    }

    public ServiceComponent getServiceComponent() {
        return serviceComponent;
    }
}
