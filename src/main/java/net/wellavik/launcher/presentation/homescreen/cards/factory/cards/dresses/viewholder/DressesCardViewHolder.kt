/*
 * Holds one dresses card: header texts, a counter, a link, a browser button, an error layout, a
 * state animator and an inner item list backed by its own DressesCardAdapter. Each setter writes
 * straight into a view found by id, and every lookup uses a safe call, so a layout without that
 * view just skips the update. The item setters change the adapter's list without notifying it, so
 * callers must finish with refreshAdapter, as the card bind extension does.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.DressesCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems

class DressesCardViewHolder(
    override val containerView: View,
    val dressesListTrackingEvent: String,
    val dressClickTrackingEvent: String
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Created on first access, which happens in init when the list view is present.
     */
    val adapter: DressesCardAdapter by lazy { DressesCardAdapter() }
    private var titleVisible = false
    private var state: UiState = UiState.Idle
    /**
     * Read only when the link or button is tapped, so both can be assigned after construction.
     */
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    fun refreshAdapter() {
        // Full rebind of the inner list. It is needed after setItems, addItem or addEmptyItem,
        // because those do not notify the adapter.
        adapter.notifyDataSetChanged()
    }

    /**
     * Member extension, so it can be called only inside this holder. It attaches the adapter and
     * sets item spacing from the itemSpacing dimension.
     */
    fun RecyclerView.set(adapter: DressesCardAdapter) {
        this.adapter = adapter
        addSpaceBetweenItems(
            itemView.context.resources.getDimensionPixelSize(DimenRes.itemSpacing)
        )
    }

    fun setTitle(title: String?) {
        adapter.title = title
        refreshAdapter()
    }

    fun setButtonText(text: String?) {
        containerView.findViewById<AppCompatButton>(ViewIds.browserButton)?.text = text
    }

    fun setTitleText(text: String?) {
        containerView.findViewById<TextView>(ViewIds.dressesLink)?.text = text
    }

    fun setTitleVisible(visible: Boolean) {
        titleVisible = visible
        containerView.findViewById<TextView>(ViewIds.dressesLink)?.setVisibleOrGone(titleVisible)
    }

    fun setSubtitle(text: String?) {
        containerView.findViewById<TextView>(ViewIds.dressesCounter)?.text = text
    }

    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.errorLayout)?.action = action
    }

    fun setItemClickListener(listener: ((String) -> Unit)?) {
        adapter.itemClickListener = listener
    }

    fun setState(value: UiState) {
        state = value
        containerView.findViewById<BetterViewAnimator>(ViewIds.stateAnimator)?.state = state
    }

    fun setDescription(text: String?) {
        containerView.findViewById<TextView>(ViewIds.cardTitle)?.text = text
    }

    /**
     * Goes through addItem, so nothing is redrawn until refreshAdapter is called.
     */
    fun addEmptyItem(url: String) {
        addItem(DressItemEntity("empty", url, "", true))
    }

    fun addItem(item: DressItemEntity) {
        adapter.addItem(item)
    }

    fun setItems(items: List<DressItemEntity>) {
        adapter.setItems(items)
    }

    init {
        containerView.findViewById<TextView>(ViewIds.dressesLink)?.setOnClickListener {
            primaryAction?.invoke()
        }
        containerView.findViewById<AppCompatButton>(ViewIds.browserButton)?.setOnClickListener {
            secondaryAction?.invoke()
        }
        containerView.findViewById<RecyclerView>(ViewIds.dressesList)?.let {
            it.set(adapter)
        }
    }
}
