/*
 * Zooms the drawable by pinch on top of the position the view's normal scale type gives it. Until
 * the first touch, the view lays out with its own scale type, and setFrame copies that fitted
 * matrix into baseMatrix. The first touch saves the scale type in fitType and switches to MATRIX.
 * From then on, each scale step draws baseMatrix followed by zoom. refit drops the zoom and
 * restores the saved scale type when the drawable or the view size changes, so the fit is worked
 * out again.
 */
package net.wellavik.planner.ui.views.touchimage

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image that zooms with a pinch, between its fitted size and four times that, around the
 * pinch point.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The running scale stays between 1 and 4, and only the part of the step that fits is
            // applied. At 3.5 with a gesture factor of 1.5, the target 5.25 is cut to 4, so zoom
            // is scaled by 4 / 3.5 ≈ 1.14 around the focus point.
            val target = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            val factor = target / scale
            scale = target
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            // Back at the fitted size the image returns to its place.
            if (scale == 1f) zoom.reset()
            // A fresh copy is set so that baseMatrix itself never takes the zoom.
            imageMatrix = Matrix(baseMatrix).apply { postConcat(zoom) }
            return true
        }
    })

    private val baseMatrix = Matrix()
    private var fitType: ScaleType? = null

    private fun refit() {
        val fit = fitType ?: return
        if (scaleType != ScaleType.MATRIX) return
        zoom.reset()
        scale = 1f
        scaleType = fit
    }

    override fun setImageDrawable(drawable: Drawable?) {
        refit()
        super.setImageDrawable(drawable)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Only a real size change drops the zoom; a move that keeps the size keeps it.
        if (r - l != width || b - t != height) refit()
        val changed = super.setFrame(l, t, r, b)
        // The fitted position is taken from the scale type before switching to the zoom matrix.
        if (scaleType != ScaleType.MATRIX) baseMatrix.set(imageMatrix)
        return changed
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleType != ScaleType.MATRIX) {
            baseMatrix.set(imageMatrix)
            fitType = scaleType
            scaleType = ScaleType.MATRIX
            imageMatrix = baseMatrix
        }
        scaleDetector.onTouchEvent(event)
        return true
    }
}
