/*
 * Lays out a real RecyclerView of 10×10 items with SpacingItemDecoration(1, 9, 6, 2, 3, 4,
 * orientation) and reads each child's insets back from the layout manager. In a linear list, 9
 * goes between items and 1, 3, 2 and 4 go on the outer left, top, right and bottom sides. A
 * staggered grid gives every item half of 9 along its orientation and half of 6 across it.
 */
package ui.recycler.decor

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpacingItemDecorationTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The items have a fixed 10×10 size, so all of them fit in the 500 px list and become
     * children.
     */
    private class Adapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount() = count
    }

    /** Lays out a real RecyclerView and gives each child's offsets as left,top,right,bottom. */
    private fun offsets(layoutManager: RecyclerView.LayoutManager, orientation: Int, count: Int = 3): List<String> {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = Adapter(count)
        recyclerView.addItemDecoration(SpacingItemDecoration(1, 9, 6, 2, 3, 4, orientation))
        val spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        // An exact measure and layout make the layout manager attach the children, which is when
        // the decoration's insets are applied.
        recyclerView.measure(spec, spec)
        recyclerView.layout(0, 0, 500, 500)
        return (0 until recyclerView.childCount).map { i ->
            val child = recyclerView.getChildAt(i)
            with(layoutManager) {
                "${getLeftDecorationWidth(child)},${getTopDecorationHeight(child)}," +
                    "${getRightDecorationWidth(child)},${getBottomDecorationHeight(child)}"
            }
        }
    }

    @Test
    fun linearListGetsEdgesAtItsEndsAndSpacingBetween() {
        // Horizontal: 1 on the left of the first item only, 9 on the right between items, 2 on the
        // right of the last, and 3 and 4 on top and bottom of all.
        assertEquals(listOf("1,3,9,4", "0,3,9,4", "0,3,2,4"),
            offsets(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), LinearLayout.HORIZONTAL))
        // Vertical turns this round: 3 on top of the first, 9 below between items, 4 below the
        // last, and 1 and 2 at left and right of all.
        assertEquals(listOf("1,3,2,9", "1,0,2,9", "1,0,2,4"),
            offsets(LinearLayoutManager(context), LinearLayout.VERTICAL))
        // A single item is both first and last, so it gets all four edges.
        assertEquals(listOf("1,3,2,4"), offsets(LinearLayoutManager(context), LinearLayout.VERTICAL, 1))
    }

    @Test
    fun staggeredGridHalvesEachSpacing() {
        // Integer halves: 6/2 = 3 across a vertical grid and 9/2 = 4 along it; the horizontal grid
        // swaps them.
        assertEquals(List(3) { "3,4,3,4" },
            offsets(StaggeredGridLayoutManager(2, RecyclerView.VERTICAL), LinearLayout.VERTICAL))
        assertEquals(List(3) { "4,3,4,3" },
            offsets(StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL), LinearLayout.HORIZONTAL))
    }

    @Test
    fun rectStaysAsPassedWithNoAdapterOrAnUnknownOrientation() {
        val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val outRect = Rect(5, 6, 7, 8)
        SpacingItemDecoration(1, 9, 6, 2, 3, 4, LinearLayout.VERTICAL)
            .getItemOffsets(outRect, View(context), recyclerView, RecyclerView.State())
        // With no adapter the rect keeps its values, so the decoration does not clear it itself.
        assertEquals(Rect(5, 6, 7, 8), outRect)

        // RecyclerView zeroes each rect before asking the decoration, so all zeros mean
        // orientation 5 added nothing.
        assertEquals(List(3) { "0,0,0,0" }, offsets(LinearLayoutManager(context), 5))
        assertEquals(List(3) { "0,0,0,0" }, offsets(StaggeredGridLayoutManager(2, RecyclerView.VERTICAL), 5))
    }
}
