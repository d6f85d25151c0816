/*
 * Supplies a StorageAccess for a StorageConfig. get() reads the config from sourceProvider, and
 * provide passes it to provideStorageAccess on the StorageModule.INSTANCE singleton, then hands
 * the result to e.d before returning it.
 */
package app.inject;

import app.sdk.views.data.storage.StorageAccess;
import app.sdk.views.data.storage.StorageConfig;

import k.b.c;
import k.b.e;

import m.a.a;

public final class StorageAccessFactory implements c<StorageAccess> {
  private final a<StorageConfig> sourceProvider;

  public StorageAccessFactory(a<StorageConfig> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static StorageAccessFactory create(a<StorageConfig> sourceProvider) {
    return new StorageAccessFactory(sourceProvider);
  }

  public static StorageAccess provide(StorageConfig source) {
    StorageAccess access = StorageModule.INSTANCE.provideStorageAccess(source);
    e.d(access);
    return access;
  }

  @Override
  public StorageAccess get() {
    return provide(sourceProvider.get());
  }
}
