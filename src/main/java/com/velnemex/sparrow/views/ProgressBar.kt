/*
 * A horizontal rounded bar that fills from the left in proportion to currentStep out of totalStep,
 * with thin marks at the step boundaries. Geometry comes from computePositionAndDimension, which
 * runs on size changes and in configure: it rebuilds the mark points and the background rectangle,
 * then the fill path. setCurrentStep changes currentStep either at once or through a ValueAnimator
 * that rebuilds the path and invalidates on every frame. The listener is told about a step only
 * when an animation ends.
 */
package com.velnemex.sparrow.views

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
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.InterpolatorRes
import androidx.core.content.res.ResourcesCompat
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fromDpToPx

class ProgressBar constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val backgroundBarPaint: Paint
    private val progressBarPaint: Paint
    private val stepPaint: Paint
    private var animator: ValueAnimator? = null

    private val stepList = ArrayList<Point>()
    /**
     * Clamped to 0..1, so out-of-range steps set directly still draw within the bar; for example,
     * currentStep 3 of totalStep 4 gives 0.75.
     */
    private val percentProgress: Float get() = (currentStep / totalStep.toFloat()).coerceIn(0f, 1f)

    private var currentStep: Float = 0f

    /**
     * Both are assigned in computePositionAndDimension and must exist before onDraw reads them.
     */
    private lateinit var backgroundRect: RectF
    private lateinit var progressBarPath: Path
    private var backgroundBarColor = DEFAULT_BACKGROUND_BAR_COLOR
    private var barHeight: Int = DEFAULT_BAR_HEIGHT.fromDpToPx()
    private var progressBarColor = DEFAULT_PROGRESS_BAR_COLOR
    private var stepColor = DEFAULT_STEP_COLOR
    private val stepWidth: Int = DEFAULT_STEP_WIDTH.fromDpToPx()
    private var totalStep = 1
    private var displaySteps = true

    var stepReachedListener: StepReachedListener? = null
    private var animationDuration = DEFAULT_ANIMATION_DURATION
    @InterpolatorRes
    private var animationInterpolator = DEFAULT_ANIMATION_INTERPOLATOR

    /**
     * Computed once from the initial barHeight and used for both the background corners and the
     * fill's end caps.
     */
    private var barRadius = barHeight / 2

    interface StepReachedListener {

        fun onStepReached(stepReached: Int)

    }

    init {
        backgroundBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
            style = Paint.Style.FILL
        }

        stepPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, stepColor, null)
            style = Paint.Style.FILL
        }

        progressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, progressBarColor, null)
            style = Paint.Style.FILL
        }
    }

    /**
     * Rebuilds the geometry against the current width, then asks for a new layout because the step
     * count changes where the marks go.
     */
    fun configure(barStepCount: Int, displayStep: Boolean = true) {
        totalStep = barStepCount
        displaySteps = displayStep
        computePositionAndDimension(width)
        requestLayout()
    }

    /**
     * The width is the spec size under EXACTLY, at most 280dp under AT_MOST, and 280dp when
     * unspecified. The height is padding plus bar height unless it is given exactly.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalX = DEFAULT_WIDTH.fromDpToPx()
        val wrappingWidth = finalX
        val mWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val mWidth = MeasureSpec.getSize(widthMeasureSpec)
        val mHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val mHeight = MeasureSpec.getSize(heightMeasureSpec)
        when (mWidthMode) {
            MeasureSpec.EXACTLY -> finalX = mWidth
            MeasureSpec.AT_MOST -> finalX = Math.min(wrappingWidth, mWidth)
        }
        var finalY = paddingTop + paddingBottom + barHeight
        if (mHeightMode == MeasureSpec.EXACTLY) {
            finalY = mHeight
        }
        setMeasuredDimension(finalX, finalY)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        computePositionAndDimension(width)
    }

    /**
     * Places totalStep - 1 marks at the inner boundaries, using integer division. With rectWidth
     * 300, totalStep 4 and paddingLeft 10, the spacing is 75 and the marks fall at x = 85, 160 and
     * 235.
     */
    private fun computePositionAndDimension(width: Int) {
        val rectWidth = width - paddingLeft - paddingRight
        val centerY: Float = (paddingTop + barHeight / 2).toFloat()

        stepList.clear()
        if (displaySteps) {
            val initialMargin = paddingLeft + rectWidth / totalStep
            val betweenMargin = rectWidth / totalStep
            (0 until totalStep - 1)
                .map { i -> Point(i * betweenMargin + initialMargin, centerY.toInt()) }
                .forEach { item -> stepList.add(item) }
        }
        backgroundRect = RectF(paddingLeft.toFloat(), centerY - barHeight / 2, (paddingLeft + rectWidth).toFloat(), centerY + barHeight / 2)
        updateProgressBarRect()
    }

    /**
     * Builds the fill outline clockwise from the top of the left cap. A fill narrower than
     * barRadius leaves the path empty, so nothing is drawn. A fill within barRadius of the right
     * end gets a rounded right cap; any shorter fill gets a square edge.
     */
    private fun updateProgressBarRect() {
        val rectWidth = (width - paddingLeft - paddingRight).toFloat()
        val centerY: Float = (paddingTop + barHeight / 2).toFloat()

        progressBarPath = Path()
        // For example, with barRadius 8 and rectWidth 300, a fill of 6 is skipped, 150 ends square
        // and 295 ends rounded, because 295 is more than 292.
        if (percentProgress * rectWidth >= barRadius) {
            progressBarPath.moveTo((paddingLeft + barRadius).toFloat(), centerY - barHeight / 2)
            // Sweeping -180 degrees from the top goes through the left edge to the bottom, which
            // draws the left half-circle.
            progressBarPath.arcTo(RectF(paddingLeft.toFloat(), centerY - barHeight / 2, (paddingLeft + 2 * barRadius).toFloat(), centerY + barHeight / 2), -90f, -180f)
            if (percentProgress * rectWidth > rectWidth - barRadius) {
                progressBarPath.lineTo(paddingLeft + percentProgress * rectWidth - barRadius, centerY + barHeight / 2)
                progressBarPath.arcTo(
                        RectF(paddingLeft + percentProgress * rectWidth - barRadius * 2, centerY - barHeight / 2, paddingLeft + percentProgress * rectWidth, centerY + barHeight / 2), 90f, -180f)
            } else {
                progressBarPath.lineTo(paddingLeft + percentProgress * rectWidth, centerY + barHeight / 2)
                progressBarPath.lineTo(paddingLeft + percentProgress * rectWidth, centerY - barHeight / 2)
            }
            progressBarPath.lineTo((paddingLeft + barRadius).toFloat(), centerY - barHeight / 2)
            progressBarPath.close()
        }
    }

    /**
     * The marks are drawn last so they cut visibly across both the background and the fill.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgressBar(canvas)
        drawStep(canvas)
        super.onDraw(canvas)
    }

    private fun drawStep(canvas: Canvas) {
        val halfHeight = barHeight / 2
        val halfWidth = stepWidth / 2
        stepList.forEach {
            // Each mark is stepWidth wide and as tall as the bar, centred on its point.
            canvas.drawRect(it.x.toFloat() - halfWidth, it.y - halfHeight.toFloat(), it.x + halfWidth.toFloat(), it.y + halfHeight.toFloat(),
                    stepPaint)
        }
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(backgroundRect, barRadius.toFloat(), barRadius.toFloat(), backgroundBarPaint)
    }

    private fun drawProgressBar(canvas: Canvas) {
        canvas.drawPath(progressBarPath, progressBarPaint)
    }

    /**
     * The animated path ignores targets outside 0..totalStep. The direct path accepts any value
     * and relies on percentProgress to clamp the drawing.
     */
    fun setCurrentStep(step: Float, animate: Boolean) {

        if (animate) {
            if (step !in 0f..totalStep.toFloat()) {
                return
            }

            // Cancelling ends the running animation, which fires its end listener before the new
            // one starts from the value reached so far.
            animator?.cancel()
            // Starting from currentStep lets an interrupted animation continue from where the bar
            // currently is.
            animator = ValueAnimator.ofFloat(currentStep, step).also {
                it.duration = animationDuration.toLong()
                it.interpolator = AnimationUtils.loadInterpolator(context, animationInterpolator)
                it.addUpdateListener { valueAnimator ->
                    currentStep = valueAnimator.animatedValue as Float
                    updateProgressBarRect()
                    invalidate()
                }
                it.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animator: Animator) {
                        // Also runs when the animation is cancelled, and the value is truncated,
                        // e.g. 2.7 reports 2. Direct updates never notify their own step.
                        stepReachedListener?.onStepReached(currentStep.toInt())
                    }
                })
                it.start()
            }
        } else {
            // Cancelled first so that a running animation's updates cannot overwrite the value set
            // here.
            animator?.cancel()
            currentStep = step
            updateProgressBarRect()
            invalidate()
        }
    }

    /**
     * The colours are resource ids resolved into paints in init, the sizes are in dp and converted
     * with fromDpToPx, and the duration is in milliseconds.
     */
    companion object {
        private const val DEFAULT_BACKGROUND_BAR_COLOR = R.color.bgQuaternary
        private const val DEFAULT_PROGRESS_BAR_COLOR = R.color.accent
        private const val DEFAULT_STEP_COLOR = R.color.bgBody
        private const val DEFAULT_BAR_HEIGHT = 8
        private const val DEFAULT_WIDTH = 280
        private const val DEFAULT_STEP_WIDTH = 2
        private const val DEFAULT_ANIMATION_DURATION = 1500
        @InterpolatorRes
        private const val DEFAULT_ANIMATION_INTERPOLATOR = android.R.interpolator.decelerate_quad
    }
}
