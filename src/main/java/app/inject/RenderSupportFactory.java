/*
 * Supplies a RenderSupport built from a SourceConfig. get() takes the config from valueProvider,
 * and provide delegates to ProvidersModule.provideRenderSupport, which constructs a new
 * RenderSupport on each call, passing the result to e.d before returning it.
 */
package app.inject;

import app.sdk.views.core.sources.SourceConfig;
import app.sdk.views.widgets.render.support.RenderSupport;

import k.b.c;
import k.b.e;

import m.a.a;

public final class RenderSupportFactory implements c<RenderSupport> {
  private final a<SourceConfig> valueProvider;

  public RenderSupportFactory(a<SourceConfig> valueProvider) {
    this.valueProvider = valueProvider;
  }

  public static RenderSupportFactory create(a<SourceConfig> valueProvider) {
    return new RenderSupportFactory(valueProvider);
  }

  public static RenderSupport provide(SourceConfig value) {
    RenderSupport support = ProvidersModule.provideRenderSupport(value);
    e.d(support);
    return support;
  }

  @Override
  public RenderSupport get() {
    return provide(valueProvider.get());
  }
}
