/*
 * Clickable list row that shows a title and runs a callback when tapped. bindParentView wraps the
 * given view in a GuestEmptyBinding, and bindViews fills in its text and listener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.GuestEmptyBinding
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class RemoveOrUnlinkGuestItem(
    val title: String,
    val onClick: () -> Unit
) : ExpandableGroupItem() {

    fun bindViews(binding: GuestEmptyBinding) = with(binding) {
        tvHolderGuestRemoveTitle.text = title
        tvHolderGuestRemoveTitle.setSafeOnClickListener { onClick() }
    }

    override fun getLayoutRes(): Int = LayoutRes.holder_guest_remove

    override fun bindParentView(view: View?, position: Int) {
        // A null view leaves everything unbound.
        view?.let { bindViews(GuestEmptyBinding.bind(it)) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveOrUnlinkGuestItem) return false

        if (title != other.title) return false
        // Lambdas compare by identity, so two items with the same title but separately created
        // callbacks are not equal.
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, using the multiplier 31.
        var result = title.hashCode()
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun finalize() {}

    override fun toString(): String = "RemoveOrUnlinkGuestItem(title=$title, onClick=$onClick)"
}
