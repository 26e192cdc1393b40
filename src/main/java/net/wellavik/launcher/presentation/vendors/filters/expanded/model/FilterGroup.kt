/*
 * Models one collapsible filter section of an expandable list. It holds its children, a visual
 * type and two LiveData values: the label, which shows the titles of the selected children, and
 * the expanded state. The label changes only when refreshLabel is called after the selections
 * change.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import androidx.lifecycle.MutableLiveData
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class FilterGroup(
    title: String?,
    val visualType: GroupVisualType,
    items: MutableList<FilterExpandedChild> = mutableListOf(),
    val label: MutableLiveData<String> = MutableLiveData(),
    val expanded: Boolean = false,
    val isExpanded: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) },
) : ExpandableGroup<FilterExpandedChild>(title, items) {

    // This returns the same LiveData object as isExpanded. Its false default is posted, so reading
    // its value straight after construction can still give null.
    val expandedState get() = isExpanded

    enum class GroupVisualType {
        NONE,
        HEADER,
        DEFAULT,
        LOCATION,
        CALENDAR,
        CITIES,
        BROWSER
    }

    // Counts only visible children, so hidden rows take no place in the expandable list.
    override fun getItemCount() = items.count { it.isVisible() }

    // Joins titles of selected children with a middle dot, e.g. "A · B"; with nothing selected the
    // label becomes an empty string.
    fun refreshLabel() {
        // Only children whose selected is exactly true are included.
        val selected = items.filter { it.selected == true }
        val sb = StringBuilder()
        for (item in selected) {
            if (sb.isNotEmpty()) {
                sb.append(" \u00b7 ")
            }
            sb.append(item.title)
        }
        // postValue hands the text to the main thread, so observers see the new label after this
        // call returns.
        label.postValue(sb.toString())
    }
}
