/*
 * Holds the home-screen checklist card view: a title, a progress bar with text, a list of up to
 * three checklist rows and a completed layout that is shown when there are no rows. Views are
 * looked up by id on each access, and every lookup tolerates a missing view. The Semaphore and the
 * CheckListCardAdapter are created lazily and together in init through setupRecyclerView, whose
 * item animator returns the permit that the adapter takes before a check animation. Data comes in
 * through bindCard, and the isUserLogged, state and hasItems setters each push their value
 * straight to the adapter or the views.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import java.util.concurrent.Semaphore
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.CheckListCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.layouts.CheckListCompletedLayout
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.libraries.android.extensions.setVisible

class CheckListCardViewHolder(
    override val containerView: View,
    val completeChecklistTrackingEvent: String,
    val checklistTrackingEvent: String
) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    var action: (() -> Unit)? = null
    /**
     * Copies the flag into the adapter and rebinds every row, because how a check tap behaves
     * depends on it.
     */
    var isUserLogged = false
        set(value) {
            field = value
            adapter.isUserLogged = field
            adapter.notifyDataSetChanged()
        }
    // utils is the semaphore that gates item check animations
    val utils by lazy { Semaphore(1) }
    /**
     * Created on first access, which happens in init, so the adapter starts with isUserLogged
     * false; later values arrive through the isUserLogged setter.
     */
    val adapter by lazy {
        CheckListCardAdapter(isUserLogged, utils)
    }

    var state: UiState = UiState.Idle
        set(value) {
            field = value
            containerView.findViewById<BetterViewAnimator?>(ViewIds.state_animator)?.state = field
        }
    /**
     * Has no backing field: the lambda lives on the completed layout, so it reads as null when
     * that view is missing.
     */
    var completeAction : (() -> Unit)?
        get() {
            return containerView.findViewById<CheckListCompletedLayout?>(ViewIds.checklist_completed)?.action
        }
        set(value) {
            containerView.findViewById<CheckListCompletedLayout?>(ViewIds.checklist_completed)?.action = value
        }
    /**
     * The click listeners read action and completeAction at click time, so both can be assigned
     * after construction.
     */
    init {
        containerView.findViewById<TextView?>(ViewIds.checklist_title)?.setOnClickListener {
            action?.invoke()
        }
        containerView.findViewById<CheckListCompletedLayout?>(ViewIds.checklist_completed)?.setOnClickListener {
            completeAction?.invoke()
        }
        containerView.findViewById<RecyclerView?>(ViewIds.checklist_items)?.let {
            setupRecyclerView(it, adapter)
        }
    }


    fun setTitle(title: String?) {
        containerView.findViewById<TextView?>(ViewIds.checklist_title)?.text = title
    }

    fun setOnItemChecked(listener: ((CheckListItem) -> Unit)?) {
        adapter.onItemChecked = listener
    }

    fun setOnItemSelected(listener: ((String) -> Unit)?) {
        adapter.onItemSelected = listener
    }

    fun setErrorAction(action: (() -> Unit)?) {
        containerView.findViewById<StateCardErrorLayout?>(ViewIds.state_error)?.action = action
    }

    fun removeItem(id: Int) {
        adapter.removeItemAt(id)
    }

    /**
     * Formats the progress text, bolding a get-started prefix when progress is 0, then sets the
     * bar's max before its value. ProgressBar clamps progress to the current max, so with an old
     * max of 3, a new total of 5 and progress 4, setting the value first would show 3.
     */
    fun updateProgress(progress: Int, total: Int) {
        itemView.context?.let { context ->
            var progressText = context.getString(
                LauncherStrings.checklist_progress,
                progress,
                total
            )
            // nothing done yet: prefix the progress text with a bold get-started label
            if (progress == 0) {
                val completed: String = context.getString(LauncherStrings.hsc_get_started_prefix)
                // The prefix sits at the start of the text, so the span runs from 0 to the prefix
                // length; a prefix of 7 characters bolds indices 0 to 6.
                progressText = "$completed $progressText"
                val wordtoSpan: Spannable = SpannableStringBuilder(progressText)
                val firstSpan = progressText.indexOf(completed)
                val lastSpan = progressText.indexOf(completed) + completed.length
                wordtoSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    firstSpan,
                    lastSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                containerView.findViewById<TextView?>(ViewIds.checklist_progress_text)?.let {
                    it.text = wordtoSpan
                }
            } else {
                containerView.findViewById<TextView?>(ViewIds.checklist_progress_text)?.let {
                    it.text = progressText
                }
            }
        }
        setProgressMax(total)
        setProgressValue(progress)
    }

    fun setProgressMax(max: Int) {
        containerView.findViewById<ProgressBar?>(ViewIds.checklist_progress_bar)?.max = max
    }

    fun setProgressValue(progress: Int) {
        containerView.findViewById<ProgressBar?>(ViewIds.checklist_progress_bar)?.progress = progress
    }

    fun notifyAdapterChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * True shows the header and the rows and hides the completed layout; false does the reverse.
     */
    var hasItems: Boolean = false
        set(value) {
            field = value
            containerView.findViewById<TextView?>(ViewIds.checklist_header)?.setVisible(field)
            containerView.findViewById<RecyclerView?>(ViewIds.checklist_items)?.setVisible(field)
            containerView.findViewById<CheckListCompletedLayout?>(ViewIds.checklist_completed)?.setVisible(!field)
        }

    /**
     * Replaces the adapter's items without notifying it; call notifyAdapterChanged afterwards.
     */
    fun setItems(items: List<CheckListItem>) {
        adapter.replaceItems(items)
    }

    /**
     * The divider and the animator are added on every call, so this is meant to run once per
     * RecyclerView, as init does.
     */
    fun setupRecyclerView(itemsList: RecyclerView, adapter: CheckListCardAdapter) {

        itemsList.adapter = adapter

        itemsList.addItemDecoration(
            DividerItemDecoration(
                itemsList.context,
                DividerItemDecoration.VERTICAL
            )
        )
        val defaultAnimator = object : DefaultItemAnimator() {
            // Every finished animation returns a permit, which lets the adapter accept the next
            // check tap.
            override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                adapter.releaseUpdate()
            }
        }
        itemsList.itemAnimator = defaultAnimator

    }
}
