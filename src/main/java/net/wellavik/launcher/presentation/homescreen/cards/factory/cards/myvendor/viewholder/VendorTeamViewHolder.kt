/*
 * Holds the vendor team card: an action button, a search field and icon, a progress bar with
 * caption, a three-column grid of vendor items and a state animator. Click listeners are attached
 * once in init and read retryAction and onMoreClick only when clicked, so setRetryAction can be
 * called on each bind. progress and progressMax read the bar itself and fall back to 0 when it is
 * absent. setCaption and setSummary write the same caption view, so the last call wins.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.MyVendorCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout

class VendorTeamViewHolder(
    override val containerView: View,
    private val onMoreClick: (() -> Unit)?,
    private val onItemClick: ((VendorTeamItemEntity) -> Unit)?,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var viewCache: HashMap<Int, View?>? = null
    private var retryAction: (() -> Unit)? = null
    private var summaryText: SpannableStringBuilder? = null
    private var state: UiState = UiState.Idle
    /**
     * The adapter is built on first access, which happens in init when the grid is configured, and
     * it passes item taps on to onItemClick.
     */
    private val lazyAdapter: Lazy<MyVendorCardAdapter> = lazy {
        MyVendorCardAdapter(
            onItemSelected = onItemClick
        )
    }
    val adapter: MyVendorCardAdapter
        get() = lazyAdapter.value
    val progress: Int
        get() = findCachedView<ProgressBar>(ViewIds.pb_vendors_progress)?.progress ?: 0
    val progressMax: Int
        get() = findCachedView<ProgressBar>(ViewIds.pb_vendors_progress)?.max ?: 0

    init {
        // The button runs whatever retryAction holds at click time and does nothing while it is
        // null; both search views run the same onMoreClick callback.
        findCachedView<AppCompatButton>(ViewIds.btn_action)?.setOnClickListener {
            retryAction?.invoke()
        }
        findCachedView<AppCompatAutoCompleteTextView>(ViewIds.actv_search)?.setOnClickListener {
            onMoreClick?.invoke()
        }
        findCachedView<ImageButton>(ViewIds.ib_search)?.setOnClickListener {
            onMoreClick?.invoke()
        }
        findCachedView<RecyclerView>(ViewIds.rv_vendors)?.configureList(
            adapter = adapter
        )
    }

    fun setItems(items: List<VendorTeamItemEntity>) {
        adapter.setItems(items)
    }

    fun setProgress(progress: Int) {
        findCachedView<ProgressBar>(ViewIds.pb_vendors_progress)?.progress = progress
    }

    fun setProgressMax(max: Int) {
        findCachedView<ProgressBar>(ViewIds.pb_vendors_progress)?.max = max
    }

    fun setRetryAction(action: (() -> Unit)?) {
        this.retryAction = action
    }

    fun setButtonText(text: String?) {
        findCachedView<AppCompatButton>(ViewIds.btn_action)?.text = text
    }

    fun setCaption(text: String?) {
        findCachedView<TextView>(ViewIds.tv_caption)?.text = text
    }

    fun setSummary(text: SpannableStringBuilder?) {
        // The spannable is kept in summaryText as well as shown, so the bold prefix from
        // bindHireAmount reaches the caption view.
        this.summaryText = text
        findCachedView<TextView>(ViewIds.tv_caption)?.text = this.summaryText
    }

    fun setErrorAction(action: (() -> Unit)?) {
        findCachedView<StateCardErrorLayout>(ViewIds.state_error)?.action = action
    }

    fun setState(value: UiState) {
        state = value
        findCachedView<BetterViewAnimator>(ViewIds.view_animator)?.state = this.state
    }

    fun refreshAdapter() {
        // Redraws the whole grid; bindEntity calls this right after setItems when items are
        // present.
        adapter.notifyDataSetChanged()
    }

    fun RecyclerView.configureList(
        adapter: MyVendorCardAdapter,
    ) {
        this.adapter = adapter
        // Three columns per row; set only when configureList runs, which init does once.
        layoutManager = GridLayoutManager(this.context, 3)
    }

    // Looks views up under containerView once and keeps them by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A missed lookup caches null and fails this check again, so an absent id is searched for
        // on each call.
        if (view == null) {
            view = containerView.findViewById(id)
            cache[id] = view
        }
        return view as T?
    }
}
