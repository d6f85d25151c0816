/*
 * Writes debug messages under one fixed tag, building each text by calling the given lambda.
 */
package ui.recycler

import android.util.Log

object LogHolder {
    private const val TAG = "RecyclerView"

    fun debug(message: () -> String) {
        Log.d(TAG, message())
    }
}
