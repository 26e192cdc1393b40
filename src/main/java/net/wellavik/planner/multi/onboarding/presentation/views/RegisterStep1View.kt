/*
 * Hosts the first registration step as a FrameLayout, with name, email, password and role fields
 * inflated from a scroll-form binding. The text properties read and write those fields directly.
 * The chosen role is tracked separately in selectedRoleId, which the caller must set after a pick.
 * Assigning onNextClicked installs the continue-button listener: it runs the validation chain,
 * then either invokes the callback or scrolls down. onLoginClicked is read only at click time, so
 * it can be assigned at any point, while loading state and scrolling are driven from outside.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setAccessibilityClassName
import net.wellavik.libraries.android.extensions.styleWithBold
import net.wellavik.libraries.base.extensions.isValidEmail
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.planner.multi.onboarding.OnboardingLabelIds
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.OnboardingTextIds
import net.wellavik.planner.multi.onboarding.databinding.OnboardingScrollFormBinding
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.RegisterStep1Accessibility
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class RegisterStep1View
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), RegisterStep1Accessibility {
        // Passing this as parent attaches the inflated form as a child, and the binding must exist
        // before any accessor or the init block touches the fields.
        private val viewBinding = OnboardingScrollFormBinding.inflate(LayoutInflater.from(context), this)

        override fun getViewBinding() = viewBinding
        private val passwordMinLength = 6

        // Only the name is trimmed, so "  Al " counts as length 2 in the length check, while email
        // and password are checked exactly as typed.
        var name: String
            get() = viewBinding.nameField.text?.trim()?.toString() ?: ""
            set(value) { viewBinding.nameField.text = value }
        var email: String
            get() = viewBinding.emailField.text ?: ""
            set(value) { viewBinding.emailField.text = value }
        var password: String
            get() = viewBinding.passwordField.text ?: ""
            set(value) { viewBinding.passwordField.text = value }
        var role: String
            get() = viewBinding.roleField.text ?: ""
            set(value) { viewBinding.roleField.text = value }
        var roleDropDown: DropDownPickerMode?
            get() = viewBinding.roleField.pickerMode
            set(value) { viewBinding.roleField.pickerMode = value }

        // Validity of the role depends only on this being non-null; text in the role field alone
        // does not pass.
        var selectedRoleId: String? = null
        // The first element becomes the role field's top label and the second its placeholder.
        var roleHint: Pair<String, String> = Pair("", "")
            set(value) {
                field = value
                viewBinding.roleField.topLabel = value.first
                viewBinding.roleField.placeHolder = value.second
            }

        var emailError: String
            get() = viewBinding.emailField.error ?: ""
            set(value) { viewBinding.emailField.error = value }

        // Each assignment replaces the cancel listener. Assigning null still leaves a listener
        // that clears the form.
        var onCancelClicked: (() -> Unit)? = null
            set(value) {
                field = value
                viewBinding.cancel.setSafeOnClickListener {
                    resetForm()
                    value?.invoke()
                }
            }

        var onLoginClicked: (() -> Unit)? = null
        // The continue button gets its listener only when this property is assigned, so the button
        // does nothing until the caller sets it.
        var onNextClicked: (() -> Unit)? = null
            set(value) {
                field = value
                viewBinding.continueButton.setSafeOnClickListener {
                    if (isStep1Valid()) {
                        value?.invoke()
                    } else {
                        scrollToBottom()
                    }
                }
            }

        init {
            setupLoginLink()

            // Pressing the keyboard's done action on the password field moves on by clicking the
            // role picker.
            viewBinding.passwordField.onDoneActionClick = { viewBinding.roleField.performClick() }
        }

        // With either short-name flag on, a two-letter name like "Al" is accepted, and without
        // them at least three characters are needed.
        private fun getNameMinLength() = if (FeatureFlags.allowsShortNames() || FeatureFlags.allowsShortNamesVariant()) 2 else 3

        // Validates the fields in order and announces an error on the first invalid text field.
        private fun isStep1Valid(): Boolean {
            // Because of the else-if chain, a failing field stops later checks, so their error
            // text is left unchanged. A missing role sets its error but announces nothing.
            if (!getValidName()) {
                viewBinding.nameField.announceError(context.getString(OnboardingResources.error))
            } else if (!getValidEmail()) {
                viewBinding.emailField.announceError(context.getString(OnboardingResources.error))
            } else if (!getValidPassword()) {
                viewBinding.passwordField.announceError(context.getString(OnboardingResources.error))
            } else if (getValidRole()) {
                return true
            }
            return false
        }

        private fun getValidName(): Boolean {
            val minLength = getNameMinLength()
            val isValid = name.length >= minLength
            // The active minimum is formatted into the message so the text matches whichever rule
            // applied.
            val errorString = context.getString(OnboardingResources.nameLengthError, minLength)
            viewBinding.nameField.error = if (isValid) null else errorString
            return isValid
        }

        private fun getValidEmail(): Boolean {
            val isValid = email.isValidEmail()
            viewBinding.emailField.error = if (isValid) null else context.getString(OnboardingResources.emailError)
            return isValid
        }

        private fun getValidPassword(): Boolean {
            // Exactly six characters passes and five fails.
            val isValid = password.length >= passwordMinLength
            val errorString = context.getString(OnboardingResources.passwordError)
            viewBinding.passwordField.error = if (isValid) null else errorString
            return isValid
        }

        private fun getValidRole(): Boolean {
            val isValid = selectedRoleId != null
            val errorString = context.getString(OnboardingResources.roleError)
            viewBinding.roleField.error = if (isValid) null else errorString
            return isValid
        }

        fun showLoading() {
            // The loading state sits on the continue button itself. hideLoading undoes it.
            viewBinding.continueButton.loading = true
        }

        fun hideLoading() {
            viewBinding.continueButton.loading = false
        }

        fun refreshAccessibility() {
            // The keyboard is hidden before the form title is played for accessibility.
            hideKeyboard()
            viewBinding.playAccessibilityTitleForm()
        }

        private fun setupLoginLink() {
            val boldText = context.getString(OnboardingResources.onboarding_btn_login)
            // The bold part is formatted into the question and then located by matching, so the
            // resource must actually contain it.
            val fullText = context.getString(OnboardingResources.loginQuestion, boldText)
            val loginText = viewBinding.messageText
            loginText.styleWithBold(
                fullText = fullText,
                boldText = boldText,
                color = OnboardingTextIds.secondaryTextId,
                styleRes = OnboardingLabelIds.labelId,
            )
            // The whole message is clickable, not just the bold part, and it is announced with the
            // Button class name.
            loginText.setOnClickListener {
                onLoginClicked?.invoke()
            }
            loginText.setAccessibilityClassName(Button::class.java.simpleName)
        }

        fun resetForm() {
            name = ""
            email = ""
            password = ""
            // Masking is reapplied after clearing, so the field returns to its masked state.
            viewBinding.passwordField.applyPasswordMask()
            role = ""
            // Clearing the role text does not clear the selection, so the id is reset on its own.
            selectedRoleId = null
        }

        fun scrollToBottom() {
            // post defers the smooth scroll until after pending layout, such as newly shown error
            // texts.
            viewBinding.scrollView.apply { post { smoothScrollTo(0, bottom) } }
        }

        fun scrollToTop() {
            // Unlike scrollToBottom, this jumps immediately with no animation.
            viewBinding.scrollView.scrollTo(0, 0)
        }
    }
