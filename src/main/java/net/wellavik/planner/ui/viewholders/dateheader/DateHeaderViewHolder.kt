/*
 * Builds a full-width, centered, padded TextView row that a RecyclerView shows as a date heading.
 * The holder creates its own view instead of inflating a layout, and setDate fills in the text on
 * each bind.
 */
package net.wellavik.planner.ui.viewholders.dateheader

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.StringIds

class DateHeaderViewHolder(context: Context) :
    RecyclerView.ViewHolder(TextView(ContextThemeWrapper(context, StringIds.dateHeaderTheme))) {

    /**
     * A null date sets null text, which the TextView shows as empty, so rebinding a recycled row
     * with null clears the old date.
     */
    fun setDate(date: Date?) {
        (itemView as TextView).text = date?.formatDatePattern("MMMM dd, yyyy")
    }

    /**
     * The same padding goes on all four sides, and the MATCH_PARENT width lets Gravity.CENTER
     * center the text across the whole row.
     */
    init {
        val padding = context.resources.getDimensionPixelOffset(DimenIds.padding)
        itemView.setPadding(padding, padding, padding, padding)
        itemView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        (itemView as TextView).gravity = Gravity.CENTER
    }
}
