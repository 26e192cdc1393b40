package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import java.io.Serializable

@Parcelize
data class FilterExpandedChild(
    val group: @RawValue FilterGroup,

    val title: String?,

    val value: String?,

    val type: ChildType,

    val visualType: VisualType,

    val extraValue: Serializable?,

    private var _selected: Boolean? = false,

    var visibility: Visibility = Visibility.VISIBLE
) : Parcelable {

    /**
     * VISIBLE_WHEN_EMPTY is judged against siblings, so a child's visibility can change when
     * another child in the group changes.
     */
    fun isVisible(): Boolean {
        return when (visibility) {
            Visibility.VISIBLE, Visibility.ALWAYS_VISIBLE -> true
            Visibility.INVISIBLE -> false
            // Shown only while no sibling in the group is plainly visible
            Visibility.VISIBLE_WHEN_EMPTY -> group.items.all { it.visibility != Visibility.VISIBLE }
        }
    }

    /**
     * Every write rebuilds the group's label, so setting selection here keeps the summary text in
     * step; writing _selected directly would not.
     */
    var selected: Boolean?
        get() = _selected
        set(value) {
            _selected = value
            group.refreshLabel()
        }

    enum class ChildType {
        NONE,
        FAQS,
        PRICE,
        CAPACITY,
        CITIES_RESULT,
        DATE,
        DIVERSITY
    }

    enum class VisualType {
        NONE,
        CHECK_BOX,
        CALENDAR,
        LOCATION_SEARCH_BOX,
        URL,
        NO_RESULTS
    }

    enum class Visibility {
        VISIBLE,
        INVISIBLE,
        ALWAYS_VISIBLE,
        VISIBLE_WHEN_EMPTY
    }
}
