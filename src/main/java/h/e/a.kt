package h.e

/**
 * Map that keeps its keys in insertion order.
 */
class a<K, V> : LinkedHashMap<K, V>()
