package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.databinding.ChecklistSummaryCardBinding
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * ViewHolder that displays a postponement banner in the checklist RecyclerView.
 * Shows the banner title and its button text.
 */
class PostponementBannerViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

    companion object {
        val postponementLayoutRes = ChecklistLayouts.CHECKLIST_POSTPONEMENT_BANNER
    }

    var binding: ChecklistSummaryCardBinding? = null

    /**
     * Binding is created only if the banner body exists in the inflated layout; otherwise every
     * bind call below is a no-op.
     */
    init {
        val bodyPostponement = view.findViewById<View>(ViewIds.BODY_POSTPONEMENT)
        binding = bodyPostponement?.let {
            ChecklistSummaryCardBinding.bind(it)
        }
    }

    /**
     * Binds the postponement banner data to the view.
     * @param banner The postponement banner data containing title and button title
     * @param onButtonClick Called when the button text is clicked
     * @param onImageClick Called when the icon is clicked
     */
    fun bindPostponementBanner(
        banner: TaskResponse.PostponementBanner,
        onButtonClick: (() -> Unit)?,
        onImageClick: (() -> Unit)?
    ) {

        // The banner title goes into the detail view and the button title into the title view, so
        // the view names do not match the data they show.
        binding?.detailText?.text =
            banner.title
        binding?.titleText?.text = banner.buttonTitle

        // Listeners are reattached on every bind, so a recycled holder always calls the callbacks
        // of its latest banner; null callbacks make the click do nothing.
        binding?.titleText?.setSafeOnClickListener {
            onButtonClick?.invoke()
        }
        binding?.iconImage?.setSafeOnClickListener {
            onImageClick?.invoke()
        }
    }
}
