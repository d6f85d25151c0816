/*
 * Builds a themed Context from a ContextThemeWrapper, a theme resource id and a widescreen flag by
 * way of ProvidersModule.provideContext, passing the result to e.d before returning it.
 */
package app.inject;

import android.content.Context;
import android.view.ContextThemeWrapper;

import k.b.c;
import k.b.e;

import m.a.a;

public final class ContextFactory implements c<Context> {
  private final a<ContextThemeWrapper> wrapperProvider;

  private final a<Integer> resIdProvider;

  private final a<Boolean> booleanProvider;

  public ContextFactory(a<ContextThemeWrapper> wrapperProvider,
      a<Integer> resIdProvider, a<Boolean> booleanProvider) {
    this.wrapperProvider = wrapperProvider;
    this.resIdProvider = resIdProvider;
    this.booleanProvider = booleanProvider;
  }

  public static ContextFactory create(a<ContextThemeWrapper> wrapperProvider,
      a<Integer> resIdProvider, a<Boolean> booleanProvider) {
    return new ContextFactory(wrapperProvider, resIdProvider, booleanProvider);
  }

  /**
   * A true widescreen gives a ThemeContextWrapper and false gives a plain ContextThemeWrapper,
   * each wrapping the given wrapper with theme resId.
   */
  public static Context provide(ContextThemeWrapper wrapper, int resId, boolean widescreen) {
    Context context = ProvidersModule.provideContext(wrapper, resId, widescreen);
    e.d(context);
    return context;
  }

  @Override
  public Context get() {
    // The Integer and Boolean values are unboxed for provide, so a null from either field throws
    // NullPointerException.
    return provide(wrapperProvider.get(), resIdProvider.get(), booleanProvider.get());
  }
}
