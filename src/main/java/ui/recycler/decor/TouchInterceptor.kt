/*
 * Decides, for each touch event, whether a parent ViewGroup should intercept it.
 */
package ui.recycler.decor

import android.view.MotionEvent
import android.view.ViewGroup

interface TouchInterceptor {
    fun shouldIntercept(parent: ViewGroup, event: MotionEvent): Boolean
}
