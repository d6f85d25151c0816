/*
 * Holds static construction methods that the factory classes in this package call to build core,
 * rendering, theming and widget-cache objects. Two methods switch on a boolean: provideContext
 * picks the wrapper class and provideWidgetCache picks an active or empty cache. provideCacheModel
 * yields a model only when its flag is set.
 */
package app.inject;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;

import app.sdk.views.core.CoreEnvironment;
import app.sdk.views.core.CoreSettings;
import app.sdk.views.core.extensions.ExtensionOptions;
import app.sdk.views.core.runtime.RuntimeSource;
import app.sdk.views.core.sources.SourceConfig;
import app.sdk.views.core.themes.ThemeContextWrapper;
import app.sdk.views.widgets.cache.ActiveWidgetCache;
import app.sdk.views.widgets.cache.CacheInput;
import app.sdk.views.widgets.cache.CacheModel;
import app.sdk.views.widgets.cache.EmptyWidgetCache;
import app.sdk.views.widgets.cache.WidgetCache;
import app.sdk.views.widgets.render.support.RenderSupport;

abstract class ProvidersModule {

  @NonNull
  static CoreEnvironment provideCoreEnvironment(
      @NonNull RuntimeSource source,
      CoreSettings settings,
      @NonNull ExtensionOptions options) {
    return new CoreEnvironment(source, settings, options);
  }

  @NonNull
  static RenderScript provideRenderScript(
      @NonNull Context context) {
    // RenderScript.create builds a new RenderScript for the given context on each call.
    return RenderScript.create(context);
  }

  @NonNull
  static RenderSupport provideRenderSupport(
      @NonNull SourceConfig source) {
    return new RenderSupport(source);
  }

  @NonNull
  static Context provideContext(
      @NonNull ContextThemeWrapper wrapper, int theme, boolean widescreen) {
    // true selects ThemeContextWrapper and false the framework ContextThemeWrapper; both receive
    // the same wrapper and theme id.
    return widescreen
        ? new ThemeContextWrapper(wrapper, theme)
        : new ContextThemeWrapper(wrapper, theme);
  }

  @NonNull
  static WidgetCache provideWidgetCache(boolean flagEnabled,
      CacheModel model, @NonNull CacheInput input) {
    // When flagEnabled is false an EmptyWidgetCache is returned and model and input are not used,
    // so model may be null in that case.
    return flagEnabled ? new ActiveWidgetCache(model, input) : new EmptyWidgetCache();
  }

  // Returns null when the flag is off.
  static CacheModel provideCacheModel(boolean flagEnabled,
      @NonNull CacheModel.Builder builder) {
    return flagEnabled ? new CacheModel(builder) : null;
  }

}
