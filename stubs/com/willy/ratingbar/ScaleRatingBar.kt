// Stand-in for com.willy.ratingbar's ScaleRatingBar (not served): a working five-star bar (a
// LinearLayout, as the bindings hold it in a ViewGroup field) that draws its stars as dots,
// takes a rating from a tap or drag and reports every change.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.ceil

/**
 * The library's ScaleRatingBar reads settings such as srb_numStars and srb_stepSize from attrs and
 * draws star images; this one ignores attrs, always shows five dots and rounds each touch up to a
 * whole star, so a touch at x = 0.3 of the width (1.5 cells) gives a rating of 2.
 */
class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    private val numStars = 5
    private var rating = 0f
    private var listener: OnRatingChangeListener? = null
    private val filled = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xB3, 0x00) }
    private val empty = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xBD, 0xBD, 0xBD) }

    init {
        isClickable = true
        setWillNotDraw(false)
    }

    fun getRating(): Float = rating

    fun setRating(rating: Float) = update(rating, false)

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    private fun update(value: Float, fromUser: Boolean) {
        val clamped = value.coerceIn(0f, numStars.toFloat())
        if (clamped == rating) return
        rating = clamped
        invalidate()
        listener?.onRatingChange(this, rating, fromUser)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE ||
            event.action == MotionEvent.ACTION_UP) {
            update(ceil(event.x / (width.toFloat() / numStars)).coerceAtLeast(1f), true)
            if (event.action == MotionEvent.ACTION_UP) performClick()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / numStars
        val radius = minOf(cell, height.toFloat()) * 0.4f
        for (i in 0 until numStars) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, if (i < rating) filled else empty)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (40 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(size * numStars, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }
}
