/*
 * Writes error messages to the Android error log under one fixed tag.
 */
package app

import android.util.Log

object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
