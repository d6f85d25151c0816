/*
 * Converts dp and sp sizes to pixels using the system display metrics, which are read once when
 * this file's class loads.
 */
package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

private val displayMetrics = Resources.getSystem().displayMetrics

/**
 * The result is rounded to the nearest pixel; for example, at density 2.625, 10 dp gives 26.25,
 * which becomes 26.
 */
fun dpToPx(dp: Int): Int = (dp * displayMetrics.density).roundToInt()
fun dpToPxInt(dp: Int) = (dp * displayMetrics.density).roundToInt()
fun dpToPxLong(dp: Long) = (dp * displayMetrics.density).roundToInt()

fun Float.spToPx() = this * displayMetrics.scaledDensity

fun dpToPxFloat(dp: Float) = dp * displayMetrics.density
