/*
 * Drives the login screen. Each entry point first posts a LoginStarted content state. It then
 * either validates the email and password or asks the Google or Facebook authenticator for a
 * token, and hands the credentials to authenticate(). That method runs the authentication use case
 * and publishes the outcome. Every outcome reaches the screen through the single viewState
 * LiveData: background steps post values, and the final main-thread steps set them. Each
 * subscription is added to disposables, which onCleared() clears.
 */
package net.wellavik.planner.multi.auth.activities.auth.login.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserError
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.isEmail
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginError
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginState
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType

/**
 * deviceId is sent as the userAgent of every authentication request and may be null.
 */
internal class LoginViewModel(
    private val facebookManager: FacebookAuthenticator,
    private val googleManager: GoogleAuthenticator,
    private val authenticateUserUC: AuthenticateUserUseCase,
    private val deviceId: String?
) : ViewModel(), LoginContract, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Created on first access. It holds content, single-error and multiple-error states, or null
     * after a GoogleError.SignInError or a FacebookError.Cancelled.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

    override fun login(email: String, password: String) {
        // All validation errors are collected before anything else runs. For example, an email for
        // which isEmail() is false and a five-character password yield both errors in one
        // MultipleErrors state, and the method returns without posting LoginStarted or calling the
        // use case.
        validateInput(email, password).apply {
            if (isNotEmpty()) {
                viewState.postValue(ViewState.MultipleErrors<LoginError>(this))
                return
            }
        }

        postContent(LoginState.LoginStarted(AuthType.EMAIL))

        authenticate(
            AuthenticateUserInput(
                email = email,
                password = password,
                userAgent = deviceId,
                type = AuthType.EMAIL.value
            )
        )
    }

    override fun loginWithGoogle(activity: Activity) {
        postContent(LoginState.LoginStarted(AuthType.GOOGLE))

        // Any error from the sign-in Single becomes a Failure, so the subscriber below always gets
        // a result and never an error signal.
        googleManager.requestSignIn()
            .onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success) {
                    // On success the Google user info is passed along so that a
                    // SocialAccountNotLinked answer can carry it; this nested authentication
                    // publishes its own states.
                    authenticate(
                        AuthenticateUserInput(
                            userAgent = deviceId,
                            googleToken = result.value.accessToken,
                            type = AuthType.GOOGLE.value
                        ),
                        result.value
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                if (result is Failure) {
                    // Only failures are handled here, because success is reported by
                    // authenticate(). A GoogleError.SignInError clears the state with null, and
                    // any other error is posted as an Error state.
                    when (result.error) {
                        is GoogleError.SignInError -> viewState.postValue(null)
                        else -> reportError(result.error)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun loginWithFacebook(activity: Activity) {
        postContent(LoginState.LoginStarted(AuthType.FACEBOOK))

        facebookManager.requestAccessToken()
            .onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
            .subscribeOn(getIoScheduler())
            .doOnSuccess { result ->
                if (result is Success) {
                    // No user info is passed for Facebook, so a not-linked answer makes
                    // authenticate() fetch the profile through requestFacebookUserInfo().
                    authenticate(
                        AuthenticateUserInput(
                            userAgent = deviceId,
                            facebookToken = result.value,
                            type = AuthType.FACEBOOK.value
                        )
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                if (result is Failure) {
                    // A FacebookError.Cancelled clears the state with null; every other failure
                    // becomes an Error state.
                    when (result.error) {
                        is FacebookError.Cancelled -> viewState.postValue(null)
                        else -> reportError(result.error)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription started by the login methods, so none of them posts to
        // viewState after the ViewModel is cleared.
        disposables.clear()
    }

    //region private methods
    private fun authenticate(
        authenticateUserInput: AuthenticateUserInput,
        userInfo: UserInfo? = null
    ) {
        // The AuthType is recovered from the string type in the input; a type that matches no
        // AuthType value falls back to EMAIL.
        val authType = AuthType.values().find { it.value == authenticateUserInput.type } ?: AuthType.EMAIL
        authenticateUserUC(authenticateUserInput, AuthResponse::class)
            .onErrorResumeNext { exception -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
            .doOnSuccess {
                // Side effect for a social account that is not linked. Google posts an error
                // carrying its sign-in user info, Facebook first fetches the profile, and other
                // types do nothing. The map step below still turns this Failure into an Error
                // state.
                if (it is Failure && it.error is AuthenticateUserError.SocialAccountNotLinked) {
                    when (authType) {
                        // requireNotNull throws when no user info was passed, and the following
                        // onErrorResumeNext turns that exception into a Failure(Unexpected).
                        AuthType.GOOGLE -> viewState.postValue(
                            ViewState.Error(
                                LoginError.SocialAccountNotLinkedError(
                                    requireNotNull(userInfo),
                                    AuthType.GOOGLE
                                )
                            )
                        )

                        AuthType.FACEBOOK -> requestFacebookUserInfo()
                        else -> {}
                    }
                }
            }
            .onErrorResumeNext { exception -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
            .subscribeOn(getIoScheduler())
            .map {
                // Failures go through mapError, and a success becomes LoginSuccess with the
                // derived authType and the AuthResponse cookie. The result is set on the main
                // thread, where setValue is allowed.
                when (it) {
                    is Failure -> ViewState.Error(mapError(it.error))
                    is Success -> ViewState.Content(LoginState.LoginSuccess(authType, it.value.cookie))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.setValue(state) }
            .addTo(disposables)
    }

    private fun validateInput(email: String, password: String): ArrayList<LoginError> {
        val errors = ArrayList<LoginError>()

        // EmptyEmailError is added whenever isEmail() is false, not only for an empty string.
        if (!email.isEmail()) {
            errors.add(LoginError.EmptyEmailError())
        }

        // Lengths below MIN_PASSWORD_LEN fail, so five characters fail and six pass.
        if (password.length < MIN_PASSWORD_LEN) {
            errors.add(LoginError.ShortPasswordError())
        }

        return errors
    }

    /**
     * Both outcomes end in an Error state. A fetched profile becomes a SocialAccountNotLinkedError
     * for FACEBOOK, and a failed fetch becomes the mapped error.
     */
    private fun requestFacebookUserInfo() {
        facebookManager.requestUserInfo()
            .onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error<ErrorResponse>(mapError(it.error))
                    is Success -> ViewState.Error<ErrorResponse>(
                        LoginError.SocialAccountNotLinkedError(
                            it.value,
                            AuthType.FACEBOOK
                        )
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.postValue(state) }
            .addTo(disposables)
    }

    /**
     * postValue lets this helper run from io scheduler threads as well as from the main thread.
     */
    private fun postContent(value: Any) {
        viewState.postValue(ViewState.Content(value))
    }

    private fun reportError(error: Throwable) {
        viewState.postValue(ViewState.Error(error))
    }

    /**
     * Only NotAuthenticated and TooManyAttempts are wrapped into a LoginError, with the original
     * error as cause; any other error is returned unchanged.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse =
        (error as? AuthenticateUserError)?.let {
            when (it) {
                is AuthenticateUserError.NotAuthenticated -> LoginError.NotAuthenticatedError(it)
                is AuthenticateUserError.TooManyAttempts -> LoginError.TooManyAttemptsError(it)
                else -> it
            }
        } ?: error
    //endregion

    companion object {
        private const val MIN_PASSWORD_LEN = 6
    }
}
