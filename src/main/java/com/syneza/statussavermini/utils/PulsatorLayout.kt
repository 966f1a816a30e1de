/*
 * Draws three rings from one repeating animator fraction. The rings expand from the centre and
 * fade as they grow. start and stop gate the drawing, and detaching from the window stops it.
 */
package com.syneza.statussavermini.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import statussaver.statusdownloader.save.wa.status.storysaver.R

/** Rings that grow from the centre and fade out, behind the view's children, while started. */
class PulsatorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.colorPrimary) }
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    init {
        // FrameLayout skips onDraw by default, and without this the rings would never be drawn.
        setWillNotDraw(false)
    }

    val isStarted: Boolean get() = animator?.isStarted == true

    fun start() {
        // A second start call keeps the running animator instead of stacking another one.
        if (isStarted) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Clearing the animator also makes onDraw return early, so the rings are gone after the
     * invalidate.
     */
    fun stop() {
        animator?.cancel()
        animator = null
        fraction = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped here to end the invalidations for a view
        // that has left the window.
        stop()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (animator == null) return
        val radius = minOf(width, height) / 2f
        for (ring in 0 until 3) {
            // The rings are a third of a cycle apart. At fraction 0.8 they sit at 0.8, 0.133 and
            // 0.467 of the radius.
            val f = (fraction + ring / 3f) % 1f
            // Alpha falls as a ring grows: at f 0.25 it is 191, and it nears 0 as f nears 1.
            paint.alpha = ((1f - f) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, radius * f, paint)
        }
    }
}
