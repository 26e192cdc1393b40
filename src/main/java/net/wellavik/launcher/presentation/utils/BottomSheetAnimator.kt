/*
 * Moves a bottom sheet's companion views as the sheet slides. It resizes a background image,
 * places a countdown view, fades toolbar colours as the sheet nears the top, and writes sheet
 * state into two view models. bindSheet must run first: it stores the views, installs the sheet
 * callback and calls initListeners. The layout listener installed there computes baseOffset,
 * heightDelta and peekHeight from the container height. onSlide feeds handleSlide and
 * updateFadeViews, and onStateChanged feeds applyState. The locked, animating and wasExpanded
 * flags are shared by these paths and decide when sliding may move the countdown and the image.
 */
package net.wellavik.launcher.presentation.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.launcher.presentation.R
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.base.widget.FixBottomSheetBehavior
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2

/**
 * Both view models are nullable and every write to them uses safe calls, so after release the
 * sheet still moves its views but updates no state.
 */
class BottomSheetAnimator(
    var viewModel: ScreenViewModel?,
    var homeViewModel2: HomeScreenViewModel2?
) {
    companion object {
        private const val ANIMATION_DURATION = 200L
        /**
         * Share of the container height used as the sheet's peek height; bindSheet picks this or
         * the HDPI value by density.
         */
        private const val LAYOUT_RATIO_XHDPI = 0.6f
        private const val LAYOUT_RATIO_HDPI = 0.64f
        /**
         * Shares of the container height used as animationThreshold; the banner value applies when
         * search is enabled or unknown.
         */
        private const val HEIGHT_RATIO_BANNER = 0.65
        private const val HEIGHT_RATIO = 0.6
    }

    private var sheetBehavior: FixBottomSheetBehavior<FrameLayout>? = null

    /**
     * Set by collapseSheet and read by applyState on the next collapsed state to choose which
     * state flag to set.
     */
    private var forcedCollapse: Boolean = false
    /**
     * Stays false until a layout pass runs with the keyboard closed, so the first such pass always
     * computes the sizes.
     */
    private var isReady: Boolean = false

    private var layoutRatio: Float = LAYOUT_RATIO_XHDPI
    private var collapsedRatio = (1 - layoutRatio)
    private var peekHeight: Int = 0
    /**
     * Sheet top offset in px when collapsed; currentOffset runs from 0 (expanded) through
     * baseOffset (collapsed) to the container height (hidden).
     */
    private var baseOffset: Int = 0
    private var heightDelta: Int = 0
    private var currentOffset: Int = 0

    private var animationThreshold: Float = 0F
    private var animationDuration = ANIMATION_DURATION

    /**
     * animating is set while the snap animation runs, wasExpanded makes the next slide after
     * hideSheet snap views, and locked blocks slide tracking until collapsed or hidden.
     */
    private var animating: Boolean = false
    private var wasExpanded: Boolean = false
    private var locked: Boolean = false

    /**
     * Pixel margin loaded in initListeners; it stays 0 until then.
     */
    private var spacing = 0

    private var scrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var imageView: ImageView? = null
    private var countdownView: View? = null

    fun bindSheet(
        context: Context,
        frameLayout: FrameLayout,
        root: View,
        countdown: View,
        backgroundImage: ImageView,
        toolbar: View,
        toolbarTitle: TextView,
        toolbarSubtitle: TextView,
        messagesIcon: ImageView,
        arrowIcon: ImageView,
        nestedScrollView: NestedScrollView,
        recyclerView: RecyclerView
    ) {
        // collapsedRatio must be recomputed here because its initializer only saw the default
        // ratio.
        layoutRatio = if (ScreenDensity.isXhdpiOrHigher(context)) LAYOUT_RATIO_XHDPI else LAYOUT_RATIO_HDPI
        collapsedRatio = (1 - layoutRatio)

        this.scrollView = nestedScrollView
        this.recyclerView = recyclerView
        this.imageView = backgroundImage
        this.countdownView = countdown

        // The cast throws if the frame's behavior is not a FixBottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(frameLayout) as FixBottomSheetBehavior<FrameLayout>
        sheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                handleSlide(slideOffset, root)
                updateFadeViews(bottomSheet, toolbar, toolbarTitle, toolbarSubtitle, messagesIcon, arrowIcon)
            }

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                applyState(newState)
            }
        })
        // May be null; resolveHeightRatio treats null like enabled.
        val isSearchEnabled = homeViewModel2?.state?.isSearchEnabled?.value
        initListeners(context, root, isSearchEnabled)
    }

    fun isSheetExpanded(): Boolean {
        return sheetBehavior != null && BottomSheetBehavior.STATE_HIDDEN == sheetBehavior?.state
    }

    /**
     * The image height is reset at once rather than waiting for the collapsed callback, and forced
     * is stored before the state change so applyState can read it.
     */
    fun collapseSheet(forced: Boolean) {
        scrollToTop()
        forcedCollapse = forced
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        setImageHeight(peekHeight)
    }

    fun expandSheet() {
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hideSheet() {
        // Recorded before hiding so the next onSlide snaps views to the collapsed layout; the lock
        // keeps slides from moving them until applyState reaches hidden and unlocks.
        wasExpanded = sheetBehavior != null && BottomSheetBehavior.STATE_EXPANDED == sheetBehavior?.state
        lock()
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun unlock() {
        locked = false
    }

    fun lock() {
        locked = true
    }

    /**
     * Views and listeners stay attached; only the view models and behavior are dropped.
     */
    fun release() {
        viewModel = null
        homeViewModel2 = null
        sheetBehavior = null
    }

    fun scrollToEnd() {
        scrollView?.parent?.requestChildFocus(scrollView, scrollView)
        scrollView?.fullScroll(View.FOCUS_DOWN)
    }

    fun scrollToTop() {
        // The RecyclerView reset is posted so it runs after pending layout; the scroll view is
        // reset directly.
        recyclerView?.post {
            recyclerView?.scrollTo(0, 0)
        }
        scrollView?.parent?.requestChildFocus(scrollView, scrollView)
        scrollView?.fullScroll(View.FOCUS_UP)
        scrollView?.scrollY = 0
        scrollView?.scrollTo(0, 0)
    }

    // Handlers
    private fun applyState(state: Int) {
        // Reaching collapsed or hidden ends any lock set by hideSheet or resetCollapse.
        if (isCollapsedOrHidden(state)) {
            unlock()
        }
        // pageCount is written only when it differs, so repeated callbacks for the same state
        // change nothing.
        if (isCollapsedOrHidden(state) && viewModel?.pageCount?.value != state) {
            viewModel?.pageCount?.value = state
            when (state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    homeViewModel2?.state?.let {
                        if (forcedCollapse) {
                            it.isNextEnabled?.value = true
                        } else {
                            it.isProgressVisible?.value = false
                        }
                    }
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    homeViewModel2?.state?.isProgressVisible?.value = true
                }
            }
        }
        // Collapsing snaps the image to peekHeight and puts the countdown's bottom one spacing
        // above it.
        if (BottomSheetBehavior.STATE_COLLAPSED == state) {
            scrollToTop()
            setImageHeight(peekHeight)
            countdownView?.let {
                it.y = (peekHeight - it.height - spacing).toFloat()
            }
        }
        countdownView?.visibility = if (BottomSheetBehavior.STATE_EXPANDED != state) View.VISIBLE else View.INVISIBLE
    }

    private fun handleSlide(slideOffset: Float, sheetContainer: View) {
        // Example: container 1000 px on XHDPI gives baseOffset about 400 and heightDelta about
        // 600; slide 0.5 gives about 200, and slide -0.5 gives about 700.
        currentOffset = when {
            slideOffset >= 1F -> 0
            slideOffset <= -1 -> sheetContainer.height
            slideOffset > 0 -> {
                (baseOffset - (baseOffset * slideOffset)).toInt()
            }

            slideOffset < 0 -> {
                baseOffset + (heightDelta * abs(slideOffset)).toInt()
            }

            else -> baseOffset
        }

        // The first slide after hideSheet from expanded only snaps views and skips tracking.
        if (wasExpanded) {
            wasExpanded = false
            countdownView?.visibility = View.VISIBLE
            countdownView?.let {
                it.y = (peekHeight - it.height - spacing).toFloat()
            }
            setImageHeight(peekHeight)
            return
        }

        if (!animating && isOtherState(sheetBehavior?.state) && !locked) {
            countdownView?.visibility = if (slideOffset >= 1F) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // The countdown's top if it followed the sheet edge; crossing the threshold triggers a
            // snap back instead.
            val actionPosition = currentOffset - countdownView!!.height + spacing
            if (actionPosition > animationThreshold) {
                // animating stays true until currentOffset returns to the countdown's bottom minus
                // spacing, so the snap runs once per crossing.
                animating = true
                countdownView?.let {
                    val newPosition = (peekHeight - it.height - spacing)
                    it.animate()?.y(newPosition.toFloat())?.setDuration(animationDuration)
                }
                val imageAnimator = ValueAnimator
                    .ofInt(this.imageView!!.height, peekHeight)
                    .setDuration(animationDuration)
                imageAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    setImageHeight(value)
                }
                AnimatorSet().apply {
                    play(imageAnimator)
                    start()
                }
            } else {
                // Below the threshold the countdown and the image follow the sheet edge, with the
                // image reaching 2 spacings past it.
                countdownView?.y = actionPosition.toFloat()
                setImageHeight(currentOffset + spacing * 2)
            }

        } else if (currentOffset.toFloat() <= countdownView!!.y + countdownView!!.height - spacing) {
            // The sheet edge is back near the countdown, so the next crossing may animate again.
            animating = false
        }
    }

    fun initListeners(context: Context, container: View, isSearchEnabled: Boolean?) {
        spacing = context.resources.getDimensionPixelSize(R.dimen.default_margin_m)
        container.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            // Avoid resize due to Keyboard opening close animations
            if (isSizeChanged(oldTop, oldBottom) && isBoundsChanged(oldTop, oldBottom, top, bottom) || !isReady) {
                if (KeyboardUtils().isKeyboardOpen(container)) {
                    return@addOnLayoutChangeListener
                }
                isReady = true
                // Example: 1000 px container on XHDPI gives a peek of 600.
                sheetBehavior?.setPeekHeight((container.height * layoutRatio).toInt())

                baseOffset = (container.height * collapsedRatio).toInt()
                heightDelta = container.height - baseOffset
                // The image extends 2 spacings past the collapsed sheet top.
                peekHeight = baseOffset + spacing * 2
                setImageHeight(peekHeight)
                layoutCountdown(container, isSearchEnabled)

                // Restarts slide tracking from the collapsed position.
                currentOffset = baseOffset
            }
        }
        // The countdown's position depends on its own height, so it is recomputed when that height
        // changes.
        countdownView?.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (isBoundsChanged(oldTop, oldBottom, top, bottom)) {
                layoutCountdown(container, isSearchEnabled)
            }
        }
        scrollView?.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            viewModel?.enabled?.value = true

            if (homeViewModel2 != null && sheetBehavior != null && BottomSheetBehavior.STATE_EXPANDED == sheetBehavior?.state) {

                // Reaching the top while scrolling up collapses the sheet.
                if (scrollY == 0 && scrollY < oldScrollY) {
                    resetCollapse()
                }
                homeViewModel2?.state?.isOfflineMode?.value = false
                scrollView?.apply {
                    if (childCount > 0) {
                        val view = getChildAt(childCount - 1)
                        // diff is 0 only when the last child's bottom meets the visible bottom, so
                        // the flag is true only at the scroll end.
                        val diff = view.bottom - (height + this.scrollY)
                        homeViewModel2?.state?.isOfflineMode?.value = (diff == 0)
                    }
                }
            }
        }
    }

    private fun updateFadeViews(
        sheetContainer: View,
        toolbarContainer: View,
        titleView: TextView,
        subTitleView: TextView,
        imgMessages: ImageView,
        imgArrow: ImageView
    ) {
        // We map the actual visible view, to a logic area (0 to toolbarArea), and then calculate
        // progress based on that
        val toolbarHeight = toolbarContainer.height
        // Example: toolbar 100 px gives an area of 200; a sheet y of 150 gives progress
        // (200-150)/100 = 0.5.
        val toolbarArea = toolbarHeight * 2
        val toolbarTransitionHeight = toolbarArea - toolbarHeight

        when {
            sheetContainer.y < toolbarHeight -> {
                fadeBackground(1f, toolbarContainer)
                fadeTitles(1f, titleView, subTitleView)
                fadeImageTint(1f, imgMessages)
                fadeArrowTint(1f, imgArrow)
            }

            sheetContainer.y < toolbarArea -> {
                val scrolledInLogicArea = toolbarArea - sheetContainer.y
                val progress = scrolledInLogicArea / avoidZero(toolbarTransitionHeight)
                fadeBackground(progress, toolbarContainer)
                fadeTitles(progress, titleView, subTitleView)
                fadeImageTint(progress, imgMessages)
                fadeArrowTint(progress, imgArrow)
            }

            else -> {
                fadeBackground(0f, toolbarContainer)
                fadeTitles(0f, titleView, subTitleView)
                fadeImageTint(0f, imgMessages)
                fadeArrowTint(0f, imgArrow)
            }
        }
    }

    private fun layoutCountdown(container: View, isSearchEnabled: Boolean?) {
        countdownView?.let {
            // Uses the image height last set by setImageHeight, so the countdown sits one spacing
            // above the image's bottom.
            it.y = (imageView!!.layoutParams.height - it.height - spacing).toFloat()
        }
        animationThreshold = (container.height * resolveHeightRatio(isSearchEnabled)).toFloat()
    }

    fun resolveHeightRatio(isSearchEnabled: Boolean?): Double {
        // null or true gives 0.65; only false gives 0.6.
        return if (isSearchEnabled != false) HEIGHT_RATIO_BANNER else HEIGHT_RATIO
    }

    fun resetCollapse() {
        // Locks unless the sheet is expanded, so the slide toward collapsed does not move the
        // countdown or the image.
        if (sheetBehavior == null || BottomSheetBehavior.STATE_EXPANDED != sheetBehavior!!.state) {
            lock()
        }
        collapseSheet(false)
    }

    /**
     * Sets the layout height and requests a layout so the new height takes effect.
     */
    fun setImageHeight(height: Int = peekHeight) {
        imageView?.layoutParams?.height = height
        imageView?.requestLayout()
    }

    // Fade UI Element
    fun fadeBackground(alpha: Float, container: View) {
        // alpha 0 gives transparent and 1 gives opaque white; values in between blend per channel.
        val newColor = blendColor(alpha, Color.TRANSPARENT, Color.WHITE)
        container.setBackgroundColor(newColor)
    }

    fun fadeTitles(alpha: Float, titleView: TextView, subTitleView: TextView) {
        val titleColor = blendColor(alpha, Color.TRANSPARENT, Color.BLACK)
        titleView.setTextColor(titleColor)

        val subTitleColor = blendColor(alpha, Color.TRANSPARENT, Color.GRAY)
        subTitleView.setTextColor(subTitleColor)

        // True only when the title colour is exactly black, which happens at progress 1.
        homeViewModel2?.state?.isBannerVisible = titleView.currentTextColor == Color.BLACK
    }

    fun fadeImageTint(alpha: Float, container: ImageView) {
        // alpha 0 tints white and 1 tints black.
        val newColor = blendColor(alpha, Color.WHITE, Color.BLACK)
        container.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun fadeArrowTint(alpha: Float, container: ImageView) {
        val newColor = blendColor(alpha, Color.WHITE, Color.BLACK)
        container.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP)
    }

    // Utils
    fun blendColor(alpha: Float, color1: Int, color2: Int): Int {
        val a1 = Color.alpha(color1)
        val r1 = Color.red(color1)
        val g1 = Color.green(color1)
        val b1 = Color.blue(color1)

        val a2 = Color.alpha(color2)
        val r2 = Color.red(color2)
        val g2 = Color.green(color2)
        val b2 = Color.blue(color2)

        // Channels are interpolated linearly and truncated; alpha 0.5 from transparent to white
        // gives 127 in each channel.
        val newA = a1 + ((a2 - a1) * alpha).toInt()
        val newR = r1 + ((r2 - r1) * alpha).toInt()
        val newG = g1 + ((g2 - g1) * alpha).toInt()
        val newB = b1 + ((b2 - b1) * alpha).toInt()

        // Repacks the channels as ARGB, with alpha in the top byte.
        return (newA shl 24) or (newR shl 16) or (newG shl 8) or newB
    }


    /**
     * null is neither collapsed nor hidden.
     */
    fun isCollapsedOrHidden(state: Int?) = (state != null && BottomSheetBehavior.STATE_HIDDEN == state) ||
            (state != null && BottomSheetBehavior.STATE_COLLAPSED == state)

    fun isOtherState(state: Int?) = (state == null || BottomSheetBehavior.STATE_HIDDEN != state) ||
            (state == null || BottomSheetBehavior.STATE_COLLAPSED != state)

    /**
     * True when the old height was non-zero, so a first layout from zero height does not count.
     */
    private fun isSizeChanged(oldStart: Int, oldEnd: Int) = oldEnd - oldStart != 0
    private fun isBoundsChanged(oldTop: Int, oldBottom: Int, top: Int, bottom: Int): Boolean {
        return (oldBottom - oldTop) != (bottom - top)
    }

    /**
     * Keeps the fade division from dividing by zero when the toolbar has no height.
     */
    fun avoidZero(newHeight: Int) = if (newHeight == 0) 1 else newHeight

}
