/*
 * Checks that the callback wrapper forwards every call made on another thread to its delegate on
 * the handler's thread, in the order made, and does nothing when the delegate is null.
 */
package com.norvomex.callback;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainThreadCallbackTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * The test runs on Robolectric's main looper thread, so calls delivered through the main
     * looper compare equal to it.
     */
    private final Thread main = Thread.currentThread();

    private void record(String call) {
        // Tags each call with whether it ran on the test's main thread, e.g. "success on main".
        calls.add(call + (Thread.currentThread() == main ? " on main" : " elsewhere"));
    }

    private final ResultCallback<String> delegate = new ResultCallback<String>() {
        @Override public void onResult(String result) { record("result " + result); }
        @Override public void onError(Exception error) { record("error " + error.getMessage()); }
        @Override public void onSuccess() { record("success"); }
        @Override public void onCancel() { record("cancel"); }
    };

    private static void callAllFromAnotherThread(ResultCallback<String> callback) throws InterruptedException {
        Thread other = new Thread(() -> {
            callback.onResult("r");
            callback.onError(new Exception("e"));
            callback.onSuccess();
            callback.onCancel();
        });
        other.start();
        // Joining first ensures all four calls were made before the main looper is drained to
        // deliver them.
        other.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachCallReachesTheDelegateOnTheHandlerThread() throws InterruptedException {
        callAllFromAnotherThread(new MainThreadCallback<>(delegate, new Handler(Looper.getMainLooper())));

        // The four deliveries keep the order in which they were made.
        assertEquals(Arrays.asList("result r on main", "error e on main", "success on main", "cancel on main"), calls);
    }

    @Test
    public void nullDelegateIsSkipped() throws InterruptedException {
        // With a null delegate every call is dropped and none of them throws.
        callAllFromAnotherThread(new MainThreadCallback<>(null));

        assertEquals(new ArrayList<String>(), calls);
    }
}
