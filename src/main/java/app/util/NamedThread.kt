package app.util

/**
 * Runs [execute] with the current thread's name carrying [threadNameSuffix], then restores the name.
 */
internal abstract class NamedThread(private val threadNameSuffix: String) : Runnable {

    protected abstract fun execute()

    override fun run() {
        val thread = Thread.currentThread()
        val oldName = thread.name
        thread.name = "$oldName-$threadNameSuffix"
        try {
            execute()
        } finally {
            // Restored even when execute throws, so a reused pool thread never accumulates
            // suffixes.
            thread.name = oldName
        }
    }
}
