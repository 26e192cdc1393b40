package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel

import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfo
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Extends RetryListener, so any implementer must also handle connection error retries.
 */
internal interface ManageGuestView : RetryListener {
    val title: String
    val model: ManageGuestModel
    /**
     * Null when no form data is present.
     */
    val response: FormInfo?
    val selectedId: Int?

    fun setSubmitEnabled(isEnabled: Boolean)
    fun clearErrors()
    fun isValid(): Boolean
    fun updateItem(id: Int, name: String)
    /**
     * Returns null when no item matches the name, so callers must handle a missing id.
     */
    fun findIdByName(name: String): Int?
    fun showEmptyState()
    fun showProgress()
    fun hideProgress()
    fun showMessage(message: String)
    fun isLoading(): Boolean
}
