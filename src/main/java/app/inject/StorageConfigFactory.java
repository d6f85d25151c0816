/*
 * Builds a StorageConfig through DataModule.Companion.provideStorageConfig from a resolved
 * DataRepository plus the DataStore and DataHelper holders themselves; provide passes the result
 * to e.d before returning it.
 */
package app.inject;

import app.sdk.views.data.DataHelper;
import app.sdk.views.data.DataRepository;
import app.sdk.views.data.DataStore;
import app.sdk.views.data.storage.StorageConfig;

import k.b.c;
import k.b.e;

import m.a.a;

public final class StorageConfigFactory implements c<StorageConfig> {
  private final a<DataRepository> repositoryProvider;

  private final a<DataStore> storeProvider;

  private final a<DataHelper> helperProvider;

  public StorageConfigFactory(a<DataRepository> repositoryProvider,
      a<DataStore> storeProvider, a<DataHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.helperProvider = helperProvider;
  }

  public static StorageConfigFactory create(a<DataRepository> repositoryProvider,
      a<DataStore> storeProvider, a<DataHelper> helperProvider) {
    return new StorageConfigFactory(repositoryProvider, storeProvider, helperProvider);
  }

  /**
   * The repository is resolved by get() first, while store and helper stay unresolved, so
   * provideStorageConfig decides when to call their get().
   */
  public static StorageConfig provide(DataRepository repository, a<DataStore> store,
      a<DataHelper> helper) {
    StorageConfig config = DataModule.Companion.provideStorageConfig(repository, store, helper);
    e.d(config);
    return config;
  }

  @Override
  public StorageConfig get() {
    // The repository is fetched afresh on every get() call, and the other two fields are passed
    // through as they are.
    return provide(repositoryProvider.get(), storeProvider, helperProvider);
  }
}
