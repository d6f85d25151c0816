/*
 * Checks that the poster reports the calling thread correctly and that work posted from a worker
 * thread runs on the main thread once the main looper is drained.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainThreadPosterTest {

    @Test
    fun runnablePostedFromAnotherThreadRunsOnTheMainThread() {
        val seen = ArrayList<Boolean>()
        val main = Thread.currentThread()
        var ranOn: Thread? = null
        val other = Thread {
            // Runs on the worker thread, so the first recorded value is false.
            seen.add(MainThreadPoster.isMainThread)
            MainThreadPoster.post {
                ranOn = Thread.currentThread()
                seen.add(MainThreadPoster.isMainThread)
            }
        }
        other.start()
        // Joining first guarantees the post has been queued before the looper is drained.
        other.join()
        // The posted runnable sits in the main looper's queue until this call runs it on the test
        // thread.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false, true), seen)
        assertEquals(main, ranOn)
    }
}
