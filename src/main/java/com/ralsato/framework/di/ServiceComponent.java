/*
 * Declares the services the app gets from one component built over ApiModule;
 * DaggerServiceComponent implements it, handing out one shared instance per service.
 */
package com.ralsato.framework.di;

import com.ralsato.framework.safezonev2.SafeZoneServiceV2;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.AlarmService;
import com.ralsato.framework.service.AppNotificationsService;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.GabbService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.LeaderboardService;
import com.ralsato.framework.service.MessageCenterService;
import com.ralsato.framework.service.TodoService;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.UserService;
import com.ralsato.framework.service.WifiService;
import com.ralsato.framework.settings.DeviceSettingsService;

import javax.inject.Singleton;

import dagger.Component;

/** The app's services, built once from {@link ApiModule}. */
@Singleton
@Component(modules = ApiModule.class)
public interface ServiceComponent {
    AccountService getAccountService();

    AlarmService getAlarmService();

    AppNotificationsService getAppNotificationsService();

    ContactService getContactService();

    /**
     * The DeviceService returned shares its settings and image services with
     * getDeviceSettingService and getImageService.
     */
    DeviceService getDeviceService();

    DeviceSettingsService getDeviceSettingService();

    /**
     * One of two services, with AppNotificationsService, whose APIs the implementation does not
     * build from the shared Retrofit.
     */
    GabbService getGabbService();

    ImageService getImageService();

    LeaderboardService getLeaderboardService();

    MessageCenterService getMessageCenterService();

    SafeZoneServiceV2 getSafeZoneServiceV2();

    TodoService getTodoService();

    /**
     * TokkService gets its own device API from the module along with its Tokk API.
     */
    TokkService getTokkService();

    UserService getUserService();

    WifiService getWifiService();
}
