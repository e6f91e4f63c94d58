/*
 * Supplies a Retrofit instance to the dependency graph by delegating to ApiModule.provideBuilder.
 * Each get() call pulls an OkHttpClient and a GsonConverterFactory from their providers. It then
 * hands them, with the module, to the static provideBuilder, which rejects a null result. The
 * constructor and create() only store the three references, so nothing is resolved until get()
 * runs.
 */
package com.ralsato.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideBuilderFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiModule_ProvideBuilderFactory(
      ApiModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so every call resolves both providers and runs the module method
    // again.
    return provideBuilder(module, httpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ApiModule_ProvideBuilderFactory create(
      ApiModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiModule_ProvideBuilderFactory(
        module, httpClientProvider, gsonConverterFactoryProvider);
  }

  public static Retrofit provideBuilder(
      ApiModule instance, OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null Retrofit.
    return Preconditions.checkNotNullFromProvides(
        instance.provideBuilder(client, gsonConverterFactory));
  }
}
