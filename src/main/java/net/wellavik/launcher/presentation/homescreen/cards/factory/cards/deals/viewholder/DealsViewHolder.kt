/*
 * Drives one deals card by looking up its child views by id on each call, feeding a
 * DealsCardAdapter for the inner list, and switching between the list and a check-mark view
 * through checked. DealsViewHolder.bind sets content and callbacks, and removeDealWithDelay later
 * marks one deal checked and drops it after 500 ms, requesting a reload once none remain.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.DealsCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.layouts.DealsCheckMarkLayout
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems

class DealsViewHolder(
    override val containerView: View,
    val trackingEvent: String
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val adapter by lazy { DealsCardAdapter() }

    var retryAction: (() -> Unit)? = null

    /**
     * The title, action text and list show only while unchecked, and the check-mark layout shows
     * only while checked.
     */
    var checked: Boolean = false
        set(value) {
            field = value
            containerView.findViewById<TextView>(ViewIds.titleText)?.setVisible(!checked)
            containerView.findViewById<TextView>(ViewIds.actionText)?.setVisible(!checked)
            containerView.findViewById<RecyclerView>(ViewIds.dealsList)?.setVisible(!checked)
            containerView.findViewById<DealsCheckMarkLayout>(ViewIds.checkMarkLayout)?.setVisible(checked)
        }

    var state: UiState = UiState.Idle
        set(value) {
            field = value
            containerView.findViewById<BetterViewAnimator>(ViewIds.stateAnimator)?.state = value
        }

    init {
        // retryAction is read at click time, so it can be assigned after construction, as bind
        // does.
        containerView.findViewById<TextView>(ViewIds.actionText)?.setOnClickListener {
            retryAction?.invoke()
        }
        containerView.findViewById<RecyclerView>(ViewIds.dealsList)?.set(adapter)
    }

    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.errorLayout)?.action = action
    }

    fun setOnItemSelected(callback: ((id: Int) -> Unit)?) {
        adapter.onItemSelected = callback
    }

    fun setTitle(text: String?) {
        containerView.findViewById<TextView>(ViewIds.titleText)?.text = text
    }

    fun setDescription(text: String?) {
        containerView.findViewById<TextView>(ViewIds.descriptionText)?.text = text
    }

    fun setItems(items: List<DealItemEntity>) {
        adapter.replaceItems(items)
    }

    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    // Marks the deal as checked, then removes it from the list after a short delay
    fun removeDealWithDelay(dealId: Int, retryGetAction: () -> Unit) {
        val index = adapter.indexOfItemById(dealId)
        val dealViewHolder = containerView.findViewById<RecyclerView>(ViewIds.dealsList)
            ?.findViewHolderForLayoutPosition(index)
        when {
            // If no DealItemViewHolder is laid out at that position, for example an off-screen
            // deal, nothing happens and no retry is requested.
            dealViewHolder is DealItemViewHolder -> {
                adapter.findItemById(dealId)?.let {
                    // Flipping isChecked on the shared entity makes the full rebind draw that card
                    // as checked.
                    it.isChecked = true
                    adapter.notifyDataSetChanged()
                    // Handler() uses the calling thread's Looper, so this must run on a thread
                    // that has one.
                    Handler().postDelayed({
                        adapter.removeItemById(dealId)
                        adapter.notifyItemRemoved(index)
                        // The index captured before the delay is the one notified. Removing the
                        // last deal, for example from a list of one, calls retryGetAction.
                        if (adapter.itemCount == 0) retryGetAction()
                    }, 500L)
                } ?: retryGetAction()
            }
        }
    }

    fun RecyclerView.set(adapter: DealsCardAdapter) {
        this.adapter = adapter
        addSpaceBetweenItems(itemView.context.resources.getDimensionPixelSize(DimenRes.itemSpacing))
    }
}
