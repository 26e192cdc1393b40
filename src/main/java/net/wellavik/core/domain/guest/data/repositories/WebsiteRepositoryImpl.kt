/*
 * Converts between the remote guest data source's entities and the domain entities through the
 * EntityConverter convert calls, and wraps each outcome in Result inside an RxJava Single.
 * Failures from the remote source pass through unchanged. Read methods convert the remote answer
 * inside map and turn a conversion exception into Failure(Unexpected). Write methods first convert
 * the domain input to a remote input before calling the source. The email confirmation check also
 * reads and writes a PreferenceStore, so that a positive answer is cached.
 */
package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.RemoteRequestFormEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo.RemoteGuestEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteInvitationTemplateInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs.RemoteWebsiteInfoInput
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteInvitationTemplateEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.invitations.RemoteWeddingWebsiteEntity
import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationTemplateInput
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.base.interfaces.PreferenceStore

/**
 * Depends on a preference store, used only by getEmailConfirmation, and on the remote guest
 * source, which every method calls.
 */
@Suppress("UNCHECKED_CAST")
internal class WebsiteRepositoryImpl(
    private val preferencesDS: PreferenceStore,
    private val remoteGuestDS: RemoteGuestDataSource
) : WebsiteRepository, EntityConverter {
    override fun getWebsiteRequestForm(): Single<Result<RequestFormEntity, CustomError>> {
        return remoteGuestDS.getRequestForm().map {
            when (it) {
                is Failure -> it
                is Success -> {
                    // A conversion error here is caught inside map, so subscribers receive a
                    // Failure value instead of an Rx error.
                    try {
                        Success(it.value.convert(RequestFormEntity::class))
                    } catch (es: Exception) {
                        Failure(Unexpected(cause = es))
                    }
                }
            }
        }
    }

    override fun updateInvitationTemplate(id: Int, invitationInput: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>> {
        return try {
            // The try covers converting the input and creating the remote Single. If the input
            // conversion throws, the method returns an already completed Failure without calling
            // the remote source.
            remoteGuestDS.updateInvitationTemplate(id, invitationInput.convert(RemoteInvitationTemplateInput::class)).map {
                when (it) {
                    is Failure -> it
                    is Success -> Success(it.value.convert(InvitationTemplateEntity::class))
                }
            }
        } catch (es: Exception) {
            Single.just(Failure(Unexpected(cause = es)))
        }
    }

    override fun getWebsiteGuests(): Single<Result<List<GuestEntity>, CustomError>> {
        return remoteGuestDS.getAllGuests().map {
            when (it) {
                is Failure -> it
                is Success -> {
                    try {
                        // Any single guest that fails to convert turns the whole list into one
                        // Failure, so no partial list is returned. An empty remote list gives
                        // Success with an empty list.
                        Success(it.value.map { guest -> guest.convert(GuestEntity::class) })
                    } catch (es: Exception) {
                        Failure(Unexpected(cause = es))
                    }
                }
            }
        }
    }

    override fun createWeddingWebsite(websiteInput: WebsiteInfoInput): Single<Result<WeddingWebsiteEntity, CustomError>> {
        return try {
            // This follows the same pattern as updateInvitationTemplate. The website input is
            // converted before the remote call, and a thrown conversion error is returned as
            // Failure(Unexpected).
            remoteGuestDS.createWeddingWebsite(websiteInput.convert(RemoteWebsiteInfoInput::class)).map {
                when (it) {
                    is Failure -> it
                    is Success -> Success(it.value.convert(WeddingWebsiteEntity::class))
                }
            }
        } catch (es: Exception) {
            Single.just(Failure(Unexpected(cause = es)))
        }
    }

    // A stored positive confirmation is used as is; otherwise the remote source is asked and a positive answer is stored.
    override fun getEmailConfirmation(preferencesName: String, key: String): Single<Result<Boolean, CustomError>> {
        // Single.just(true) is only a seed value. It makes the preference read happen at
        // subscription time inside map, not when this method is called. A Failure, or a stored
        // false, falls through to the remote call.
        return Single.just(true)
            .map { preferencesDS.getPreference(preferencesName, key, Boolean::class) }
            .flatMap { currentPreference ->
                when (currentPreference) {
                    is Success -> {
                        // When the cached value is true, this Success still reaches doOnSuccess
                        // below, so the preference is written again with the same true value. A
                        // remote false is never stored, so later calls keep asking the remote
                        // source.
                        if (currentPreference.value) Single.just(Success(currentPreference.value))
                        else remoteGuestDS.getEmailConfirmed()
                    }
                    else -> remoteGuestDS.getEmailConfirmed()
                }
            }
            .doOnSuccess { if (it is Success && it.value) preferencesDS.setPreference(preferencesName, key, it.value, Boolean::class) }
    }

    override fun createInvitationTemplate(invitationInput: InvitationTemplateInput): Single<Result<InvitationTemplateEntity, CustomError>> {
        return try {
            // The input is converted before the remote create call. A conversion exception becomes
            // an immediate Failure(Unexpected) Single.
            remoteGuestDS.createInvitationTemplate(invitationInput.convert(RemoteInvitationTemplateInput::class)).map {
                when (it) {
                    is Failure -> it
                    is Success -> Success(it.value.convert(InvitationTemplateEntity::class))
                }
            }
        } catch (es: Exception) {
            Single.just(Failure(Unexpected(cause = es)))
        }
    }

    override fun updateWebsiteDomain(id: Int, email: String): Single<Result<Boolean, CustomError>> {
        // The id and email are sent to addGuestEmail, and BooleanResultMapper turns that Result
        // into a Result of Boolean.
        return remoteGuestDS.addGuestEmail(id, email).map(BooleanResultMapper)
    }

    override fun getInvitationGuests(id: Int): Single<Result<List<GuestEntity>, CustomError>> {
        // The remote call fetches only the guests for the event with this id. Conversion works as
        // in getWebsiteGuests: one bad guest fails the whole list.
        return remoteGuestDS.getGuestsByEvent(id).map {
            when (it) {
                is Failure -> it
                is Success -> {
                    try {
                        Success(it.value.map { guest -> guest.convert(GuestEntity::class) })
                    } catch (es: Exception) {
                        Failure(Unexpected(cause = es))
                    }
                }
            }
        }
    }
}
