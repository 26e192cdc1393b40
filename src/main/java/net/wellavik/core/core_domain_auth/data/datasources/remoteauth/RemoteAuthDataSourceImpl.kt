/*
 * Implements the remote auth calls over Retrofit services that HttpClient creates for apiUrl. Each
 * call takes the service's Single<Response> and passes it through mapWithNetworkCheck, which
 * either converts it with toResult or replaces it with NoInternet. The yes/no calls then go
 * through one of the mapper objects. HTTP status codes and error codes found inside response
 * bodies share the same toCustomError mapping.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignInInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpValidationInput
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unauthorized
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.httpclient.interfaces.MultipartBodyConverter
import retrofit2.Response

class RemoteAuthDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val networkManager: Validatable
) : RemoteAuthDataSource, EntityConverter, MultipartBodyConverter {

    override fun validateEmail(email: String): Single<Result<Any, CustomError>> =
        authService()
            .validateEmail(email)
            .mapWithNetworkCheck()
            .map(AuthResultMapper)

    /**
     * Password reset goes through EmailAvailabilityMapper, so a BadRequest (a plain 400 or any
     * listed body code) becomes Success(false) rather than a Failure.
     */
    override fun requestPasswordReset(email: String): Single<Result<Any, CustomError>> =
        usersService()
            .recoverPassword(email)
            .mapWithNetworkCheck()
            .map(EmailAvailabilityMapper)

    override fun validateSignUp(input: RemoteSignUpValidationInput): Single<Result<Any, CustomError>> =
        authService()
            .validateSignUp(input.toFieldMap())
            .mapWithNetworkCheck()
            .map(ValidationResultMapper)

    /**
     * The avatar is optional. When present, it is sent as a multipart part named avatar with file
     * name avatar.jpg; otherwise a null part is passed.
     */
    override fun signUp(input: RemoteSignUpInput): Single<Result<RemoteAuthResponse, CustomError>> =
        authService()
            .signUp(
                parts = input.toPartMap,
                avatar = input.avatar?.toJPGMultipartBody(AVATAR_PART_NAME, AVATAR_FILE_NAME)
            )
            .mapWithNetworkCheck()

    override fun signIn(input: RemoteSignInInput): Single<Result<RemoteAuthResponse, CustomError>> =
        authService()
            .signIn(input.toFieldMap())
            .mapWithNetworkCheck()

    /**
     * Emits Success(true) at once, without a request or a network check.
     */
    override fun signOut(email: String): Single<Result<Any, CustomError>> = Single.just(Success(true))

    private fun <T> Single<Response<T>>.mapWithNetworkCheck(): Single<Result<T, CustomError>> =
        if (networkManager.isValid()) {
            map { response: Response<T> ->
                response.toResult()
            }
        } else {
            Single.just(Failure(NoInternet()))
        }

    private fun authService(): RemoteAuthService =
        httpClient.createService(RemoteAuthService::class.java, apiUrl)

    private fun usersService(): RemotePasswordService =
        httpClient.createService(RemotePasswordService::class.java, apiUrl)

    /**
     * A 2xx response with no body becomes NotFound. A RemoteResponse body carrying an error fails
     * even though HTTP succeeded: its code is mapped, or 500 when the code is null, which ends as
     * Unexpected. Example: 200 with body error code 26010 gives BadRequest(26010).
     */
    private fun <T> Response<T>.toResult(): Result<T, CustomError> =
        if (isSuccessful) {
            val responseBody = body()
            if (responseBody == null) {
                Failure(NotFound())
            } else {
                val responseError = (responseBody as? RemoteResponse)?.error
                if (responseError == null) {
                    Success(responseBody)
                } else {
                    Failure(
                        error = (responseError.code ?: 500).toCustomError(Throwable(responseError.message))
                    )
                }
            }
        } else {
            // Non-2xx responses map by HTTP status; for example, 401 gives Unauthorized and 503
            // gives Unexpected.
            Failure(
                error = code().toCustomError(Throwable(errorBody()?.toString()))
            )
        }

    private fun Int.toCustomError(cause: Throwable): CustomError =
        when (this) {
            400 -> BadRequest(cause = cause)
            // A plain 400 yields BadRequest with no code, while the listed body codes yield
            // BadRequest carrying that code. Every other value, including 500, becomes Unexpected.
            26000, 26010, 26020, 26100, 30000, 20590, 20591, 20592, 20593 -> BadRequest(this, cause = cause)
            401 -> Unauthorized(cause = cause)
            404 -> NotFound(cause = cause)
            else -> Unexpected(cause = cause)
        }

    companion object {
        private const val AVATAR_PART_NAME = "avatar"
        private const val AVATAR_FILE_NAME = "avatar.jpg"
    }
}
