/*
 * Builds a WidgetCache from a flag, a CacheModel and a CacheInput via
 * ProvidersModule.provideWidgetCache, and passes the result to e.d before returning it.
 */
package app.inject;

import app.sdk.views.widgets.cache.CacheInput;
import app.sdk.views.widgets.cache.CacheModel;
import app.sdk.views.widgets.cache.WidgetCache;

import k.b.c;
import k.b.e;

import m.a.a;

public final class WidgetCacheFactory implements c<WidgetCache> {
  private final a<Boolean> flagProvider;

  private final a<CacheModel> modelProvider;

  private final a<CacheInput> inputProvider;

  public WidgetCacheFactory(a<Boolean> flagProvider,
      a<CacheModel> modelProvider, a<CacheInput> inputProvider) {
    this.flagProvider = flagProvider;
    this.modelProvider = modelProvider;
    this.inputProvider = inputProvider;
  }

  public static WidgetCacheFactory create(a<Boolean> flagProvider,
      a<CacheModel> modelProvider, a<CacheInput> inputProvider) {
    return new WidgetCacheFactory(flagProvider, modelProvider, inputProvider);
  }

  /**
   * A true flag gives an ActiveWidgetCache over model and input; a false flag gives an
   * EmptyWidgetCache, in which case model and input are not used and model may be null.
   */
  public static WidgetCache provide(boolean flag, CacheModel model, CacheInput input) {
    WidgetCache cache = ProvidersModule.provideWidgetCache(flag, model, input);
    e.d(cache);
    return cache;
  }

  @Override
  public WidgetCache get() {
    // All three values are fetched on every call, even when a false flag leaves model and input
    // unused; the Boolean is unboxed, so a null value throws NullPointerException.
    return provide(flagProvider.get(), modelProvider.get(), inputProvider.get());
  }
}
