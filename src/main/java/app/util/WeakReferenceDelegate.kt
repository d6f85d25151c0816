/*
 * A property delegate that keeps its value only through a WeakReference. Reads return null once
 * the object has been collected. Assigning null drops the reference altogether.
 */
package app.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class WeakReferenceDelegate<T> (value: T?) : ReadWriteProperty<Any?, T?> {
    private var reference = value?.let { WeakReference(it) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
