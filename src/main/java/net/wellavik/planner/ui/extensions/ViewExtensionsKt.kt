/*
 * View helpers for tap feedback, snackbars, screen position and click handling. A touch listener
 * drives paired scale-down and scale-up animations, each an AnimatorSet running scaleX and scaleY
 * together, while customSnackbar builds a Snackbar and styles the text view it finds by the
 * Material snackbar_text id.
 */
package net.wellavik.planner.ui.extensions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.ui.DimenIds
import net.wellavik.planner.ui.classes.listeners.OnSafeClickListener
import net.wellavik.planner.ui.classes.snackbar.SnackbarAction

fun View.addAnimationWhenTapWithAction(unitFunc: (() -> Unit)?) {
    // Returning true consumes every event, so the view's own touch handling does not run; the
    // action fires only on ACTION_UP.
    setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> view.animateScaleDown()
            MotionEvent.ACTION_UP -> {
                view.animateScaleUp()
                unitFunc?.invoke()
            }
            // Cancel and outside events only restore the scale, without running the action.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> view.animateScaleUp()
        }
        true
    }
}

/**
 * Both axes share the duration and interpolator; the set starts at once and is returned so a
 * caller can cancel it.
 */
fun View.animateScaleDown(
    targetScale: Float = .95f,
    duration: Long = 100,
    interpolator: Interpolator = LinearInterpolator()
): AnimatorSet =
    AnimatorSet().apply {
        this.interpolator = interpolator
        play(ObjectAnimator.ofFloat(this@animateScaleDown, "scaleX", targetScale).setDuration(duration))
            .with(ObjectAnimator.ofFloat(this@animateScaleDown, "scaleY", targetScale).setDuration(duration))
        start()
    }

/**
 * With one target value each animator starts from the current scale, so this grows back from
 * wherever the scale-down reached, to 1 over 200 ms.
 */
fun View.animateScaleUp(
    targetScale: Float = 1f,
    duration: Long = 200,
    interpolator: Interpolator = LinearInterpolator()
): AnimatorSet =
    AnimatorSet().apply {
        this.interpolator = interpolator
        play(ObjectAnimator.ofFloat(this@animateScaleUp, "scaleX", targetScale).setDuration(duration))
            .with(ObjectAnimator.ofFloat(this@animateScaleUp, "scaleY", targetScale).setDuration(duration))
        start()
    }

fun View.customSnackbar(
    title: String,
    textColor: Int?,
    actionTextColor: Int?,
    snackbarAction: SnackbarAction?,
    iconRes: Int?,
    callback: Snackbar.Callback?,
    duration: Int
): Snackbar {
    // Color arguments are resource ids, resolved through getColorCompat.
    val snackbar = Snackbar.make(this, title, duration)
    textColor?.let {
        val color = snackbar.context.getColorCompat(textColor)
        val view = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView
        view?.setTextColor(color)
    }
    actionTextColor?.let {
        val actionTextColor = snackbar.context.getColorCompat(actionTextColor)
        // actionTextColor is applied as the snackbar's background tint, not to the action text.
        snackbar.setBackgroundTint(actionTextColor)
    }
    iconRes?.let {
        val textView = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as? TextView
        textView?.also {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            // The icon is drawn left of the message text, spaced by a dimension resource.
            textView.compoundDrawablePadding = resources.getDimensionPixelOffset(DimenIds.snackbarIconPadding)
        }
    }
    snackbarAction?.let {
        // The action title is a string resource; a tap runs the action's lambda.
        snackbar.setAction(snackbarAction.titleResId, object : View.OnClickListener {
            override fun onClick(view: View?) {
                snackbarAction.action.invoke()
            }
        })
    }
    callback?.let { snackbar.addCallback(it) }
    // The snackbar is returned without show(), so the caller shows it.
    return snackbar
}

fun View.absoluteYCoordinate(): Int {
    // getLocationOnScreen fills x then y, so index 1 is the view's top edge in screen pixels.
    val positions = IntArray(2).apply {
        getLocationOnScreen(this)
    }
    return positions[1]
}

infix fun View.setSafeOnClickListener(onSafeClick: ((View) -> Unit)?) {
    // A null callback still installs a listener, which then does nothing on click.
    val safeClickListener = OnSafeClickListener {
        onSafeClick?.invoke(it)
    }
    setOnClickListener(safeClickListener)
}
