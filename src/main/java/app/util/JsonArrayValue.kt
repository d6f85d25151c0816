/*
 * Wraps a JSONArray as a JsonValue and serializes it in compact form.
 */
package app.util

import org.json.JSONArray

internal class JsonArrayValue(
  private val value: JSONArray
) : JsonValue() {
  override fun toJsonString(): String = value.toString()
}
