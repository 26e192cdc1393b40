/*
 * Runs a loading overlay whose visibility changes are animated: showing fades the whole view in
 * and scales the gif up, and hiding fades and shrinks them faster. It starts transparent, shrunk
 * and GONE, and each setVisibility call on it goes to animateVisibility, which applies the real
 * visibility through the superclass only from an animator callback.
 */
package net.wellavik.planner.ui.views.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import net.wellavik.libraries.android.extensions.applyContentDescription
import net.wellavik.planner.ui.StringRes
import net.wellavik.planner.ui.databinding.StateLoadingCorporateBinding

class CorporateLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = StateLoadingCorporateBinding.inflate(LayoutInflater.from(context), this@CorporateLoadingView, true)

    init {
        this.alpha = 0f
        binding.gifView.run {
            scaleX = 0f
            scaleY = 0f
        }
        // Calls the superclass directly because the overridden setVisibility would start a show or
        // hide animation instead.
        super.setVisibility(GONE)
    }

    // Visibility changes are animated instead of applied immediately
    override fun setVisibility(visibility: Int) {
        animateVisibility(visibility)
    }

    fun animateVisibility(visibility: Int,onEnd: (() -> Unit)? = null) {
        when(visibility) {
            VISIBLE -> {
                binding.gifView.run {
                    applyContentDescription(context.getString(StringRes.loading_description))
                    animate().run {
                        // The gif waits 160 ms and then scales up over 160 ms, so it starts
                        // growing just as the 160 ms fade of the whole view finishes.
                        scaleY(1f).setDuration(160).setStartDelay(160L).start()
                        scaleX(1f).setDuration(160).setStartDelay(160L).start()
                    }
                }
                animate().apply {
                    alpha(1f).setDuration(160)
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // Visibility is applied at the start so the fade-in can be seen, and
                            // onEnd runs here too, before the fade finishes.
                            super@CorporateLoadingView.setVisibility(visibility)
                            onEnd?.invoke()
                        }
                    })
                }.start()
            }
            INVISIBLE, GONE -> {
                binding.gifView.animate().run {
                    scaleY(0f).setDuration(80).start()
                    scaleX(0f).setDuration(80).start()
                }
                animate().apply {
                    alpha(0f).setDuration(80)
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Hiding applies visibility only after the 80 ms fade-out ends, so the
                            // shrink stays visible; onEnd runs at that point.
                            super@CorporateLoadingView.setVisibility(visibility)
                            onEnd?.invoke()
                        }
                    })
                }.start()
            }
        }
    }

}
