/*
 * Gives a screen built on OnboardingFormBinding a list of nine views and helpers that act on all
 * of them. playAccessibilityTitleForm animates cancelButton, then applies
 * setAccessibilityFocusable to every listed view at once, and about two seconds later applies
 * restoreAccessibilityFocus to the same views. Implementers must provide getViewBinding.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.accessibility

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.libraries.android.extensions.restoreAccessibilityFocus
import net.wellavik.libraries.android.extensions.setAccessibilityFocusable
import net.wellavik.libraries.android.extensions.startAccessibilityAnimation
import net.wellavik.planner.multi.onboarding.databinding.OnboardingFormBinding

interface LoginAccessibility {
    /**
     * The list is rebuilt from the binding on each call, and both passes use it, so overriding it
     * changes which views they touch.
     */
    fun getAccessibilityViews(): List<View> {
        return getViewBinding().run {
            listOf(
                subtitle,
                cancelButton,
                nextButton,
                titleText,
                emailField,
                passwordField,
                loginResetPassword,
                confirmButton,
                cancel,
            )
        }
    }

    fun getViewBinding(): OnboardingFormBinding

    fun OnboardingFormBinding.clearAccessibilityFocus() {
        getAccessibilityViews().forEach { view ->
            view.setAccessibilityFocusable()
        }
    }

    // Restores accessibility focus on the form views after a delay
    fun OnboardingFormBinding.resetAccessibilityFocus() {
        // Any context that is not a ComponentActivity gives a null scope, and then no restore pass
        // runs.
        val lifecycleScope = (root.context as? ComponentActivity)?.lifecycle?.coroutineScope
        lifecycleScope?.launch(Dispatchers.Main) {
            delay(2000)
            getAccessibilityViews().forEach { view ->
                view.restoreAccessibilityFocus()
            }
        }
    }

    fun OnboardingFormBinding.playAccessibilityTitleForm() {
        // The launched block waits 2000 ms, so it restores focus only after the two calls below
        // have finished.
        resetAccessibilityFocus()
        cancelButton.startAccessibilityAnimation()
        clearAccessibilityFocus()
    }
}
