/*
 * Switches screen-reader handling between the two steps of the reset-password content in
 * OnboardingBinding. Each play method runs enableAccessibility over the step lists, enables one
 * step container and disables the other, and moves accessibility focus to the step's lead view. It
 * then launches a delayed refresh of that step's views. Implementers supply only viewBinding, and
 * the view lists are rebuilt from it on each read.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.accessibility

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.libraries.android.extensions.disableAccessibility
import net.wellavik.libraries.android.extensions.enableAccessibility
import net.wellavik.libraries.android.extensions.focusForAccessibility
import net.wellavik.libraries.android.extensions.refreshAccessibility
import net.wellavik.planner.multi.onboarding.databinding.OnboardingBinding

interface ResetPasswordAccessibility {

    val viewBinding: OnboardingBinding

    /**
     * Holds the six views of step 1 and is rebuilt from the current binding on every read;
     * confirmation and back also appear in step 2.
     */
    val accessibilityViewsStep1: List<View>
        get() = viewBinding.run {
            listOf(
                subtitle,
                resetEmail,
                confirmation,
                reset,
                back,
                cancel
            )
        }

    val accessibilityViewsStep2: List<View>
        get() = viewBinding.run {
            listOf(confirmation, back)
        }

    fun OnboardingBinding.playAccessibilityStep1() {
        clearAccessibilityFocusStep1()
        contentStep1.enableAccessibility()
        contentStep2.disableAccessibility(true)
        subtitle.focusForAccessibility()
        resetAccessibilityFocusStep1()
    }

    fun OnboardingBinding.playAccessibilityStep2() {
        // Runs over both lists because the screen is leaving step 1; step 1's list already holds
        // confirmation and back as well.
        clearAccessibilityFocusStep1()
        clearAccessibilityFocusStep2()
        contentStep1.disableAccessibility(true)
        contentStep2.enableAccessibility()
        confirmation.focusForAccessibility()
        resetAccessibilityFocusStep2()
    }

    // Re-applies accessibility to the step's views after a delay, on the activity's lifecycle scope
    fun OnboardingBinding.resetAccessibilityFocusStep1() {
        // If the root context is not a ComponentActivity, the cast yields null and no refresh is
        // scheduled.
        val activity = root.context as? ComponentActivity
        activity?.lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            // Waits 2000 ms, twice step 2's 1000 ms; the coroutine is cancelled if the activity's
            // lifecycle is destroyed first.
            delay(2000)
            accessibilityViewsStep1
                .forEach { it.refreshAccessibility() }
        }
    }

    fun OnboardingBinding.resetAccessibilityFocusStep2() {
        val activity = root.context as? ComponentActivity
        activity?.lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            delay(1000)
            accessibilityViewsStep2.forEach { it.refreshAccessibility() }
        }
    }

    fun OnboardingBinding.clearAccessibilityFocusStep1() {
        accessibilityViewsStep1.forEach { it.enableAccessibility() }
    }

    fun OnboardingBinding.clearAccessibilityFocusStep2() {
        accessibilityViewsStep2.forEach { it.enableAccessibility() }
    }
}
