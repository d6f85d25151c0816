/*
 * Produces a CacheModel from a boolean flag and a CacheModel.Builder via
 * ProvidersModule.provideCacheModel; get() reads both values from its held fields on each call.
 */
package app.inject;

import app.sdk.views.widgets.cache.CacheModel;

import k.b.c;

import m.a.a;

public final class CacheModelFactory implements c<CacheModel> {
  private final a<Boolean> flagProvider;

  private final a<CacheModel.Builder> builderProvider;

  public CacheModelFactory(a<Boolean> flagProvider,
      a<CacheModel.Builder> builderProvider) {
    this.flagProvider = flagProvider;
    this.builderProvider = builderProvider;
  }

  public static CacheModelFactory create(a<Boolean> flagProvider,
      a<CacheModel.Builder> builderProvider) {
    return new CacheModelFactory(flagProvider, builderProvider);
  }

  /**
   * Returns null when flag is false, because provideCacheModel builds a model only when the flag
   * is set; this result is not passed to e.d.
   */
  public static CacheModel provide(boolean flag, CacheModel.Builder builder) {
    return ProvidersModule.provideCacheModel(flag, builder);
  }

  @Override
  public CacheModel get() {
    // The Boolean from flagProvider is unboxed to boolean here, so a null value throws
    // NullPointerException.
    return provide(flagProvider.get(), builderProvider.get());
  }
}
