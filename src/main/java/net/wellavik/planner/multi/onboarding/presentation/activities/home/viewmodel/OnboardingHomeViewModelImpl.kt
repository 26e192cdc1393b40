/*
 * Drives the onboarding screen's requests: each public action sets a pending state, runs a use
 * case or a social authenticator, and sets the outcome on viewState after observing on the main
 * thread. Email, Facebook and Google sign-ins all end in authenticate. That either marks the user
 * logged in, maps the error, or, for an unlinked social account, records the provider in authType
 * and stores its token and id for registration. registerUser reads authType when it is called and,
 * while that is still EmptyProvider, hands credentials saved by setCredentials to the Google
 * manager. goBack and goToRegister clear the stored social account, and onCleared clears all
 * subscriptions.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserError
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserInput
import net.wellavik.core.core_domain_auth.usecases.authenticateuser.AuthenticateUserUseCase
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserError
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailError
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationError
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.isValidEmail
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookError
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleError
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.AuthResponse
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.LoginProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnboardingError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.UserType
import net.wellavik.planner.multi.onboarding.usecases.dontshowonboardingagain.DontShowOnboardingAgainUseCase
import net.wellavik.planner.multi.onboarding.usecases.getrolelist.GetRoleListUseCase

/**
 * The onboarding screen's state: sign in (email, Facebook, Google), the two registration steps,
 * password recovery and the country list. Every outcome reaches the screen through [viewState]; a
 * social account that is not linked yet is kept here ([name] its Facebook id, [email] its Facebook
 * token, [password] its Google token) until it is registered.
 */
