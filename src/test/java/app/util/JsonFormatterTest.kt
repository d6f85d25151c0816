/*
 * Checks how the JSON formatter cuts nesting: containers deeper than the allowed depth print as
 * "...", while indentation and an unlimited depth leave the rest intact.
 */
package app.util

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonFormatterTest {

    private val nested = """{"n":1,"a":{"s":"x","b":{"c":2},"l":[1,[2]]}}"""

    @Test
    fun prettyStringKeepsOneNestedLevel() {
        // By default the first nested level is kept: object "a" is printed in full, but its inner
        // object "b" and array "l" become "..."; in the array, [2,...] is kept and its own object
        // and array are cut.
        assertEquals("""{"n":1,"a":{"s":"x","b":"...","l":"..."}}""", JSONObject(nested).toPrettyString())
        assertEquals("""[1,[2,"...","..."]]""", JSONArray("""[1,[2,{"x":1},[3]]]""").toPrettyString())
    }

    @Test
    fun indentAndDepthRules() {
        // Indent 2 adds two spaces per level and a space after each colon; the empty object under
        // "b" is still at the cut depth and becomes "...".
        assertEquals("{\n  \"a\": {\n    \"b\": \"...\"\n  }\n}", JSONObject("""{"a":{"b":{}}}""").toPrettyString(2))
        // A depth of 0 cuts at the first nested level, so the inner [1] becomes "...".
        assertEquals("[\n  \"...\"\n]", JsonFormatter(2, 0).formatArray(JSONArray("[[1]]")))
        // With indent 0 and depth -1 the output equals plain toString for this input, so no level
        // is cut.
        assertEquals(JSONObject(nested).toString(), JsonFormatter(0, -1).formatObject(JSONObject(nested)))
    }

    @Test
    fun valueClassesPrintTheWholeValue() {
        val values: List<JsonValue> = listOf(JsonObjectValue(JSONObject(nested)), JsonArrayValue(JSONArray("[[[1]]]")))
        // Both value wrappers print the whole structure, with no "..." even three levels deep.
        assertEquals(listOf(JSONObject(nested).toString(), "[[[1]]]"), values.map { it.toJsonString() })
    }
}
