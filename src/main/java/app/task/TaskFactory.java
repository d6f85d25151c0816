/*
 * createTask ignores all three arguments and returns a new NoOpTask on each call.
 */
package app.task;

import app.sdk.views.core.loading.LoadingTask;
import app.sdk.views.core.runtime.RuntimeRequest;

public final class TaskFactory {

  public static LoadingTask createTask(RuntimeRequest request, String module, TaskCallback callback) {
    return new NoOpTask();
  }

}
