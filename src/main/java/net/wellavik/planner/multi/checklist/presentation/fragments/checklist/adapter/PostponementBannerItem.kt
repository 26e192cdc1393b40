/*
 * Wraps a postponement banner and its optional dismiss and action callbacks as a non-swipeable
 * list row. All three are handed to PostponementBannerViewHolder on every bind.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.PostponementBannerViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse

class PostponementBannerItem(
    private val banner: TaskResponse.PostponementBanner,
    private val onDismiss: (() -> Unit)?,
    private val onAction: (() -> Unit)?
) : AbstractFlexibleItem<PostponementBannerViewHolder>() {

    init {
        isSwipeable = false
    }

    override fun getLayoutRes(): Int = PostponementBannerViewHolder.postponementLayoutRes

    /**
     * The callbacks take part in equality, and plain Kotlin lambdas compare by instance. A banner
     * rebuilt with new lambda instances therefore counts as a different item in the adapter's
     * diff, even when the banner data is equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PostponementBannerItem &&
                this.banner == other.banner &&
                this.onDismiss == other.onDismiss &&
                this.onAction == other.onAction
    }

    /**
     * A null callback adds 0. Equal items give equal sums because each part is hashed from a value
     * that equals also compares.
     */
    override fun hashCode(): Int =
        banner.hashCode() + (onDismiss?.hashCode() ?: 0) + (onAction?.hashCode() ?: 0)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: PostponementBannerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindPostponementBanner(banner, onDismiss, onAction)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): PostponementBannerViewHolder = PostponementBannerViewHolder(view, adapter)
}
