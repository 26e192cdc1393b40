/*
 * Runs the onboarding screen. Here a user signs in with Facebook, Google or email, registers in
 * two steps, or resets a password, and is then sent to an injected destination activity. The home
 * view stays underneath, while the login, reset-password and both register views slide in over it.
 * A stack of OnboardingView values records which of those overlays are shown, and back handling
 * pops it to hide the matching view. User actions go to the Koin-injected view model, whose
 * viewState LiveData is routed by observeViewState to handleState or handleError. Most clicks go
 * through runGuarded, which raises the loading flag that later animation end actions clear.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import java.io.File
import java.util.Stack
import net.wellavik.core.core_domain_auth.usecases.registeruser.RegisterUserInput
import net.wellavik.core.core_domain_auth.usecases.validateuserregistration.ValidateUserRegistrationInput
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.classes.getAndroidId
import net.wellavik.libraries.android.extensions.getScreenHeight
import net.wellavik.libraries.android.extensions.getScreenWidth
import net.wellavik.libraries.android.extensions.getUserAgent
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.hideKeyboardWhenTapOutside
import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.libraries.android.extensions.prepareForAnimation
import net.wellavik.libraries.android.extensions.resetState
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.features.debug_options.DebugOptionsController
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingHomeBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.adapter.OnboardingPagerAdapter
import net.wellavik.planner.multi.onboarding.presentation.activities.home.animations.Direction
import net.wellavik.planner.multi.onboarding.presentation.activities.home.animations.hide
import net.wellavik.planner.multi.onboarding.presentation.activities.home.animations.show
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.CookieStore
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.Country
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.HomeState
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.LoginProvider
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnboardingError
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnboardingView
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.PlannerRole
import net.wellavik.planner.multi.onboarding.presentation.activities.home.viewmodel.OnboardingHomeViewModelImpl
import net.wellavik.planner.multi.onboarding.presentation.views.HomeView
import net.wellavik.planner.multi.onboarding.presentation.views.LoginView
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep1View
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep2View
import net.wellavik.planner.multi.onboarding.presentation.views.ResetPasswordView
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class OnBoardingActivity : AppCompatActivity(), OnboardingHomeAccessibility {

    /**
     * Assigned first thing in onCreate, and only this class can reassign it; reading it before
     * onCreate throws because it is lateinit.
     */
    lateinit var viewBinding: OnboardingHomeBinding
        private set

    private val activityResultManager by inject<ActivityResultManager>()
    /**
     * Both authenticators get this activity as a Koin parameter and are then handed to the view
     * model below, which starts the social sign-in flows through them.
     */
    private val facebookAuthenticator by inject<FacebookAuthenticator> { parametersOf(this) }
    private val googleAuthenticator by inject<GoogleAuthenticator> { parametersOf(this) }
    private val debugOptionsController by inject<DebugOptionsController>()
    /**
     * Obtained through Koin's viewModel delegate, so it is retained across configuration changes,
     * whereas viewStack and the view fields live only as long as this activity instance.
     */
    private val viewModel by viewModel<OnboardingHomeViewModelImpl> {
        parametersOf(
            facebookAuthenticator,
            googleAuthenticator,
        )
    }
    /**
     * The class both the skip button and a finished sign-in or registration start; its qualifier
     * name and those of the two intents below come from the companion object.
     */
    private val destinationActivity by inject<Class<out Activity>>(named(ONBOARDING_DESTINATION_ACTIVITY))

    private val legalTermsIntent by inject<Intent>(named(LEGAL_TERMS))

    private val privacyPolicyIntent by inject<Intent>(named(PRIVACY_POLICY))
    private val trackingHelper by inject<TrackingHelper>()
    private val consentManager by inject<ConsentManager>()

    /**
     * The top element is the overlay currently in front, and an empty stack means only the home
     * view is visible. Entries are added by pushView and removed in onBackPressed or by pushView
     * with replaceTop.
     */
    private val viewStack = Stack<OnboardingView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before observeViewState, because the observer writes into these
        // views as soon as the LiveData delivers a value.
        viewBinding = OnboardingHomeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        observeViewState()
        setupViews(viewBinding)
        trackingHelper.runJavascript("ga_trackPageviewAll('app-onboarding.php', '', '/mobile_app/tutorial');")
        debugOptionsController.show(this, layoutInflater, true)
        // The consent banner is offered only in debuggable builds, and only when the consent
        // manager reports that it should be shown.
        if (FeatureFlags.isDebuggable() && consentManager.shouldShowBanner()) {
            consentManager.showBanner(this)
        }
        // Starts with the button state enabled; showLoginView disables it, and
        // showRegisterStep1View does so on the email path.
        viewModel.setButtonEnabled(true)
    }

    override fun onDestroy() {
        debugOptionsController.stopShakeDetection()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Accessibility is restored from the current stack, so focus can go to whichever overlay
        // is on top rather than always to home.
        viewBinding.onResumeAccessibility(viewStack)
    }

    override fun onPause() {
        pauseAccessibility()
        super.onPause()
    }

    // region Listeners

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the shared manager, which is how the social sign-in flows
        // receive results from the screens they launch.
        activityResultManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // showLoading is false because going back must not raise the loading flag. While the view
        // model reports a logged-in user, runGuarded skips the body, so back presses are ignored.
        runGuarded(showLoading = false) {
            viewBinding.run {
                when (viewStack.isNotEmpty()) {
                    true ->
                        when (viewStack.pop()) {
                            OnboardingView.LOGIN_VIEW -> {
                                login.clearFields()
                                hideView(login)
                                setupHomeViewAccessibility()
                            }
                            OnboardingView.REGISTER_VIEW_STEP_1 -> {
                                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1+i-close+native', 0, 1);")
                                // Leaving step 1 resets the view model's navigation and clears
                                // roleId, so the next visit runs the bride preselection in
                                // showRegisterStep1View again.
                                viewModel.goBack()
                                viewModel.roleId = null
                                registerStep1.run {
                                    resetForm()
                                    scrollToTop()
                                }
                                hideView(registerStep1)
                                setupHomeViewAccessibility()
                            }
                            OnboardingView.REGISTER_VIEW_STEP_2 -> {
                                hideRegisterStep2()
                                setupRegisterStep1ViewAccessibility()
                            }
                            OnboardingView.RESET_PASSWORD_VIEW_STEP_1 -> {
                                hideResetPassword()
                                setupLoginViewAccessibility()
                            }
                            // Reset step 2 replaced step 1 on the stack (PasswordRecovered pushes
                            // with replaceTop), so a single pop here returns straight to the login
                            // view.
                            OnboardingView.RESET_PASSWORD_VIEW_STEP_2 -> {
                                hideView(resetPassword)
                                setupLoginViewAccessibility()
                            }
                            else -> super.onBackPressed()
                        }
                    // With an empty stack only home is showing, so the default back behaviour runs
                    // and leaves the activity.
                    false -> super.onBackPressed()
                }
                // Hide the ghost back button when the stack is empty
                ghostBack.setVisible(viewStack.isNotEmpty())
            }
        }
    }

    // endregion

    // region Setup views

    private fun setupViews(viewBinding: OnboardingHomeBinding) = viewBinding.run {

        pager.adapter = OnboardingPagerAdapter()
        pager.setPageTransformer(false, OnBoardingPageTransformer)

        // Tapping the on-screen back button acts like a system back press and then closes the
        // keyboard.
        ghostBack.setSafeOnClickListener {
            onBackPressed()
            hideKeyboard(root)
        }

        // Offset the logo and the form views by the top system window inset
        root.setOnApplyWindowInsetsListener { _, windowInsets ->
            (logo.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                val originalTopMargin = resources.getDimensionPixelOffset(R.dimen.onboarding_logo_margin_top)
                // Example: a 24 px logo margin dimension and a 63 px top inset give a 87 px top
                // margin.
                params.topMargin = originalTopMargin + windowInsets.systemWindowInsetTop
            }

            // registerStep2 always gets the inset as its top margin; login, resetPassword and
            // registerStep1 get it only when the logo is gone.
            val listOfViewsToAjust = mutableListOf<View>(registerStep2)

            listOfViewsToAjust.takeIf { this@OnBoardingActivity.viewBinding.logo.isGone }?.addAll(
                listOf(
                    login,
                    resetPassword,
                    registerStep1,
                ),
            )

            listOfViewsToAjust.forEach { view ->
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = windowInsets.systemWindowInsetTop
            }

            // Consuming the insets stops them reaching child views, so the margins set in this
            // listener are the only adjustment for the top system window area.
            windowInsets.consumeSystemWindowInsets()
        }

        // Each setup is posted, so it runs on a later main-loop pass after onCreate returns rather
        // than during inflation.
        home.post { setupHomeView(home) }
        login.post { setupLoginView(login) }
        resetPassword.post { setupResetPasswordView(resetPassword) }
        registerStep1.post { setupRegisterStep1View(registerStep1) }
        registerStep2.post { setupRegisterStep2View(registerStep2) }

        hideKeyboardWhenTapOutside(this@OnBoardingActivity.viewBinding.root)
    }

    private fun setupHomeView(homeView: HomeView) = homeView.run {
        // Home is the base view, so unlike the other four setups it is not hidden here.
        viewBinding.setupHomeViewAccessibility()
        // The social callbacks only start the flow in the view model. Progress and results come
        // back through viewState as WaitingAuth and the later HomeState values.
        onFacebookClick = {
            runGuarded {
                viewModel.loginWithFacebook()
                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-fb+native', 0, 1);")
            }
        }

        onGoogleClick = {
            runGuarded {
                viewModel.loginWithGoogle()
                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google+native', 0, 1);")
            }
        }

        onEmailClick = {
            runGuarded {
                viewBinding.setupRegisterStep1ViewAccessibility()
                // The end action clears the loading flag that runGuarded raised, once the slide-in
                // animation completes.
                showRegisterStep1View(viewBinding.registerStep1, endAction = { viewModel.setLoading(false) })
                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-signup+native', 0, 1);")
            }
        }

        onLoginClick = {
            runGuarded {
                viewBinding.setupLoginViewAccessibility()
                showLoginView(viewBinding.login, endAction = { viewModel.setLoading(false) })
                trackingHelper.runJavascript("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-login+native', 0, 1);")
            }
        }

        onSkipClick = {
            runGuarded {
                trackingHelper.trackEvent(this@OnBoardingActivity, "onboarding register later", null, null)
                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-hide', 'd-mobile_app+s-onboarding+i-hide+native', 0, 1);")
                // finish() follows startActivity, so a back press in the destination does not
                // return to onboarding.
                startActivity(Intent(this@OnBoardingActivity, destinationActivity))
                finish()
            }
        }
    }

    private fun setupLoginView(loginView: LoginView) = loginView.run {
        // Every overlay starts hidden without animation, so only the home view shows on the first
        // layout.
        hideView(this, animate = false)
        onFacebookClick = {
            runGuarded {
                viewModel.loginWithFacebook()
                trackingHelper.runJavascript("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-fb+native', 0, 1);")
            }
        }
        onGoogleClick = {
            runGuarded {
                viewModel.loginWithGoogle()
                trackingHelper.runJavascript("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google+native', 0, 1);")
            }
        }
        onSubmitClick = {
            runGuarded {
                // Field problems come back as EmailInvalid or PasswordTooShort errors, which
                // handleError shows as inline errors on this view.
                viewModel.loginWithCredentials(
                    email = email,
                    password = password,
                )
            }
        }
        onResetPasswordClick = {
            runGuarded {
                showResetPasswordView(viewBinding.resetPassword, endAction = { viewModel.setLoading(false) })
                trackingHelper.runJavascript("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-forgotpass+native', 0, 1);")
            }
        }
        // onBackPressed first pops the login view, so step 1 ends up stacked directly above home
        // rather than above login.
        onRegisterClick = {
            onBackPressed()
            runGuarded {
                val binding = viewBinding
                binding.setupRegisterStep1ViewAccessibility()
                showRegisterStep1View(binding.registerStep1, endAction = { viewModel.setLoading(false) })
                trackingHelper.runJavascript("ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-signup+native', 0, 1);")
            }
        }
        onCancelClick = {
            onBackPressed()
        }
    }

    private fun setupRegisterStep1View(registerStep1View: RegisterStep1View) = registerStep1View.run {
        hideView(this, animate = false)
        // Destructures a Pair. With the role feature on, the label and placeholder strings are
        // used; with it off, both halves are the same hint string.
        val (firstRole, placeholder) = getString(
            R.string.onboarding_form_role_label.takeIf { FeatureFlags.isRoleEnabled() } ?: R.string.onboarding_form_role_hint,
        ) to getString(
            R.string.onboarding_form_role_placeholder.takeIf { FeatureFlags.isRoleEnabled() } ?: R.string.onboarding_form_role_hint,
        )

        roleHint = firstRole to placeholder

        // The bride role's id when the role feature is on and userTypes contains it; otherwise
        // null, so the dropdown starts with nothing selected.
        val currentRoleId = viewModel.userTypes
            .takeIf { FeatureFlags.isRoleEnabled() }
            ?.firstOrNull { it.id == PlannerRole.BRIDE.code }
            ?.id

        val mutableRoleList = mutableListOf<DropDownItem>()
        viewModel.userTypes.forEach { mutableRoleList.add(DropDownItem(id = it.id, description = it.description)) }
        // Selecting an item stores its id on the view and its position in userTypes in
        // viewModel.roleId. Example: userTypes A, B, C and a pick of B give roleId 1.
        roleDropDown = (
            DropDownPickerMode.SelectMode(
                currentRoleId,
                mutableRoleList,
            ) { role ->
                selectedRoleId = role.id
                val index = viewModel.userTypes.indexOfFirst { userType -> userType.id == role.id }
                viewModel.roleId = index
            }
        )

        // Step 2 is not opened here; it is shown when handleState receives HomeState.LoadingState.
        onNextClicked = {
            runGuarded {
                viewModel.setEmail(email)
            }
        }
        onCancelClicked = {
            onBackPressed()
        }
        // returnToLoginFromRegister pops this step off the stack and then slides the login view
        // in.
        onLoginClicked = {
            returnToLoginFromRegister()
            viewBinding.setupLoginViewAccessibility()
        }
    }

    private fun setupRegisterStep2View(registerStep2View: RegisterStep2View) = registerStep2View.run {
        hideView(this, animate = false)
        // Same flag-driven choice as the role hints: the label and placeholder when the role
        // feature is on, the town hint for both otherwise.
        val (villageHint, townHint) = getString(
            R.string.onboarding_form_town_label.takeIf { FeatureFlags.isRoleEnabled() } ?: R.string.onboarding_form_town_hint,
        ) to getString(
            R.string.onboarding_form_town_placeholder.takeIf { FeatureFlags.isRoleEnabled() } ?: R.string.onboarding_form_town_hint,
        )

        locationHint = villageHint to townHint
        dateOptional = FeatureFlags.isDateOptional()
        // The legal checkbox shows only when the role feature is off and the legal-check feature is
        // on.
        checkLegalVisible = !FeatureFlags.isRoleEnabled() && FeatureFlags.isLegalCheckEnabled()
        newsLetterVisible = FeatureFlags.isNewsletterEnabled()
        // The newsletter checkbox is shown and pre-checked by the same flag, so whenever it is
        // visible it starts checked.
        newsLetterChecked = FeatureFlags.isNewsletterEnabled()

        onLegalTermsClicked = {
            startActivity(legalTermsIntent)
            trackingHelper.runJavascript("ga_trackPageviewAll('app-onboardingCondiciones.php', '', '/mobile_app/common/legal');")
        }
        onPrivacyPolicyClicked = {
            startActivity(privacyPolicyIntent)
            trackingHelper.runJavascript("ga_trackPageviewAll('app-onboardingPolitica.php', '', '/mobile_app/common/privacy');")
        }
        onCountryClicked = {
            runGuarded {
                // Passes false here and true in showRegisterStep1View. handleState opens the
                // country picker only for CountriesReceived states whose calledAtStart is false.
                viewModel.loadCountries(false)
                // Cleared straight away because no view animation follows whose end action could
                // clear it.
                viewModel.setLoading(false)
            }
        }
        onTownClicked = {
            runGuarded {
                // The town search needs a country first. With no selected country, or no country
                // at that index, the click only clears the loading flag raised by runGuarded.
                viewModel.selectedCountryIndex?.let {
                    viewModel.getCountry(it)?.id?.let { id ->
                        showCitySearch(id)
                    }
                }
                viewModel.setLoading(false)
            }
        }
        // Only validation is requested here. The RegisterUserInput itself is built in
        // submitRegistration when handleState receives IdleState.
        onRegisterClicked = {
            runGuarded { validateRegistrationInput() }
        }
        onBackClicked = {
            onBackPressed()
            trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step2+i-goback+native', 0, 1);")
        }
    }

    private fun setupResetPasswordView(resetPasswordView: ResetPasswordView) = resetPasswordView.run {
        // Uses Direction.BOTTOM, matching hideResetPassword, so this view moves along the bottom
        // edge while the others use hideView's default.
        hideView(resetPasswordView, Direction.BOTTOM, animate = false)
        onResetPasswordClicked = { email ->
            runGuarded { viewModel.resetPassword(email) }
        }
        onCancelClicked = {
            onBackPressed()
        }
        onBackClicked = {
            onBackPressed()
        }
    }

    // endregion

    // region Data state handlers

    private fun observeViewState() {
        // Example: a Content state holding WaitingAuth shows the overlay, and so does a Loading
        // state; a Content state holding CountriesReceived hides it.
        viewModel.viewState.observe(
            this,
            Observer { state ->
                val showLoading = state is ViewState.Loading ||
                    (state as? ViewState.Content<*>)?.value is HomeState.WaitingAuth ||
                    (state as? ViewState.Content<*>)?.value is HomeState.ErrorState ||
                    (state as? ViewState.Content<*>)?.value is HomeState.CompletedState
                viewBinding.loading.setVisible(showLoading)
                when (state) {
                    is ViewState.Error<*> -> handleError(state.error)
                    is ViewState.MultipleErrors<*> -> {
                        // Only entries that are Throwables reach handleError; any others are
                        // skipped. The login form is reset once after all of them.
                        state.errors.forEach { error ->
                            (error as? Throwable)?.let { handleError(it) }
                        }
                        viewBinding.login.resetState()
                    }
                    is ViewState.Content<*> -> (state.value as? HomeState)?.let { handleState(it) }
                    else -> {
                        // Any other state, including Loading, clears the view model flag and the
                        // per-provider spinners; the overlay was already set from showLoading
                        // above.
                        viewModel.setLoading(false)
                        setLoading(null)
                    }
                }
            },
        )
    }

    /**
     * Handles different states of sign-in and registration processes.
     *
     * @param state The current state of the home screen.
     */
    private fun handleState(state: HomeState) {
        // Clears the provider spinners first, so after a WaitingAuth state only its own provider
        // stays marked as loading.
        setLoading(null)
        when {
            state is HomeState.WaitingAuth -> setLoading(state.authType)

            state is HomeState.SocialAccountNotRegistered -> {
                ((state as? HomeState.AuthenticatedState.LoggedIn)?.authType as? LoginProvider.GoogleProvider.GoogleFlaggedProvider)?.let { oneTap ->
                    trackingHelper.runJavascript(
                        "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
                            .takeIf { oneTap.signedUp }
                            ?: "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);",
                    )
                }

                viewBinding.registerStep1.run {
                    // Missing name or email from the social account become empty fields rather
                    // than null.
                    name = state.userInfo.name ?: ""
                    email = state.userInfo.email ?: ""

                    // If the login view is in front it is popped first, so register step 1 is
                    // stacked over home.
                    val isLoginViewOnTop = viewStack.takeIf { it.isNotEmpty() }?.peek() == OnboardingView.LOGIN_VIEW
                    if (isLoginViewOnTop) onBackPressed()

                    showRegisterStep1View(this, endAction = { viewModel.setLoading(false) })
                }
            }

            state is HomeState.PasswordRecovered -> {
                // Pre-fills the login email with the recovered address, so returning to login does
                // not require typing it again.
                viewBinding.login.email = state.email
                viewBinding.resetPassword.playResetAnimation {
                    viewBinding.setupResetPasswordStep2ViewAccessibility()
                    // replaceTop swaps reset step 1 for step 2 on the stack once the reset
                    // animation ends.
                    pushView(OnboardingView.RESET_PASSWORD_VIEW_STEP_2, replaceTop = true)
                    viewModel.setLoading(false)
                }
                trackingHelper.runJavascript("ga_trackEventAll('LoginTracking', 'a-submit', 'd-mobile_app+s-onboarding+dt-forgotpass+native', 0, 1);")
            }

            state is HomeState.LoadingState -> {
                // AutofillManager exists only from API 26. commit() ends the autofill session for
                // the form, letting the framework offer to save the entered credentials.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getSystemService(AutofillManager::class.java).commit()
                }

                viewBinding.run {
                    // Copies step 1's email and password into the view model before the flow moves
                    // on to step 2.
                    viewModel.setCredentials(
                        registerStep1.email,
                        registerStep1.password,
                    )
                    registerStep1.hideLoading()
                    showRegisterStep2View(
                        registerStep2,
                        endAction = {
                            setupRegisterStep2ViewAccessibility()
                            viewModel.setLoading(false)
                        },
                    )
                }
                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1+i-next+native', 0, 1);")
            }

            state is HomeState.CountriesReceived -> {
                if (!state.fromMemory) {
                    // The default country is applied only when the list did not come from memory,
                    // so a cached reload keeps the user's earlier choice.
                    selectDefaultCountry(state.countries)
                }
                if (!state.calledAtStart) {
                    val countries = state.countries
                    val items = countries.map { it.desc }.toTypedArray()
                    // -1 means no preselected row in the single-choice dialog when the view model
                    // has no selected country.
                    showSingleChoiceDialog(items, viewModel.selectedCountryIndex ?: -1) { which ->
                        if (which >= 0 && countries.size > which) {
                            selectCountry(which)
                        }
                    }
                }
            }

            state is HomeState.IdleState -> {
                // Load the Facebook profile picture before registering, when there is a Facebook id
                viewModel.name?.let { facebookId ->
                    fetchFacebookPicture(facebookId) { file ->
                        runOnUiThread { submitRegistration(file) }
                    }
                } ?: submitRegistration(null)
            }

            state is HomeState.AuthenticatedState -> {
                viewModel.setLoading(false)
                setLoading(null)
                viewBinding.registerStep2.hideLoading()

                // Tells the view model to go to login before this activity starts the destination
                // and finishes.
                viewModel.goToLogin()

                trackingHelper.runJavascript(
                    when (state) {
                        is HomeState.AuthenticatedState.LoggedIn ->
                            "ga_trackEventAll('LoginTracking', 'a-submit', 'd-mobile_app+s-onboarding+dt-login+native', 0, 1);"
                        is HomeState.AuthenticatedState.Registered ->
                            "ga_trackEventAll('SignUpTracking', 'a-submit', 'd-mobile_app+s-onboarding+o-step2+i-signup+native', 0, 1);"
                    },
                )

                // This extra event is sent only for Registered states; for LoggedIn the cast
                // yields null, the when picks else, and nothing is sent.
                when ((state as? HomeState.AuthenticatedState.Registered)?.authType) {
                    is LoginProvider.FacebookProvider -> "ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding_fb', 0, 1);"
                    is LoginProvider.GoogleProvider -> "ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding_google', 0, 1);"
                    is LoginProvider.EmptyProvider -> "ga_trackEventAll('SignUpTracking', 'a-run', 'd-mobile_app_native+s-onboarding', 0, 1);"
                    else -> null
                }?.let { trackingHelper.runJavascript(it) }

                ((state as? HomeState.AuthenticatedState.LoggedIn)?.authType as? LoginProvider.GoogleProvider.GoogleFlaggedProvider)?.let { oneTap ->
                    trackingHelper.runJavascript(
                        "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);"
                            .takeIf { oneTap.signedUp }
                            ?: "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+dt-google-onetap+native', 0, 1);",
                    )
                }

                // Example: a LoggedIn state via Google gives "login google". A Registered state
                // via the form first sends "registro" and "onboarding_register_success", then
                // "registro form".
                val eventName = when (state) {
                    is HomeState.AuthenticatedState.LoggedIn -> when (state.authType) {
                        is LoginProvider.FacebookProvider -> "login facebook"
                        is LoginProvider.GoogleProvider -> "login google"
                        is LoginProvider.EmptyProvider -> "login form"
                    }
                    is HomeState.AuthenticatedState.Registered -> {
                        trackingHelper.trackEvent(this, "registro", null, null)
                        trackingHelper.trackEvent(this, "onboarding_register_success", null, null)
                        when (state.authType) {
                            is LoginProvider.FacebookProvider -> "registro facebook"
                            is LoginProvider.GoogleProvider -> "registro google"
                            is LoginProvider.EmptyProvider -> "registro form"
                        }
                    }
                }
                trackingHelper.trackEvent(this, eventName, null, null)

                // Cookies from the authenticated state are stored before the destination starts.
                CookieStore.setCookie(state.cookies)

                Intent(this, destinationActivity).let { intent ->
                    if (state is HomeState.AuthenticatedState.Registered) {
                        // Only registrations set this boolean extra, so the destination can tell a
                        // new registration from a sign-in.
                        intent.putExtra("ONBOARDING_EVENT_REGISTER_SUCCESS", true)
                    }
                    startActivity(intent)
                }
                // Finishing removes onboarding from the back stack once the user is authenticated.
                finish()
            }

            // ErrorState and CompletedState also turn on the full-screen overlay in
            // observeViewState; here they show the loading state of step 1 and step 2
            // respectively.
            state is HomeState.ErrorState -> viewBinding.registerStep1.showLoading()

            state is HomeState.CompletedState -> viewBinding.registerStep2.showLoading()
        }
    }

    private fun selectCountry(which: Int) {
        // An index with no country in the view model leaves the form and the stored country
        // unchanged.
        viewModel.getCountry(which)?.let { country ->
            viewBinding.registerStep2.apply {
                this.country = country.desc
                selectedCountryId = country.id
                // The town and city are cleared because a city picked earlier belongs to the
                // previously selected country.
                town = ""
                selectedCity = null
            }

            // The view model stores the list index, which the picker dialog later uses as its
            // checked row.
            viewModel.setCountryId(which)
        }
    }

    /**
     * A tap on any row reports its index and then dismisses the dialog; dismissing without a tap
     * reports nothing.
     */
    private fun showSingleChoiceDialog(items: Array<String>, checkedItem: Int, onItemSelected: ((which: Int) -> Unit)?) {
        val builder = AlertDialog.Builder(this)
        title = null
        builder.setSingleChoiceItems(
            items,
            checkedItem,
        ) { dialog, which ->
            onItemSelected?.invoke(which)
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun handleError(error: Throwable?) {
        // Every error first clears all loading indicators, so the forms are usable again whatever
        // happens next.
        viewModel.setLoading(false)
        setLoading(null)
        viewBinding.run {
            registerStep1.hideLoading()
            registerStep2.hideLoading()
            // Errors not listed below, and a null error, only get the loading reset above.
            when (error) {
                is OnboardingError.EmailInvalid ->
                    login.emailError = getString(R.string.onboarding_error_login_email)

                is OnboardingError.PasswordTooShort ->
                    login.passwordError = getString(R.string.onboarding_error_login_password)

                is OnboardingError.NotAuthenticated -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_not_authenticated,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()

                is OnboardingError.TooManyLoginAttempts -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_too_many_attempts,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()

                is OnboardingError.EmailNotValidated -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_generic,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()

                is OnboardingError.InvalidMail ->
                    registerStep1.emailError = getString(R.string.onboarding_error_email_invalid)

                is OnboardingError.EmailAlreadyInUse -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_email_in_use,
                    negativeButton = AlertDialogButton(R.string.onboarding_accept),
                    positiveButton = AlertDialogButton(R.string.onboarding_go_to_login, { _, _ ->
                        returnToLoginFromRegister()
                    }),
                ).show()

                is OnboardingError.RegistrationNotValidated -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_generic,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()

                is OnboardingError.WrappedError -> {
                    (error as? OnboardingError.WrappedError.FlaggedError)?.let { err ->
                        trackingHelper.runJavascript(
                            if (err.signedIn) {
                                "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-onboarding+i-close-onetap+native', 0, 1);"
                            } else {
                                "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+i-close-onetap+native', 0, 1);"
                            },
                        )
                    }
                }

                is OnboardingError.UserNotRegistered -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_generic,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()

                is ErrorResponse.NoInternet -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_no_internet,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()

                is ErrorResponse.Unexpected -> buildAlertDialog(
                    messageResId = R.string.onboarding_error_generic,
                    positiveButton = AlertDialogButton(R.string.onboarding_accept),
                ).show()
            }
        }
    }

    // endregion

    // region Login

    private fun showLoginView(
        loginView: LoginView,
        startAction: (() -> Unit)? = null,
        endAction: (() -> Unit)? = null,
        startDelay: Long? = null,
    ) {
        // The view is pushed before the animation starts, so a back press during the slide already
        // targets it.
        pushView(OnboardingView.LOGIN_VIEW)
        loginView.prepareForAnimation()
        viewModel.setButtonEnabled(false)
        viewBinding.login.show(getScreenWidth(), getScreenHeight(), startAction, endAction, startDelay)
        trackingHelper.runJavascript("ga_trackPageviewAll('app-onboardingSimpleLogin.php', '', '/mobile_app/groups/user_access');")
    }

    private fun returnToLoginFromRegister() {
        // Pops whatever overlay is on top before showing login, so login is not stacked above a
        // register view.
        onBackPressed()
        runGuarded {
            showLoginView(viewBinding.login, endAction = {
                viewModel.setLoading(false)
                trackingHelper.runJavascript("ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-onboarding+o-step1+i-login+native', 0, 1);")
            })
        }
    }

    // endregion

    // region Register Step 1

    private fun showRegisterStep1View(
        registerStep1View: RegisterStep1View,
        startAction: (() -> Unit)? = null,
        endAction: (() -> Unit)? = null,
        startDelay: Long? = null,
    ) {
        pushView(OnboardingView.REGISTER_VIEW_STEP_1)
        registerStep1View.prepareForAnimation()
        // Countries are requested each time step 1 is shown, passing true, which handleState
        // checks against calledAtStart.
        viewModel.loadCountries(true)
        val userTypes = viewModel.userTypes
        if (FeatureFlags.isRoleEnabled()) {
            // Preselect the bride role when it is available
            viewModel.roleId = (
                userTypes.indexOfFirst { it.id == PlannerRole.BRIDE.code }
                    .takeIf { it != -1 }
                    ?.also { index ->
                        val userType = userTypes[index]
                        registerStep1View.role = userType.description
                        registerStep1View.selectedRoleId = userType.id
                        viewModel.roleId = index
                    }
            )
        }
        // On the email path, with no social provider, the button state starts disabled.
        if (viewModel.authType is LoginProvider.EmptyProvider) {
            viewModel.setButtonEnabled(false)
        }
        registerStep1View.show(getScreenWidth(), getScreenHeight(), startAction, endAction, startDelay)
        trackingHelper.runJavascript("ga_trackPageviewAll('app-onboardingSignupFull.php', '', '/mobile_app/groups/user_singup');")
    }

    // endregion

    // region Register Step 2

    private fun hideRegisterStep2() {
        // Fields are cleared before hiding, so the next visit to step 2 starts with an empty form.
        viewBinding.registerStep2.clearFields()
        hideView(viewBinding.registerStep2, endAction = {
            viewModel.setLoading(false)
        })
    }

    private fun showRegisterStep2View(
        registerStep2View: RegisterStep2View,
        startAction: (() -> Unit)? = null,
        endAction: (() -> Unit)? = null,
        startDelay: Long? = null,
    ) {
        // Same order as the other show functions: push, prepare, then animate in from screen-size
        // offsets.
        pushView(OnboardingView.REGISTER_VIEW_STEP_2)
        registerStep2View.prepareForAnimation()
        registerStep2View.show(getScreenWidth(), getScreenHeight(), startAction, endAction, startDelay)
    }

    // endregion

    // region Reset Password

    private fun hideResetPassword() = viewBinding.run {
        // The email is cleared here, and showResetPasswordView fills it from the login field on
        // the next visit.
        resetPassword.clearEmail()
        hideView(resetPassword, Direction.BOTTOM, endAction = {
            viewModel.setLoading(false)
        })
    }

    private fun showResetPasswordView(
        resetPasswordView: ResetPasswordView,
        startAction: (() -> Unit)? = null,
        endAction: (() -> Unit)? = null,
        startDelay: Long? = null,
    ) = viewBinding.run {
        setupResetPasswordStep1ViewAccessibility()
        pushView(OnboardingView.RESET_PASSWORD_VIEW_STEP_1)
        resetPasswordView.prepareForAnimation()
        resetPassword.run {
            // Each opening starts from step 1 with the email copied from the login view.
            resetToStepOne()
            email = login.email
            show(getScreenWidth(), getScreenHeight(), startAction, endAction, startDelay)
        }
        trackingHelper.runJavascript("ga_trackPageviewAll('app-onboardingRecuperaPassword.php', '', '/mobile_app/groups/user_remember');")
    }

    // endregion

    // region Utils

    private fun pushView(view: OnboardingView, replaceTop: Boolean = false) {
        // Example: the stack LOGIN, RESET_1 with replaceTop and RESET_2 becomes LOGIN, RESET_2, so
        // one back press returns to login.
        viewStack.takeIf { replaceTop }?.pop()
        viewStack.push(view)
        // After a push the stack is never empty, so the on-screen back button is always shown
        // here.
        viewBinding.ghostBack.setVisible(viewStack.isNotEmpty())
    }

    private fun playHideAnimation(view: View, from: Direction, animate: Boolean, endAction: (() -> Unit)?) {
        view.hide(getScreenWidth(), getScreenHeight(), from, animate, endAction)
    }

    private fun hideView(
        view: View,
        from: Direction = Direction.BOTTOM,
        animate: Boolean = true,
        endAction: (() -> Unit)? = null,
    ) {
        playHideAnimation(view, from, animate, endAction)
    }

    private fun setLoading(authType: LoginProvider?) {
        // Both the home and login views carry social buttons, so both get the same provider; null
        // clears both.
        viewBinding.home.setLoading(authType)
        viewBinding.login.setLoading(authType)
    }

    // Selects the country whose id matches R.string.country_id
    private fun selectDefaultCountry(countries: List<Country>) {
        // The first country whose id equals the country_id string resource is selected; when none
        // matches, nothing is selected.
        val defaultCountry = getString(R.string.country_id)
        for (i in countries.indices) {
            if (countries[i].id == defaultCountry) {
                selectCountry(i)
                break
            }
        }
    }

    private fun showCitySearch(id: String) {
        // Opens the city search for the given country id; the chosen city fills the town field and
        // is kept for the registration input.
        CitySearchDialogFragment.newInstance(id) { city ->
            viewBinding.registerStep2.apply {
                town = city.desc
                selectedCity = city
            }
        }.show(supportFragmentManager, "javaClass")
    }

    companion object {
        /**
         * Koin qualifier names used to look up the destination class and the two intents.
         */
        private const val ONBOARDING_DESTINATION_ACTIVITY = "onboardingDestinationActivity"
        private const val LEGAL_TERMS = "legalTermsIntent"
        private const val PRIVACY_POLICY = "privacyPolicyIntent"
    }

    // endregion

    // region Registration

    private fun submitRegistration(profilePicture: File?) {
        // Null form values become empty strings, and the date uses the dd/MM/yyyy pattern.
        // facebookId, facebookToken and googleToken are taken from the view model's name, email
        // and password properties.
        val userInput = RegisterUserInput(
            name = viewBinding.registerStep1.name,
            email = viewBinding.registerStep1.email,
            password = viewBinding.registerStep1.password,
            date = viewBinding.registerStep2.dateSelected?.time?.formatDatePattern("dd/MM/yyyy").orEmpty(),
            countryId = viewBinding.registerStep2.selectedCountryId.orEmpty(),
            townId = viewBinding.registerStep2.selectedCity?.id.orEmpty(),
            regionId = viewBinding.registerStep2.selectedCity?.region.orEmpty(),
            role = viewBinding.registerStep1.selectedRoleId.orEmpty(),
            facebookId = viewModel.name,
            userAgent = WebView(this).getUserAgent().orEmpty(),
            bulletin = viewBinding.registerStep2.newsLetterChecked,
            // Returns the unique identifier of the device
            customerId = getAndroidId().orEmpty(),
            facebookToken = viewModel.email,
            googleToken = viewModel.password,
            type = viewModel.authType.providerName,
            avatar = profilePicture,
        )

        viewModel.registerUser(userInput)
    }

    private fun fetchFacebookPicture(facebookId: String, callback: (File?) -> Unit) {
        // A plain thread is used because Glide's get() blocks until the download ends; the
        // callback runs on this worker thread.
        Thread {
            val facebookPicture = loadFacebookPicture(facebookId)
            callback(facebookPicture)
        }.start()
    }

    private fun loadFacebookPicture(facebookId: String): File? = try {
        // Returns null when the activity is no longer alive, and any Throwable during the download
        // also yields null, so registration continues without an avatar.
        takeIf { isActivityAlive() }?.let { activity ->
            Glide.with(activity).asFile().load("https://graph.facebook.com/$facebookId/picture?type=large").submit().get()
        }
    } catch (t: Throwable) {
        null
    }

    /**
     * Validate the input of the registration form.
     */
    private fun validateRegistrationInput() {
        // Same form fields as submitRegistration, without the device id, tokens, provider type and
        // avatar.
        val userInput = ValidateUserRegistrationInput(
            name = viewBinding.registerStep1.name,
            email = viewBinding.registerStep1.email,
            password = viewBinding.registerStep1.password,
            date = viewBinding.registerStep2.dateSelected?.time?.formatDatePattern("dd/MM/yyyy").orEmpty(),
            countryId = viewBinding.registerStep2.selectedCountryId.orEmpty(),
            townId = viewBinding.registerStep2.selectedCity?.id.orEmpty(),
            regionId = viewBinding.registerStep2.selectedCity?.region.orEmpty(),
            role = viewBinding.registerStep1.selectedRoleId.orEmpty(),
            facebookId = viewModel.name,
            bulletin = viewBinding.registerStep2.newsLetterChecked,
            userAgent = WebView(this).getUserAgent().orEmpty(),
        )

        viewModel.validateRegistration(userInput)
    }

    // endregion

    // region OnBoardingAccessiblity

    override var isAccessibilityEnabled: Boolean = false

    private var isAccessibilityBusy = false

    override fun setAccessibilityBusy(busy: Boolean) {
        isAccessibilityBusy = busy
    }

    /**
     * While the view model reports a logged-in user, the action is dropped and the loading flag is
     * left alone. Otherwise the flag is raised first, unless showLoading is false.
     */
    private fun runGuarded(showLoading: Boolean = true, function: () -> Unit) {
        if (!viewModel.isLoggedIn) {
            if (showLoading) viewModel.setLoading(true)
            function()
        }
    }

    // endregion
}

/**
 * Gives the pager a parallax effect by moving each page against its scroll direction by half its
 * width per page of offset.
 */
private object OnBoardingPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        // Example: for a 1080 px page at position 1, just right of the centre, translationX is
        // -540, so the page sits half on screen; at position 0 it is not moved.
        view.translationX = -position * (pageWidth / 2f)
    }
}
