/*
 * Moves one particle each frame and draws it onto a Canvas as a rotated, colored circle or
 * rectangle. Callers feed forces through a, then call e with the frame time, which updates through
 * f before drawing through b. d reports when the particle has faded out. Alpha stays at 255 until
 * the countdown n_2 runs out, after which g lowers it.
 */
package nl.dionsegijn.konfetti

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import nl.dionsegijn.konfetti.models.d
import nl.dionsegijn.konfetti.models.e
import java.util.Random

internal class b(
    var j: e,
    private val k: Int,
    private val l: d,
    private val m: nl.dionsegijn.konfetti.models.c,
    private var n_2: Long = -1L,
    private val o: Boolean = true,
    private var p: e = nl.dionsegijn.konfetti.models.e(0f, 0f),
    private var q: e = nl.dionsegijn.konfetti.models.e()
) {

    private val a_4: Float = l.a()

    private var i: Int = 255
    private var e_3: Float = 0f
    /**
     * Rotation speed per step, derived from display density: with density 2 the base is 0.58, and
     * the random factor puts d between 0.58 and 2.32.
     */
    private var d: Float = Resources.getSystem().displayMetrics.density.let { scale ->
        return@let (0.29f * scale).let { speed -> speed + (speed * 3 * Random().nextFloat()) }
    }
    /**
     * Steps per second; multiplying dt by h turns seconds into 60 Hz frames.
     */
    private var h: Float = 60f * 1.0f

    private var b: Float = l.b()
    private var f: Float = b
    private val c: Paint = Paint()
    private var g: RectF = RectF()

    init {
        c.color = k
    }

    fun a(force: e) {
        val f = force.copy()
        f.d(a_4)
        p.a(f)
    }

    fun e(canvas: Canvas, dt: Float) {
        f(dt)
        b(canvas)
    }

    fun b(canvas: Canvas) {
        val w = canvas.width
        val h = canvas.height

        // Leaving past the bottom sets the countdown to 0, so g starts fading from the next
        // update.
        if (j.f() > h) {
            // Kill particles below the screen
            n_2 = 0
            return
        }

        if (j.e() > w || j.e() + c() < 0 ||
            j.f() + c() < 0
        ) {
            // Skip particles positioned off screen
            return
        }

        var xLeft = j.e() + (b - f)
        var xRight = j.e() + f
        // Keep the left edge before the right edge
        if (xLeft > xRight) {
            // Swap without a temporary: left 10 and right 4 give v 14, then right 10 and left 4.
            val v = xLeft + xRight
            xRight = v - xRight
            xLeft = v - xRight
        }
        c.alpha = i
        g.set(xLeft, j.f(), xRight, j.f() + c())
        canvas.save()
        canvas.rotate(e_3, g.centerX(), g.centerY())
        when (m) {
            nl.dionsegijn.konfetti.models.c.CIRCLE -> canvas.drawOval(g, c)
            nl.dionsegijn.konfetti.models.c.RECT -> canvas.drawRect(g, c)
            else -> {}
        }
        canvas.restore()
    }

    fun c(): Float {
        return b
    }

    fun d(): Boolean {
        return i <= 0
    }

    fun f(dt: Float) {
        q.a(p)
        val vel = q.copy()
        vel.g(h * dt)
        j.a(vel)

        // n_2 counts milliseconds; the default of -1 starts fading at once.
        if (n_2 <= 0) {
            g(dt)
        } else {
            n_2 -= (1000 * dt).toLong()
        }

        // Angle and width advance at the same rate d; the angle wraps to 0 at 360, and f shrinks
        // from b to 0 and then resets, so the drawn width cycles.
        e_3 += d * dt * h
        if (e_3 >= 360) {
            e_3 = 0f
        }

        f -= d * dt * h
        if (f < 0) {
            f = b
        }
    }

    /**
     * With o set, alpha drops by 5 per 60 Hz frame, so dt 1/60 takes 255 to 0 in 51 calls. Without
     * o, alpha drops to 0 at once.
     */
    fun g(dt: Float) {
        if (o) {
            val i = this.i - (5 * dt) * h
            if (i < 0) {
                this.i = 0
            } else {
                this.i -= ((5 * dt) * h).toInt()
            }
        } else {
            this.i = 0
        }
    }
}
