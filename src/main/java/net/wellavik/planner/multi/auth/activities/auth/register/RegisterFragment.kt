/*
 * Runs the sign-up screen of the auth flow: a form for e-mail registration, Facebook and Google
 * sign-in buttons, and legal and newsletter consent. Taps send work to two view models.
 * LoginContract handles the social sign-ins and RegisterViewModel handles the form. Results come
 * back through LiveData observers and are shown as spinners, field errors, dialogs, or a RESULT_OK
 * with session cookies before the host activity finishes. A single isLoading flag, set through
 * updateSocialLoading, blocks most taps while a request is running. Several feature flags choose
 * which fields are shown and which labels they use.
 */
package net.wellavik.planner.multi.auth.activities.auth.register

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.launcher.commons.legacycode.managers.cookies.SessionCookies
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.libraries.android.classes.getAndroidId
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getUserAgent
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboardWhenTapOutside
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.styleWithAction
import net.wellavik.libraries.android.extensions.toHtml
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.multi.auth.AuthDimens
import net.wellavik.planner.multi.auth.AuthStrings
import net.wellavik.planner.multi.auth.AuthStyles
import net.wellavik.planner.multi.auth.activities.auth.BackHandler
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginError
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginState
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginContract
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModel
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.model.Country
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterOption
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterState
import net.wellavik.planner.multi.auth.activities.auth.register.model.RegisterViewState
import net.wellavik.planner.multi.auth.activities.auth.register.model.Role
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModel
import net.wellavik.planner.multi.auth.activities.auth.register.viewmodel.RegisterViewModelImpl
import net.wellavik.planner.multi.auth.databinding.FragmentAuthRegisterBinding
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.loadUrl
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Implements BackHandler so the host can ask whether a back press should be held while a request
 * is in progress.
 */
class RegisterFragment : Fragment(), BackHandler {
    /**
     * Set in onCreateView. It is nullable, so every later binding?. access does nothing once there
     * is no view.
     */
    private var binding: FragmentAuthRegisterBinding? = null
    /**
     * These three fields are set only by newInstance. They are ordinary fields, so a fragment that
     * the system re-creates through its no-argument constructor starts with them null.
     */
    private var userInfo: UserInfo? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Null or EMAIL means the normal form is shown. FACEBOOK or GOOGLE switches to the social
     * layout when userInfo is present.
     */
    private var socialProvider: AuthType? = null
    /**
     * Both authenticators are resolved lazily with the current activity, so they must first be
     * used while the fragment is attached, or requireActivity throws.
     */
    private val facebookManager: FacebookAuthenticator by inject { parametersOf(requireActivity()) }
    private val googleManager: GoogleAuthenticator by inject { parametersOf(requireActivity()) }
    /**
     * The login view model receives both authenticators, which is how loginWithFacebook and
     * loginWithGoogle can drive the provider SDKs.
     */
    private val loginViewModel: LoginContract by viewModel<LoginViewModel> { parametersOf(facebookManager, googleManager) }
    private val registerViewModel: RegisterViewModel by viewModel<RegisterViewModelImpl>()
    /**
     * Intents come from the DI container by qualifier and are started as-is from the legal-text
     * links.
     */
    private val legalTermsIntent: Intent by inject(named("legalTermsIntent"))
    private val privacyPolicyIntent: Intent by inject(named("privacyPolicyIntent"))
    /**
     * Written only by setLoadingFlag, which is called from updateSocialLoading.
     */
    private var isLoading = false

    /**
     * Returns true while a request runs. The same check also gates the legal links, the social
     * buttons, the submit button and the sign-in prompt, so those taps are ignored while loading.
     */
    override fun handleBackPress(): Boolean = isLoading

