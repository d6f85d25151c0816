/*
 * Produces a StateTracker via StateTrackerModule.provideStateTracker from a boolean flag plus the
 * listener and collector holders themselves; the result goes to e.d before it is returned.
 */
package app.inject;

import app.sdk.views.core.runtime.state.StateCollector;
import app.sdk.views.core.runtime.state.StateListener;
import app.sdk.views.core.runtime.state.StateTracker;

import k.b.c;
import k.b.e;

import m.a.a;

public final class StateTrackerFactory implements c<StateTracker> {
  private final a<Boolean> flagProvider;

  private final a<StateListener> listenerProvider;

  private final a<StateCollector> collectorProvider;

  public StateTrackerFactory(a<Boolean> flagProvider,
      a<StateListener> listenerProvider, a<StateCollector> collectorProvider) {
    this.flagProvider = flagProvider;
    this.listenerProvider = listenerProvider;
    this.collectorProvider = collectorProvider;
  }

  public static StateTrackerFactory create(a<Boolean> flagProvider,
      a<StateListener> listenerProvider, a<StateCollector> collectorProvider) {
    return new StateTrackerFactory(flagProvider, listenerProvider, collectorProvider);
  }

  /**
   * Only the flag is resolved before the call; listener and collector are handed over unresolved,
   * leaving it to provideStateTracker to call their get().
   */
  public static StateTracker provide(boolean flag, a<StateListener> listener,
      a<StateCollector> collector) {
    StateTracker tracker = StateTrackerModule.provideStateTracker(flag, listener, collector);
    e.d(tracker);
    return tracker;
  }

  @Override
  public StateTracker get() {
    // flagProvider.get() is unboxed to boolean here, so a null Boolean throws
    // NullPointerException.
    return provide(flagProvider.get(), listenerProvider, collectorProvider);
  }
}
