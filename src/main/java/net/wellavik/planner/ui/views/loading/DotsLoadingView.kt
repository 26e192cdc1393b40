/*
 * Inflates the dots loading layout into itself and starts GONE, so it stays hidden until a caller
 * changes its visibility.
 */
package net.wellavik.planner.ui.views.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import net.wellavik.planner.ui.LayoutRes

class DotsLoadingView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        inflate(context, LayoutRes.view_dots_loading, this)
        visibility = GONE
    }
}
