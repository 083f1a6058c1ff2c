/*
 * Draws a filled background over the whole drawable and a stroke along any of its four edges
 * chosen through the vararg styles. Both paints are built once from the constructor arguments.
 * setAlpha and setColorFilter change both paints together. draw fills first, so the edge lines
 * always paint over the background.
 */
package com.velnemex.sparrow.atoms

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.velnemex.sparrow.extensions.fromDpToPx

class BorderDrawable(backgroundColor: Int = Color.rgb(255, 255, 255),
                     borderColor: Int = Color.rgb(0, 0, 0),
                     borderSize: Int = 1.fromDpToPx(),
                     vararg borderStyle: BorderStyle) : Drawable() {

    /**
     * The stroke is twice the requested size because each line lies on an edge of the 0..width by
     * 0..height area and the stroke is centred on it, so only half falls inside. With borderSize 2
     * px, the stroke is 4 px and 2 px of it lies inside.
     */
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderSize.toFloat() * 2
    }

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = backgroundColor
        style = Paint.Style.FILL
    }

    /**
     * Edges are drawn in the order passed. An empty vararg draws only the background, and a
     * repeated style strokes the same edge twice.
     */
    private val borderStyleList = borderStyle.asList()

    enum class BorderStyle {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * Replaced on every draw call with a rectangle sized from the current bounds.
     */
    private var backgroundRect = RectF()


    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        backgroundRect = RectF(0f, 0f, width, height)
        canvas.drawRect(backgroundRect, backgroundPaint)
        borderStyleList.forEach { style: BorderStyle ->
            when (style) {
                BorderStyle.LEFT -> {
                    canvas.drawLine(0f, 0f,
                            0f,
                            height,
                            borderPaint)
                }
                BorderStyle.RIGHT -> {
                    canvas.drawLine(width, 0f,
                            width,
                            height,
                            borderPaint)
                }
                BorderStyle.TOP -> {
                    canvas.drawLine(0f, 0f,
                            width,
                            0f,
                            borderPaint)
                }
                BorderStyle.BOTTOM -> {
                    canvas.drawLine(0f, height,
                            width,
                            height,
                            borderPaint)
                }
            }
        }
    }

    /**
     * Reported as translucent because the colours and alpha come from the caller and need not be
     * opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
