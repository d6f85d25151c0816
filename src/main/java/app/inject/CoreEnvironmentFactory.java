/*
 * Assembles a CoreEnvironment from a RuntimeSource, CoreSettings and ExtensionOptions. get() pulls
 * each of the three from its held field. provide forwards them to
 * ProvidersModule.provideCoreEnvironment, which constructs a new CoreEnvironment on every call,
 * and then passes the result to e.d.
 */
package app.inject;

import app.sdk.views.core.CoreEnvironment;
import app.sdk.views.core.CoreSettings;
import app.sdk.views.core.extensions.ExtensionOptions;
import app.sdk.views.core.runtime.RuntimeSource;

import k.b.c;
import k.b.e;

import m.a.a;

public final class CoreEnvironmentFactory implements c<CoreEnvironment> {
  private final a<RuntimeSource> sourceProvider;
  private final a<CoreSettings> settingsProvider;
  private final a<ExtensionOptions> optionsProvider;

  public CoreEnvironmentFactory(a<RuntimeSource> sourceProvider,
      a<CoreSettings> settingsProvider, a<ExtensionOptions> optionsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.optionsProvider = optionsProvider;
  }

  public static CoreEnvironmentFactory create(a<RuntimeSource> sourceProvider,
      a<CoreSettings> settingsProvider, a<ExtensionOptions> optionsProvider) {
    return new CoreEnvironmentFactory(sourceProvider, settingsProvider, optionsProvider);
  }

  public static CoreEnvironment provide(RuntimeSource source,
      CoreSettings settings, ExtensionOptions options) {
    CoreEnvironment environment = ProvidersModule.provideCoreEnvironment(source, settings, options);
    e.d(environment);
    return environment;
  }

  @Override
  public CoreEnvironment get() {
    return provide(sourceProvider.get(), settingsProvider.get(), optionsProvider.get());
  }
}
