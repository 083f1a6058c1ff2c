/*
 * Draws a horizontal rounded bar split into totalStep segments, a filled part proportional to
 * currentStep / totalStep, and a circle at the end of each segment coloured by whether the fill
 * has reached it. computePositionAndDimension, run from onSizeChanged or configure, lays out the
 * circle centres and background rectangle, while updateProgressBarRect rebuilds only the fill path
 * whenever the step changes. setCurrentStep either jumps or drives currentStep through a
 * ValueAnimator, rebuilding and invalidating on each frame. backgroundRect and progressBarPath are
 * lateinit and first set in computePositionAndDimension, so that must run before onDraw.
 */
package com.velnemex.sparrow.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils

import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.annotation.Px
import androidx.core.content.res.ResourcesCompat

import com.velnemex.sparrow.R

import kotlin.math.min

class VelnemexProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Colour resource ids read only once, when init builds the paints; later colour changes go
     * through updateColors instead.
     */
    private var backgroundStrokeColor = R.color.blue200
    private var progressBarStrokeColor = R.color.clubContentPrimary

    /**
     * Defaults to 0 dp, which gives both stroke paints width 0, the Android hairline mode.
     */
    @Px
    private var strokeSize = getPixelSize(resources, DEFAULT_STROKE_SIZE)

    @ColorRes private var backgroundBarColor = R.color.blue200

    @Px
    private var barHeight = getPixelSize(resources, DEFAULT_BAR_HEIGHT)

    @ColorRes
    private var progressBarColor = R.color.clubContentPrimary

    /**
     * 5 dp, e.g. 10 px at density 2, so the view needs 20 px of height for the circles.
     */
    @Px
    private val stepCircleRadius = getPixelSize(resources, DEFAULT_STEP_CIRCLE_RADIUS)
    /**
     * Divisor for both progress and segment width; configure(0) makes the integer division in
     * computePositionAndDimension throw ArithmeticException.
     */
    private var totalStep: Int = 1

    private var animationDuration = DEFAULT_ANIMATION_DURATION

    /**
     * Integer half of barHeight, computed once; 4 dp at density 2 is 8 px, giving 4.
     */
    private var barRadius = barHeight / 2

    @AnimRes
    private var animationInterpolator = DEFAULT_ANIMATION_INTERPOLATOR

    /**
     * Fractional while an animation runs, e.g. 1.37 between steps 1 and 2.
     */
    private var currentStep: Float = 0f

    var stepReachedListener: StepReachedListener? = null

    private lateinit var backgroundRect: RectF
    private lateinit var progressBarPath: Path

    private lateinit var backgroundStrokePaint: Paint
    private lateinit var progressBarStrokePaint: Paint
    private lateinit var backgroundBarPaint: Paint
    private lateinit var stepUnreachedPaint: Paint
    private lateinit var stepReachedPaint: Paint
    private lateinit var progressBarPaint: Paint

    /**
     * Converts dp to px and truncates, so 5 dp at density 2.625 is 13.125 and becomes 13.
     */
    private fun getPixelSize(r: Resources, dpValue: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), r.displayMetrics).toInt()

    /**
     * Fraction of the bar to fill, clamped to 0..1: step 2 of 4 gives 0.5, and step 6 of 4 gives
     * 1.5, clamped to 1.
     */
    private val percentProgress: Float
        get() {
            var progress = currentStep / totalStep
            if (progress < 0) progress = 0f
            if (progress > 1) progress = 1f
            return progress
        }

    /**
     * Kept so a new animated or immediate update can cancel one still in flight.
     */
    private var animator: ValueAnimator? = null

    fun updateColorsRes(
        @ColorRes backgroundBarColor: Int = R.color.bgQuaternary,
        @ColorRes backgroundStrokeColor: Int = R.color.bgQuaternary,
        @ColorRes progressBarColor: Int = R.color.clubContentPrimary,
        @ColorRes progressBarStrokeColor: Int = R.color.clubContentPrimary
    ) = updateColors(
        context.getColor(backgroundBarColor),
        context.getColor(backgroundStrokeColor),
        context.getColor(progressBarColor),
        context.getColor(progressBarStrokeColor)
    )

    /**
     * The bar colour is shared with unreached circles and the progress colour with reached
     * circles; nothing is invalidated here, so new colours appear at the next draw.
     */
    fun updateColors(
        @ColorInt backgroundBarColor: Int,
        @ColorInt backgroundStrokeColor: Int,
        @ColorInt progressBarColor: Int,
        @ColorInt progressBarStrokeColor: Int
    ) {
        this.backgroundBarPaint.color = backgroundBarColor
        this.stepUnreachedPaint.color = backgroundBarColor
        this.backgroundStrokePaint.color = backgroundStrokeColor
        this.stepReachedPaint.color = progressBarColor
        this.progressBarPaint.color = progressBarColor
        this.progressBarStrokePaint.color = progressBarStrokeColor
    }

    interface StepReachedListener {
        fun onStepReached(stepReached: Int)
    }

    private var stepList: MutableList<Point> = ArrayList()

    init {
        val resources = this.resources

        with(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ResourcesCompat.getColor(resources, backgroundStrokeColor, null)
                style = Paint.Style.STROKE
                strokeWidth = strokeSize.toFloat()
            }
        ) { backgroundStrokePaint = this }

        // Copying backgroundStrokePaint keeps its STROKE style and width, so only the colour
        // differs.
        with(
            Paint(backgroundStrokePaint).apply {
                isAntiAlias = true
                color = ResourcesCompat.getColor(resources, progressBarStrokeColor, null)
            }
        ) { progressBarStrokePaint = this }

        with(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
                style = Paint.Style.FILL
            }
        ) { backgroundBarPaint = this }

        with(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
                style = Paint.Style.FILL
            }
        ) { stepUnreachedPaint = this }

        with(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ResourcesCompat.getColor(resources, progressBarColor, null)
                style = Paint.Style.FILL
            }
        ) { stepReachedPaint = this }

        with(
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = ResourcesCompat.getColor(resources, progressBarColor, null)
                style = Paint.Style.FILL
            }
        ) { progressBarPaint = this }
    }

    /**
     * Uses the current width, which is 0 before the first layout; onSizeChanged later redoes the
     * layout with the real width.
     */
    fun configure(nbStep: Int): VelnemexProgressBar {
        totalStep = nbStep
        computePositionAndDimension(width)
        requestLayout()
        return this
    }

    /**
     * Width defaults to 240 dp, capped under AT_MOST: at density 2 the desired 480 px becomes 300
     * when the parent offers at most 300. Height, unless exact, is the padding plus one circle
     * diameter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredWidth = getPixelSize(resources, DEFAULT_WIDTH)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width: Int

        width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }

        var height: Int

        height = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            paddingTop + paddingBottom + 2 * stepCircleRadius
        }

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        computePositionAndDimension(w)
    }

    /**
     * Bar width leaves room for padding and one circle diameter; with width 500, no padding,
     * radius 10 and 4 steps, barWidth is 480, stepDistance 120 and centres fall at x = 120, 240,
     * 360, 480 with cy = 10.
     */
    private fun computePositionAndDimension(width: Int) {
        val barWidth = width - paddingLeft - paddingRight - 2 * stepCircleRadius
        // Each step sits at the end of its segment
        val cx = paddingLeft + barWidth / totalStep
        val cy = (paddingTop + stepCircleRadius).toFloat()

        stepList.clear()

        // Integer division, so with barWidth 481 and 4 steps the last centre lands at 480, not
        // 481.
        val stepDistance = barWidth / totalStep

        stepList.addAll((0 until totalStep).map { Point(cx + it * stepDistance, cy.toInt()) })

        // Spans exactly the bar width and is barHeight tall, centred on the circles' row.
        backgroundRect = RectF(
            paddingLeft.toFloat(),
            cy - barHeight / 2,
            (paddingLeft + barWidth).toFloat(),
            cy + barHeight / 2
        )

        updateProgressBarRect()
    }

    /**
     * Reads the view's own width rather than a parameter, so it matches
     * computePositionAndDimension only when both see the same width.
     */
    private fun updateProgressBarRect() {
        val totalBarWidth = width - paddingLeft - paddingRight - 2 * stepCircleRadius
        val cy = (paddingTop + stepCircleRadius).toFloat()

        progressBarPath = Path()
        // A fill shorter than the cap radius leaves the path empty and draws nothing: with 480 px
        // and radius 4, progress 0.005 gives 2.4 px, below 4.
        if (percentProgress * totalBarWidth >= barRadius) {
            progressBarPath.moveTo(paddingLeft + barRadius.toFloat(), cy - barHeight / 2)
            // Starts at the top of the left cap and sweeps counterclockwise past the left edge to
            // the bottom, forming the rounded left end.
            progressBarPath.arcTo(
                RectF(paddingLeft.toFloat(), cy - barHeight / 2,
                    paddingLeft + barRadius * 2f, cy + barHeight / 2),
                -90f, -180f
            )
            // Near the bar's end the fill gets a rounded right cap; with 480 px and radius 4 that
            // happens once the fill passes 476 px, about 99.2 %.
            if (percentProgress * totalBarWidth > totalBarWidth - barRadius) {
                progressBarPath.lineTo(
                    paddingLeft + percentProgress * totalBarWidth - barRadius,
                    cy + barHeight / 2
                )
                // Starts at the bottom (90 degrees) and sweeps back through the right edge to the
                // top, mirroring the left cap.
                progressBarPath.arcTo(
                    RectF(
                        paddingLeft + percentProgress * totalBarWidth - barRadius * 2f,
                        cy - barHeight / 2,
                        paddingLeft + percentProgress * totalBarWidth,
                        cy + barHeight / 2
                    ),
                    90f,
                    -180f
                )
            } else {
                // Otherwise the fill ends in a straight vertical edge, pulled in by half the
                // stroke width, which is 0 px by default.
                progressBarPath.lineTo(
                    paddingLeft + percentProgress * totalBarWidth - strokeSize / 2,
                    cy + barHeight / 2
                )
                progressBarPath.lineTo(
                    paddingLeft + percentProgress * totalBarWidth - strokeSize / 2,
                    cy - barHeight / 2
                )
            }

            // Runs back along the top edge to the start point, and close seals the outline for
            // filling.
            progressBarPath.lineTo(paddingLeft + barRadius.toFloat(), cy - barHeight / 2)
            progressBarPath.close()
        }
    }

    /**
     * Order sets layering: background first, fill over it, circles on top.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgressBar(canvas)
        drawStep(canvas)
        super.onDraw(canvas)
    }

    private fun drawStep(canvas: Canvas) {
        val barWidth = width - paddingLeft - paddingRight - 2 * stepCircleRadius
        for (center in stepList) {
            // A circle counts as reached once the fill touches its left edge: with centre 120,
            // radius 10 and bar 480, that needs progress of at least 110 / 480, about 0.23, so
            // step 1 of 4 (0.25) colours it.
            if (percentProgress * barWidth >= center.x - paddingLeft - stepCircleRadius) {
                canvas.drawCircle(
                    center.x.toFloat(),
                    center.y.toFloat(),
                    stepCircleRadius.toFloat(),
                    stepReachedPaint
                )
            } else {
                canvas.drawCircle(
                    center.x.toFloat(),
                    center.y.toFloat(),
                    stepCircleRadius.toFloat(),
                    stepUnreachedPaint
                )
            }
        }
    }

    /**
     * Fill then outline of the same rounded rectangle; the outline is a hairline at the default
     * stroke size.
     */
    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(
            backgroundRect,
            barRadius.toFloat(),
            barRadius.toFloat(),
            backgroundBarPaint
        )
        canvas.drawRoundRect(
            backgroundRect,
            barRadius.toFloat(),
            barRadius.toFloat(),
            backgroundStrokePaint
        )
    }

    private fun drawProgressBar(canvas: Canvas) {
        canvas.drawPath(progressBarPath, progressBarPaint)
        canvas.drawPath(progressBarPath, progressBarStrokePaint)
    }

    /**
     * Animated updates outside 0..totalStep are ignored, while immediate updates accept any value
     * and rely on percentProgress to clamp.
     */
    fun setCurrentStep(@FloatRange(
        from = 0.0,
        to = java.lang.Double.MAX_VALUE
    ) step: Float, animate: Boolean): VelnemexProgressBar {
        if (animate) {
            if (step in 0f..totalStep.toFloat()) {
                // Cancelling a running animator also calls its onAnimationEnd, so the listener
                // fires with the step reached so far.
                animator?.cancel()
                // Animates from wherever the bar currently is, so a retarget mid-animation
                // continues smoothly.
                animator = ValueAnimator.ofFloat(currentStep, step).apply {
                    duration = animationDuration.toLong()
                    interpolator = AnimationUtils.loadInterpolator(context, animationInterpolator)
                    addUpdateListener {
                        currentStep = it.animatedValue as Float
                        updateProgressBarRect()
                        invalidate()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Truncates the final value, so ending at 2.7 reports step 2.
                            stepReachedListener?.onStepReached(currentStep.toInt())
                        }
                    })
                }
                animator?.start()
            }
        } else {
            // Also fires the old animator's end callback with its intermediate step before the
            // jump.
            animator?.cancel()
            currentStep = step
            updateProgressBarRect()
            invalidate()
        }
        return this
    }

    /**
     * Sizes are in dp and converted through getPixelSize; the duration is in milliseconds as
     * ValueAnimator expects.
     */
    companion object {
        private val DEFAULT_STEP_CIRCLE_RADIUS = 5 // dp
        private val DEFAULT_STROKE_SIZE = 0 // dp
        private val DEFAULT_BAR_HEIGHT = 4 // dp
        private val DEFAULT_WIDTH = 240 // dp
        private val DEFAULT_ANIMATION_DURATION = 1500
        private val DEFAULT_ANIMATION_INTERPOLATOR = android.R.interpolator.decelerate_quad
    }
}
