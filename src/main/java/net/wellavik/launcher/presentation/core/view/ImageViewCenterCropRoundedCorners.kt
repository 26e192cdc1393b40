/*
 * Shows its drawable scaled to cover the view and clipped to a rounded rectangle with a 5dp corner
 * radius. The init block fixes center-crop scaling. setFrame runs when the view gets new bounds
 * and stores a scale-and-center matrix as the image matrix. onDraw clips the canvas before the
 * parent class paints.
 */
package net.wellavik.launcher.presentation.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

class ImageViewCenterCropRoundedCorners @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : WWImageView(ctx,attrs,defStyle) {

    private val clipPath: Path = Path()
    private val clipBounds: RectF = RectF(0f, 0f, 0f, 0f)

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onDraw(canvas: Canvas) {
        // The 5dp radius is converted to pixels on each draw using the current display metrics, so
        // a density of 2 gives 10px.
        var radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics)

        // The path is rebuilt from the current width and height on every draw, so it follows size
        // changes without extra state.
        clipPath.reset()
        clipBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CW)

        // The clip must be set before super.onDraw, or the image would be painted with square
        // corners.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }


    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {

        // With no drawable there is no intrinsic size to measure, so the image matrix is left as
        // it is.
        if (drawable == null) {
            return super.setFrame(l, t, r, b)
        }
        val frameWidth = (r - l).toFloat()
        val frameHeight = (b - t).toFloat()
        val imageWidth = drawable.intrinsicWidth.toFloat()
        val imageHeight = drawable.intrinsicHeight.toFloat()
        val scale: Float
        // The image is only scaled up, never down, and by the larger ratio so that both sides are
        // covered. A 200x100 frame with a 100x100 image gives scale 2, a 200x200 image and a shift
        // of (0, -50). A 400x300 image in the same frame keeps scale 1 and is shifted by (-100,
        // -100).
        if (frameWidth > imageWidth || frameHeight > imageHeight) {
            scale = Math.max(frameWidth / imageWidth, frameHeight / imageHeight)
        } else {
            scale = 1f
        }
        val scaledImageWidth = scale * imageWidth
        val scaledImageHeight = scale * imageHeight
        val matrix = imageMatrix
        matrix.setScale(scale, scale, 0f, 0f)
        matrix.postTranslate((frameWidth - scaledImageWidth) / 2, (frameHeight - scaledImageHeight) / 2)
        imageMatrix = matrix
        return super.setFrame(l, t, r, b)
    }
}
