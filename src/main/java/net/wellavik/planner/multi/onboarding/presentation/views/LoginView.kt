/*
 * Shows the email and password login form and turns its taps, the keyboard done action and the
 * loading state into callback properties and setters. Field errors live in emailError and
 * passwordError, whose setters push the text into the fields. onSubmitClick clears both errors
 * before calling back, so the owner can validate, set fresh errors, then call showErrors to
 * announce one of them. Cancel empties both fields before its callback runs.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.focusForAccessibility
import net.wellavik.libraries.android.extensions.setAccessibilityClassName
import net.wellavik.libraries.android.extensions.styleWithBold
import net.wellavik.planner.multi.onboarding.OnboardingLabelIds
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.OnboardingTextIds
import net.wellavik.planner.multi.onboarding.databinding.OnboardingFormBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.LoginProvider
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.LoginAccessibility
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class LoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoginAccessibility {

    private val viewBinding = OnboardingFormBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Supplies the binding that the LoginAccessibility interface works on, such as
     * playAccessibilityTitleForm in showForm.
     */
    override fun getViewBinding() = viewBinding

    init {
        val whiteMessage = context.getString(OnboardingResources.btnRegister)
        val messageToStyle = context.getString(OnboardingResources.registerQuestion, whiteMessage)
        viewBinding.subtitle.styleWithBold(
            fullText = messageToStyle,
            boldText = whiteMessage,
            color = OnboardingTextIds.secondaryTextId,
            styleRes = OnboardingLabelIds.labelId
        )
        viewBinding.subtitle.setOnClickListener { onRegisterClick?.invoke() }
        viewBinding.subtitle.setAccessibilityClassName(Button::class.java.simpleName)
        // This calls onSubmitClick directly at action time, so unlike the confirm button it leaves
        // emailError and passwordError as they are.
        viewBinding.passwordField.onDoneActionClick = { onSubmitClick?.invoke() }
    }

    fun showErrors() {
        // The email error takes precedence: with both set, only the email field announces. The
        // same generic error string is used whichever field is chosen.
        if (emailError != null) {
            val errorText = context.getString(OnboardingResources.error)
            viewBinding.emailField.announceError(errorText)
        } else if (passwordError != null) {
            val errorText = context.getString(OnboardingResources.error)
            viewBinding.passwordField.announceError(errorText)
        }
    }

    fun showForm() {
        focusForAccessibility()
        viewBinding.playAccessibilityTitleForm()
    }

    var emailError: String? = null
        set(value) {
            viewBinding.emailField.error = value
            field = value
        }

    var passwordError: String? = null
        set(value) {
            viewBinding.passwordField.error = value
            field = value
        }

    /**
     * Both errors are cleared before value runs, so errors the callback sets stay shown. Clearing
     * them after the callback would wipe errors it had just set.
     */
    var onSubmitClick: (() -> Unit)? = null
        set(value) {
            viewBinding.confirmButton.setSafeOnClickListener {
                emailError = null
                passwordError = null
                value?.invoke()
            }
            field = value
        }

    var onResetPasswordClick: (() -> Unit)? = null
        set(value) {
            viewBinding.loginResetPassword.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onRegisterClick: (() -> Unit)? = null

    var onCancelClick: (() -> Unit)? = null
        set(value) {
            // The fields are emptied before the callback, so the callback reads email and password
            // as "".
            viewBinding.cancel.setSafeOnClickListener {
                clearFields()
                value?.invoke()
            }
            field = value
        }

    var onFacebookClick: (() -> Unit)? = null
        set(value) {
            viewBinding.cancelButton.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onGoogleClick: (() -> Unit)? = null
        set(value) {
            viewBinding.nextButton.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var email: String
        get() = viewBinding.emailField.text ?: ""
        set(value) {
            viewBinding.emailField.text = value
        }

    var password: String
        get() = viewBinding.passwordField.text ?: ""
        set(value) {
            viewBinding.passwordField.text = value
        }

    fun clearFields() {
        email = ""
        password = ""
        // Once both texts are empty, the password field's mask is applied again.
        viewBinding.passwordField.applyPasswordMask()
    }

    /**
     * Each provider type turns on only its own button: FacebookProvider sets cancelButton,
     * GoogleEmptyProvider sets nextButton and EmptyProvider sets confirmButton. A null provider
     * clears all three.
     */
    fun setLoading(provider: LoginProvider?) {
        viewBinding.cancelButton.loading = provider is LoginProvider.FacebookProvider
        viewBinding.nextButton.loading = provider is LoginProvider.GoogleProvider.GoogleEmptyProvider
        viewBinding.confirmButton.loading = provider is LoginProvider.EmptyProvider
    }
}
