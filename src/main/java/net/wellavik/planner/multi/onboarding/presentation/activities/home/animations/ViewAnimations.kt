/*
 * Slides a view out of, or back into, an area of the given width and height. currentDirection
 * works out which side the view lies on now. hide either animates the view one width or height
 * toward a side and then calls gone() and onEnd, or moves it there at once through moveAside. show
 * animates a view lying below or to the right back in by one length. Every animation runs for 300
 * ms.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import net.wellavik.libraries.android.extensions.gone

/**
 * x is checked before y, so a view that is both left of and above the area counts as LEFT; x equal
 * to width, e.g. 1080 of 1080, is already RIGHT.
 */
fun View.currentDirection(width: Int, height: Int) = when {
	x < 0 -> Direction.LEFT
	x >= width -> Direction.RIGHT
	y < 0 -> Direction.TOP
	y >= height -> Direction.BOTTOM
	else -> Direction.CENTER
}

/**
 * X and Y run together, but only the X animator has the end listener, so gone() and onEnd run
 * once, when that animator ends.
 */
private fun animateTo(view: View, x: Float, y: Float, onEnd: (() -> Unit)?) {
	val yAnimation = ObjectAnimator.ofFloat(view, View.Y, y).setDuration(300)
	ObjectAnimator.ofFloat(view, View.X, x).apply xAnimation@{
		setDuration(300)
		addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator) {
				super.onAnimationEnd(animation)
				view.gone()
				onEnd?.invoke()
			}
		})
		AnimatorSet().apply {
			play(yAnimation).with(this@xAnimation)
			start()
		}
	}
}

fun View.hide(width: Int, height: Int, direction: Direction, animated: Boolean, onEnd: (() -> Unit)?) {
	if (animated) {
		when (direction) {
			Direction.TOP -> animateTo(this, x, y - height, onEnd)
			Direction.LEFT -> animateTo(this, x - width, y, onEnd)
			Direction.RIGHT -> animateTo(this, x + width, y, onEnd)
			Direction.BOTTOM -> animateTo(this, x, y + height, onEnd)
			// CENTER: nothing to do
			else -> Unit
		}
	} else {
		// The view jumps at once, and neither gone() nor onEnd is called.
		moveAside(this, width, height, direction)
	}
}

/**
 * The view ends up one length beyond the requested side, allowing for where it is now. If it lies
 * on the opposite side, it moves two lengths, e.g. TOP from BOTTOM at y = height gives -height. If
 * it lies on a side at right angles, that offset is undone, e.g. TOP from LEFT at x = -width sets
 * x to 0.
 */
private fun moveAside(view: View, width: Int, height: Int, direction: Direction) {
	val viewDirection = view.currentDirection(width, height)
	when (direction) {
		Direction.TOP -> {
			view.x = when (viewDirection) {
				Direction.LEFT -> view.x + width
				Direction.RIGHT -> view.x - width
				else -> view.x
			}
			view.y = when (viewDirection) {
				Direction.TOP -> view.y - (height * 2)
				Direction.BOTTOM -> view.y - (height * 2)
				else -> view.y - height
			}
		}
		Direction.LEFT -> {
			view.x = when (viewDirection) {
				Direction.LEFT -> view.x - (width * 2)
				Direction.RIGHT -> view.x - (width * 2)
				else -> view.x - width
			}
			view.y = when (viewDirection) {
				Direction.TOP -> view.y - height
				Direction.BOTTOM -> view.y + height
				else -> view.y
			}
		}
		Direction.RIGHT -> {
			view.x = when (viewDirection) {
				Direction.RIGHT -> view.x + (width * 2)
				Direction.LEFT -> view.x + (width * 2)
				else -> view.x + width
			}
			view.y = when (viewDirection) {
				Direction.TOP -> view.y - height
				Direction.BOTTOM -> view.y + height
				else -> view.y
			}
		}
		Direction.BOTTOM -> {
			view.x = when (viewDirection) {
				Direction.LEFT -> view.x + width
				Direction.RIGHT -> view.x - width
				else -> view.x
			}
			view.y = when (viewDirection) {
				Direction.BOTTOM -> view.y + (height * 2)
				Direction.TOP -> view.y + (height * 2)
				else -> view.y + height
			}
		}
		// CENTER: nothing to do
		else -> Unit
	}
}

/**
 * Only views below or to the right are brought back, so a view hidden TOP or LEFT stays where it
 * is; no visibility call is made.
 */
fun View.show(width: Int, height: Int, onStart: (() -> Unit)?, onEnd: (() -> Unit)?, delay: Long?) {
	when (currentDirection(width, height)) {
		Direction.BOTTOM -> animateProperty(this, View.Y, y - height, onStart, onEnd, delay)
		Direction.RIGHT -> animateProperty(this, View.X, x - width, onStart, onEnd, delay)
		// TOP, LEFT and CENTER: nothing to do
		else -> Unit
	}
}

private fun animateProperty(
	view: View,
	property: Property<View, Float>,
	value: Float,
	onStart: (() -> Unit)?,
	onEnd: (() -> Unit)?,
	delay: Long?
) {
	ObjectAnimator
		.ofFloat(view, property, value)
		.apply {
			setDuration(300)
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationStart(animation: Animator) {
					super.onAnimationStart(animation)
					onStart?.invoke()
				}

				override fun onAnimationEnd(animation: Animator) {
					onEnd?.invoke()
				}
			})
		}
		.let {
			AnimatorSet()
				.apply {
					val builder = play(it)
					// A non-null delay is passed to Builder.after(long), which starts the
					// animation that many milliseconds later; null starts it at once.
					delay?.let { d -> builder.after(d) }
				}
				.also { a -> a.start() }
		}
}
