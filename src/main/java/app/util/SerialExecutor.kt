/*
 * Tasks from any thread go into a pending list guarded by lock. execute starts a new Worker on the
 * wrapped executor only when none is active. The worker takes the whole pending batch, runs it
 * outside the lock, and repeats until a locked check finds nothing left, then clears activeWorker.
 */
package app.util

import app.DebugLog
import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Runs submitted tasks one after another, in submission order, on the given [Executor],
 * with at most one worker active at a time.
 */
internal abstract class SerialExecutor constructor(
    private val executor: Executor,
    private val threadNameSuffix: String) {

    private val lock = Any()
    private var activeWorker: Worker? = null
    private var pendingTasks: MutableList<Runnable>? = null
    
    private fun addTaskLocked(task: Runnable) {
        if (pendingTasks == null) {
            pendingTasks = ArrayList(2)
        }
        pendingTasks?.add(task)
    }

    fun execute(task: Runnable) {
        var worker: Worker? = null
        synchronized(lock) {
            addTaskLocked(task)
            if (activeWorker == null) {
                worker = Worker()
                activeWorker = worker
            }
        }
        // The executor is called outside the lock, and only by the caller that created the worker.
        worker?.let { executor.execute(it) }
    }

    protected abstract fun handleError(e: RuntimeException)

    /** A worker to execute all the pending tasks  */
    private inner class Worker : NamedThread(threadNameSuffix) {

        override fun execute() {
            var tasks: MutableList<Runnable>?
            synchronized(lock) {
                // A worker that is not the registered one, or finds no batch, exits without
                // changing any state.
                if (activeWorker != this || pendingTasks == null) {
                    DebugLog.error("We shouldn't create excessive workers")
                    return
                }
                tasks = pendingTasks
                pendingTasks = null
            }
            var keepRunning = true
            while (keepRunning) {
                try {
                    tasks?.forEach { task ->
                        try {
                            task.run()
                        } catch (e: RuntimeException) {
                            // A RuntimeException from one task is handed to handleError, and the
                            // remaining tasks in the batch still run.
                            handleError(e)
                        }
                    }
                } catch (e: Throwable) {
                    // Other throwables clear activeWorker before they propagate, so the next
                    // execute starts a new worker; tasks already queued stay pending until then.
                    synchronized(lock) { activeWorker = null }
                    throw e
                }
                // Checking pendingTasks and clearing activeWorker under the same lock as execute
                // means each new task is either picked up here or gets a fresh worker.
                synchronized(lock) {
                    if (pendingTasks != null) {
                        tasks = pendingTasks
                        pendingTasks = null
                    } else {
                        activeWorker = null
                        keepRunning = false
                    }
                }
            }
        }
    }
}
