/*
 * Wraps another ResultCallback so each of its four notifications is posted as a Runnable to a
 * Handler and reaches the delegate on that Handler's thread, in posting order. A null delegate
 * makes every notification a no-op.
 */
package com.norvomex.callback;

import android.os.Handler;

public class MainThreadCallback<V> implements ResultCallback<V> {

  private final ResultCallback<V> delegate;
  private final Handler handler;

  public MainThreadCallback(ResultCallback<V> delegate) {
    // The no-argument Handler binds to the Looper of the constructing thread, so this constructor
    // must run on a thread that has a Looper, typically the main thread.
    this(delegate, new Handler());
  }

  public MainThreadCallback(ResultCallback<V> delegate, Handler handler) {
    this.delegate = delegate;
    this.handler = handler;
  }

  @Override
  public void onSuccess() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (delegate != null)
          delegate.onSuccess();
      }
    });
  }

  @Override
  public void onResult(final V result) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (delegate != null)
          delegate.onResult(result);
      }
    });
  }

  @Override
  public void onError(final Exception error) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (delegate != null)
          delegate.onError(error);
      }
    });
  }

  @Override
  public void onCancel() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (delegate != null)
          delegate.onCancel();
      }
    });
  }
}
