/*
 * add and remove hold the list's own monitor, so other code reading items can lock that same
 * object to stay consistent.
 */
package app.util

internal class ThreadSafeList<T> {
    val items: MutableList<T> = ArrayList()

    fun addItem(item: T) {
        synchronized(items) { items.add(item) }
    }

    fun removeItem(item: T) {
        synchronized(items) { items.remove(item) }
    }
}
