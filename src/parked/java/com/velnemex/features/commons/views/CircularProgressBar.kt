/*
 * Draws a ring progress indicator: a full background circle, an arc sweeping clockwise from the
 * top in proportion to progress/max, and the whole-number progress centred as text. Attributes are
 * first read into plain fields, then init builds the three paints from those fields, so attribute
 * reading must come before init. computePositionAndDimension derives the ring bounds, sweep angle
 * and text position from the current size and values; onSizeChanged, setMax and setProgress all
 * call it, and onDraw only uses its results. updateColors recolours the text and background paints
 * directly without changing the stored colour fields.
 */
package com.velnemex.features.commons.views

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

class CircularProgressBar : View {

    private var progress: Float = DEFAULT_PROGRESS
    private var max: Float = DEFAULT_MAX

    private lateinit var circularRect: RectF
    /**
     * When attributes are read, text size and stroke width fall back to dimension resources, so
     * DEFAULT_TEXT_SIZE and DEFAULT_STROKE_WIDTH are used only by the single-argument constructor.
     */
    private var circularStrokeWidth: Float = DEFAULT_STROKE_WIDTH
    private var circularBackgroundColor: Int = DEFAULT_CIRCULAR_BACKGROUND_COLOR
    private var circularProgressAngle: Float = 0.0f
    private var circularProgressColor: Int = DEFAULT_CIRCULAR_PROGRESS_COLOR
    private lateinit var circularBackgroundPaint: Paint
    private lateinit var circularProgressPaint: Paint

    private var progressTextColor: Int = DEFAULT_TEXT_COLOR
    private var progressTextSize: Float = DEFAULT_TEXT_SIZE
    private val progressTextPosition: PointF = PointF(0.0f, 0.0f)
    private lateinit var progressTextPaint: Paint

    companion object {
        private const val DEFAULT_PROGRESS = 0f
        private const val DEFAULT_MAX = 10f
        private const val DEFAULT_STROKE_WIDTH = 10f
        private const val DEFAULT_CIRCULAR_BACKGROUND_COLOR = Color.GRAY
        private const val DEFAULT_CIRCULAR_PROGRESS_COLOR = Color.GREEN
        private const val DEFAULT_TEXT_COLOR = Color.BLACK
        private const val DEFAULT_TEXT_SIZE = 10f
    }

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        init()
    }

    /**
     * Applies the given style resource with no XML attributes; anything the style leaves out falls
     * back as in initAttributes.
     */
    constructor(context: Context, defStyleRes: Int): super(context) {
        initAttributes(context, null, defStyleRes)
        init()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleRes: Int = 0) {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressBar,
            0,
            defStyleRes)
        try {
            val resources = resources
            progress = a.getFloat(R.styleable.CircularProgressBar_cPpgress, progress)
            max = a.getFloat(R.styleable.CircularProgressBar_cMax, max)
            circularBackgroundColor = a.getColor(R.styleable.CircularProgressBar_cCircularBackgroundColor, circularBackgroundColor)
            circularProgressColor = a.getColor(R.styleable.CircularProgressBar_cCircularProgressColor, circularProgressColor)
            progressTextColor = a.getColor(R.styleable.CircularProgressBar_cTextColor, progressTextColor)
            progressTextSize = a.getDimension(R.styleable.CircularProgressBar_cTextSize, resources.getDimension(R.dimen.font_minus))
            circularStrokeWidth = a.getDimension(R.styleable.CircularProgressBar_cCircularStrokeWidth, resources.getDimension(R.dimen.spacing_mini))
        } finally {
            a.recycle()
        }
    }

    private fun init() {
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

        // The stroke is centred on the ring's path, so half of it lies outside the bounds; adding
        // half the stroke to each side keeps it inside the view, e.g. a 12px stroke adds 6px on
        // every side.
        setPadding((circularStrokeWidth / 2f).toInt() + paddingLeft,
                (circularStrokeWidth / 2f).toInt() + paddingTop,
                (circularStrokeWidth / 2f).toInt() + paddingRight,
                (circularStrokeWidth / 2f).toInt() + paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        computePositionAndDimension(w, h)
    }

    private fun computePositionAndDimension(w: Int, h: Int) {
        circularRect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (w - paddingRight).toFloat(),
                (h - paddingBottom).toFloat())

        // e.g. progress 3 and max 10 give 3/10*360 = 108 degrees of sweep.
        circularProgressAngle = progress / max * 360

        val textBounds = Rect()
        // Bounds are measured for the same truncated string onDraw prints, e.g. 7.9 is shown and
        // measured as "7".
        progress.toInt().toString().apply {
            progressTextPaint.getTextBounds(this, 0, this.length, textBounds)
        }

        // top is negative above the baseline and bottom is at or below it, so shifting the
        // baseline by -(top+bottom)/2 puts the glyph box's middle on the centre; e.g. top -30,
        // bottom 0 gives a baseline at h/2+15, in whole pixels since the halves use integer
        // division.
        val yAlign = -(textBounds.top + textBounds.bottom)
        progressTextPosition.apply {
            x = (w / 2).toFloat()
            y = (h / 2 + yAlign / 2).toFloat()
        }
    }

    fun updateColors(textColor: Int, backgroundColor: Int) {
        progressTextPaint.color = textColor
        circularBackgroundPaint.color = backgroundColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(
                circularRect,
                0f,
                360f,
                false,
                circularBackgroundPaint)
        // An angle of -90 is twelve o'clock, and a positive sweep runs clockwise from there.
        canvas.drawArc(
                circularRect,
                -90f,
                circularProgressAngle,
                false,
                circularProgressPaint)

        canvas.drawText(
                progress.toInt().toString(),
                progressTextPosition.x,
                progressTextPosition.y,
                progressTextPaint)

        super.onDraw(canvas)
    }

    fun setMax(newMax: Float) {
        max = newMax
        // Progress is clamped down to the new max, so lowering max below the current progress
        // shows a full ring.
        if(progress > max) {
            progress = max
        }
        // Uses the current size, which is 0x0 before the first layout; onSizeChanged recomputes
        // everything once the view is measured.
        computePositionAndDimension(this.width, this.height)
        invalidate()
    }

    fun setProgress(newProgress: Float) {
        progress = newProgress
        // Only the upper bound is enforced; values below zero are kept as given.
        if(progress > max) {
            progress = max
        }
        computePositionAndDimension(this.width, this.height)
        invalidate()
    }
}
