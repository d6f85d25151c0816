/*
 * Checks the collection helpers against edge cases: null lists counted as empty, insertion order
 * of linked maps, snapshot copies that reject writes, lookups that fail with a given message, and
 * a weak-reference property delegate.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionUtilsTest {

    @Test
    fun areAllEmptyCountsNullAsEmpty() {
        // With no arguments at all the result is true.
        assertTrue(areAllEmpty())
        assertTrue(areAllEmpty(null, emptyList<Int>()))
        assertFalse(areAllEmpty(null, listOf(1)))
    }

    @Test
    fun newLinkedMapKeepsInsertionOrder() {
        // The cast lets the test insert keys through the map the helper returns.
        val map = newLinkedMap<String, Int>() as MutableMap<String, Int>
        listOf("c", "a", "b").forEachIndexed { i, key -> map[key] = i }
        assertEquals(listOf("c", "a", "b"), map.keys.toList())
    }

    @Test
    fun readonlyIsAnUnmodifiableCopy() {
        val list = mutableListOf(1, 2)
        val copy = list.readonly
        // Adding 3 after taking the copy must leave it at [1, 2], so readonly has to copy rather
        // than wrap the list.
        list.add(3)
        assertEquals(listOf(1, 2), copy)
        assertThrows(UnsupportedOperationException::class.java) { (copy as MutableList<Int>).add(4) }
    }

    @Test
    fun getOrThrowThrowsForMissingAndNullValues() {
        val map = mapOf("a" to 1, "n" to null)
        assertEquals(1, map.getOrThrow("a"))
        assertEquals("no b", assertThrows(NoSuchElementException::class.java) { map.getOrThrow("b", "no b") }.message)
        // A key that is present but maps to null fails the same way as an absent key, with the
        // caller's message.
        assertEquals("no n", assertThrows(NoSuchElementException::class.java) { map.getOrThrow("n", "no n") }.message)
    }

    @Test
    fun weakRefReadsNullAfterNullIsAssigned() {
        val holder = object {
            var value: Any? by weakRef(Any())
        }
        // The local variable keeps the referent strongly reachable, so reading it back does not
        // depend on garbage collection timing.
        val strong = Any()
        holder.value = strong
        assertEquals(strong, holder.value)
        holder.value = null
        assertNull(holder.value)
    }

}
