package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel

import androidx.lifecycle.LiveData
import java.io.File
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationFormChange
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * Implementations are also retry listeners, so a connection-error view can call back into the view
 * model directly.
 */
internal interface RsvpEditViewModel : RetryListener {
    fun getTemplateId(): Int?

    fun getInvitationTemplates(): List<InvitationInfo.InvitationTemplate>
    fun showInvitations()
    fun selectTemplate(template: InvitationInfo.InvitationTemplate)
    /**
     * notifyPreview defaults to true, so callers that omit it get the notifying path.
     */
    fun set(
        invitationChange: InvitationFormChange,
        notifyPreview: Boolean = true,
    )
    fun setCoverImage(file: File)
    fun setTemplateIndex(templateIndex: Int)
    fun sendInvitation()
    fun showPreview()
    fun getViewState(): LiveData<ViewState<*>>
    fun getWeddingInfo(): WeddingInfo
    fun hasCoverImage(): Boolean
}
