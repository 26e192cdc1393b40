/*
 * Draws a white, anti-aliased half-oval dome whose flat edge lies across the middle of the view's
 * height range at the bottom, and redraws whenever offset is set.
 */
package net.wellavik.launcher.presentation.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CurvedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val path: Path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var offset: Float = 1F
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The oval's box spans from -margin to width+margin and twice the view's height, so its
        // top half fills the view. With width 400 and offset 1, the margin is 19. A larger offset
        // narrows the dome.
        val margin = (width * 0.05F) - offset
        val rect = RectF(0F - margin, 0F, width + margin, height * 2F)

        path.reset()
        path.arcTo(rect, 180F, 180F)
        path.close()

        canvas.save()
        canvas.drawPath(path, paint)
    }
}
