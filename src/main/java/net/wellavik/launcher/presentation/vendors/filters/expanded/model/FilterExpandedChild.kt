package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith
import java.io.Serializable

@Parcelize
data class FilterExpandedChild(
    val group: @WriteWith<GroupParceler> FilterGroup,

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

    /**
     * A child writes only its group's title and type, and reads them back as a group of its own:
     * writing the group itself would write its children, this child among them, again.
     */
    object GroupParceler : Parceler<FilterGroup> {
        override fun create(parcel: Parcel) =
            FilterGroup(parcel.readString(), FilterGroup.GroupVisualType.valueOf(parcel.readString()!!))

        override fun FilterGroup.write(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(visualType.name)
        }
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