internal class OnboardingHomeViewModelImpl(
    private val facebookManager: FacebookAuthenticator,
    private val googleManager: GoogleAuthenticator,
    private val authenticateUserUC: AuthenticateUserUseCase,
    private val validateEmailUC: ValidateEmailUseCase,
    private val validateUserRegistrationUC: ValidateUserRegistrationUseCase,
    private val registerUserUC: RegisterUserUseCase,
    private val recoverPasswordUC: RecoverPasswordUseCase,
    private val countryListUC: CountryListUseCase,
    private val getRoleListUC: GetRoleListUseCase,
    private val dontShowOnboardingAgainUC: DontShowOnboardingAgainUseCase,
    private val userAgent: String?
) : ViewModel(), OnboardingHomeViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Every result of this class, from country lists to sign-in, registration and recovery, is set
     * here. Results are set after observeOn(mainThreadScheduler).
     */
    override val viewState = MutableLiveData<ViewState<*>>()

    /**
     * socialAccountNotLinked sets this to the provider whose account is not linked, and
     * forgetSocialAccount resets it to EmptyProvider. registerSocialAccount and registerUser read
     * it.
     */
    override var authType: LoginProvider = LoginProvider.EmptyProvider
        private set

    /**
     * This becomes true only through authenticated, after a login or a registration succeeds, and
     * nothing in this class sets it back.
     */
    override var isLoggedIn: Boolean = false
        private set

    /**
     * These are filled by registerSocialAccount and cleared by forgetSocialAccount.
     */
    private var facebookId: String? = null
    private var facebookToken: String? = null
    private var googleToken: String? = null

    override val name: String? get() = facebookId
    override val email: String? get() = facebookToken
    override val password: String? get() = googleToken

    override var roleId: Int? = null

    /**
     * Built from the role use case on first access and kept for the view model's life.
     */
    override val userTypes: List<UserType> by lazy { getRoleListUC() }

    /** Position in the loaded countries of the one picked, null while none is. */
    var selectedCountryIndex: Int? = null
        private set

    /**
     * Caches the last successful country load. While it is empty, loadCountries goes to the use
     * case and getCountry has nothing to index.
     */
    private var countries: List<Country> = emptyList()
    /**
     * Only registerUser reads these.
     */
    private var credentials: Pair<String, String>? = null
    private var loading = false
    private var buttonEnabled = true
    private var passwordVisible = false

    /**
     * This indexes the cached list directly, so a position outside it, or any position before
     * countries load, throws IndexOutOfBoundsException.
     */
    override fun getCountry(listPosition: Int): Country = countries[listPosition]

    override fun loadCountries(calledAtStart: Boolean) {
        // A cached list is returned at once, with the last CountriesReceived argument true here
        // and false after a fresh load. Only an empty cache triggers a request.
        if (countries.isNotEmpty()) {
            viewState.value = ViewState.Content(HomeState.CountriesReceived(countries, calledAtStart, true))
            return
        }
        countryListUC.getCountries(Country::class)
            .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                viewState.value = when (result) {
                    is Success -> {
                        // The list is cached only on success. A failure leaves the cache empty, so
                        // the next call tries again.
                        countries = result.value
                        ViewState.Content(HomeState.CountriesReceived(countries, calledAtStart, false))
                    }
                    is Failure -> ViewState.Error(OnboardingError.CountriesNotFound(result.error))
                }
            }
            .addTo(disposables)
    }

    override fun setCountryId(countryId: Int?) {
        selectedCountryIndex = countryId
    }

    /**
     * Both goToRegister and goBack drop any social account kept from a failed link, so
     * registration then starts as a plain email sign-up.
     */
    override fun goToRegister() = forgetSocialAccount()

    /** The user is signed in: the onboarding is not shown again. */
    override fun goToLogin() = dontShowOnboardingAgainUC()

    override fun goBack() = forgetSocialAccount()

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun setButtonEnabled(enabled: Boolean) {
        buttonEnabled = enabled
    }

    override fun setPasswordVisible(visible: Boolean) {
        passwordVisible = visible
    }

    /** Kept to offer saving them once the account is registered. */
    fun setCredentials(email: String, password: String) {
        credentials = email to password
    }

    /**
     * Both checks run before returning, so the screen gets every problem at once. For example, a
     * malformed email with the password 12345 yields EmailInvalid and PasswordTooShort together.
     */
    override fun loginWithCredentials(email: String, password: String) {
        val errors = mutableListOf<OnboardingError>()
        if (!email.isValidEmail()) errors.add(OnboardingError.EmailInvalid())
        if (password.length < MIN_PASSWORD_LENGTH) errors.add(OnboardingError.PasswordTooShort())
        if (errors.isNotEmpty()) {
            viewState.value = ViewState.MultipleErrors(errors)
            return
        }
        // Email sign-in sends the EmptyProvider's name as the type and no social tokens.
        authenticate(
            AuthenticateUserInput(email, password, userAgent, type = LoginProvider.EmptyProvider.providerName),
            LoginProvider.EmptyProvider
        )
    }

    fun loginWithFacebook() {
        val provider = LoginProvider.FacebookProvider
        // The waiting state is set before the token request. A FacebookError.Cancelled later
        // replaces it with Waiting instead of an error.
        viewState.value = ViewState.Content(HomeState.WaitingAuth(provider))
        facebookManager.requestAccessToken()
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Success -> authenticate(
                        AuthenticateUserInput(userAgent = userAgent, facebookToken = result.value, type = provider.providerName),
                        provider
                    )
                    is Failure -> socialSignInFailed(result.error, result.error is FacebookError.Cancelled)
                }
            }
            .addTo(disposables)
    }

    fun loginWithGoogle() {
        val provider = LoginProvider.GoogleProvider.GoogleEmptyProvider
        viewState.value = ViewState.Content(HomeState.WaitingAuth(provider))
        // The whole UserInfo is passed on, so socialAccountNotLinked can use it directly rather
        // than asking the provider, as the Facebook path does.
        googleManager.requestSignIn()
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Success -> authenticate(
                        AuthenticateUserInput(userAgent = userAgent, googleToken = result.value.accessToken, type = provider.providerName),
                        provider,
                        result.value
                    )
                    is Failure -> socialSignInFailed(result.error, result.error is GoogleError.SignInError)
                }
            }
            .addTo(disposables)
    }

    /** Step 1 of the registration: the email must be free before step 2 opens. */
    fun setEmail(email: String) {
        viewState.value = ViewState.Content(HomeState.ErrorState)
        validateEmailUC.validateEmail(email)
            .handle { ViewState.Content(HomeState.LoadingState) }
    }

    override fun validateRegistration(input: ValidateUserRegistrationInput) {
        viewState.value = ViewState.Content(HomeState.CompletedState)
        validateUserRegistrationUC(input)
            .handle { ViewState.Content(HomeState.IdleState) }
    }

    override fun registerUser(input: RegisterUserInput) {
        viewState.value = ViewState.Content(HomeState.CompletedState)
        // authType is read before the request, so the provider in the result and the credential
        // check match the account being registered even if authType changes meanwhile.
        val provider = authType
        // On success the result goes through authenticated, so isLoggedIn becomes true. Stored
        // credentials reach the Google manager only for an EmptyProvider registration and only if
        // setCredentials was called.
        registerUserUC(input, AuthResponse::class)
            .handle { response ->
                credentials?.takeIf { provider is LoginProvider.EmptyProvider }?.let { (email, password) ->
                    googleManager.saveCredentials(email, password)
                }
                authenticated(HomeState.AuthenticatedState.Registered(provider, response.cookie))
            }
    }

    fun resetPassword(email: String) {
        // Success reports the email the recovery was requested for.
        viewState.value = ViewState.Loading
        recoverPasswordUC.recoverPassword(email)
            .handle { ViewState.Content(HomeState.PasswordRecovered(email)) }
    }

    override fun registerSocialAccount(authToken: String, userId: String) {
        // Which token is stored depends on authType, so socialAccountNotLinked sets it before
        // calling here. With EmptyProvider nothing is kept, and userId is used only for Facebook.
        when (authType) {
            is LoginProvider.FacebookProvider -> {
                facebookToken = authToken
                facebookId = userId
            }
            is LoginProvider.GoogleProvider -> googleToken = authToken
            else -> Unit
        }
    }

    /**
     * Pending sign-in, registration and country streams are cleared, so none sets viewState after
     * the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * All three sign-in paths share this method. Only the Google path gives googleUser, which is
     * passed on for the unlinked case.
     */
    private fun authenticate(input: AuthenticateUserInput, provider: LoginProvider, googleUser: UserInfo? = null) {
        viewState.value = ViewState.Content(HomeState.WaitingAuth(provider))
        authenticateUserUC(input, AuthResponse::class)
            .onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when {
                    result is Success ->
                        viewState.value = authenticated(HomeState.AuthenticatedState.LoggedIn(provider, result.value.cookie))
                    // An unlinked social account is not shown as an error. It moves to the
                    // registration flow instead, and socialAccountNotLinked sets viewState.
                    result is Failure && result.error is AuthenticateUserError.SocialAccountNotLinked ->
                        socialAccountNotLinked(provider, input, googleUser)
                    result is Failure -> viewState.value = ViewState.Error(mapError(result.error))
                }
            }
            .addTo(disposables)
    }

    /** The provider's account has no account here yet: its data fills in the registration. */
    private fun socialAccountNotLinked(provider: LoginProvider, input: AuthenticateUserInput, googleUser: UserInfo?) {
        // authType is set first because registerSocialAccount chooses which token to store from
        // it.
        authType = provider
        if (googleUser != null) {
            registerSocialAccount(googleUser.accessToken.orEmpty(), googleUser.id.orEmpty())
            viewState.value = ViewState.Content(HomeState.SocialAccountNotRegistered(googleUser))
            return
        }
        facebookManager.requestUserInfo()
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                viewState.value = when (result) {
                    is Success -> {
                        // The Facebook token comes from the original authentication input and the
                        // id from the user info response. A null in either is stored as an empty
                        // string.
                        registerSocialAccount(input.facebookToken.orEmpty(), result.value.id.orEmpty())
                        ViewState.Content(HomeState.SocialAccountNotRegistered(result.value))
                    }
                    is Failure -> ViewState.Error(result.error)
                }
            }
            .addTo(disposables)
    }

    private fun socialSignInFailed(error: ErrorResponse, cancelled: Boolean) {
        // When the caller flags the failure as cancelled, the screen returns to Waiting rather
        // than showing the error.
        viewState.value = if (cancelled) ViewState.Waiting() else ViewState.Error(error)
    }

    private fun authenticated(state: HomeState.AuthenticatedState): ViewState<*> {
        // This is set before the state is built, and callers then assign the returned state to
        // viewState.
        isLoggedIn = true
        return ViewState.Content(state)
    }

    /**
     * authType goes back to EmptyProvider together with the tokens, so registerSocialAccount
     * stores nothing until another link fails.
     */
    private fun forgetSocialAccount() {
        authType = LoginProvider.EmptyProvider
        facebookId = null
        facebookToken = null
        googleToken = null
    }

    /** Runs the request off the main thread and sets [onSuccess]'s state, or the mapped error. */
    private fun <T> Single<Result<T, ErrorResponse>>.handle(onSuccess: (T) -> ViewState<*>) {
        // Stream errors become Unexpected failures, which mapError returns unchanged, so subscribe
        // never gets an error signal.
        onErrorReturn { Failure(ErrorResponse.Unexpected(it)) }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                viewState.value = when (result) {
                    is Success -> onSuccess(result.value)
                    is Failure -> ViewState.Error(mapError(result.error))
                }
            }
            .addTo(disposables)
    }

    /**
     * Maps the auth, email and registration use case errors to the screen's OnboardingError types,
     * each wrapping the original. Anything else, such as Unexpected, passes through.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse = when (error) {
        is AuthenticateUserError.NotAuthenticated -> OnboardingError.NotAuthenticated(error)
        is AuthenticateUserError.TooManyAttempts -> OnboardingError.TooManyLoginAttempts(error)
        is ValidateEmailError.AlreadyRegistered -> OnboardingError.EmailAlreadyInUse(error)
        is ValidateEmailError.InvalidEmail -> OnboardingError.InvalidMail(error)
        is ValidateEmailError.OtherFailure -> OnboardingError.EmailNotValidated(error)
        is ValidateUserRegistrationError.NotValidated -> OnboardingError.RegistrationNotValidated(error)
        is RegisterUserError.NotRegistered -> OnboardingError.UserNotRegistered(error)
        else -> error
    }

    private companion object {
        /**
         * A password of 5 characters is rejected, and one of 6 passes.
         */
        const val MIN_PASSWORD_LENGTH = 6
    }
}
