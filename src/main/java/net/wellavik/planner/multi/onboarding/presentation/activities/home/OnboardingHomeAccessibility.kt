/*
 * Controls which part of the onboarding home screen assistive technology can reach. An implementer
 * supplies whether accessibility is on and a busy switch. pauseAccessibility sets busy, and
 * onResumeAccessibility reads the top of the view stack, runs the matching show method, then
 * clears busy. Each show method defaults to a binding setup that sets the activity title when the
 * root context is an Activity, activates one section and marks the pager and the other sections
 * hidden or disabled for accessibility.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.app.Activity
import java.util.Stack
import net.wellavik.libraries.android.extensions.disableAccessibility
import net.wellavik.libraries.android.extensions.isHiddenFromAccessibility
import net.wellavik.libraries.android.extensions.restoreAccessibility
import net.wellavik.libraries.android.extensions.setActivityTitle
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingHomeBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.OnboardingView

/**
 * Implementers provide only the two abstract members. The show methods are overridable defaults,
 * and onResumeAccessibility dispatches through them, so overriding one changes what resuming does
 * for that view.
 */
interface OnboardingHomeAccessibility {

    /**
     * Gates onResumeAccessibility. When false, resuming neither sets up any view nor clears the
     * busy flag, so a flag set by pauseAccessibility stays true.
     */
    val isAccessibilityEnabled: Boolean

    /**
     * Set to true by pauseAccessibility and back to false at the end of onResumeAccessibility.
     */
    fun setAccessibilityBusy(busy: Boolean)

    fun showHome(binding: OnboardingHomeBinding) = binding.setupHomeViewAccessibility()

    fun showLogin(binding: OnboardingHomeBinding) = binding.setupLoginViewAccessibility()

    fun showRegisterStep1(binding: OnboardingHomeBinding) = binding.setupRegisterStep1ViewAccessibility()

    fun showRegisterStep2(binding: OnboardingHomeBinding) = binding.setupRegisterStep2ViewAccessibility()

    fun showResetPasswordStep1(binding: OnboardingHomeBinding) = binding.setupResetPasswordStep1ViewAccessibility()

    fun showResetPasswordStep2(binding: OnboardingHomeBinding) = binding.setupResetPasswordStep2ViewAccessibility()

        /**
         * Only marks busy and hides or restores no section, so the screen keeps its last setup
         * until the next resume.
         */
        fun pauseAccessibility() {
            setAccessibilityBusy(true)
        }

        fun OnboardingHomeBinding.onResumeAccessibility(
            viewStack: Stack<OnboardingView>,
        ) {
            // Names the receiver so it can be passed to the show methods, which take the binding
            // as an argument.
            val binding = this
            if (isAccessibilityEnabled) {
                // An empty stack falls back to the home view
                when (viewStack.takeIf { it.isNotEmpty() }?.peek()) {
                    OnboardingView.LOGIN_VIEW -> showLogin(binding)
                    OnboardingView.REGISTER_VIEW_STEP_1 -> showRegisterStep1(binding)
                    OnboardingView.REGISTER_VIEW_STEP_2 -> showRegisterStep2(binding)
                    OnboardingView.RESET_PASSWORD_VIEW_STEP_1 -> showResetPasswordStep1(binding)
                    OnboardingView.RESET_PASSWORD_VIEW_STEP_2 -> showResetPasswordStep2(binding)
                    else -> showHome(binding)
                }
                // Comes after the setup call, so busy is still true while the sections are being
                // switched.
                setAccessibilityBusy(false)
            }
        }

        /**
         * Home is the only setup that calls restoreAccessibility and disableAccessibility. The
         * others mark the pager hidden and call a method on their own section instead.
         */
        fun OnboardingHomeBinding.setupHomeViewAccessibility() {
            (root.context as? Activity)?.let {
                it.setActivityTitle(it.getString(R.string.gp_acc_onboarding))
            }
            home.restoreAccessibility()
            pager.disableAccessibility()
            login.isHiddenFromAccessibility = true
            registerStep1.isHiddenFromAccessibility = true
            registerStep2.isHiddenFromAccessibility = true
            resetPassword.isHiddenFromAccessibility = true
        }

        /**
         * The login section is not hidden here. Its showForm call is the only thing done to it.
         */
        fun OnboardingHomeBinding.setupLoginViewAccessibility() {
            (root.context as? Activity)?.let {
                it.setActivityTitle(it.getString(R.string.gp_acc_onboarding_login_form))
            }
            login.showForm()
            pager.isHiddenFromAccessibility = true
            home.isHiddenFromAccessibility = true
            registerStep1.isHiddenFromAccessibility = true
            registerStep2.isHiddenFromAccessibility = true
            resetPassword.isHiddenFromAccessibility = true
        }

        fun OnboardingHomeBinding.setupRegisterStep1ViewAccessibility() {
            (root.context as? Activity)?.let {
                it.setActivityTitle(it.getString(R.string.gp_acc_onboarding_register_form_step_1))
            }
            // Step 1 hides step 2 and step 2 hides step 1, so only the current register step is
            // reachable.
            registerStep1.refreshAccessibility()
            registerStep2.isHiddenFromAccessibility = true
            pager.isHiddenFromAccessibility = true
            home.isHiddenFromAccessibility = true
            login.isHiddenFromAccessibility = true
            resetPassword.isHiddenFromAccessibility = true
        }

        fun OnboardingHomeBinding.setupRegisterStep2ViewAccessibility() {
            (root.context as? Activity)?.let {
                it.setActivityTitle(it.getString(R.string.gp_acc_onboarding_register_form_step_2))
            }
            registerStep2.startAccessibilityTitle()
            registerStep1.isHiddenFromAccessibility = true
            pager.isHiddenFromAccessibility = true
            home.isHiddenFromAccessibility = true
            login.isHiddenFromAccessibility = true
            resetPassword.isHiddenFromAccessibility = true
        }

        fun OnboardingHomeBinding.setupResetPasswordStep1ViewAccessibility() {
            (root.context as? Activity)?.let {
                it.setActivityTitle(it.getString(R.string.gp_acc_onboarding_reset_password_form))
            }
            resetPassword.announceStep1()
            pager.isHiddenFromAccessibility = true
            home.isHiddenFromAccessibility = true
            login.isHiddenFromAccessibility = true
            registerStep1.isHiddenFromAccessibility = true
            registerStep2.isHiddenFromAccessibility = true
        }

        /**
         * Uses the same title string as step 1. The two reset steps differ only in which announce
         * method runs on the shared resetPassword section.
         */
        fun OnboardingHomeBinding.setupResetPasswordStep2ViewAccessibility() {
            (root.context as? Activity)?.let {
                it.setActivityTitle(it.getString(R.string.gp_acc_onboarding_reset_password_form))
            }
            resetPassword.announceStep2()
            pager.isHiddenFromAccessibility = true
            home.isHiddenFromAccessibility = true
            login.isHiddenFromAccessibility = true
            registerStep1.isHiddenFromAccessibility = true
            registerStep2.isHiddenFromAccessibility = true
        }

}
