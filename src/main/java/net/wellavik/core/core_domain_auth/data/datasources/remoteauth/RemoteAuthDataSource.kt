/*
 * Declares the remote authentication calls, each as an RxJava Single that emits a Result holding
 * either the value or a CustomError.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignInInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpValidationInput
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface RemoteAuthDataSource {

    /**
     * For every method typed Result<Any, CustomError>, RemoteAuthDataSourceImpl puts a Boolean on
     * the success side, never the response body.
     */
    fun validateEmail(email: String): Single<Result<Any, CustomError>>

    fun requestPasswordReset(email: String): Single<Result<Any, CustomError>>

    fun validateSignUp(input: RemoteSignUpValidationInput): Single<Result<Any, CustomError>>

    /**
     * Sign-up and sign-in keep the decoded RemoteAuthResponse as their success value.
     */
    fun signUp(input: RemoteSignUpInput): Single<Result<RemoteAuthResponse, CustomError>>

    fun signIn(input: RemoteSignInInput): Single<Result<RemoteAuthResponse, CustomError>>

    /** The backend has no sign-out call: the session lives in the cookies that the app drops. */
    fun signOut(email: String): Single<Result<Any, CustomError>>
}
