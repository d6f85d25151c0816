/*
 * Posts work to the Android main thread through one shared Handler and reports whether the caller
 * is already on that thread.
 */
package app.util

import android.os.Handler
import android.os.Looper

object MainThreadPoster {
    @JvmStatic
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    val isMainThread get() = Thread.currentThread() == Looper.getMainLooper().thread

    fun post(runnable: () -> Unit) = mainHandler.post(runnable)
}
