/*
 * View holder for the whole tools-stats card. It owns an inner ToolsStatsCardAdapter and attaches
 * it to the toolsStatsList RecyclerView when it is built. Items, the row click listener, the error
 * action and the UiState are all forwarded to their views through it. Each view lookup uses
 * findViewById with a safe call, so a layout that lacks an id just skips that step.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsItemEntity
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.ToolsStatsCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems

class ToolsStatsCardHolder(
    override val containerView: View,
    val clickTrackingEvent: String,
    val vendorsClickTrackingEvent: String,
    val budgetClickTrackingEvent: String,
    val checklistClickTrackingEvent: String,
    val guestsClickTrackingEvent: String
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private var state: UiState = UiState.Idle
    private var items: List<ToolsStatsItemEntity> = mutableListOf()

    /**
     * Lazy, but the init block touches it, so the adapter is created during construction.
     */
    val adapter by lazy { ToolsStatsCardAdapter() }

    init {
        containerView.findViewById<RecyclerView>(ViewIds.toolsStatsList)?.set(adapter)
    }

    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout>(ViewIds.errorLayout)?.action = action
    }

    fun setItemClickListener(listener: ((String, ToolsStatsType) -> Unit)?) {
        adapter.itemAction = listener
    }

    /**
     * The state is kept in a field and mirrored to the stateAnimator view, which picks what the
     * card displays.
     */
    fun setState(value: UiState) {
        state = value
        containerView.findViewById<BetterViewAnimator>(ViewIds.stateAnimator)?.state = state
    }

    /**
     * A notifyDataSetChanged is needed because adapter.setItems sends no notification. Without it
     * the list would keep showing the old rows.
     */
    fun setItems(value: List<ToolsStatsItemEntity>) {
        items = value
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Besides attaching the adapter, this adds spacing between rows, converting
     * DimenRes.itemSpacing to pixels. It runs only from init.
     */
    fun RecyclerView.set(adapter: ToolsStatsCardAdapter) {
        this.adapter = adapter
        addSpaceBetweenItems(context.resources.getDimensionPixelSize(DimenRes.itemSpacing))
    }
}
