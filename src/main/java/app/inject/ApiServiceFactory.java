/*
 * Builds an ApiService from a Context and an ApiClient by delegating to
 * ServicesModule.provideApiService. get() pulls one value from each held field on every call and
 * passes both to the static provide method, which callers can also use directly when they already
 * hold the values.
 */
package app.inject;

import android.content.Context;

import app.sdk.common.api.ApiClient;
import app.sdk.common.api.ApiService;

import k.b.c;

import m.a.a;

public final class ApiServiceFactory implements c<ApiService> {
  private final a<Context> contextProvider;

  private final a<ApiClient> clientProvider;

  public ApiServiceFactory(a<Context> contextProvider,
      a<ApiClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static ApiServiceFactory create(a<Context> contextProvider,
      a<ApiClient> clientProvider) {
    return new ApiServiceFactory(contextProvider, clientProvider);
  }

  public static ApiService provide(Context context,
      ApiClient client) {
    return ServicesModule.provideApiService(context, client);
  }

  @Override
  public ApiService get() {
    return provide(contextProvider.get(), clientProvider.get());
  }
}
