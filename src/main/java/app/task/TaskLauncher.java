/*
 * Starts a LoadingTask for a request, module and callback; DEFAULT forwards to
 * TaskFactory.createTask, which yields a NoOpTask.
 */
package app.task;

import androidx.annotation.NonNull;

import app.sdk.views.core.loading.LoadingTask;
import app.sdk.views.core.runtime.RuntimeRequest;

public interface TaskLauncher {

  LoadingTask start(@NonNull RuntimeRequest request, @NonNull String module,
      @NonNull TaskCallback callback);

  TaskLauncher DEFAULT = TaskFactory::createTask;

}