    /**
     * Turns the HTML legal string into styled text with tappable links and installs it on the
     * given TextView.
     */
    private fun setupLegalText(view: TextView) {
        fun spannable(text: String): SpannableStringBuilder {
            // Jsoup is used only to find the anchors. The text that is shown comes from toHtml, so
            // spans are placed by searching the rendered string.
            val htmlDoc = Jsoup.parse(text)
            val links = htmlDoc.select("a[href]")
            val fullText = text.toHtml().toString()
            val spannable = SpannableStringBuilder(fullText)
            for (link in links) {
                val href = link.attributes().get("href")
                val linkText = link.childNode(0).toString()
                // Case-sensitive search from position 0, so the span lands on the first match.
                // Example: "Accept <a href=\"terms:\">Terms</a>" renders as "Accept Terms", which
                // gives index 7 and a span over 7..12. Each anchor's text must appear in the
                // rendered string.
                val index = with(spannable.toString()) { this.indexOf(linkText, 0, false) }

                // Links in the legal text use "terms:" and "privacy:" as their targets
                spannable.setSpan(object : ClickableSpan() {
                    // Both targets check handleBackPress first, so a link tap while loading opens
                    // nothing. Any other href does nothing.
                    override fun onClick(widget: View) {
                        when (href) {
                            "terms:" -> {
                                this@RegisterFragment.takeUnless { handleBackPress() }
                                    ?.startActivity(legalTermsIntent)
                            }

                            "privacy:" -> {
                                this@RegisterFragment.takeUnless { handleBackPress() }
                                    ?.startActivity(privacyPolicyIntent)
                            }
                        }
                    }

                    // Keeps the default link drawing and adds an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }, index, index + linkText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Colours the whole string and is added after the link spans. The colour id comes from
            // AuthDimens.dimensionId.
            spannable.setSpan(
                ForegroundColorSpan(view.context.getColorCompat(AuthDimens.dimensionId)),
                0,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            return spannable
        }

        val textId = AuthStrings.legalTextShort
        val text = view.context.getString(textId)

        view.text = spannable(text)
        // A transparent highlight removes the tint that would otherwise flash over a link when it
        // is tapped.
        view.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is required for ClickableSpan.onClick to receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Wires every widget once per view creation. Its result depends on socialProvider, userInfo
     * and the feature flags read here.
     */
    private fun setupViews(view: FragmentAuthRegisterBinding) {
        setupSignupPrompt(view.subtitle)

        // Runs only for a non-null provider other than EMAIL, and only when userInfo is also set.
        socialProvider?.takeUnless { it == AuthType.EMAIL }?.let { provider ->
            userInfo?.run {
                showSocialSignin(view, this, provider)
                fillUserInfo(view, this)
            }
        }

        // saveButton starts the Facebook login on the current activity. Progress and results
        // arrive through the loginViewModel observer.
        view.saveButton.setSafeOnClickListener {
            activity?.takeUnless { handleBackPress() }?.apply {
                loginViewModel.loginWithFacebook(this)
            }
        }

        // cancelButton starts the Google login in the same way.
        view.cancelButton.setSafeOnClickListener {
            activity?.takeUnless { handleBackPress() }?.apply {
                loginViewModel.loginWithGoogle(this)
            }
        }

        // cityDropDown lists the view model's options. Picking one stores a RegisterOption built
        // from the item's id and name.
        val options = registerViewModel.options
        val roles = options.map { DropDownItem(it.id, it.description) }
        view.cityDropDown.pickerMode = DropDownPickerMode.SelectMode(items = roles) { item ->
            registerViewModel.selectedOption = RegisterOption(item.id, item.name)
        }

        // Preselect the bride role in the new registration flow
        if (FeatureFlags.isRegisterV2()) {
            // If no option has the bride role code, indexOfFirst returns -1 and nothing is
            // preselected.
            val index = options.indexOfFirst { it.id == Role.BRIDE.code }
            if (index != -1) {
                val option = options[index]
                view.cityDropDown.text = option.description
                registerViewModel.selectedOption = option
            }
        }

        // A picked date is shown in the long locale format. The Calendar is stored, and is later
        // formatted as dd/MM/yyyy for validation and submission.
        view.stateDropDown.pickerMode = DropDownPickerMode.DateMode(1) { millis ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            val date: String =
                DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
                    .format(calendar.time)
            view.stateDropDown.text = date
            registerViewModel.date = calendar
        }

        // The country picker is hidden in the V2 flow. Its action only calls setLoading(false) on
        // the view model.
        view.country.visibleIf(!FeatureFlags.isRegisterV2())
        view.country.pickerMode = DropDownPickerMode.ActionMode {
            registerViewModel.setLoading(false)
        }

        // Label and placeholder switch together on the V2 flag. Without it, both use defaultLabel.
        view.genderDropDown.topLabel = getString(
            if (FeatureFlags.isRegisterV2()) AuthStrings.genderLabel
            else AuthStrings.defaultLabel
        )
        view.genderDropDown.placeHolder = getString(
            if (FeatureFlags.isRegisterV2()) AuthStrings.genderPlaceholder
            else AuthStrings.defaultLabel
        )
        // Opens city search scoped to the selected country's id, or to an empty id when no country
        // is set. The result fills this dropdown and sets registerViewModel.city.
        view.genderDropDown.pickerMode = DropDownPickerMode.ActionMode {
            val country = registerViewModel.country
            CitySearchDialogFragment.newInstance(country?.id.orEmpty()) {
                binding?.genderDropDown?.text = it.desc
                registerViewModel.city = it
            }.show(childFragmentManager, "javaClass")
        }

        // The legal-conditions view is shown only when neither V2 nor legal consent is enabled.
        view.ivLegalConditions.visibleIf(
            !FeatureFlags.isRegisterV2() && !FeatureFlags.isLegalConsentEnabled()
        )

        // The same flag controls both whether the newsletter row is visible and whether its box
        // starts checked.
        view.rlNewsLetterCheck.visibleIf(FeatureFlags.isNewsletterEnabled())
        view.newsletterCheckBox.checked = FeatureFlags.isNewsletterEnabled()
        setupLegalText(view.tvLegalConditions)

        // Submit handler: runs a local check first and only calls the view model when that check
        // returns no errors.
        view.deleteButton.setSafeOnClickListener {
            if (handleBackPress()) return@setSafeOnClickListener
            val address = view.addressInput.text.orEmpty()
            val name = view.nameInput.text.orEmpty()
            val phone = view.phoneInput.text.orEmpty()
            // The three input texts go in as name, email and password, in that order. Entries that
            // are not Throwable are skipped by the loop below.
            val errors = registerViewModel.checkData(name = address, email = name, password = phone)
            if (errors.isNotEmpty()) {
                errors.forEach {
                    (it as? Throwable)?.let { error -> handleErrorState(error) }
                }
            } else {
                // Passes the nameInput text to setRoleId. What follows reaches this fragment
                // through the state observer.
                registerViewModel.setRoleId(binding?.nameInput?.text.orEmpty())
            }
        }

        context?.run {
            hideKeyboardWhenTapOutside(view.root)
        }

        // The IME done action on the last text field opens the option dropdown.
        view.phoneInput.onDoneActionClick = {
            view.cityDropDown.performClick()
        }
    }

    private fun submitRegistration() {
        // Arguments are positional and must match RegisterUserInput's constructor order. Missing
        // values become empty strings, the newsletter flag is false when there is no binding, and
        // authType falls back to EMAIL. A new WebView is built only to read the user agent.
        val input = RegisterUserInput(
            binding?.addressInput?.text.orEmpty(),
            binding?.nameInput?.text.orEmpty(),
            binding?.phoneInput?.text.orEmpty(),
            registerViewModel.date?.time?.formatDatePattern("dd/MM/yyyy").orEmpty(),
            registerViewModel.country?.id.orEmpty(),
            registerViewModel.city?.id.orEmpty(),
            registerViewModel.city?.region.orEmpty(),
            registerViewModel.selectedOption?.id.orEmpty(),
            registerViewModel.email,
            WebView(context).getUserAgent().orEmpty(),
            binding?.newsletterCheckBox?.checked == true,
            context?.getAndroidId().orEmpty(),
            registerViewModel.password,
            registerViewModel.name,
            (registerViewModel.authType ?: AuthType.EMAIL).value
        )
        registerViewModel.registerUser(input)
    }

    /**
     * The default country id is read from a string resource.
     */
    private fun selectCountryById(countries: List<Country>) {
        val countryId = getString(AuthStrings.countryId)
        // If no country matches, selectCountry(null) clears both the field text and the view
        // model's country.
        selectCountry(countries.find { it.id == countryId })
    }

    private fun setLoadingFlag(value: Boolean) {
        isLoading = value
    }

    /**
     * Null clears every spinner and the loading flag. Any other type sets the flag and shows the
     * spinner on the one button for that type, for example GOOGLE puts it only on cancelButton.
     */
    private fun updateSocialLoading(authType: AuthType?) {
        setLoadingFlag(authType != null)
        binding?.run {
            saveButton.loading = authType == AuthType.FACEBOOK
            cancelButton.loading = authType == AuthType.GOOGLE
            deleteButton.loading = authType == AuthType.EMAIL
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModels() {
        // Errors go to handleErrorState and content goes to the matching state handler. Any other
        // ViewState clears the spinners.
        loginViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Error<*> -> handleErrorState(viewState.error)
                is ViewState.MultipleErrors<*> -> {
                    viewState.errors.forEach {
                        (it as? Throwable)?.let { error -> handleErrorState(error) }
                    }
                }

                is ViewState.Content<*> -> {
                    val value = viewState.value
                    if (value is LoginState) {
                        handleLoginState(value)
                    }
                }

                else -> updateSocialLoading(null)
            }
        }
        // Same mapping as above for the registration view model. Only RegisterViewState content is
        // handled.
        registerViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Error<*> -> handleErrorState(it.error)
                is ViewState.MultipleErrors<*> -> {
                    it.errors.forEach {
                        (it as? Throwable)?.let { error -> handleErrorState(error) }
                    }
                }

                is ViewState.Content<*> -> {
                    val value = it.value
                    if (value is RegisterViewState) {
                        handleRegisterState(value)
                    }
                }

                else -> updateSocialLoading(null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the binding before returning the root view, so onViewCreated can use it.
        return FragmentAuthRegisterBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hand the social sign-in data over to the view model, depending on the provider
        registerViewModel.password = userInfo.takeIf { socialProvider == AuthType.FACEBOOK }?.accessToken
        registerViewModel.email = userInfo.takeIf { socialProvider == AuthType.FACEBOOK }?.id
        registerViewModel.name = userInfo.takeIf { socialProvider == AuthType.GOOGLE }?.accessToken
        registerViewModel.authType = socialProvider
        // Views are wired before the observers are attached, so handlers that read the binding
        // find it already set up.
        binding?.run { setupViews(this) }
        observeViewModels()
        // Called last, after both observers are attached.
        registerViewModel.setLoading(true)
    }

    /**
     * Loads the avatar, labels the provider, and swaps the social container in for the regular
     * one.
     */
    private fun showSocialSignin(view: FragmentAuthRegisterBinding, user: UserInfo, socialAuthType: AuthType) {
        view.socialSigninAvatar.loadUrl(user.avatar)
        // Types other than FACEBOOK and GOOGLE give null, which leaves the provider label empty.
        view.socialSigninProvider.text = when (socialAuthType) {
            AuthType.FACEBOOK -> {
                getString(AuthStrings.signinWithFacebook)
            }

            AuthType.GOOGLE -> {
                getString(AuthStrings.signinWithGoogle)
            }

            else -> null
        }
        view.socialSigninContainer.show()
        view.nonSocialSigninContainer.hide()
    }

    /**
     * Clears the spinners first, then turns each known error type into a field error or a dialog.
     * Unmatched types only clear the spinners.
     */
    private fun handleErrorState(it: Throwable) {
        updateSocialLoading(null)
        when (it) {
            is LoginError.TooManyAttemptsError -> {
                context?.buildAlertDialog(
                    positiveButton = AlertDialogButton(AuthStrings.ok),
                    messageResId = AuthStrings.tooManyAttemptsMessage
                )?.show()
            }

            is LoginError.SocialAccountNotLinkedError -> {
                // A social account that is not yet linked switches this screen to the social
                // layout and prefills it from the error's userInfo.
                binding?.run {
                    showSocialSignin(this, it.userInfo, it.authType)
                    fillUserInfo(this, user = it.userInfo)
                }
            }

            is RegisterState.ConnectionError -> {
                // The message is built from roleErrorFormat with registerViewModel.role as its
                // argument.
                binding?.addressInput?.error = getString(AuthStrings.roleErrorFormat, registerViewModel.role)
            }

            is RegisterState.TimeoutError -> {
                context?.buildAlertDialog(
                    positiveButton = AlertDialogButton(AuthStrings.ok),
                    messageResId = AuthStrings.genericError
                )?.show()
            }

            is RegisterState.ServerError -> {
                binding?.nameInput?.error = getString(AuthStrings.nameError)
            }

            is RegisterState.AuthError -> {
                // Two-button dialog: OK closes it, while the other button also invokes
                // dismissCallback when one was given.
                context?.buildAlertDialog(
                    negativeButton = AlertDialogButton(AuthStrings.ok),
                    positiveButton = AlertDialogButton(AuthStrings.authErrorMessage,
                        { _, _ ->
                            dismissCallback?.invoke()
                        }
                    ),
                    messageResId = AuthStrings.authErrorTitle
                )?.show()
            }

            is RegisterState.ParseError -> {
                binding?.phoneInput?.error = getString(AuthStrings.phoneError)
            }

            is RegisterState.SessionError -> {
                binding?.cityDropDown?.error = getString(AuthStrings.cityError)
            }

            is RegisterState.DataError -> {
                binding?.stateDropDown?.error = getString(AuthStrings.stateError)
            }

            is RegisterState.ValidationError -> {
                binding?.country?.error = getString(AuthStrings.countryError)
            }

            is RegisterState.CancelledError -> {
                binding?.genderDropDown?.error = getString(AuthStrings.genderError)
            }

            is RegisterState.OfflineError -> {
                context?.buildAlertDialog(
                    positiveButton = AlertDialogButton(AuthStrings.ok),
                    messageResId = AuthStrings.genericError
                )?.show()
            }

            is RegisterState.RateLimitError, is ErrorResponse.Unexpected -> {
                // Rate-limit and unexpected errors share the generic-error dialog.
                context?.buildAlertDialog(
                    positiveButton = AlertDialogButton(AuthStrings.ok),
                    messageResId = AuthStrings.genericError
                )?.show()
            }
        }
    }

    /**
     * Clears the spinners, then shows the spinner for the provider when a login starts.
     */
    private fun handleLoginState(state: LoginState) {
        updateSocialLoading(null)
        when (state) {
            is LoginState.LoginStarted -> updateSocialLoading(state.authType)
            is LoginState.LoginSuccess -> activity?.let {
                updateSocialLoading(null)
                // On success, RESULT_OK carries SessionCookies under the "cookies" extra. Nothing
                // happens when the fragment has no activity.
                it.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        "cookies",
                        SessionCookies(
                            state.cookies.phpSessionId,
                            state.cookies.uc,
                            state.cookies.userId,
                            state.cookies.userType
                        )
                    )
                })
                // Finishing closes the whole host activity, not only this fragment.
                it.finish()
            }

            else -> {}
        }
    }

    /**
     * Drives the registration steps from view model states. Idle runs validation, Empty runs
     * submission, and Submitting and Completed show the e-mail spinner.
     */
    private fun handleRegisterState(state: RegisterViewState) {
        when (state) {
            is RegisterViewState.Idle -> validateRegistration()

            is RegisterViewState.Empty -> submitRegistration()
            is RegisterViewState.CountriesLoaded -> {
                // The default country is applied only once loading has ended.
                if (!state.isLoading) {
                    selectCountryById(state.countries)
                }
                // When hasMore is false, a country list dialog opens with the current selection
                // checked.
                if (!state.hasMore) {
                    val items = state.countries.map { it.desc }.toTypedArray()
                    // indexOf gives -1 when no country is selected, and the dialog then opens with
                    // no item checked.
                    val currentIndex = state.countries.indexOf(registerViewModel.country)
                    showChoiceDialog(items, currentIndex) { index ->
                        selectCountry(state.countries.getOrNull(index))
                    }
                }
            }

            is RegisterViewState.Submitting -> {
                updateSocialLoading(AuthType.EMAIL)
            }

            is RegisterViewState.LoggedIn -> activity?.let {
                // Same result and cookie hand-off as a social login success, then the activity
                // finishes.
                it.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(
                        "cookies",
                        SessionCookies(
                            state.cookies.phpSessionId,
                            state.cookies.uc,
                            state.cookies.userId,
                            state.cookies.userType
                        )
                    )
                })
                activity?.finish()
            }

            is RegisterViewState.Completed -> updateSocialLoading(AuthType.EMAIL)
        }
    }

    /**
     * Keeps the shown country text and the view model's country in step. Null clears both.
     */
    private fun selectCountry(country: Country?) {
        binding?.country?.text = country?.desc
        registerViewModel.country = country
    }

    /**
     * Single-choice dialog. checked is the index marked at first, and function receives the tapped
     * index.
     */
    private fun showChoiceDialog(items: Array<String>, checked: Int, function: (type: Int) -> Unit) {
        context?.run {
            AlertDialog.Builder(this).setSingleChoiceItems(
                items,
                checked
            ) { dialog, which ->
                function(which)
                // The dialog closes right after the callback, so one tap commits the choice.
                dialog.dismiss()
            }.create().show()
        }
    }

    /**
     * Builds the sign-in prompt from a format string, with the button text inserted, and makes
     * that part tappable.
     */
    private fun setupSignupPrompt(view: TextView) {
        val buttonText = view.context.getString(AuthStrings.signupSignin)
        val fullText = view.context.getString(AuthStrings.signupQuestion, buttonText)
        view.styleWithAction(
            fullText = fullText,
            actionText = buttonText,
            applyStyle = true,
            styleRes = AuthStyles.titleStringId
        ) {
            // The tap calls dismissCallback unless a request is running.
            dismissCallback?.takeUnless { handleBackPress() }?.invoke()
        }
    }

    private fun validateRegistration() {
        // Uses the same positional style as submitRegistration but with fewer fields, and here the
        // newsletter flag comes before the user agent. Keep this order matching
        // ValidateUserRegistrationInput's constructor.
        val input = ValidateUserRegistrationInput(
            binding?.addressInput?.text.orEmpty(),
            binding?.nameInput?.text.orEmpty(),
            binding?.phoneInput?.text.orEmpty(),
            registerViewModel.date?.time?.formatDatePattern("dd/MM/yyyy").orEmpty(),
            registerViewModel.country?.id.orEmpty(),
            registerViewModel.city?.id.orEmpty(),
            registerViewModel.city?.region.orEmpty(),
            registerViewModel.selectedOption?.id.orEmpty(),
            registerViewModel.email,
            binding?.newsletterCheckBox?.checked == true,
            WebView(context).getUserAgent().orEmpty()
        )
        registerViewModel.validateUserRegistration(input)
    }

    /**
     * Puts the user's name into addressInput and the e-mail into nameInput, the same fields that
     * the submit and validate inputs read.
     */
    private fun fillUserInfo(view: FragmentAuthRegisterBinding, user: UserInfo) {
        view.addressInput.text = user.name
        view.nameInput.text = user.email
    }

    companion object {
        /**
         * Sets the three fields directly on the new instance. Nothing is put into the arguments
         * Bundle.
         */
        fun newInstance(
            dismissCallback: (() -> Unit)?,
            info: UserInfo?,
            socialProvider: AuthType?
        ): RegisterFragment {
            val registerFragment = RegisterFragment()
            registerFragment.dismissCallback = dismissCallback
            registerFragment.userInfo = info
            registerFragment.socialProvider = socialProvider
            return registerFragment
        }
    }
}
