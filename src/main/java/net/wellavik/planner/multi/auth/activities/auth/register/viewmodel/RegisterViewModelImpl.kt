/*
 * Runs the registration screen. Each network action first posts a progress state to one LiveData.
 * It then runs its use case on the IO scheduler, turns thrown errors into Failure values through a
 * companion mapper, converts the Result with mapError, and sets the final ViewState on the main
 * thread. Form values are plain mutable properties that the view fills in. checkData combines its
 * string arguments with those stored selections. Every subscription is added to disposables, which
 * onCleared disposes. The country list is fetched once and then served from an in-memory cache.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserError
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserUseCase
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailError
import net.wellavik.core.core_domain_auth.usecases.validateemail.ValidateEmailUseCase
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationError
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationUseCase
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListError
import net.wellavik.core.core_domain_locations.usecases.getcountrylist.CountryListUseCase
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.isValid
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.auth.activities.auth.model.AuthResponse
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterField
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterOption
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterState
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterViewState
import net.wellavik.planner.multi.auth.usecases.getrolelist.RoleListUseCase

/**
 * Scheduler accessors and disposables are used unqualified in the methods below and come from the
 * supertypes. disposables is the CompositeDisposable that every chain's addTo targets.
 */
class RegisterViewModelImpl(
    private val getRoleListUC: RoleListUseCase,
    private val getCountryListUC: CountryListUseCase,
    private val validateEmailUC: ValidateEmailUseCase,
    private val validateUserRegistrationUC: ValidateUserRegistrationUseCase,
    private val registerUserUC: RegisterUserUseCase
) : ViewModel(), RegisterViewModel, RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * These selections only hold what the view assigns. checkData reads selectedOption, date,
     * country and city from here, so any that is still null yields its error state when its field
     * is checked.
     */
    override var selectedOption: RegisterOption? = null
    override var name: String? = null
    override var email: String? = null
    override var password: String? = null
    override var city: City? = null
    override var date: Calendar? = null
    override var country: Country? = null
    override var authType: AuthType? = null

    /**
     * Writes go through value, not postValue, so the public methods have to be called on the main
     * thread. Results reach subscribe on the main thread because of observeOn.
     */
    private val viewState by lazy {
        MutableLiveData<ViewState<*>>()
    }

    // Minimum accepted name length, evaluated once
    private val minNameLength: Int =
        if (FeatureFlags.allowsShortNames() || FeatureFlags.allowsShortNamesInRegion()) 2 else 3

    /**
     * A cache that lives as long as the ViewModel, filled by the first successful fetch in
     * setLoading.
     */
    private val countries by lazy { mutableListOf<Country>() }

    /**
     * The role list use case is invoked on every read; nothing is cached here.
     */
    override val options: List<RegisterOption> get() = getRoleListUC()

    override fun setRoleId(email: String) {
        viewState.value = ViewState.Content(RegisterViewState.Submitting)
        // The Submitting state is posted synchronously before the request starts; the view returns
        // to Idle only when validation succeeds, otherwise it receives a mapped error.
        validateEmailUC.validateEmail(email)
            .onErrorResumeNext(EmailErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                return@map when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(
                        RegisterViewState.Idle
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    /**
     * Disposing here cancels any in-flight request, so no callback writes to viewState after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The flag is not used to decide anything; it is copied into CountriesLoaded. For example, a
     * first call with true fetches and emits CountriesLoaded(list, true, false). A later call with
     * false emits CountriesLoaded(list, false, true) straight from the cache, synchronously.
     */
    override fun setLoading(value: Boolean) {
        // An empty cache counts as not loaded, so an empty country list from the server triggers a
        // new request on every call.
        countries.takeIf { it.isNotEmpty() }?.let { countries ->
            viewState.value = ViewState.Content(RegisterViewState.CountriesLoaded(countries, value, true))
        } ?: run {
            // Countries are fetched only once: later calls reuse the cached list and re-emit it
            // with the last flag set to true, while this first load emits false.
            val disposable = getCountryListUC.getCountries(type = Country::class)
                .onErrorResumeNext(CountryListErrorMapper)
                .subscribeOn(getIoScheduler())
                .map { result ->
                    return@map when (result) {
                        is Failure -> ViewState.Error(mapError(result.error))
                        is Success -> {
                            // The cache is refilled in place inside map, which runs on the IO
                            // scheduler, so the list is mutated off the main thread before the
                            // result is posted back.
                            countries.apply {
                                clear()
                                addAll(result.value)
                            }
                            // The same mutable list instance is handed to the view state, so a
                            // later clear and refill changes what earlier observers hold.
                            ViewState.Content(RegisterViewState.CountriesLoaded(countries, value, false))
                        }
                    }
                }
                .observeOn(mainThreadScheduler)
                .subscribe {
                    viewState.value = it
                }
            // Keeping the subscription in disposables means onCleared cancels a fetch still in
            // flight.
            disposable.addTo(disposables)
        }
    }

    override fun validateUserRegistration(input: ValidateUserRegistrationInput) {
        // Completed is posted before validation starts and replaced by Empty on success or by an
        // error state on failure.
        viewState.value = ViewState.Content(RegisterViewState.Completed)
        // The use case is invoked as a function. Failures become NotValidated or Unexpected errors
        // through RegistrationErrorMapper and mapError.
        val disposable = validateUserRegistrationUC(input)
            .onErrorResumeNext(RegistrationErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                return@map when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(
                        RegisterViewState.Empty
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }
        disposable.addTo(disposables)
    }

    /**
     * On success, the auth type is found by comparing input.type with each AuthType's value. A
     * type no entry holds falls back to EMAIL. The cookie from the AuthResponse is carried in
     * LoggedIn.
     */
    override fun registerUser(input: RegisterUserInput) {
        // The same Completed state that validateUserRegistration posts is shown while the request
        // runs.
        viewState.value = ViewState.Content(RegisterViewState.Completed)
        // The mapper is attached before subscribeOn and map, so a thrown error also ends up as a
        // Failure view state.
        registerUserUC(input, AuthResponse::class).onErrorResumeNext(AuthErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                return@map when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(
                        RegisterViewState.LoggedIn(
                            AuthType.values().firstOrNull { it.value == input.type } ?: AuthType.EMAIL,
                            result.value.cookie
                        )
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.value = it
            }
            .addTo(disposables)
    }

    /**
     * Observers get the same mutable instance that this class writes to, not a read-only view of
     * it.
     */
    override val state: MutableLiveData<ViewState<*>> get() = viewState
    /**
     * This returns the minimum name length, not a role.
     */
    override val role: Int get() = minNameLength

    /**
     * For example, with fieldsToCheck = [NAME, PASSWORD], name "Al", password "12345" and both
     * flags off, role is 3. Since 2 < 3, ConnectionError is added, and since 5 < 6, ParseError is
     * added, giving [ConnectionError, ParseError]. A field left out of the array is skipped even
     * if its value is invalid.
     */
    override fun checkData(
        fieldsToCheck: Array<RegisterField>,
        name: String,
        email: String,
        password: String
    ): List<RegisterState> {
        // Checks run independently, so one call can report several failing fields at once, in this
        // fixed order. An empty result means every requested field passed.
        val errorFieldsState = mutableListOf<RegisterState>()

        // A name exactly minNameLength characters long passes; with either short-name flag on, a
        // two-letter name is accepted, otherwise three letters are needed.
        if (RegisterField.NAME in fieldsToCheck && name.length < role) {
            errorFieldsState.add(RegisterState.ConnectionError())
        }
        // The result rests entirely on the isValid extension from the base library; no other email
        // rule is applied here.
        if (RegisterField.EMAIL in fieldsToCheck && !isValid(email)) {
            errorFieldsState.add(RegisterState.ServerError())
        }
        // Passwords need at least six characters; only the length is checked here.
        if (RegisterField.PASSWORD in fieldsToCheck && password.length < 6) {
            errorFieldsState.add(RegisterState.ParseError())
        }
        // The role, date, country and city come from the stored selections, not from the
        // arguments, so they must be set through their setters before checking.
        if (RegisterField.ROLE in fieldsToCheck && selectedOption == null) {
            // selectedOption is only assigned from outside; nothing in this class sets it.
            errorFieldsState.add(RegisterState.SessionError())
        }
        if (RegisterField.DATE in fieldsToCheck && date == null) {
            errorFieldsState.add(RegisterState.DataError())
        }
        if (RegisterField.COUNTRY in fieldsToCheck && country == null) {
            errorFieldsState.add(RegisterState.ValidationError())
        }
        if (RegisterField.CITY in fieldsToCheck && city == null) {
            errorFieldsState.add(RegisterState.CancelledError())
        }

        // The mutable list is returned typed as List, so callers get a new list on every call.
        return errorFieldsState
    }

    /**
     * Known domain errors are turned into register states; any other error, including
     * ErrorResponse.Unexpected from the fallback mappers, is passed through unchanged.
     */
    fun mapError(errorResponse: ErrorResponse) = when (errorResponse) {
        is ValidateEmailError.AlreadyRegistered -> RegisterState.AuthError(errorResponse)
        is ValidateEmailError.InvalidEmail -> RegisterState.ServerError(errorResponse)
        is ValidateEmailError.OtherFailure -> RegisterState.TimeoutError(errorResponse)
        is ValidateUserRegistrationError.NotValidated -> RegisterState.OfflineError(errorResponse)
        is RegisterUserError.NotRegistered -> RegisterState.RateLimitError(errorResponse)
        is CountryListError.CountryListCauseError -> RegisterState.UnknownError(errorResponse)
        else -> errorResponse
    }

    /**
     * Each mapper turns a thrown exception into a Failure value, so the chains below always end in
     * success and the subscribe calls need no error handler.
     */
    companion object {
        object EmailErrorMapper : Function<Throwable, SingleSource<Result<Any, ErrorResponse>>> {
            override fun apply(it: Throwable): SingleSource<Result<Any, ErrorResponse>> {
                return Single.just(Failure(ErrorResponse.Unexpected(it)))
            }
        }

        object CountryListErrorMapper : Function<Throwable, SingleSource<Result<List<Country>, ErrorResponse>>> {
            override fun apply(it: Throwable): SingleSource<Result<List<Country>, ErrorResponse>> {
                // Country errors are wrapped as CountryListCauseError, so mapError turns them into
                // UnknownError rather than passing them through.
                return Single.just(Failure(CountryListError.CountryListCauseError(it)))
            }
        }

        object RegistrationErrorMapper : Function<Throwable, SingleSource<Result<Any, ErrorResponse>>> {
            override fun apply(it: Throwable): SingleSource<Result<Any, ErrorResponse>> {
                return Single.just(Failure(ErrorResponse.Unexpected(it)))
            }
        }

        object AuthErrorMapper : Function<Throwable, SingleSource<Result<AuthResponse, ErrorResponse>>> {
            override fun apply(it: Throwable): SingleSource<Result<AuthResponse, ErrorResponse>> {
                return Single.just(Failure(ErrorResponse.Unexpected(it)))
            }
        }
    }
}
