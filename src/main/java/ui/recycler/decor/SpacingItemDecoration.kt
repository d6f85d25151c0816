/*
 * Sets the offset rect for each RecyclerView child to add edge padding and gaps between items.
 * Linear and unrecognised layout managers count as one span: the first and last items get the edge
 * values along the orientation, and every other item gets a gap after it. Staggered grids with
 * several spans give every item half of each spacing on both sides, so neighbouring halves add up
 * to one gap. Unsupported managers and orientations are logged through LogHolder.
 */
package ui.recycler.decor

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.recycler.LogHolder

class SpacingItemDecoration(
    private val leftEdge: Int = 0,
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val rightEdge: Int = 0,
    private val topEdge: Int = 0,
    private val bottomEdge: Int = 0,
    private val orientation: Int = LinearLayout.HORIZONTAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only StaggeredGridLayoutManager yields more than one span; GridLayoutManager extends
        // LinearLayoutManager, so it takes the one-span path.
        val spanCount = when (val layoutManager = parent.layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            is LinearLayoutManager -> 1
            else -> {
                LogHolder.debug { "Unsupported layoutManger: $layoutManager" }
                1
            }
        }

        if (spanCount == 1) {
            // Without an adapter or layout manager the method returns early and sets no offsets.
            val count = parent.adapter?.itemCount ?: return
            val position = parent.layoutManager?.getPosition(view) ?: return
            val isFirst = position == 0
            // In a one-item list the only item is both first and last, so it gets both edge
            // values.
            val isLast = position == count - 1

            when (orientation) {
                LinearLayout.HORIZONTAL -> {
                    // Example: three items with leftEdge 16, verticalSpacing 8 and rightEdge 16
                    // get left/right offsets of 16/8, 0/8 and 0/16.
                    outRect.set(
                        if (isFirst) leftEdge else 0,
                        topEdge,
                        if (isLast) rightEdge else verticalSpacing,
                        bottomEdge
                    )
                }
                LinearLayout.VERTICAL -> {
                    outRect.set(
                        leftEdge,
                        if (isFirst) topEdge else 0,
                        rightEdge,
                        if (isLast) bottomEdge else verticalSpacing
                    )
                }
                else -> {
                    // No offsets are set for this orientation.
                    LogHolder.debug { "Unsupported orientation: $orientation" }
                }
            }
        } else {
            // Multi-span layouts split each gap evenly between neighbouring items
            val verticalSpacing = verticalSpacing / 2
            // Integer division drops odd remainders, so a spacing of 5 gives 2 per side and
            // adjacent items end up 4 apart.
            val horizontalSpacing = horizontalSpacing / 2
            when (orientation) {
                LinearLayout.HORIZONTAL -> {
                    outRect.set(verticalSpacing, horizontalSpacing, verticalSpacing, horizontalSpacing)
                }
                LinearLayout.VERTICAL -> {
                    outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
                }
                else -> {
                    LogHolder.debug { "Unsupported orientation: $orientation" }
                }
            }
        }
    }
}
