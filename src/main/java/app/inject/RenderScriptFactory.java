/*
 * Supplies a RenderScript for a Context. get() takes the context from its held field, and provide
 * calls ProvidersModule.provideRenderScript, which creates a new RenderScript through
 * RenderScript.create on every call, then passes it to e.d.
 */
package app.inject;

import android.content.Context;
import android.renderscript.RenderScript;

import k.b.c;
import k.b.e;

import m.a.a;

public final class RenderScriptFactory implements c<RenderScript> {
  private final a<Context> contextProvider;

  public RenderScriptFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RenderScriptFactory create(a<Context> contextProvider) {
    return new RenderScriptFactory(contextProvider);
  }

  public static RenderScript provide(Context context) {
    RenderScript script = ProvidersModule.provideRenderScript(context);
    e.d(script);
    return script;
  }

  @Override
  public RenderScript get() {
    return provide(contextProvider.get());
  }
}
