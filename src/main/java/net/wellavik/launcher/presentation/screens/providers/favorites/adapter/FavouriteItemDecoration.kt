/*
 * Sets the horizontal gaps around each grid cell and keeps top and bottom at zero.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class FavouriteItemDecoration(private val spacing: Int, private val columnCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        outRect.top = 0
        outRect.bottom = 0
        // Positions 0 and columnCount - 1 get no side gaps; other odd positions get full spacing
        // on the left and half on the right, and even ones the reverse, so with spacing 16
        // position 1 gets 16 and 8 and position 2 gets 8 and 16.
        when (position == 0 || position == columnCount - 1 ){
            true -> { outRect.left = 0; outRect.right = 0 }
            false -> when (position % 2 == 1) {
                true -> { outRect.left = spacing; outRect.right = spacing / 2 }
                false -> { outRect.left = spacing / 2; outRect.right = spacing }
            }
        }
    }
}
