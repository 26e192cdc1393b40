/*
 * Shows a two-state check image. updateChecked either swaps the drawable directly or, when animate
 * is true and the state really changes, calls fadeOutThenAnimate: it shrinks the view to zero
 * scale, then animateCheck swaps the drawable and bounces it back up over 400 ms.
 */
package net.wellavik.planner.ui.views.check

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import androidx.appcompat.widget.AppCompatImageView
import net.wellavik.planner.ui.DrawableRes
import net.wellavik.planner.ui.extensions.animateScaleDown
import net.wellavik.planner.ui.extensions.animateScaleUp

class CheckView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * Only updateChecked writes this, and it does so at once, so the value names the target state
     * even while an animation is still running.
     */
    var checked: Boolean = false
        private set
    /**
     * Changing either resource does not redraw; the new drawable appears on the next update.
     */
    var checkedResource = DrawableRes.checkOn
    var uncheckedResource = DrawableRes.checkOff

    /**
     * Runs after the property initializers above, so uncheckedResource is already set when the
     * first image is drawn.
     */
    init {
        updateChecked(checked = false, animate = false, onEnd = null)
    }

    private fun setImageResource(checked: Boolean) {
        setImageResource(if (checked) checkedResource else uncheckedResource)
    }

    fun animateCheck(checked: Boolean, onEnd: (() -> Unit)?) {
        setImageResource(checked)
        animateScaleUp(duration = 400, interpolator = BounceInterpolator())
                .addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        onEnd?.invoke()
                    }
                })
    }

    fun fadeOutThenAnimate(checked: Boolean, onEnd: (() -> Unit)?) {
        animateScaleDown(0f)
                .addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        animateCheck(checked, onEnd)
                    }
                })
    }

    /**
     * onEnd is only invoked on the animated path; for example, updateChecked(true) while already
     * checked just reapplies the image and never calls it.
     */
    fun updateChecked(checked: Boolean, animate: Boolean = true, onEnd: (() -> Unit)? = null) {
        if (animate && this.checked != checked) {
            fadeOutThenAnimate(checked, onEnd)
        } else {
            setImageResource(checked)
        }
        this.checked = checked
    }
}
