/*
 * Turns mailbox and vendor-booking HTTP calls into Single or Observable streams of Result, so
 * callers receive either a Success or a typed CustomError rather than an HTTP error. Each request
 * method builds a new service from httpClient and passes the Retrofit Response through toResult or
 * toEmptyResult. Those helpers check connectivity and map status codes with toCustomError, and
 * toFinalResult then unwraps bodies that arrive inside a PojoResponse. uploadAttachment works
 * differently: it builds a multipart body and feeds its progress to ProgressConsumer, while
 * ErrorConsumer and CompletionAction end the stream and release a shared CompositeDisposable.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteAttachmentEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteConversationEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxStateEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services.MailboxService
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services.VendorBookingService
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.PojoResponse
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.extensions.fileName
import net.wellavik.libraries.base.extensions.toInt
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.base.interfaces.FileMimeTypes
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.httpclient.client.ProgressRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import retrofit2.Response
import java.io.File

class RemoteMessagesDataSourceImpl(
    private val httpClient: HttpClient,
    private val userApiUrl: String,
    private val toolsApiUrl: String,
    private val networkManager: Validatable
) : RemoteMessagesService,
    EntityConverter,
    FileMimeTypes {

    /**
     * Goes through toEmptyResult because the call returns no body, so a successful status is
     * reported as Success(true).
     */
    override fun updatePayment(id: Int, paymentToken: String): Single<Result<Any, CustomError>> {
        return getUserServiceInstance()
            .updatePayment(id, paymentToken)
            .toEmptyResult()
    }

    override fun getFriends(): Single<Result<List<RemoteFriendEntity>, CustomError>> {
        return getUserServiceInstance()
            .getFriends()
            .toResult()
            .map {
                // toResult yields a Result that still holds the PojoResponse wrapper, and
                // toFinalResult unwraps its response field, turning a null one into NotFound.
                it.toFinalResult()
            }
    }

    /**
     * filter and count may be null and are passed to the service as given.
     */
    override fun getInbox(
        id: Int,
        filter: String?,
        count: Int?
    ): Single<Result<RemoteInboxEntity, CustomError>> {
        return getUserServiceInstance()
            .getInbox(id, filter, count)
            .toResult()
            .map {
                it.toFinalResult()
            }
    }

    override fun sendMessage(
        id: Int,
        recipientId: Int?,
        body: String,
        attachments: List<String>?
    ): Single<Result<RemoteConversationEntity.Message, CustomError>> {
        return getUserServiceInstance()
            .sendMessage(id, recipientId, body, attachments)
            .toResult()
            .map {
                it.toFinalResult()
            }
    }

    override fun getConversation(id: Int): Single<Result<RemoteConversationEntity, CustomError>> {
        return getUserServiceInstance()
            .getConversation(id)
            .toResult()
            .map {
                it.toFinalResult()
            }
    }

    /**
     * Unlike the other calls, this one goes to VendorBookingService on toolsApiUrl, and booked is
     * sent through the library's toInt conversion.
     */
    override fun setBooked(id: Int, booked: Boolean): Single<Result<Any, CustomError>> {
        return getInboxService()
            .markVendorBooked(id, booked.toInt())
            .toEmptyResult()
    }

    override fun setArchived(conversations: List<String>, archived: Boolean): Single<Result<Any, CustomError>> {
        // Both branches yield a Single<Response<Void>>, so a single toEmptyResult call covers both
        // archive and unarchive.
        val action = if (archived) {
            getUserServiceInstance().archiveConversations(conversations)
        } else {
            getUserServiceInstance().unarchiveConversations(conversations)
        }

        return action.toEmptyResult()
    }

    override fun deleteInboxes(conversations: List<String>): Single<Result<Any, CustomError>> {
        val action = getUserServiceInstance().deleteConversations(conversations)
        return action.toEmptyResult()
    }

    override fun setRead(
        conversations: List<String>,
        read: Boolean
    ): Single<Result<RemoteInboxStateEntity, CustomError>> {
        // Either branch returns a RemoteInboxStateEntity inside a PojoResponse, which
        // toFinalResult unwraps in the same way as the other calls that carry a body.
        val action = if (read) {
            getUserServiceInstance().markConversationsRead(conversations)
        } else {
            getUserServiceInstance().setUnread(conversations)
        }

        return action
            .toResult()
            .map {
                it.toFinalResult()
            }
    }

    override fun uploadAttachment(
        id: Int,
        attachment: File
    ): Observable<Result<Progression<RemoteAttachmentEntity>, CustomError>> {
        // Connectivity is checked when a subscriber arrives, not when the Observable is built as
        // it is in toResult. When offline, the stream emits a single Failure(NoInternet) and
        // completes.
        return Observable.create { emitter ->
            if (networkManager.isValid()) {
                try {
                    // Holds both the progress subscription and the upload subscription, so
                    // whichever ending path runs can cancel them together.
                    val disposables = CompositeDisposable()

                    // If the file's MIME type is unknown, or OkHttp cannot parse it, this chain
                    // yields null and reaches the throw below, and the catch turns that into
                    // Failure(BadRequest).
                    attachment.toMimeType()
                        ?.toMediaTypeOrNull()
                        ?.let { mediaType ->
                            val progressRequest =
                                ProgressRequestBody(attachment, mediaType, 1)
                            val body = MultipartBody.Builder().apply {
                                setType(MultipartBody.FORM)
                                addFormDataPart(
                                    "file",
                                    attachment.fileName,
                                    progressRequest
                                )
                            }.build()

                            // Subscribed before the upload starts, so that it is already listening
                            // while the body is written; each progress value reaches the emitter
                            // as a Success(Progression(value)) item.
                            progressRequest
                                .getProgressObservable()
                                .subscribe(ProgressConsumer(emitter))
                                .addTo(disposables)

                            // Only the doOnNext step produces the final item, since the onNext
                            // passed to subscribe is empty. On success, the last item is
                            // Progression(100f, value.response), which carries the uploaded
                            // attachment entity.
                            getUserServiceInstance()
                                .uploadAttachment(id, body)
                                .doOnComplete(CompletionAction(emitter, disposables))
                                .doOnNext {
                                    // Success completes the emitter here, and a later doOnComplete
                                    // calls onComplete again; the emitter ignores that second
                                    // call. A Failure completes the emitter here as well.
                                    it.responseToResult().apply {
                                        when (this) {
                                            is Success -> {
                                                emitter.onNext(
                                                    Success(
                                                        Progression(
                                                            100f,
                                                            value.response
                                                        )
                                                    )
                                                )
                                                emitter.onComplete()
                                            }
                                            is Failure -> {
                                                emitter.onNext(this)
                                                emitter.onComplete()
                                            }
                                        }
                                    }
                                    // Disposing here stops any further progress items once the
                                    // result has been emitted.
                                    disposables.dispose()
                                }
                                .subscribe({}, ErrorConsumer(emitter, disposables))
                                .addTo(disposables)

                        } ?: throw BadRequest(message = "MediaType not found")
                } catch (error: CustomError) {
                    // Reached for the BadRequest thrown above or for any CustomError raised while
                    // building the request. Other exceptions leave the lambda, and
                    // Observable.create delivers them as onError.
                    emitter.onNext(Failure(error))
                    emitter.onComplete()
                }
            } else {
                emitter.onNext(Failure(NoInternet()))
                emitter.onComplete()
            }
        }
    }

    /**
     * The connectivity check runs once, when this Single is assembled. When offline, the service
     * Single is dropped without being subscribed, so no request is sent and subscribers get
     * Failure(NoInternet) instead.
     */
    private fun <T> Single<Response<T>>.toResult(): Single<Result<T, CustomError>> =
        if (networkManager.isValid()) {
            this.map { it.responseToResult() }
        } else {
            Single.just(Failure(NoInternet()))
        }

    /**
     * Follows the same connectivity rule as toResult, for calls whose response body is Void.
     */
    private fun Single<Response<Void>>.toEmptyResult(): Single<Result<Any, CustomError>> =
        if (networkManager.isValid()) {
            this.map { it.responseToEmptyResult() }
        } else {
            Single.just(Failure(NoInternet()))
        }

    private fun Response<Void>.responseToEmptyResult(): Result<Any, CustomError> =
        if (isSuccessful) {
            Success(true)
        } else {
            // The error body's toString becomes the Throwable message, which is null when there is
            // no error body; toCustomError then picks the error type from the status code.
            val throwable = Throwable(errorBody()?.toString())
            val customError: CustomError = code().toCustomError(throwable)
            Failure(customError)
        }

    /**
     * Example: a Success holding a PojoResponse whose response is null becomes
     * Failure(NotFound()), while a Failure passes through untouched.
     */
    private fun <T> Result<PojoResponse<T>, CustomError>.toFinalResult(): Result<T, CustomError> =
        when (this) {
            is Success -> value.response?.let { Success(it) } ?: Failure(NotFound())
            is Failure -> this
        }

    private fun <T> Response<T>.responseToResult(): Result<T, CustomError> =
        if (isSuccessful) {
            // A successful status with no body, such as 204, is reported as Failure(NotFound())
            // rather than as Success.
            body()?.let { Success(it) } ?: Failure(NotFound())
        } else {
            val throwable = Throwable(errorBody()?.toString())
            val customError: CustomError = code().toCustomError(throwable)
            Failure(customError)
        }

    /**
     * Builds a service against toolsApiUrl on every call; only setBooked uses it.
     */
    private fun getInboxService(): VendorBookingService =
        httpClient.createService(VendorBookingService::class.java, toolsApiUrl)

    /**
     * Builds a MailboxService against userApiUrl on each call; every other request in this class
     * goes through it.
     */
    private fun getUserServiceInstance(): MailboxService =
        httpClient.createService(MailboxService::class.java, userApiUrl)

    // Maps an HTTP status code to the matching error type
    private fun Int.toCustomError(throwable: Throwable): CustomError =
        when (this) {
            // Example: 403 or 500 match none of these branches and become Unexpected, with the
            // throwable kept as the cause.
            400 -> BadRequest(cause = throwable)
            401 -> Unauthorized(cause = throwable)
            404 -> NotFound(cause = throwable)
            else -> Unexpected(cause = throwable)
        }

}
