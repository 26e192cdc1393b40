/*
 * Callback that sets a tracking note for a vendor category on the view model, then opens the given
 * URL via the fragment.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse

class TrackVendorCategoryAction(
    private val url : String,
    private val fragment: TaskDetailFragment,
    private val vendorCategory: TaskDetailResponse.RelatedVendorCategory
) : () -> Unit {

    override fun invoke() {
        // The note is the trackingVendorDirectory string formatted with the category's
        // nameForTracking.
        fragment.viewModel.setNote2(fragment.getString(ChecklistStrings.trackingVendorDirectory, vendorCategory.nameForTracking))
        fragment.openUrl(url)
    }
}
