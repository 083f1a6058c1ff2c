/*
 * Draws a ring-shaped progress gauge. A full circle in the background colour serves as the track,
 * a coloured arc starts at the top and sweeps clockwise in proportion to progress/max, and the
 * whole-number progress is centred inside. Styled attributes are read once at construction and
 * copied into three paints, and the padding is widened so the stroke fits inside the view. The
 * rectangle, sweep angle and text baseline are cached by computePositionAndDimension, which runs
 * on size changes and after setProgress or setMax. onDraw only reads those cached values.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.velnemex.R

class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var progress = DEFAULT_PROGRESS
    private var max = DEFAULT_MAX
    private var circularBackgroundColor = DEFAULT_CIRCULAR_BACKGROUND_COLOR
    private var circularProgressColor = DEFAULT_CIRCULAR_PROGRESS_COLOR
    private var progressTextColor = DEFAULT_TEXT_COLOR
    private var progressTextSize = DEFAULT_TEXT_SIZE
    private var circularStrokeWidth = DEFAULT_STROKE_WIDTH

    private lateinit var circularBackgroundPaint: Paint
    private lateinit var circularProgressPaint: Paint
    private lateinit var progressTextPaint: Paint

    private lateinit var circularRect: RectF
    private var circularProgressAngle: Float = 0f

    private var progressTextPosition: PointF = PointF(0f, 0f)

    /**
     * Attributes must be read before the paints are built, because the paints copy the colour,
     * size and stroke fields; reversing the order would leave the paints on the defaults.
     */
    init {
        initAttributes(context, attrs, defStyle)
        initAllListsAndPaints()
    }

    /**
     * Each current field value is the fallback when the attribute is absent. Text size and stroke
     * width instead fall back to resource dimens, so their DEFAULT constants only hold until this
     * runs. recycle() sits in finally so the TypedArray is released even if a read throws.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressBar,
            0,
            defStyle
        ).apply {
            try {
                val resources = this@CircularProgressBar.resources
                progress = getFloat(R.styleable.CircularProgressBar_cpb_progress, progress)
                max = getFloat(R.styleable.CircularProgressBar_cpb_max, max)
                circularBackgroundColor = getColor(
                    R.styleable.CircularProgressBar_cpb_background_color,
                    circularBackgroundColor
                )
                circularProgressColor = getColor(
                    R.styleable.CircularProgressBar_cpb_progress_color,
                    circularProgressColor
                )
                progressTextColor = getColor(
                    R.styleable.CircularProgressBar_cpb_text_color,
                    progressTextColor
                )
                progressTextSize = getDimension(
                    R.styleable.CircularProgressBar_cpb_text_size,
                    resources.getDimension(com.velnemex.sparrow.R.dimen.font_minus)
                )
                circularStrokeWidth = getDimension(
                    R.styleable.CircularProgressBar_cpb_stroke_width,
                    resources.getDimension(com.velnemex.sparrow.R.dimen.spacing_mini)
                )
            } finally {
                recycle()
            }
        }
    }

    private fun initAllListsAndPaints() {
        circularBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = circularBackgroundColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = circularStrokeWidth
        }

        circularProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = circularProgressColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = circularStrokeWidth
        }

        progressTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = progressTextColor
            textSize = progressTextSize
            textAlign = Paint.Align.CENTER
        }

        // The stroke is centred on the rectangle's edge, so half of it would spill past the
        // bounds. Adding half the stroke to each existing padding keeps it inside: stroke 10 with
        // padding 0 gives padding 5 per side. toInt truncates, so stroke 7 adds 3.
        setPadding(
            paddingLeft + (circularStrokeWidth / 2).toInt(),
            paddingTop + (circularStrokeWidth / 2).toInt(),
            paddingRight + (circularStrokeWidth / 2).toInt(),
            paddingBottom + (circularStrokeWidth / 2).toInt()
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        computePositionAndDimension(width, height)
    }

    /**
     * The rectangle is the view minus padding, so a non-square view draws an oval. The sweep is
     * 360 * progress / max; for example, progress 3 of max 10 gives 108 degrees.
     */
    private fun computePositionAndDimension(width: Int, height: Int) {
        circularRect = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
        circularProgressAngle = 360 * (progress / max)

        val rect = Rect()
        val progressString = progress.toInt().toString()
        progressTextPaint.getTextBounds(progressString, 0, progressString.length, rect)
        // getTextBounds measures from the baseline, so top is negative. With top -20 and bottom 0
        // the offset is 20 and the baseline sits 10 below centre, which centres the glyph box
        // vertically. Both halvings are integer divisions.
        val heightOffset = -(rect.bottom + rect.top)
        progressTextPosition.x = (width / 2).toFloat()
        progressTextPosition.y = (height / 2 + heightOffset / 2).toFloat()
    }

    /**
     * Changes the text and track paints only; the progress colour and the stored colour fields
     * stay as they were. Geometry is unaffected, so a redraw is enough.
     */
    fun updateColors(textColor: Int, backgroundColor: Int){
        progressTextPaint.color = textColor
        circularBackgroundPaint.color = backgroundColor
        invalidate()
    }

    /**
     * The track is drawn first so the progress arc covers it, and the text is drawn last. A start
     * of -90 degrees is twelve o'clock, and a positive sweep runs clockwise. The text truncates,
     * so 7.9 shows as 7.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(circularRect, 0f, 360f, false, circularBackgroundPaint)
        canvas.drawArc(circularRect, -90f, circularProgressAngle, false, circularProgressPaint)
        canvas.drawText(
            progress.toInt().toString(),
            progressTextPosition.x,
            progressTextPosition.y,
            progressTextPaint
        )
        super.onDraw(canvas)
    }

    /**
     * Caps progress at max before recomputing. The text baseline is recomputed too because it
     * depends on the bounds of the new digits. width and height are the current laid-out size.
     */
    fun setProgress(progress: Float) {
        this.progress = progress

        if (progress > max) {
            this.progress = max
        }

        computePositionAndDimension(width, height)
        invalidate()
    }

    /**
     * Pulls progress down to the new max when needed, so progress never exceeds max after this
     * call.
     */
    fun setMax(max: Float) {
        this.max = max

        if (progress > max) {
            progress = max
        }

        computePositionAndDimension(width, height)
        invalidate()
    }

    companion object {
        private const val DEFAULT_PROGRESS = 0f
        private const val DEFAULT_MAX = 10f
        private const val DEFAULT_CIRCULAR_BACKGROUND_COLOR = Color.GRAY
        private const val DEFAULT_CIRCULAR_PROGRESS_COLOR = Color.GREEN
        private const val DEFAULT_TEXT_COLOR = Color.BLACK
        private const val DEFAULT_TEXT_SIZE = 10f
        private const val DEFAULT_STROKE_WIDTH = 10f
    }
}
