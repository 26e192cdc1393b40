/*
 * Binds one filter row: its name, a count with grouped digits, a check mark that follows the
 * filter's current flag, and a border that is rounded at the bottom only on the last row. A tap
 * marks the filter current, checks the row at once and reports the filter to the presenter.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.adapter

import android.view.View
import android.widget.TextView
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import net.wellavik.launcher.commons.entities.ProvidersFilter
import net.wellavik.launcher.presentation.screens.providers.filters.FiltersPresenter
import net.wellavik.libraries.android.extensions.getDrawableCompat
import uy.com.casamiento.launcher.R
import java.util.Locale

class FilterViewHolder(private val presenter: FiltersPresenter, private val view: View) : ChildViewHolder(view) {

    var name: TextView? = null
    var count: TextView? = null
    var check: View? = null

    init {
        findViews()
    }

    fun bind(filter: ProvidersFilter, isLast: Boolean) {
        // The listener is set again on every bind, so a recycled holder always reports the filter
        // it now shows.
        setClickListener(filter)
        setName(filter.name)
        setCount(filter.count.toString())
        // A null current flag is shown as unchecked.
        setChecked(filter.current ?: false)
        setBackgroundStyle(isLast)
    }

    fun setClickListener(filter: ProvidersFilter) {
        view.setOnClickListener {
            filter.current = true
            setChecked(true)
            presenter.onFilterSelected(filter)
        }
    }

    /**
     * The casts throw if the layout lacks any of these ids.
     */
    fun findViews() {
        name = itemView.findViewById(R.id.item_filter_tv_name) as TextView
        count = itemView.findViewById(R.id.item_filter_tv_count) as TextView
        check = itemView.findViewById(R.id.item_filter_ic_check) as View
    }

    fun setBackgroundStyle(isLast: Boolean) {
        view.background = view.context.getDrawableCompat(
                if (isLast)
                    R.drawable.shape_rounded_border_no_top
                else
                    R.drawable.shape_border_no_top
        )
    }

    /**
     * The check mark is switched through the view's selected state, not its visibility.
     */
    fun setChecked(isChecked: Boolean) {
        check?.isSelected = isChecked
    }

    /**
     * For example, "1234" becomes "1,234" under an English default locale, where the separator
     * depends on the locale. "0" or a negative number leaves the count blank, and text that is not
     * a number prints the exception and leaves it blank.
     */
    fun setCount(number: String) {
        try {
            val num = number.toInt()
            if (num > 0) {
                count?.text = if (number.isEmpty()) "" else String.format(Locale.getDefault(), "%,d", num)
            } else {
                count?.text = ""
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            count?.text = ""
        }
    }

    fun setName(nameText: String?) {
        name?.text = nameText
    }
}
