/*
 * Collection helpers: a test that several nullable lists are all empty, a factory for
 * insertion-ordered maps, and a read-only list view.
 */
package app.util

import java.util.ArrayList
import java.util.Collections

fun areAllEmpty(vararg items: List<*>?): Boolean {
  // A null list counts as empty, and calling with no arguments returns true.
  return items.all { it?.isEmpty() ?: true }
}

fun <K, V> newLinkedMap(): Map<K, V> = LinkedHashMap()

/**
 * Mutable lists are copied before wrapping, so later changes to the source list do not show
 * through.
 */
val <T> List<T>.readonly: List<T>
  get() = when (this) {
    is MutableList<*> -> Collections.unmodifiableList(ArrayList(this))
    else -> this
  }
