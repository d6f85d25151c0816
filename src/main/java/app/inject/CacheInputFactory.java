/*
 * Produces a CacheInput from a DataComponent through ServicesModule.provideCacheInput. get()
 * fetches the component from its held field on each call, and provide hands the result to e.d
 * before returning it.
 */
package app.inject;

import app.sdk.views.data.DataComponent;
import app.sdk.views.widgets.cache.CacheInput;

import k.b.c;
import k.b.e;

import m.a.a;

public final class CacheInputFactory implements c<CacheInput> {
  private final a<DataComponent> componentProvider;

  public CacheInputFactory(a<DataComponent> componentProvider) {
    this.componentProvider = componentProvider;
  }

  public static CacheInputFactory create(a<DataComponent> componentProvider) {
    return new CacheInputFactory(componentProvider);
  }

  public static CacheInput provide(DataComponent component) {
    CacheInput input = ServicesModule.provideCacheInput(component);
    e.d(input);
    return input;
  }

  @Override
  public CacheInput get() {
    return provide(componentProvider.get());
  }
}
