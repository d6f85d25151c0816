/*
 * Checks the serial executor over a four-thread pool: tasks submitted from several threads run one
 * at a time in submission order on renamed pool threads, and a throwing task reaches handleError
 * without stopping later tasks.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SerialExecutorTest {

    /**
     * Synchronised because handleError is called from pool threads, not the test thread.
     */
    private val errors = Collections.synchronizedList(ArrayList<RuntimeException>())
    /**
     * Four threads give the pool room to run tasks in parallel, so any ordering seen must come
     * from the executor itself.
     */
    private val pool = Executors.newFixedThreadPool(4)

    /** Extends the executor as its callers inside the module would. */
    private val executor = object : SerialExecutor(pool, "serial") {
        override fun handleError(e: RuntimeException) {
            errors.add(e)
        }
    }

    @Test
    fun tasksFromSeveralThreadsRunOneAtATimeInTheOrderGiven() {
        val given = ArrayList<Int>()
        val ran = Collections.synchronizedList(ArrayList<Int>())
        val names = Collections.synchronizedSet(HashSet<String>())
        val running = AtomicInteger()
        val overlaps = AtomicInteger()
        // 3 submitting threads times 20 tasks each gives 60 tasks to wait for.
        val done = CountDownLatch(60)
        val submitters = (0 until 3).map { t ->
            Thread {
                repeat(20) { i ->
                    val id = t * 100 + i
                    // Holding the lock across recording and submitting makes the order in given
                    // match the order the executor receives tasks.
                    synchronized(given) {
                        given.add(id)
                        executor.execute(Runnable {
                            // A count above 1 means another task was still running when this one
                            // started.
                            if (running.incrementAndGet() > 1) overlaps.incrementAndGet()
                            names.add(Thread.currentThread().name)
                            // The short sleep widens each task's run, so any overlap would be
                            // caught.
                            Thread.sleep(1)
                            ran.add(id)
                            running.decrementAndGet()
                            done.countDown()
                        })
                    }
                }
            }
        }
        submitters.forEach { it.start() }
        submitters.forEach { it.join() }

        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(given, ran)
        assertEquals(0, overlaps.get())
        // Pool threads start with the default "pool-" names, and each must end with the executor's
        // suffix while running a task.
        assertTrue(names.toString(), names.all { it.startsWith("pool-") && it.endsWith("serial") })
    }

    @Test
    fun aFailingTaskGoesToHandleErrorAndTheNextStillRuns() {
        val done = CountDownLatch(1)
        val failure = IllegalStateException("task failed")
        executor.execute(Runnable { throw failure })
        // Queued behind the failing task, so it only counts down if the executor goes on after the
        // exception.
        executor.execute(Runnable { done.countDown() })

        assertTrue(done.await(10, TimeUnit.SECONDS))
        // JUnit builds a new instance per test, so errors holds only this test's failure.
        assertEquals(listOf(failure), errors)
    }
}
