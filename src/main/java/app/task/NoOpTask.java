/*
 * LoadingTask whose cancel() does nothing, so cancelling has no effect.
 */
package app.task;

import app.sdk.views.core.loading.LoadingTask;

class NoOpTask implements LoadingTask {

  @Override
  public void cancel() {}

}
