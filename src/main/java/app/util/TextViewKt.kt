/*
 * TextView helpers: a check for API level 26 or higher, the font line height in pixels from the
 * paint metrics, and whether hyphenation is turned on.
 */
package app.util

import android.os.Build
import android.text.Layout
import android.widget.TextView

val isAtLeastOreo: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

val TextView.fontHeight: Int
    get() = paint.getFontMetricsInt(null)

val TextView.isHyphenationEnabled: Boolean
    get() = isAtLeastOreo && hyphenationFrequency != Layout.HYPHENATION_FREQUENCY_NONE
