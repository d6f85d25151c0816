/*
 * Hands out one shared factory instance, created by the holder class on the first getInstance()
 * call; get() and newInstance() return a new TaskRegistry on each call.
 */
package app.task;

import k.b.c;

public final class TaskRegistryFactory implements c<TaskRegistry> {
  private static final class Holder {
    private static final TaskRegistryFactory INSTANCE = new TaskRegistryFactory();
  }

  public static TaskRegistryFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static TaskRegistry newInstance() {
    return new TaskRegistry();
  }

  @Override
  public TaskRegistry get() {
    return newInstance();
  }
}
