/*
 * Hosts the home screen binding inside a FrameLayout and passes it the view model; the binding
 * gets a lifecycle owner only when the context is an AppCompatActivity or a ContextThemeWrapper
 * directly around one.
 */
package net.wellavik.launcher.presentation.homescreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.launcher.presentation.databinding.HomeScreenBinding2
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2

class Countdown(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding = HomeScreenBinding2.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(homeScreenViewModel: HomeScreenViewModel2?) {
        binding.setViewModel(homeScreenViewModel)

        val ctx = context

        // Check if the context is an AppCompatActivity or a ContextThemeWrapper wrapping an AppCompatActivity
        val activity = ctx as? AppCompatActivity ?: (ctx as? ContextThemeWrapper)?.baseContext as? AppCompatActivity

        // With no activity found, no lifecycle owner is set, so LiveData values in the layout are
        // not observed.
        activity?.let {
            binding.setLifecycleOwner(activity)
        }
    }
}
