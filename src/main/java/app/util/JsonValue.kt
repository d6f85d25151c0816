/*
 * Sealed base for JSON wrappers, each of which supplies its own serialization through
 * toJsonString.
 */
package app.util

sealed class JsonValue {
  abstract fun toJsonString(): String
}
