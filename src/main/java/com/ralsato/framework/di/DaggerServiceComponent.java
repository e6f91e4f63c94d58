/*
 * Builds every service of ServiceComponent from one ApiModule. The constructor wires providers
 * bottom up: an OkHttpClient provider from the module's interceptors, a Retrofit provider over it
 * and the Gson converter, then one provider per service that asks the module for the APIs that
 * service needs. Each service provider is wrapped in DoubleCheck, so a service is created on its
 * first getter call and reused afterwards. DeviceService reuses the settings and image service
 * instances. Builder is the only way in, and it requires the module.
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/** The component Dagger would generate for {@link ServiceComponent}, written by hand (no annotation processor runs). */
public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Not wrapped in DoubleCheck, unlike the service providers below; each service lambda calls
   * get() on it once per API it builds.
   */
  private final Provider<Retrofit> provideBuilderProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<DeviceSettingsService> deviceSettingsServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AlarmService> alarmServiceProvider;

  private final Provider<AppNotificationsService> appNotificationsServiceProvider;

  private final Provider<ContactService> contactServiceProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<GabbService> gabbServiceProvider;

  private final Provider<LeaderboardService> leaderboardServiceProvider;

  private final Provider<MessageCenterService> messageCenterServiceProvider;

  private final Provider<SafeZoneServiceV2> safeZoneServiceV2Provider;

  private final Provider<TodoService> todoServiceProvider;

  private final Provider<TokkService> tokkServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<WifiService> wifiServiceProvider;

  private DaggerServiceComponent(ApiModule apiModule) {
    // The interceptors are passed as method references, so the module builds them only when the
    // factory asks for them, not here.
    Provider<OkHttpClient> provideOkhHttpClientProvider = ApiModule_ProvideOkhHttpClientFactory.create(
        apiModule, apiModule::provideInterceptor, apiModule::provideLoggingInterceptor);
    // Retrofit provider over the client provider and the Gson converter factory; every API below
    // except the notification and Gabb ones is created from it.
    this.provideBuilderProvider = ApiModule_ProvideBuilderFactory.create(
        apiModule, provideOkhHttpClientProvider, apiModule::provideGsonConverterFactory);
    // DoubleCheck runs the lambda on the first get() only and returns the cached ImageService
    // after, even across threads; its device and user APIs each come from a separate Retrofit
    // get().
    this.imageServiceProvider = DoubleCheck.provider(() -> new ImageService(
        apiModule.provideImageRepository(),
        apiModule.provideDeviceApi(provideBuilderProvider.get()),
        apiModule.provideUserApi(provideBuilderProvider.get())));
    this.deviceSettingsServiceProvider = DoubleCheck.provider(() -> new DeviceSettingsService(
        apiModule.provideDeviceSettingsApi(provideBuilderProvider.get())));
    this.accountServiceProvider = DoubleCheck.provider(() -> new AccountService(
        apiModule.provideAccountApi(provideBuilderProvider.get())));
    this.alarmServiceProvider = DoubleCheck.provider(() -> new AlarmService(
        apiModule.provideAlarmApi(provideBuilderProvider.get())));
    // This API is made without passing the shared Retrofit.
    this.appNotificationsServiceProvider = DoubleCheck.provider(() -> new AppNotificationsService(
        apiModule.provideAppNotificationApi()));
    this.contactServiceProvider = DoubleCheck.provider(() -> new ContactService(
        apiModule.provideContactApi(provideBuilderProvider.get())));
    // Takes the settings and image services from their own providers, so it holds the same
    // instances their getters return; the fields are read when the lambda first runs, after the
    // constructor has assigned all of them.
    this.deviceServiceProvider = DoubleCheck.provider(() -> new DeviceService(
        apiModule.provideDeviceApi(provideBuilderProvider.get()),
        deviceSettingsServiceProvider.get(),
        imageServiceProvider.get()));
    // Built apart from the shared Retrofit: each Gabb API gets a logging interceptor from its own
    // provideLoggingInterceptor call.
    this.gabbServiceProvider = DoubleCheck.provider(() -> new GabbService(
        apiModule.provideGabbApi(apiModule.provideLoggingInterceptor()),
        apiModule.provideGabbCloudApi(apiModule.provideLoggingInterceptor())));
    this.leaderboardServiceProvider = DoubleCheck.provider(() -> new LeaderboardService(
        apiModule.provideLeaderBoardApi(provideBuilderProvider.get())));
    this.messageCenterServiceProvider = DoubleCheck.provider(() -> new MessageCenterService(
        apiModule.provideEventApi(provideBuilderProvider.get()),
        apiModule.provideAppPreferencesManager()));
    this.safeZoneServiceV2Provider = DoubleCheck.provider(() -> new SafeZoneServiceV2(
        apiModule.provideSafeZoneApiV2(provideBuilderProvider.get())));
    this.todoServiceProvider = DoubleCheck.provider(() -> new TodoService(
        apiModule.provideTodoApi(provideBuilderProvider.get())));
    // Asks the module for the device API again rather than reusing DeviceService's, alongside its
    // own API.
    this.tokkServiceProvider = DoubleCheck.provider(() -> new TokkService(
        apiModule.provideDeviceApi(provideBuilderProvider.get()),
        apiModule.provideTokkApi(provideBuilderProvider.get())));
    this.userServiceProvider = DoubleCheck.provider(() -> new UserService(
        apiModule.provideUserApi(provideBuilderProvider.get())));
    this.wifiServiceProvider = DoubleCheck.provider(() -> new WifiService(
        apiModule.provideWifiApi(provideBuilderProvider.get())));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Like each getter below, returns the instance its DoubleCheck provider created on first call,
   * the same on every later call.
   */
  @Override
  public AccountService getAccountService() {
    return accountServiceProvider.get();
  }

  @Override
  public AlarmService getAlarmService() {
    return alarmServiceProvider.get();
  }

  @Override
  public AppNotificationsService getAppNotificationsService() {
    return appNotificationsServiceProvider.get();
  }

  @Override
  public ContactService getContactService() {
    return contactServiceProvider.get();
  }

  @Override
  public DeviceService getDeviceService() {
    return deviceServiceProvider.get();
  }

  /**
   * The same DeviceSettingsService instance that DeviceService was built with.
   */
  @Override
  public DeviceSettingsService getDeviceSettingService() {
    return deviceSettingsServiceProvider.get();
  }

  @Override
  public GabbService getGabbService() {
    return gabbServiceProvider.get();
  }

  @Override
  public ImageService getImageService() {
    return imageServiceProvider.get();
  }

  @Override
  public LeaderboardService getLeaderboardService() {
    return leaderboardServiceProvider.get();
  }

  @Override
  public MessageCenterService getMessageCenterService() {
    return messageCenterServiceProvider.get();
  }

  @Override
  public SafeZoneServiceV2 getSafeZoneServiceV2() {
    return safeZoneServiceV2Provider.get();
  }

  @Override
  public TodoService getTodoService() {
    return todoServiceProvider.get();
  }

  @Override
  public TokkService getTokkService() {
    return tokkServiceProvider.get();
  }

  @Override
  public UserService getUserService() {
    return userServiceProvider.get();
  }

  @Override
  public WifiService getWifiService() {
    return wifiServiceProvider.get();
  }

  /**
   * Collects the one required module; the component cannot be made any other way since its
   * constructor is private.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // Rejects null at once with a NullPointerException, so a missing module fails here rather
      // than at first service use.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public ServiceComponent build() {
      // Throws IllegalStateException if apiModule() was never called.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      return new DaggerServiceComponent(apiModule);
    }
  }
}
