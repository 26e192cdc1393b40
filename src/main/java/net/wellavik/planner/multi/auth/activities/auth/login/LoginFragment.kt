/*
 * Runs the login screen: the user taps a Facebook, Google or email button, the screen asks the
 * view model to log in, and it reacts to the states and errors the view model publishes. The
 * loading flag is set from those states. While it is true, clicks and the sign-up link do nothing,
 * and handleBackPress returns true. A successful login returns session cookies to the host
 * activity and closes it. An unlinked social account, or a tap on the sign-up link, goes back
 * through the callback passed to newInstance.
 */
package net.wellavik.planner.multi.auth.activities.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import net.wellavik.launcher.commons.legacycode.managers.cookies.SessionCookies
import net.wellavik.libraries.android.extensions.hideKeyboardWhenTapOutside
import net.wellavik.libraries.android.extensions.setupWithAction
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.auth.AuthStrings2
import net.wellavik.planner.multi.auth.R
import net.wellavik.planner.multi.auth.activities.auth.BackHandler
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginError
import net.wellavik.planner.multi.auth.activities.auth.login.model.LoginState
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginContract
import net.wellavik.planner.multi.auth.activities.auth.login.viewmodel.LoginViewModel
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.resetpassword.contract.ResetPasswordContract
import net.wellavik.planner.multi.auth.databinding.FragmentAuthLoginBinding
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class LoginFragment : Fragment(), BackHandler {
    
    companion object {
        /**
         * The only way the callback gets set. Every call to it uses a safe call, so a fragment
         * built any other way never reports these results.
         */
        fun newInstance(onLoginResult: ((userInfo: UserInfo?, authType: AuthType?) -> Unit)): LoginFragment {
            return LoginFragment().apply {
                this.onLoginResult = onLoginResult
            }
        }
    }
    
    private var loading: Boolean = false
    private var binding: FragmentAuthLoginBinding? = null
    private var onLoginResult: ((userInfo: UserInfo?, authType: AuthType?) -> Unit)? = null
    
    /**
     * The activity is resolved on first access, so this must not be read before the fragment is
     * attached.
     */
    private val facebookManager: FacebookAuthenticator by lazy {
        get { parametersOf(requireActivity()) }
    }
    
    private val googleManager: GoogleAuthenticator by lazy {
        get { parametersOf(requireActivity()) }
    }
    
    /**
     * Both authenticators are created here when the view model is first used, because they are
     * passed to it as parameters.
     */
    private val viewModel: LoginContract by lazy {
        getViewModel<LoginViewModel> {
            parametersOf(facebookManager, googleManager)
        }
    }
    
    /**
     * Registered when the fragment is constructed, as registration must happen before the fragment
     * starts. An email returned from the reset screen is written into the email field.
     */
    private val resetPasswordLauncher: ActivityResultLauncher<Void?> = registerForActivityResult(
        ResetPasswordContract()
    ) { email ->
        binding?.email?.text = email
    }
    
    /**
     * Returns true only while a login is running. The click handlers in setupViews use the same
     * check to ignore input during a request.
     */
    override fun handleBackPress(): Boolean {
        return loading
    }
    
    private fun showError(throwable: Throwable) {
        // Any error ends the loading state first, so every button stops its spinner. Error types
        // not listed below only do this.
        setLoadingState(null)
        when (throwable) {
            is LoginError.EmptyEmailError -> {
                binding?.email?.error =
                    getString(R.string.auth_login_email_error)
            }
            
            is LoginError.ShortPasswordError -> {
                binding?.passwordInput?.error =
                    getString(R.string.auth_login_password_error)
            }
            
            is LoginError.NotAuthenticatedError -> {
                context?.buildAlertDialog(
                    messageResId = R.string.auth_login_not_authenticated,
                    positiveButton = AlertDialogButton(R.string.auth_accept),
                )?.show()
            }
            
            is LoginError.TooManyAttemptsError -> {
                context?.buildAlertDialog(
                    messageResId = R.string.auth_login_too_many_attempts,
                    positiveButton = AlertDialogButton(R.string.auth_accept),
                )?.show()
            }
            
            is LoginError.SocialAccountNotLinkedError -> {
                // Passes the social profile and provider out to the caller instead of showing a
                // message.
                onLoginResult?.invoke(throwable.userInfo, throwable.authType)
            }
            
            is ErrorResponse.Unexpected -> {
                context?.buildAlertDialog(
                    messageResId = R.string.auth_login_unexpected_error,
                    positiveButton = AlertDialogButton(R.string.auth_accept),
                )?.show()
            }
        }
    }
    
    private fun handleLoginResult(loginState: LoginState) {
        // Clears first so that a LoginStarted for a new provider never leaves an earlier button
        // spinning.
        setLoadingState(null)
        when (loginState) {
            is LoginState.LoginStarted -> {
                setLoadingState(loginState.authType)
            }
            
            is LoginState.LoginSuccess -> {
                activity?.run {
                    val intent = Intent()
                    // The caller reads the session from the extra named "cookies", and the result
                    // is set before finish so the activity returns RESULT_OK.
                    intent.putExtra(
                        "cookies", SessionCookies(
                            phpSessionId = loginState.cookies.phpSessionId,
                            uc = loginState.cookies.uc,
                            userId = loginState.cookies.userId,
                            userType = loginState.cookies.userType
                        )
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
    
    private fun setupSignUpText(view: TextView) {
        val actionText = view.context.getString(
            R.string.auth_login_signup
        )
        // The full question string has the action text embedded in it, and that text is what
        // becomes clickable. Tapping it reports null user info and null auth type to the callback.
        view.setupWithAction(
            fullString = view.context.getString(
                R.string.auth_login_question, actionText
            ),
            actionText = actionText,
            isColored = true,
            textStyle = AuthStrings2.titleStringId,
            action = {
                onLoginResult?.takeIf {
                    !handleBackPress()
                }?.invoke(
                    null,
                    null,
                )
            })
    }
    
    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthLoginBinding.inflate(inflater, container, false)
        // Safe because binding was assigned on the line above.
        return binding!!.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setupViews()
        observeViewState()
    }
    
    // Clicks are ignored while a login request is in progress
    private fun FragmentAuthLoginBinding.setupViews() {
        setupSignUpText(this.subtitle)
        // The login button starts the Facebook flow, and the sign-up button below starts the
        // Google flow.
        this.loginButton.setSafeOnClickListener {
            activity?.takeIf {
                !handleBackPress()
            }?.let {
                viewModel.loginWithFacebook(it)
            }
        }
        
        this.signUpButton.setSafeOnClickListener {
            activity?.takeIf { !handleBackPress() }?.let {
                viewModel.loginWithGoogle(it)
            }
        }
        this.loginResetPassword.setSafeOnClickListener {
            resetPasswordLauncher.takeIf { !handleBackPress() }?.launch()
        }
        
        // The keyboard's done action goes through the continue button, so it follows the same
        // loading check.
        this.passwordInput.onDoneActionClick = {
            this.continueButton.performClick()
        }
        
        this.continueButton.setSafeOnClickListener {
            // A null field is sent as an empty string. The view model then reports empty or short
            // input as errors, which showError shows on the matching field.
            viewModel.takeIf { !handleBackPress() }?.login(
                this.email.text ?: "",
                this.passwordInput.text ?: "",
            )
        }
        context?.hideKeyboardWhenTapOutside(this.root)
    }
    
    private fun setLoadingState(authType: AuthType?) {
        // The flag is updated even with no view, so back presses stay blocked correctly after the
        // view is destroyed.
        setLoading(authType != null)
        if (binding == null) return
        with(binding!!) {
            // Only the button of the active provider shows loading. For example, AuthType.GOOGLE
            // sets only signUpButton, and null clears all three.
            loginButton.loading = authType == AuthType.FACEBOOK
            signUpButton.loading = authType == AuthType.GOOGLE
            continueButton.loading = authType == AuthType.EMAIL
        }
    }
    
    private fun observeViewState() {
        // Observes through viewLifecycleOwner, so updates stop when the view is destroyed and no
        // stale binding is touched.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Error<*> -> showError(viewState.error)
                is ViewState.MultipleErrors<*> -> {
                    // Each error is shown in turn, and entries that are not Throwables are
                    // skipped. Several field errors can therefore appear together.
                    viewState.errors.forEach { error -> (error as? Throwable)?.let { showError(it) } }
                }
                
                is ViewState.Content<*> -> {
                    (viewState.value as? LoginState)?.let { handleLoginResult(it) }
                }
                
                else -> setLoadingState(null)
            }
        }
    }
}
