/*
 * Draws a horizontal rounded progress bar with evenly spaced step circles, and animates the fill
 * between fractional step values. Layout sizes feed computePositionAndDimension, which places the
 * circles and the background bar and then calls updateProgressBarRect to rebuild the fill path
 * from currentStep. onDraw paints the background, the fill and the circles in that order from
 * these cached shapes. setCurrentStep either jumps to a step or runs a ValueAnimator that rewrites
 * currentStep, rebuilds the path and invalidates on every frame, then reports the truncated step
 * to stepReachedListener when the animation ends. configure sets the step count and, when the view
 * tree has a lifecycle owner, registers the view so onPause and onResume pause and resume the
 * running animation.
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
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.InterpolatorRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.velnemex.sparrow.R

class GamificationProgressBar : View, DefaultLifecycleObserver {
    // Configuration
    private var backgroundBarColor: Int = R.color.bgQuaternary
    /**
     * These color fields hold color resource IDs, not color ints. init resolves them once into the
     * paints, and updateColors later changes the paints without touching these fields.
     */
    private var backgroundStrokeColor = R.color.bgQuaternary
    private var progressBarStrokeColor = R.color.yellow500
    /**
     * Bar height and stroke width are in pixels, converted from dp defaults in each constructor
     * before init reads them.
     */
    private var barHeight: Int = 0
    private var strokeSize: Int = 0
    /**
     * As a val it must be assigned in every constructor; it sets the circle size, the default
     * measured height and the right inset of the bar.
     */
    private val stepCircleRadius: Int
    private var progressBarColor: Int = R.color.yellow500
    /**
     * currentStep is divided by this, and the content width is split into this many segments.
     */
    private var totalStep: Int = 0
    /**
     * Duration in milliseconds, passed to the ValueAnimator.
     */
    private var animationDuration: Int = 0
    @InterpolatorRes
    private var animationInterpolator: Int = 0

    // Object
    private var backgroundStrokePaint: Paint? = null
    private var backgroundBarPaint: Paint? = null
    private var stepUnreachedPaint: Paint? = null
    private var stepReachedPaint: Paint? = null
    private var progressBarPaint: Paint? = null
    private var progressBarPath: Path? = null
    private var progressBarStrokePaint: Paint? = null

    /**
     * Half the bar height: the corner radius of the background, the radius of the fill's end caps
     * and the shortest fill length that gets drawn.
     */
    private var barRadius: Int = 0
    private var backgroundRect: RectF? = null
    /**
     * Centers of the step circles, rebuilt whenever the width or the step count changes.
     */
    private var stepList: MutableList<Point>? = null
    private var animator: ValueAnimator? = null
    /**
     * Position in steps; it can be fractional while animating, for example 2.5 of 4.
     */
    private var currentStep: Float = 0.toFloat()
    var stepReachedListener: StepReachedListener? = null

    /**
     * Clamped to 0..1 so a step set without animation outside the range still draws inside the
     * bar; currentStep 5 with totalStep 4 gives 1.
     */
    private val percentProgress: Float
        get() {
            val percentProgress = currentStep / totalStep
            return if (percentProgress < 0) {
                0f
            } else if (percentProgress > 1) {
                1f
            } else {
                percentProgress
            }
        }

    /**
     * Receives the step that an animated change ended on.
     */
    interface StepReachedListener {
        fun onStepReached(stepReached: Int)
    }

    /**
     * Each constructor must set these defaults before init(), which derives barRadius and the
     * paints from them; attrs and defStyleAttr are only passed on to View.
     */
    constructor(context: Context) : super(context) {
        // Default configuration
        strokeSize = getPixelSize(resources, DEFAULT_STROKE_SIZE)
        backgroundBarColor = R.color.bgQuaternary
        barHeight = getPixelSize(resources, DEFAULT_BAR_HEIGHT)
        progressBarColor = R.color.yellow500
        stepCircleRadius = getPixelSize(resources, DEFAULT_STEP_CIRCLE_RADIUS)
        totalStep = 1
        animationDuration = DEFAULT_ANIMATION_DURATION
        animationInterpolator = DEFAULT_ANIMATION_INTERPOLATOR
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Default configuration
        strokeSize = getPixelSize(resources, DEFAULT_STROKE_SIZE)
        backgroundBarColor = R.color.bgQuaternary
        barHeight = getPixelSize(resources, DEFAULT_BAR_HEIGHT)
        progressBarColor = R.color.yellow500
        stepCircleRadius = getPixelSize(resources, DEFAULT_STEP_CIRCLE_RADIUS)
        totalStep = 1
        animationDuration = DEFAULT_ANIMATION_DURATION
        animationInterpolator = DEFAULT_ANIMATION_INTERPOLATOR
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Default configuration
        strokeSize = getPixelSize(resources, DEFAULT_STROKE_SIZE)
        backgroundBarColor = R.color.bgQuaternary
        barHeight = getPixelSize(resources, DEFAULT_BAR_HEIGHT)
        progressBarColor = R.color.yellow500
        stepCircleRadius = getPixelSize(resources, DEFAULT_STEP_CIRCLE_RADIUS)
        totalStep = 1
        animationDuration = DEFAULT_ANIMATION_DURATION
        animationInterpolator = DEFAULT_ANIMATION_INTERPOLATOR
        init()
    }

    /**
     * Converts dp to pixels and truncates the result; 7 dp at density 1.5 gives 10.5, stored as
     * 10.
     */
    private fun getPixelSize(r: Resources, @Dimension(unit = Dimension.DP) dpValue: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), r.displayMetrics).toInt()
    }

    /**
     * Resolves resource IDs to color ints and forwards them. The progress defaults here are
     * clubPrimary, while init starts from yellow500.
     */
    fun updateColorsRes(
        @ColorRes backgroundBarColor: Int = R.color.bgQuaternary,
        @ColorRes backgroundStrokeColor: Int = R.color.bgQuaternary,
        @ColorRes progressBarColor: Int = R.color.clubPrimary,
        @ColorRes progressBarStrokeColor: Int = R.color.clubPrimary
    ) {
        updateColors(
            context.getColor(backgroundBarColor),
            context.getColor(backgroundStrokeColor),
            context.getColor(progressBarColor),
            context.getColor(progressBarStrokeColor)
        )
    }

    /**
     * Unreached step circles share the background bar color, and reached ones share the progress
     * color. Only the paints change, so the new colors appear at the view's next draw.
     */
    fun updateColors(
        @ColorInt backgroundBarColor: Int,
        @ColorInt backgroundStrokeColor: Int,
        @ColorInt progressBarColor: Int,
        @ColorInt progressBarStrokeColor: Int
    ) {
        backgroundBarPaint?.color = backgroundBarColor
        stepUnreachedPaint?.color = backgroundBarColor
        backgroundStrokePaint?.color = backgroundStrokeColor
        stepReachedPaint?.color = progressBarColor
        progressBarPaint?.color = progressBarColor
        progressBarStrokePaint?.color = progressBarStrokeColor
    }

    private fun init() {
        // Private configuration
        barRadius = barHeight / 2

        // With the default strokeSize of 0, Android's Paint draws a hairline stroke.
        backgroundStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, backgroundStrokeColor, null)
            style = Paint.Style.STROKE
            strokeWidth = strokeSize.toFloat()
        }
        // Copies the background stroke paint so both strokes share style and width, then swaps in
        // the progress stroke color.
        progressBarStrokePaint = Paint(backgroundStrokePaint).apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(resources, progressBarStrokeColor, null)
        }
        backgroundBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
            style = Paint.Style.FILL
        }
        stepUnreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, backgroundBarColor, null)
            style = Paint.Style.FILL
        }
        stepReachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, progressBarColor, null)
            style = Paint.Style.FILL
        }
        progressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourcesCompat.getColor(resources, progressBarColor, null)
            style = Paint.Style.FILL
        }
        stepList = ArrayList()
    }

    /**
     * Before the first layout the width is 0, so the positions computed here are replaced when
     * onSizeChanged runs with the real width. Without a lifecycle owner on the view tree, no
     * observer is added and the animation is not paused with the lifecycle.
     */
    fun configure(nbStep: Int): GamificationProgressBar {
        totalStep = nbStep
        computePositionAndDimension(width)
        requestLayout()

        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(this)

        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without an exact width the default is 240 dp, capped by an AT_MOST limit; an UNSPECIFIED
        // width keeps the default.
        var widthSize = getPixelSize(resources, DEFAULT_WIDTH)
        var heightSize: Int

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSizeSpecs = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecs = MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize = widthSizeSpecs
            MeasureSpec.AT_MOST -> widthSize = widthSize.coerceAtMost(widthSizeSpecs)
        }
        // Unless the height is exact, it fits one circle plus the vertical padding; a radius of 7
        // dp at density 2 with no padding gives 28 px.
        heightSize = if (heightMode == MeasureSpec.EXACTLY) {
            heightSpecs
        } else {
            ((paddingTop + paddingBottom + stepCircleRadius * 2).toFloat()).toInt()
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        computePositionAndDimension(w)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        animator?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pausing keeps the animated value, so resuming continues from where the bar stopped.
        animator?.pause()
        super.onPause(owner)
    }

    private fun computePositionAndDimension(w: Int) {
        // The right inset of one circle diameter leaves room for the last circle, whose center
        // sits at the bar's right end.
        val widthContent = w - paddingLeft - paddingRight - stepCircleRadius * 2
        val cy = (paddingTop + stepCircleRadius).toFloat()

        stepList?.clear()
        // This is integer division, and centers fall at paddingLeft + (i + 1) * stepDistance, so
        // the first circle is one step in from the left edge. With widthContent 280 and 4 steps, x
        // = 70, 140, 210, 280; with 3 steps the 93 px spacing ends at 279.
        val marginHorizontal = paddingLeft + widthContent / totalStep
        val stepDistance = widthContent / totalStep
        stepList?.addAll((0 until totalStep).map {
            Point(it * stepDistance + marginHorizontal, cy.toInt())
        })

        // The bar is centred vertically on the circle row and spans exactly widthContent.
        backgroundRect = RectF(
                paddingLeft.toFloat(),
                cy - barHeight / 2, (paddingLeft + widthContent).toFloat(),
                cy + (barHeight / 2)
        )

        // The fill path depends on the same width, so it is rebuilt here too.
        updateProgressBarRect()
    }

    /**
     * The filled length is percentProgress * widthContent. With widthContent 280 and barRadius 4,
     * step 1 of 4 gives 70 px with a straight edge, and 4 of 4 gives 280 px with a rounded end.
     * Any fill under 4 px leaves the path empty.
     */
    private fun updateProgressBarRect() {
        val widthContent = (width - paddingLeft - paddingRight - stepCircleRadius * 2).toFloat()
        val cy = (paddingTop + stepCircleRadius).toFloat()


        progressBarPath = Path()

        //do not draw anything if lower than radius
        if (percentProgress * widthContent < barRadius) {
            // The empty Path assigned above is still drawn, so nothing shows.
            return
        }

        // Within one radius of the end, the right cap becomes a half circle whose outer edge is at
        // the fill length.
        if (percentProgress * widthContent > widthContent - barRadius) {
            //round the right end once the progress reaches the end of the bar
            progressBarPath?.moveTo(paddingLeft + barRadius.toFloat(), cy - barHeight / 2)
            // Both caps sweep counterclockwise: the left one from top through left to bottom, and
            // the right one from bottom through right to top. This keeps the outline running in
            // one direction.
            progressBarPath?.arcTo(RectF(paddingLeft.toFloat(), cy - barHeight / 2, (paddingLeft + barRadius * 2).toFloat(), cy + barHeight / 2), -90f, -180f)
            progressBarPath?.lineTo(paddingLeft + percentProgress * widthContent - barRadius, cy + barHeight / 2)
            progressBarPath?.arcTo(RectF(paddingLeft + percentProgress * widthContent - barRadius * 2, cy - barHeight / 2, paddingLeft + percentProgress * widthContent, cy + barHeight / 2), 90f, -180f)
        } else {
            //cut the bar with a straight edge at the current progress
            progressBarPath?.moveTo(paddingLeft + barRadius.toFloat(), cy - barHeight / 2)
            progressBarPath?.arcTo(RectF(paddingLeft.toFloat(), cy - barHeight / 2, (paddingLeft + barRadius * 2).toFloat(), cy + barHeight / 2), -90f, -180f)
            // The edge is pulled in by half the stroke width, so the stroke centred on it ends at
            // the fill length; the default stroke of 0 gives no offset.
            progressBarPath?.lineTo(paddingLeft + percentProgress * widthContent - strokeSize / 2, cy + barHeight / 2)
            progressBarPath?.lineTo(paddingLeft + percentProgress * widthContent - strokeSize / 2, cy - barHeight / 2)
        }

        // Returns along the top edge to the start point before closing.
        progressBarPath?.lineTo(paddingLeft + barRadius.toFloat(), cy - barHeight / 2)
        progressBarPath?.close()
    }

    /**
     * The call order sets the stacking: background first, then the fill over it, then the circles
     * on top of both.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        drawProgressBar(canvas)
        drawStep(canvas)
        super.onDraw(canvas)
    }

    private fun drawStep(canvas: Canvas) {
        // A circle counts as reached once the fill touches its left edge. With stepDistance 70 and
        // radius 10, the first circle at 70 turns on at 60 px, which is currentStep 0.857 of 4.
        val widthContent = (width - paddingLeft - paddingRight - stepCircleRadius * 2).toFloat()

        stepList?.forEach { point ->
            if (percentProgress * widthContent >= point.x - paddingLeft - stepCircleRadius) {
                canvas.drawCircle(
                        point.x.toFloat(),
                        point.y.toFloat(),
                        stepCircleRadius.toFloat(),
                        stepReachedPaint!!
                )
            } else {
                canvas.drawCircle(
                        point.x.toFloat(),
                        point.y.toFloat(),
                        stepCircleRadius.toFloat(),
                        stepUnreachedPaint!!
                )
            }
        }
    }

    private fun drawBackground(canvas: Canvas) {
        // Fill, then outline, over the same rounded rect.
        canvas.drawRoundRect(
                backgroundRect!!,
                barRadius.toFloat(),
                barRadius.toFloat(),
                backgroundBarPaint!!
        )
        canvas.drawRoundRect(
                backgroundRect!!,
                barRadius.toFloat(),
                barRadius.toFloat(),
                backgroundStrokePaint!!
        )
    }

    private fun drawProgressBar(canvas: Canvas) {
        // The same path is filled, then stroked.
        canvas.drawPath(progressBarPath!!, progressBarPaint!!)
        canvas.drawPath(progressBarPath!!, progressBarStrokePaint!!)
    }

    /**
     * Animated changes are ignored unless step is within 0..totalStep. A step set without
     * animation is stored as given and only clamped when drawn. Returns this for chaining.
     */
    fun setCurrentStep(step: Float, animate: Boolean): GamificationProgressBar {
        if (animate) {
            if (step >= 0 && step <= totalStep) {
                // Cancelling fires the running animation's end listener, so the step it reached is
                // reported; the new animation then starts from that same currentStep.
                animator?.cancel()

                animator = ValueAnimator.ofFloat(currentStep, step).apply {
                    duration = animationDuration.toLong()
                    interpolator = AnimationUtils.loadInterpolator(context, animationInterpolator)

                    addUpdateListener { valueAnimator ->
                        currentStep = valueAnimator.animatedValue as Float
                        // Each frame rebuilds the path from the new value before invalidate, so
                        // onDraw sees the matching shape.
                        updateProgressBarRect()
                        invalidate()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Truncates, so an animation ending at 2.7 reports step 2. A step set
                            // without animation is never reported itself, but it cancels this
                            // animation, which then reports the step it had reached.
                            stepReachedListener?.onStepReached(currentStep.toInt())
                        }
                    })
                    start()
                }
            }
        } else {
            animator?.cancel()
            currentStep = step
            updateProgressBarRect()
            invalidate()
        }
        return this
    }

    companion object {

        /**
         * Sizes are in dp and converted by getPixelSize; the duration is in milliseconds.
         */
        private const val DEFAULT_WIDTH = 240
        private const val DEFAULT_BAR_HEIGHT = 4
        private const val DEFAULT_STROKE_SIZE = 0
        private const val DEFAULT_STEP_CIRCLE_RADIUS = 7
        private const val DEFAULT_ANIMATION_DURATION = 1500
        @InterpolatorRes
        private val DEFAULT_ANIMATION_INTERPOLATOR = android.R.interpolator.decelerate_quad
    }
}
