/*
 * Supplies an OkHttpClient to the dependency graph by delegating to
 * ApiModule.provideOkhHttpClient. On each get() call it takes a general Interceptor and an
 * HttpLoggingInterceptor from their providers. It then passes them, with the module, to the static
 * provideOkhHttpClient, which turns a null result into an exception. Construction through create()
 * or the constructor only stores references.
 */
package com.ralsato.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkhHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public ApiModule_ProvideOkhHttpClientFactory(
      ApiModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both interceptors are fetched from their providers on every call, and no client is kept
    // between calls.
    return provideOkhHttpClient(
        module, interceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static ApiModule_ProvideOkhHttpClientFactory create(
      ApiModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new ApiModule_ProvideOkhHttpClientFactory(
        module, interceptorProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkhHttpClient(
      ApiModule instance, Interceptor interceptor, HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
    // letting null reach dependents such as the Retrofit factory.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkhHttpClient(interceptor, loggingInterceptor));
  }
}
