/*
 * Builds a TaskManager from a TaskRegistry and the RuntimeSettings holder itself; get() resolves
 * only the registry and passes settingsProvider unresolved.
 */
package app.task;

import app.sdk.views.core.runtime.RuntimeSettings;

import k.b.c;

import m.a.a;

public final class TaskManagerFactory implements c<TaskManager> {
  private final a<TaskRegistry> factoryProvider;

  private final a<RuntimeSettings> settingsProvider;

  public TaskManagerFactory(a<TaskRegistry> factoryProvider,
      a<RuntimeSettings> settingsProvider) {
    this.factoryProvider = factoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TaskManagerFactory create(a<TaskRegistry> factoryProvider,
      a<RuntimeSettings> settingsProvider) {
    return new TaskManagerFactory(factoryProvider, settingsProvider);
  }

  public static TaskManager provide(TaskRegistry factory,
      a<RuntimeSettings> settings) {
    // Constructs a new TaskManager on each call, and passes the settings object through without
    // calling get() on it.
    return new TaskManager(factory, settings);
  }

  @Override
  public TaskManager get() {
    return provide(factoryProvider.get(), settingsProvider);
  }
}
