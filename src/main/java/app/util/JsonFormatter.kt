/*
 * Makes a depth-limited copy of a JSON tree and then serializes it, either compactly or indented.
 * formatArray and formatObject pass maxDepth to the matching limit method. limitArray and
 * limitObject recurse into nested objects and arrays, lowering depth by one at each level. Once
 * depth is zero, they put the string "..." in place of any further container. Scalars are copied
 * as they are, and the input is never changed.
 */
package app.util

import org.json.JSONArray
import org.json.JSONObject

/** Serializes JSON, replacing objects and arrays nested deeper than [maxDepth] with "...". */
class JsonFormatter(private val indentSpaces: Int, private val maxDepth: Int) {
  /**
   * A negative depth never equals zero, so nothing is cut and the whole tree is copied.
   */
  private fun limitArray(array: JSONArray, depth: Int): JSONArray {
    val filtered = JSONArray()
    for (i in 0 until array.length()) {
      when (val item = array.opt(i)) {
        is JSONObject -> filtered.put(if (depth != 0) limitObject(item, depth - 1) else "...")
        is JSONArray -> filtered.put(if (depth != 0) limitArray(item, depth - 1) else "...")
        else -> filtered.put(item)
      }
    }
    return filtered
  }

  private fun limitObject(obj: JSONObject, depth: Int): JSONObject {
    val filtered = JSONObject()
    for (key in obj.keys()) {
      when (val item = obj.opt(key)) {
        is JSONObject -> filtered.put(key, if (depth != 0) limitObject(item, depth - 1) else "...")
        is JSONArray -> filtered.put(key, if (depth != 0) limitArray(item, depth - 1) else "...")
        else -> filtered.put(key, item)
      }
    }
    return filtered
  }

  fun formatArray(json: JSONArray): String {
    val copy = limitArray(json, maxDepth)
    // With indentSpaces 0 the compact single-line form is used; otherwise each level is indented
    // by that many spaces.
    return if (indentSpaces == 0) copy.toString() else copy.toString(indentSpaces)
  }

  fun formatObject(json: JSONObject): String {
    val copy = limitObject(json, maxDepth)
    return if (indentSpaces == 0) copy.toString() else copy.toString(indentSpaces)
  }
}
