/*
 * Custom view that draws a horizontal rounded bar with evenly spaced step circles and a filled
 * progress shape covering currentStep / totalStep of the bar. configure and onSizeChanged compute
 * the circle centres and background rectangle from the width. setCurrentStep changes currentStep
 * either at once or through a ValueAnimator, and rebuilds progressBarPath before each invalidate.
 * onDraw paints the background, then the progress path, then the circles, and colours each circle
 * as reached once the fill has passed its left edge. backgroundRect and progressBarPath are
 * lateinit and are only assigned by those computations.
 */
package com.velnemex.features.commons.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import com.velnemex.R

class GamificationProgressBar : View {

    /**
     * Called only when an animated setCurrentStep ends, with currentStep truncated to an Int.
     */
    interface StepReachedListener {
        fun onStepReached(stepReached: Int)
    }

    var stepReachedListener: StepReachedListener? = null

    /**
     * Sizes are in dp and are converted through getPixelSize; colour constants are resource ids,
     * which init resolves to colours.
     */
    companion object {
        private const val DEFAULT_WIDTH = 240
        private const val DEFAULT_STROKE_SIZE = 0
        private const val DEFAULT_BACKGROUND_BAR_COLOR = R.color.nisxp_profile_gamification_progress_bar
        private const val DEFAULT_BACKGROUND_BAR_STROKE_COLOR = R.color.nisxp_profile_gamification_progress_bar
        private const val DEFAULT_BAR_HEIGHT = 8
        private const val DEFAULT_PROGRESS_BAR_COLOR = R.color.nisxp_purple
        private const val DEFAULT_PROGRESS_BAR_STROKE_COLOR = R.color.nisxp_purple
        private const val DEFAULT_STEP_CIRCLE_RADIUS = 7
        private const val DEFAULT_ANIMATION_DURATION = 1500
        private const val DEFAULT_ANIMATION_INTERPOLATOR = android.R.interpolator.decelerate_quad
    }

    private var backgroundStrokePaint: Paint = Paint()


    private var progressBarStrokePaint: Paint = Paint()


    private var backgroundBarPaint: Paint = Paint()

    private var stepUnreachedPaint: Paint = Paint()

    private var stepReachedPaint: Paint = Paint()


    private var progressBarPaint: Paint = Paint()

    private var stepList: MutableList<Point> = mutableListOf()

    /**
     * 0 dp, so both stroke paints get a stroke width of 0.
     */
    private var strokeSize: Int = getPixelSize(0).toInt()

    /**
     * Holds a colour resource id, not an ARGB value, as do the three colour fields below.
     */
    private var backgroundStrokeColor: Int = DEFAULT_BACKGROUND_BAR_STROKE_COLOR

    private var backgroundBarColor: Int = DEFAULT_BACKGROUND_BAR_COLOR

    private var progressBarStrokeColor: Int = DEFAULT_PROGRESS_BAR_STROKE_COLOR

    private var progressBarColor: Int = DEFAULT_PROGRESS_BAR_COLOR

    private var barHeight: Int = getPixelSize(DEFAULT_BAR_HEIGHT).toInt()

    /**
     * Set in init to half of barHeight, so the rounded rectangle and path caps form full
     * semicircles.
     */
    private var barRadius: Int = 0

    /**
     * The circle diameter is reserved in the measured height and is subtracted from the usable bar
     * width.
     */
    private val stepCircleRadius: Int = getPixelSize(DEFAULT_STEP_CIRCLE_RADIUS).toInt()

    private lateinit var backgroundRect: RectF

    /**
     * Used as the divisor for step spacing and for progress.
     */
    private var totalStep: Int = 1

    /**
     * A Float, so animation frames can hold fractional steps.
     */
    private var currentStep: Float = 0.0f

    /**
     * Clamped to 0..1; for example 3 of 4 steps gives 0.75, and 5 of 4 gives 1.
     */
    private val percentProgress: Float
        get() {
            var tempPercentProgress = currentStep / totalStep

            if (tempPercentProgress < 0) {
                tempPercentProgress = 0.0f
            } else if (tempPercentProgress > 1) {
                tempPercentProgress = 1.0f
            }
            return tempPercentProgress
        }

    private lateinit var progressBarPath: Path

