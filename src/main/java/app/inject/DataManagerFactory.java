/*
 * Creates a DataManager through DataModule.Companion.provideDataManager from a resolved
 * DataRepository plus the StorageConfig and ExecutorService holders themselves, then hands the
 * result to e.d.
 */
package app.inject;

import app.sdk.views.data.DataManager;
import app.sdk.views.data.DataRepository;
import app.sdk.views.data.storage.StorageConfig;

import java.util.concurrent.ExecutorService;

import k.b.c;
import k.b.e;

import m.a.a;

public final class DataManagerFactory implements c<DataManager> {
  private final a<DataRepository> repositoryProvider;

  private final a<StorageConfig> configProvider;

  private final a<ExecutorService> executorProvider;

  public DataManagerFactory(a<DataRepository> repositoryProvider,
      a<StorageConfig> configProvider, a<ExecutorService> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  public static DataManagerFactory create(a<DataRepository> repositoryProvider,
      a<StorageConfig> configProvider, a<ExecutorService> executorProvider) {
    return new DataManagerFactory(repositoryProvider, configProvider, executorProvider);
  }

  /**
   * Only the repository is resolved up front; config and executor arrive as the unresolved a-typed
   * objects, so when or whether their get() runs is up to provideDataManager.
   */
  public static DataManager provide(DataRepository repository, a<StorageConfig> config,
      a<ExecutorService> executor) {
    DataManager manager = DataModule.Companion.provideDataManager(repository, config, executor);
    e.d(manager);
    return manager;
  }

  @Override
  public DataManager get() {
    // Passes configProvider and executorProvider as they are, without calling get() on them, to
    // match provide's parameter types.
    return provide(repositoryProvider.get(), configProvider, executorProvider);
  }
}
