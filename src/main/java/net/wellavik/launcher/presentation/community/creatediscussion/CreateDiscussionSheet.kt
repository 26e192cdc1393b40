/*
 * Wraps a bottom-sheet dialog around a DiscussionTypesView. It reports a picked discussion type
 * through onSubmit and the dialog's dismissal through onDismiss. The dialog, inner view and
 * animator are built lazily and refer to one another, so none is created until show, dismiss or
 * setDiscussionTypes is first called. Each show, and each time the sheet reaches the expanded
 * state, plays a short bounce on the CurvedView. Dragging the sheet feeds its slide offset into
 * the curve.
 */
package net.wellavik.launcher.presentation.community.creatediscussion

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.widget.CurvedView
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType
import net.wellavik.planner.ui.extensions.dpToPx
import kotlin.math.roundToInt

class CreateDiscussionSheet(
    private val context: Context,
    title: String,
    private val onSubmit: (CreateDiscussionSheet, String, String?) -> Unit,
    private val onDismiss: ((CreateDiscussionSheet) -> Unit)?
) {
    /**
     * True only after a type has been picked during the current showing, and reset each time the
     * dialog is shown.
     */
    var submitted: Boolean = false
        private set

    private val dialog: Dialog by lazy {
        BottomSheetDialog(context, LauncherStyles.BottomSheetDialogTheme).apply {
            setContentView(innerView)
            setOnShowListener {
                submitted = false
                animator.startDelay = 200
                animator.start()
            }
            setOnDismissListener {
                onDismiss?.invoke(this@CreateDiscussionSheet)
            }

            // Reaches the behavior of the dialog's sheet container so that hiding cancels the
            // dialog and dragging drives the curve.
            window?.findViewById<FrameLayout>(ViewIds.bottom_sheet)?.let { sheet ->
                val bs = BottomSheetBehavior.from(sheet)

                bs.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dialog.cancel()
                        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            animator.startDelay = 0
                            animator.start()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // slideOffset runs from 0 when collapsed to 1 when expanded, and below 0
                        // toward hidden. It is multiplied by 500, so half expanded gives an offset
                        // of 250.
                        if (!slideOffset.isNaN()) {
                            innerView.findViewById<CurvedView>(ViewIds.curved_view)
                                .offset = slideOffset * 500F
                        } else {
                            innerView.findViewById<CurvedView>(ViewIds.curved_view)
                                .offset = 0F
                        }
                    }
                })
            }
        }
    }

    private val innerView: DiscussionTypesView by lazy {
        DiscussionTypesView(
            context,
            callback = { url, tracking ->
                submitted = true
                onSubmit.invoke(this, url, tracking)
            },
            onClose = View.OnClickListener {
                dialog.cancel()
            }).apply {
            findViewById<TextView>(ViewIds.title).text = title
        }
    }

    private val animator: ValueAnimator by lazy {
        // The curve's base height is read once, on first use of the animator, and every frame adds
        // the animated value to it.
        val height = innerView.findViewById<CurvedView>(ViewIds.curved_view).height

        // Rises from 0 to 12 dp and back over 300 ms. At a density of 2 the peak is 24 px, which
        // gives an offset of 21.6 and a height 24 px above the base.
        ValueAnimator.ofFloat(0F, 12.dpToPx().toFloat(), 0F).apply {
            addUpdateListener {
                innerView.findViewById<CurvedView>(ViewIds.curved_view).let { view ->
                    view.offset = (it.animatedValue as Float) * 0.9F
                    innerView.findViewById<CurvedView>(ViewIds.curved_view).layoutParams.apply {
                        this.height = (height + it.animatedValue as Float).roundToInt()
                        view.layoutParams = this
                    }
                }
            }
            duration = 300
        }
    }

    fun dismiss() {
        dialog.cancel()
    }

    fun setDiscussionTypes(items: List<DiscussionType>) {
        innerView.setItems(items)
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
