/*
 * Callback contract with four outcomes: a typed result, an error, plain success, or cancellation.
 */
package com.norvomex.callback;

public interface ResultCallback<V> {

  public void onResult(V result);

  public void onError(Exception error);

  public void onSuccess();

  public void onCancel();

}
