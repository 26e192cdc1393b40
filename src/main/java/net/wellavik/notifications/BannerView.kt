/*
 * A sliding notification bar whose settings are copied from a BannerViewBuilder at construction.
 * Init inflates one of three layouts chosen by type. show slides the view along translationY to a
 * target that depends on gravity, and when it arrives it schedules hide after duration
 * milliseconds. hide slides the view back to the opposite side, and the view then detaches itself
 * from its parent. Both targets come from heightDp, so the resource height of the chosen type sets
 * how far the banner travels.
 */
package net.wellavik.notifications

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class BannerView(
    builder: BannerViewBuilder
) : ConstraintLayout(builder.context) {

    private val text: String? = builder.text
    private val duration: Int = builder.duration
    val gravity: Int = builder.gravity
    private val type: BannerType = builder.type
    /**
     * Extra pixels added to the shown position; init replaces this default of 1 with the builder's
     * offset before show can read it.
     */
    private var translationOffset: Int = 1

    // Position the banner slides to when it is shown
    private val translationYDestination: Int get() {
        // Example with a height of 100 and offset 1: TOP, or any gravity other than BOTTOM, gives
        // 100 + 1 = 101, while BOTTOM gives -100 + 1 = -99.
        var dest = heightDp
        when (gravity) {
            Gravity.BOTTOM -> dest = -dest
        }
        dest += translationOffset
        return dest
    }

    // Position the banner slides back to before it is removed
    private val translationYOrigin get() = gravity.let { g ->
        var dest = heightDp
        // Mirror of the destination: with a height of 100, BOTTOM returns 101 and any other
        // gravity returns -99; the added 1 is fixed and ignores the builder's offset.
        if (g != Gravity.BOTTOM) dest = -dest
        dest + 1
    }

    /**
     * getDimension converts the resource value to pixels for the current display, and toInt drops
     * the fraction.
     */
    val heightDp: Int
        get() = when (type) {
            BannerType.DEFAULT -> resources.getDimension(R.dimen.banner_default_height).toInt()
            BannerType.NO_INTERNET -> resources.getDimension(R.dimen.banner_no_internet_height).toInt()
            BannerType.SUCCESSFUL -> resources.getDimension(R.dimen.banner_successful_height).toInt()
        }

    /**
     * Stays null for NO_INTERNET, because that branch of inflateLayout never looks it up, so show
     * sets no text on that layout.
     */
    private var messageView: TextView? = null

    init {
        translationOffset = builder.offset
        inflateLayout()
    }

    fun show() {
        messageView?.text = text ?: ""
        val destination = translationYDestination
        animate()
            .translationY(destination.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    // The position check skips auto-hide when the slide ended short of its target,
                    // for example after a cancel, and a duration of zero or less leaves the banner
                    // shown until hide is called.
                    if (destination.toFloat() == translationY && duration > 0) {
                        // A Handler built without a Looper posts to the looper of the thread that
                        // creates it.
                        Handler().postDelayed({
                            hide()
                        }, duration.toLong())
                    }
                }
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
            })
    }

    fun hide() {
        animate()
            .translationY(translationYOrigin.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator?) = Unit
                override fun onAnimationEnd(animator: Animator?) {
                    // After sliding back, the banner removes itself from its parent. If it is
                    // already detached, there is nothing to remove.
                    val viewGroup = parent as? ViewGroup ?: return
                    viewGroup.removeView(this@BannerView)
                }
                override fun onAnimationCancel(animator: Animator?) = Unit
                override fun onAnimationRepeat(animator: Animator?) = Unit
            })
    }

    private fun inflateLayout() {
        when (type) {
            BannerType.DEFAULT -> {
                inflate(context, R.layout.view_banner_default, this)
                val imageView = findViewById<ImageView>(R.id.bannerImage)
                messageView = findViewById(R.id.bannerText)
            }
            BannerType.NO_INTERNET ->
                inflate(context, R.layout.view_banner_no_internet, this)
            BannerType.SUCCESSFUL -> {
                inflate(context, R.layout.view_banner_successful, this)
                messageView = findViewById(R.id.successfulText)
            }
        }
    }

    enum class BannerType(private val label: String) {
        DEFAULT("default"),
        NO_INTERNET("noInternet"),
        SUCCESSFUL("successful");

        companion object {
            /**
             * Returns null when no constant's label equals raw exactly.
             */
            fun fromLabel(raw: String) = values()
                .find { value -> value.label == raw }
        }
    }

    /**
     * Only context is in the primary constructor, so the generated equals and hashCode compare the
     * context alone; each setter returns the builder for chaining.
     */
    data class BannerViewBuilder(val context: Context) {
        var type: BannerType = BannerType.DEFAULT
        var offset: Int = 1
        var gravity: Int = Gravity.BOTTOM
        var duration: Int = 3000
        var text: String? = null

        fun setType(type: BannerType) = apply { this.type = type }
        fun setOffset(offset: Int) = apply { this.offset = offset }
        fun setText(text: String?) = apply { this.text = text }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun build() = BannerView(this)

        override fun toString() = "Builder(context=$context)"
    }
}
