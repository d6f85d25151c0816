/*
 * A map lookup that throws NoSuchElementException instead of returning null, plus a factory for
 * weakly held delegated properties.
 */
package app.util

import java.util.NoSuchElementException
import kotlin.properties.ReadWriteProperty

/**
 * A key mapped to a null value also throws, since get cannot tell it apart from a missing key.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <K, V> Map<out K, V>.getOrThrow(key: K, message: String? = null) =
  get(key) ?: throw NoSuchElementException(message)

fun <T> weakRef(value: T?): ReadWriteProperty<Any?, T?> = WeakReferenceDelegate(value)
