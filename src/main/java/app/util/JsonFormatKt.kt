/*
 * Pretty-print extensions that send JSON through JsonFormatter with maxDepth 1, so only top-level
 * values and their direct child containers are kept; anything deeper becomes "...".
 */
package app.util

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.toPrettyString(indentSpaces: Int = 0): String {
  val formatter = JsonFormatter(indentSpaces, 1)
  return formatter.formatArray(this)
}

fun JSONObject.toPrettyString(indentSpaces: Int = 0): String {
  val formatter = JsonFormatter(indentSpaces, 1)
  return formatter.formatObject(this)
}
