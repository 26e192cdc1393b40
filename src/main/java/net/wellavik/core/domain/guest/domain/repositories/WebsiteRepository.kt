/*
 * Declares the wedding-website operations: creating the website, reading its guests and request
 * form, updating the domain, checking email confirmation, and creating or updating invitation
 * templates. Every call is a Single that emits one Result, which holds a CustomError on failure.
 */
package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationTemplateInput
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface WebsiteRepository {
    fun createWeddingWebsite(input: WebsiteInfoInput): Single<Result<WeddingWebsiteEntity, CustomError>>

    /**
     * This call is scoped by websiteId, while getWebsiteGuests takes no argument.
     */
    fun getInvitationGuests(websiteId: Int): Single<Result<List<GuestEntity>, CustomError>>

    fun getWebsiteGuests(): Single<Result<List<GuestEntity>, CustomError>>

    fun getWebsiteRequestForm(): Single<Result<RequestFormEntity, CustomError>>

    fun updateWebsiteDomain(guestId: Int, email: String): Single<Result<Boolean, CustomError>>

    /**
     * Whether the user's email is confirmed; a positive answer is kept in the preferences file
     * preferencesName under key.
     */
    fun getEmailConfirmation(preferencesName: String, key: String): Single<Result<Boolean, CustomError>>

    /**
     * Both template calls take InvitationTemplateInput and return the resulting
     * InvitationTemplateEntity; the update also needs invitationId to pick the template.
     */
    fun createInvitationTemplate(website: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>>

    fun updateInvitationTemplate(invitationId: Int, update: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>>
}