    private var animator: ValueAnimator? = null

    private var animationDuration: Int = DEFAULT_ANIMATION_DURATION

    private var animationInterpolator: Int = DEFAULT_ANIMATION_INTERPOLATOR

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Converts dp to px with the display density; for example, 8 dp at density 2 gives 16 px.
     */
    private fun getPixelSize(value: Int): Float {
        val r = resources
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                r.displayMetrics
        )
    }

    /**
     * Runs in every constructor after the property initializers, so it reads the default colour
     * ids and the barHeight computed above.
     */
    private fun init() {
        barRadius = barHeight / 2

        backgroundStrokePaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ResourcesCompat.getColor(resources, backgroundStrokeColor, null)
                    style = Paint.Style.STROKE
                    strokeWidth = strokeSize.toFloat()
                }

        // Copies the background stroke paint so it keeps the same style and width, changing only
        // the colour.
        progressBarStrokePaint =
                Paint(backgroundStrokePaint).apply {
                    isAntiAlias = true
                    color = ResourcesCompat.getColor(resources, progressBarStrokeColor, null)
                }

        backgroundBarPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
                    style = Paint.Style.FILL
                }

        // Unreached circles use the background bar colour and reached circles use the progress
        // colour.
        stepUnreachedPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
                    style = Paint.Style.FILL
                }

        stepReachedPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ResourcesCompat.getColor(resources, progressBarColor, null)
                    style = Paint.Style.FILL
                }

        progressBarPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ResourcesCompat.getColor(resources, progressBarColor, null)
                    style = Paint.Style.FILL
                }
    }

    /**
     * Uses the current width; before the first layout that is 0, and onSizeChanged recomputes the
     * positions once the real width arrives.
     */
    fun configure(nbStep: Int) {
        totalStep = nbStep
        computePositionAndDimension(width)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Default of 240 dp. AT_MOST caps it at the parent size (480 px at density 2 with a 300 px
        // limit gives 300), EXACTLY replaces it, and UNSPECIFIED keeps it.
        var width = getPixelSize(DEFAULT_WIDTH).toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.AT_MOST -> width = width.coerceAtMost(widthSize)
            MeasureSpec.EXACTLY -> {
                width = widthSize
            }
        }

        // The height fits the top and bottom padding plus one circle diameter; only EXACTLY
        // overrides this value.
        var height = (paddingTop + paddingBottom + stepCircleRadius * 2)

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                height = heightSize
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        computePositionAndDimension(w)
    }

    /**
     * availableWidth excludes the padding and one circle diameter. Step i is centred at (i + 1) *
     * (availableWidth / totalStep) + paddingLeft, using integer division. For example,
     * availableWidth 300 with 4 steps gives centres at 75, 150, 225 and 300 past paddingLeft, so
     * the last step sits at the right end of the bar.
     */
    private fun computePositionAndDimension(w: Int) {
        val availableWidth = w - paddingLeft - paddingRight - stepCircleRadius * 2
        val centerY = paddingTop + stepCircleRadius.toFloat()
        stepList.clear()
        (0 until totalStep).map {
            stepList.add(
                    Point(
                            it * (availableWidth / totalStep) + (availableWidth / totalStep) + paddingLeft,
                            centerY.toInt()
                    )
            )
        }

        // The bar is centred vertically on the circle centres; barHeight / 2 uses integer
        // division.
        backgroundRect =
                RectF(
                        paddingLeft.toFloat(),
                        centerY - barHeight / 2,
                        (paddingLeft + availableWidth).toFloat(),
                        centerY + barHeight / 2
                )
        // The progress path depends on the same geometry, so it is rebuilt here as well.
        updateProgressBarRect()
    }

    /**
     * Reads the view's width instead of a parameter. If the filled length is shorter than
     * barRadius, the path stays empty and no fill is drawn; for example, 0.02 of 300 px is 6 px,
     * which is below a radius of 8.
     */
    private fun updateProgressBarRect() {
        val availableWidth = (width - paddingLeft - paddingRight - stepCircleRadius * 2).toFloat()
        val centerY = paddingTop + stepCircleRadius.toFloat()

        progressBarPath = Path()

        if (percentProgress * availableWidth >= barRadius) {
            // Starts at the top of the left cap; the arc then sweeps counterclockwise from the
            // top, through the left edge, to the bottom.
            progressBarPath.moveTo(paddingLeft + barRadius.toFloat(), centerY - barHeight / 2)


            progressBarPath.arcTo(
                    RectF(
                            paddingLeft.toFloat(),
                            centerY - barHeight / 2,
                            (paddingLeft + barRadius * 2).toFloat(),
                            centerY + barHeight / 2
                    ),
                    -90f,
                    -180f
            )

            // If the fill ends within barRadius of the right end, the right edge is rounded as
            // well. For example, with 300 px and radius 8, progress 0.98 gives 294, which is above
            // 292.
            if (percentProgress * availableWidth > availableWidth - barRadius) {
                progressBarPath.lineTo(
                        paddingLeft + percentProgress * availableWidth - barRadius,
                        centerY + barHeight / 2
                )

                // This arc runs from the bottom, through the right edge, to the top of the cap
                // that ends at the fill position.
                progressBarPath.arcTo(
                        RectF(
                                paddingLeft + percentProgress * availableWidth - barRadius * 2,
                                centerY - barHeight / 2,
                                paddingLeft + percentProgress * availableWidth,
                                centerY + barHeight / 2
                        ),
                        90f,
                        -180f
                )
            } else {
                // Otherwise the right edge is square. It is pulled in by half the stroke width,
                // which is 0 px with the default stroke.
                progressBarPath.lineTo(
                        paddingLeft + percentProgress * availableWidth - (strokeSize / 2),
                        centerY + barHeight / 2
                )

                progressBarPath.lineTo(
                        paddingLeft + percentProgress * availableWidth - (strokeSize / 2),
                        centerY - barHeight / 2
                )
            }
            // Returns along the top edge to the start point and closes the shape.
            progressBarPath.lineTo(paddingLeft + barRadius.toFloat(), centerY - barHeight / 2)
            progressBarPath.close()
        }
    }

    /**
     * The order matters: the fill covers the background, and the circles sit on top of both.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgressBar(canvas)
        drawStep(canvas)
        super.onDraw(canvas)
    }

    private fun drawStep(canvas: Canvas) {
        val availableWidth = (width - paddingLeft - paddingRight - stepCircleRadius * 2).toFloat()
        stepList.forEach {
            // A circle counts as reached once the fill reaches its left edge in bar coordinates.
            // For example, a centre 150 px along the bar with a 14 px radius is reached at 136 px.
            if (percentProgress * availableWidth >= it.x - paddingLeft - stepCircleRadius) {
                canvas.drawCircle(
                        it.x.toFloat(),
                        it.y.toFloat(),
                        stepCircleRadius.toFloat(),
                        stepReachedPaint
                )
            } else {
                canvas.drawCircle(
                        it.x.toFloat(),
                        it.y.toFloat(),
                        stepCircleRadius.toFloat(),
                        stepUnreachedPaint
                )
            }
        }
    }

    /**
     * The same rounded rectangle is filled and then stroked.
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
     * When animating, values outside 0..totalStep are ignored. The immediate path accepts any
     * value and relies on percentProgress to clamp it.
     */
    fun setCurrentStep(step: Float, animate: Boolean) {
        if (animate) {
            if (step < 0 || step > totalStep) {
                return
            }

            // Cancelling a running ValueAnimator also calls its onAnimationEnd, so the listener
            // then receives the step reached so far.
            animator?.cancel()
            // Animates from the current value, so a new target continues from wherever an
            // interrupted animation stopped.
            animator = ValueAnimator.ofFloat(currentStep, step)
            animator!!.apply {
                duration = animationDuration.toLong()
                interpolator = AnimationUtils.loadInterpolator(context, animationInterpolator)

                // Every frame rebuilds the path before invalidating, because onDraw only reads
                // progressBarPath.
                addUpdateListener { valueAnimator ->
                    currentStep = valueAnimator.animatedValue as Float
                    updateProgressBarRect()
                    invalidate()
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // toInt truncates, so for example 2.7 reports 2.
                        stepReachedListener?.onStepReached(currentStep.toInt())
                    }
                })
                start()
            }

        } else {
            // The immediate update never notifies stepReachedListener.
            currentStep = step
            updateProgressBarRect()
            invalidate()
        }
    }

}
