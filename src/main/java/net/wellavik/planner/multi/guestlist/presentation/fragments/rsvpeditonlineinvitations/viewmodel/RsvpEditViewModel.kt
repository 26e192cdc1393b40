package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel

import androidx.lifecycle.LiveData
import java.io.File
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationField
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.ui.views.connectionerror.RetryListener

/**
 * What the online-invitation screen asks of its view model. Contents are InvitationEvent values,
 * errors InvitationError. Also a retry listener, so a connection-error view calls back directly.
 */
interface RsvpEditViewModel : RetryListener {
    fun state(): LiveData<ViewState<*>>
    fun load()
    fun templates(): List<InvitationInfo.InvitationTemplate>
    fun currentTemplateId(): Int?
    /** Fills the form from a template, or from the loaded invitation with null. */
    fun setTemplate(template: InvitationInfo.InvitationTemplate?)
    fun selectEventById(eventId: Int)
    /**
     * notifyPreview defaults to true: a changed value then enables saving as a template.
     */
    fun updateField(field: InvitationField, notifyPreview: Boolean = true)
    fun setCoverImage(file: File)
    fun saveTemplate()
    fun sendInvitation()
    fun currentWedding(): WeddingInfo?
    fun hasWebsite(): Boolean
}
