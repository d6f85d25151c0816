/*
 * Wraps a JSONObject as a JsonValue and serializes it in compact form.
 */
package app.util

import org.json.JSONObject

class JsonObjectValue(private val value: JSONObject) : JsonValue() {
  override fun toJsonString(): String = value.toString()
}
