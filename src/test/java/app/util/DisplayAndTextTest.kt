/*
 * Checks the unit-conversion and text helpers under a fixed 420dpi screen: rounding of dp to whole
 * pixels, exact float conversions, font height growing with text size, and the hyphenation flag
 * read from a text view.
 */
package app.util

import android.text.Layout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "420dpi")
class DisplayAndTextTest {

    private val textView = TextView(RuntimeEnvironment.getApplication())

    @Test
    fun conversionsUseTheHostDensityRoundingToNearest() {
        // 1 dp is 2.625 px and rounds to 3; 2 dp is 5.25 and rounds to 5; 3 dp is 7.875 and rounds
        // to 8.
        assertEquals(3, dpToPx(1))
        assertEquals(5, dpToPxInt(2))
        assertEquals(8, dpToPxLong(3L))
        assertEquals(5.25f, dpToPxFloat(2f), 0.001f)
        // At the default font scale of 1, sp converts with the same 2.625 factor, so 2 sp is 5.25
        // px.
        assertEquals(2.625f * 2, 2f.spToPx(), 0.001f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fontHeightFollowsTheTextSize() {
        textView.textSize = 10f
        val small = textView.fontHeight
        textView.textSize = 40f
        assertTrue("$small < ${textView.fontHeight}", small > 0 && small < textView.fontHeight)
    }

    @Test
    fun hyphenationIsOffOnlyAtFrequencyNone() {
        textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
        assertFalse(textView.isHyphenationEnabled)
        textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
        assertTrue(textView.isHyphenationEnabled)
    }
}
