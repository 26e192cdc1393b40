package net.wellavik.launcher.presentation.base.binding

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.databinding.BindingAdapter

object ViewAnimations {

    @BindingAdapter("animationVisibility")
    @JvmStatic
    fun animateVisibility(view: View, show: Boolean) {
        val isVisible = view.visibility == View.VISIBLE
        when {
            show -> scaleIn(view)
            else -> scaleOut(view, if (isVisible) 100L else 0L)
        }
    }

    private fun scaleOut(view: View, duration: Long) {
        val anim = ScaleAnimation(
            1f, 0f, // Start and end values for the X axis scaling
            1f, 0f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of Y scaling
        )
        anim.duration = duration
        // fillAfter keeps the end scale after the animation ends.
        anim.fillAfter = true
        view.startAnimation(anim)
        // Once the shrink ends the view becomes GONE and not clickable.
        anim.setAnimationListener(VisibilityAnimationListener(view))
    }

    private fun scaleIn(view: View) {
        // Made visible and clickable before the grow starts, so it scales up from zero.
        view.visibility = View.VISIBLE
        view.isClickable = true
        val anim: Animation = ScaleAnimation(
            0f, 1f, // Start and end values for the X axis scaling
            0f, 1f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of Y scaling
        )
        anim.duration = 100L
        anim.fillAfter = true
        view.startAnimation(anim)
    }

    class VisibilityAnimationListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.GONE
            view.isClickable = false
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }
}
