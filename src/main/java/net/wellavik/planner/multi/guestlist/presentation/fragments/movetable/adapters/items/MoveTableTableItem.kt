/*
 * Represents one row of the move-table list, either a real table or a placeholder, chosen by a
 * flag that also picks the layout. Binding a table row fills the name and the seat summary, shows
 * the tick from the stored selection and colors the subtitle for highlighted rows. It also wires a
 * click that flips the selection and reports it. The binding is kept so later selection changes
 * reach the view, and finalize drops it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items

import android.view.View
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.EmojiRowBinding
import net.wellavik.planner.multi.guestlist.databinding.SimpleLinearBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class MoveTableTableItem(
    private val table: GuestTableInfo.Table? = null,
    private val highlighted: Boolean = false,
    private val onItemClick: ((Int, Boolean) -> Unit)? = null,
    private val placeholder: Boolean = false
) : ExpandableAdapterItem() {

    /**
     * Selection lives in the item rather than the view, so a rebind restores the tick; every new
     * item starts unselected.
     */
    private var selected: Boolean = false

    /**
     * The tick is updated only while a binding is held; after finalize, the new state shows on the
     * next bind.
     */
    private fun setSelected(selected: Boolean) {
        this.selected = selected
        binding?.ivSelected?.setVisible(selected)
    }

    override fun getLayoutRes(): Int =
        if (placeholder) LayoutRes.holderMoveTablePlaceholder
        else LayoutRes.holderMoveTableTable

    override fun bindItemView(view: View?, position: Int) {
        if (view == null) return
        if (placeholder) {
            bindPlaceholderItem(SimpleLinearBinding.bind(view))
        } else {
            EmojiRowBinding.bind(view).apply {
                bindTableItem(this)
                binding = this
            }
        }
    }

    override fun finalize() {
        binding = null
    }

    private var binding: EmojiRowBinding? = null

    private fun bindTableItem(binding: EmojiRowBinding) = with(binding) {
        val context = root.context
        tvTitle.text = table?.name
        tvSubtitle.text = context.getString(
            GuestlistResourceIds.moveTableSeatsSummary,
            table?.availableSites,
            table?.size
        )
        ivSelected.setVisible(selected)
        // The subtitle's original color is cached in its tag on the first bind, so a recycled view
        // that was turned to the failure color goes back to its own color for a non-highlighted
        // table.
        val defaultColor = tvSubtitle.tag as? Int ?: tvSubtitle.currentTextColor.also { tvSubtitle.tag = it }
        tvSubtitle.setTextColor(
            if (highlighted) context.getColorCompat(GuestListColorIds.failure)
            else defaultColor
        )
        root.setSafeOnClickListener {
            // A click does nothing without a table id or a callback; otherwise the selection flips
            // first, so the callback gets the new state, for example true on the first tap.
            table?.id?.let { tableId ->
                onItemClick?.let {
                    setSelected(!selected)
                    it.invoke(tableId, selected)
                }
            }
        }
        return@with
    }

    private fun bindPlaceholderItem(binding: SimpleLinearBinding) = with(binding) {
        root.setSafeOnClickListener {
            // The placeholder has no table, so it reports id 0 with false.
            onItemClick?.invoke(0, false)
        }
        return@with
    }
}
