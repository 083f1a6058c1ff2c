/*
 * Draws a horizontal bar split into equal step segments, with up to two filled progress bars and
 * optional labelled bubbles below chosen step positions. Styling comes from defaults in the init
 * block, optionally overridden by XML attributes, and init() then turns those fields into Paint
 * objects. computePositionAndDimension builds the geometry whenever the size or configuration
 * changes: separator rectangles, the background rectangle, both progress paths and one bubble path
 * per labelled step. onDraw only uses that cached geometry, working out which bubbles are active
 * from the current step values. setCurrentStep animates both step values together, rebuilding the
 * progress paths on each frame.
 */
package com.velnemex.sdk.features.commons.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import com.velnemex.sdk.features.commons.AnimatorListener
import com.velnemex.sparrow.R
import com.velnemex.sdk.R as SdkR

/**
 * Every constructor ends with init(), which builds the paints from the field values at that
 * moment, so the attribute-reading constructors must call initAttributes first for styled values
 * to reach the paints.
 */
class StepBar : View {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
        init()
    }

    /**
     * Passes no AttributeSet, so only the given style resource and the fallback defaults supply
     * the values.
     */
    constructor(context: Context, @StyleRes defStyleRes: Int) : super(context) {
        initAttributes(context, null, defStyleRes)
        init()
    }

    /**
     * Background bar parameter
     */
    private var backgroundBarColor: Int = 0
    /**
     * Height of the bar in pixels; it sets barRadius and the measured height.
     */
    private var barHeight: Int = 0

    /**
     * Progression Bar parameter local to the View
     */
    private var firstProgressBarColor: Int = 0
    private var secondProgressBarColor: Int = 0
    /**
     * Width in pixels of each gap cut between segments; it is halved with integer division on each
     * side of the boundary.
     */
    private var separatorWidth: Int = 0
    private lateinit var backgroundBarPaint: Paint
    private lateinit var firstProgressBarPaint: Paint
    private lateinit var secondProgressBarPaint: Paint
    private lateinit var compatSeparatorPaint: Paint
    private var backgroundStrokeColor: Int = 0
    private var firstProgressBarStrokeColor: Int = 0
    private var secondProgressBarStrokeColor: Int = 0
    private var strokeSize: Int = 0
    /**
     * Always barHeight / 2, set in init(); used for the rounded ends of the bars and for the
     * bubble corner arcs.
     */
    private var barRadius: Int = 0
    /**
     * Top edge of the bar, moved down by half the stroke width so the stroke is not cut off at the
     * top padding.
     */
    private var yMin: Float = 0.toFloat()
    private lateinit var backgroundStrokePaint: Paint
    private lateinit var firstProgressBarStrokePaint: Paint
    private lateinit var secondProgressBarStrokePaint: Paint
    /**
     * Rebuilt on each geometry pass, with one rectangle per inner segment boundary (totalStep - 1
     * entries).
     */
    private lateinit var separatorRectList: ArrayList<RectF>
    private lateinit var firstProgressBarPath: Path
    private lateinit var secondProgressBarPath: Path
    private lateinit var backgroundRect: RectF

    /**
     * Bubble background parameter
     */
    private var bubbleStrokeColor: Int = 0
    private var bubbleMarginTop: Int = 0
    private var triangleBubbleHeight: Int = 0
    private var triangleBubbleWidth: Int = 0
    private var bubbleRectanglePadding: Int = 0
    private var bubbleActiveTextColor: Int = 0
    private var bubbleInactiveTextColor: Int = 0
    private var bubbleTextSize: Int = 0
    private var bubbleStrokeSize: Int = 0

    /**
     * Bubble parameter local
     */
    private var totalStep: Int = 0
    /**
     * Rebuilt at the start of every onDraw from firstCurrentStep, so it always matches the value
     * being drawn.
     */
    private val firstActiveSteps = ArrayList<Int>()
    private val secondActiveSteps = ArrayList<Int>()
    /**
     * When true, every labelled step at or below the current step is drawn active, not just the
     * nearest one.
     */
    private var keepBubbleActive = false
    /**
     * Bubble outline per step index, present only for steps that have a label in stepSparseArray.
     */
    private var bubblePathList: SparseArray<Path> = SparseArray<Path>()
    /**
     * Map<Step Position, Text>
     */
    private var stepSparseArray: SparseArray<String?> = SparseArray<String?>()
    /**
     * Baseline origin for each bubble's label text, keyed like bubblePathList.
     */
    private var bubbleTextPointList: SparseArray<Point> = SparseArray<Point>()
    private var bubbleTextFont: Int = 0
    private lateinit var bubbleStrokePaint: Paint
    private lateinit var bubbleActiveTextPaint: TextPaint
    private lateinit var bubbleInactiveTextPaint: TextPaint
    private lateinit var firstBubbleActivePaint: Paint
    private lateinit var bubbleInactivePaint: Paint
    private lateinit var secondBubbleActivePaint: Paint

    /**
     * Animation local parameter
     */
    private var firstCurrentStep = 0f
    /**
     * Step values are floats so the animator can hold positions between whole steps while a bar
     * moves.
     */
    private var secondCurrentStep = 0f
    private var animationDuration = 500
    private var animator: ValueAnimator? = null
    /**
     * Interpolator resource id, loaded anew on each setCurrentStep call.
     */
    private var animationInterpolator = android.R.interpolator.accelerate_cubic

    interface StepReachedListener {
        fun onStepReached(stepReached: Int)
    }

    /**
     * Called once the animation started by setCurrentStep finishes.
     */
    var stepReachedListener: StepReachedListener? = null

    /**
     * Runs before any secondary constructor body, so initAttributes later overwrites these values.
     * Sizes here are plain numbers used as pixels, because only initAttributes converts dp.
     */
    init {
        backgroundStrokeColor = context.getColor(R.color.bgQuaternary)
        firstProgressBarStrokeColor = context.getColor(R.color.accent)
        secondProgressBarStrokeColor = context.getColor(R.color.accent)
        backgroundBarColor = context.getColor(R.color.bgQuaternary)
        barHeight = 6
        firstProgressBarColor = context.getColor(R.color.accent)
        secondProgressBarColor = context.getColor(R.color.accent)
        separatorWidth = 2
        bubbleStrokeColor = context.getColor(R.color.contentLighted)
        bubbleMarginTop = 4
        triangleBubbleHeight = 3
        triangleBubbleWidth = 6
        bubbleRectanglePadding = 8
        bubbleActiveTextColor = context.getColor(R.color.contentLighted)
        bubbleTextFont = SdkR.font.velnemex_roboto_regular
        bubbleInactiveTextColor = context.getColor(R.color.contentTertiary)
        bubbleTextSize = 8
        totalStep = 1
    }

    /**
     * Fraction of the full bar length to fill, clamped to 0..1; for example, step 1.5 of 4 gives
     * 0.375.
     */
    private val firstPercentProgress: Float
        get() {
            var progress = firstCurrentStep / totalStep
            if (progress < 0) {
                progress = 0F
            }
            if (progress > 1) {
                progress = 1F
            }
            return progress
        }

    private val secondPercentProgress: Float
        get() {
            var progress = secondCurrentStep / totalStep
            if (progress < 0) {
                progress = 0F
            }
            if (progress > 1) {
                progress = 1F
            }
            return progress
        }

    private fun initAttributes(context: Context, attrs: AttributeSet?, @StyleRes defStyleRes: Int = 0) {
        // Merges the XML attributes with the optional style resource; defStyleAttr is passed as 0,
        // so no theme attribute supplies defaults.
        val attributes = context.theme.obtainStyledAttributes(attrs, SdkR.styleable.StepBar, 0, defStyleRes)
        try {

            val resource = resources
            backgroundBarColor = attributes.getColor(SdkR.styleable.StepBar_stb_background_bar_color, context.getColor(R.color.bgQuaternary))
            firstProgressBarColor = attributes.getColor(SdkR.styleable.StepBar_stb_first_progress_bar_color, context.getColor(R.color.accent))
            secondProgressBarColor = attributes.getColor(SdkR.styleable.StepBar_stb_second_progress_bar_color, context.getColor(R.color.accent))
            barHeight = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_bar_height, getPixelSize(resource, 6))
            separatorWidth = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_separator_width, getPixelSize(resource, 2))
            triangleBubbleHeight = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_bubble_triangle_height, getPixelSize(resource, 3))
            triangleBubbleWidth = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_bubble_triangle_width, getPixelSize(resource, 6))
            bubbleRectanglePadding = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_bubble_padding, getPixelSize(resource, 8))
            bubbleMarginTop = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_bubble_margin_top, getPixelSize(resource, 4))
            bubbleActiveTextColor = attributes.getColor(SdkR.styleable.StepBar_stb_bubble_active_text_color, context.getColor(R.color.contentLighted))
            bubbleInactiveTextColor = attributes.getColor(SdkR.styleable.StepBar_stb_bubble_inactive_text_color, context.getColor(R.color.contentTertiary))
            // Text size uses getDimensionPixelSize, which rounds, while the other sizes use
            // getDimensionPixelOffset, which truncates.
            bubbleTextSize = attributes.getDimensionPixelSize(SdkR.styleable.StepBar_stb_bubble_text_size, getPixelSize(resource, 8))
            bubbleStrokeColor = attributes.getColor(SdkR.styleable.StepBar_stb_bubble_stroke_color, context.getColor(R.color.contentLighted))
            bubbleStrokeSize = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_bubble_stroke_size, getPixelSize(resource, 0))
            // Number of segments; stepSparseArray keys 0..totalStep map to positions from the left
            // edge to the right edge.
            totalStep = attributes.getInteger(SdkR.styleable.StepBar_stb_nb_step, 1)
            // Only the first bar's starting position can be set from XML; the second starts at 0.
            firstCurrentStep = attributes.getFloat(SdkR.styleable.StepBar_stb_progress, 0F)
            backgroundStrokeColor = attributes.getColor(SdkR.styleable.StepBar_stb_background_bar_stroke_color, context.getColor(R.color.bgQuaternary))
            firstProgressBarStrokeColor = attributes.getColor(SdkR.styleable.StepBar_stb_first_progress_bar_stroke_color, context.getColor(R.color.accent))
            secondProgressBarStrokeColor = attributes.getColor(SdkR.styleable.StepBar_stb_second_progress_bar_stroke_color, context.getColor(R.color.accent))
            strokeSize = attributes.getDimensionPixelOffset(SdkR.styleable.StepBar_stb_stroke_size, getPixelSize(resource, 0))
            animationDuration = attributes.getInteger(SdkR.styleable.StepBar_stb_animation_duration, 500)
            animationInterpolator = attributes.getResourceId(SdkR.styleable.StepBar_stb_animation_interpolator, android.R.interpolator.decelerate_quad)
            bubbleTextFont = attributes.getResourceId(SdkR.styleable.StepBar_android_fontFamily, SdkR.font.velnemex_roboto_regular)

        } finally {
            // The TypedArray is recycled in finally so it is released even if a lookup throws.
            attributes.recycle()
        }
    }

    /**
     * Converts dp to pixels and truncates; for example, 6 dp at density 2.75 gives 16.5, stored as
     * 16.
     */
    private fun getPixelSize(r: Resources, valueToConvertInDp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueToConvertInDp.toFloat(), r.displayMetrics).toInt()
    }

    private fun init() {
        // Must be set before any path is built, as both progress paths and the bubble corners
        // depend on it.
        barRadius = barHeight / 2
        /** Initialize stroke paint  */
        backgroundStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundStrokePaint.color = backgroundStrokeColor
        backgroundStrokePaint.style = Paint.Style.STROKE
        backgroundStrokePaint.strokeWidth = strokeSize.toFloat()
        // Copy constructor keeps the stroke style and width, so only the colour needs changing for
        // each bar.
        firstProgressBarStrokePaint = Paint(backgroundStrokePaint)
        firstProgressBarStrokePaint.isAntiAlias = true
        firstProgressBarStrokePaint.color = firstProgressBarStrokeColor
        secondProgressBarStrokePaint = Paint(firstProgressBarStrokePaint)
        secondProgressBarStrokePaint.color = secondProgressBarStrokeColor

        /** Initialize background bar paint  */
        backgroundBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundBarPaint.color = backgroundBarColor
        backgroundBarPaint.style = Paint.Style.FILL
        compatSeparatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        compatSeparatorPaint.color = context.getColor(R.color.bgBody)
        compatSeparatorPaint.style = Paint.Style.FILL
        separatorRectList = ArrayList()

        /** Initialize progress bar paint  */
        firstProgressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        firstProgressBarPaint.color = firstProgressBarColor
        firstProgressBarPaint.style = Paint.Style.FILL
        secondProgressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        secondProgressBarPaint.color = secondProgressBarColor
        secondProgressBarPaint.style = Paint.Style.FILL

        /** Initialize bubble stroke paint  */
        bubbleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bubbleStrokePaint.color = bubbleStrokeColor
        bubbleStrokePaint.style = Paint.Style.STROKE
        bubbleStrokePaint.strokeWidth = bubbleStrokeSize.toFloat()

        /** Initialize bubble text paint  */
        bubbleActiveTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        bubbleActiveTextPaint.typeface = ResourcesCompat.getFont(context, bubbleTextFont)
        bubbleActiveTextPaint.color = bubbleActiveTextColor
        bubbleActiveTextPaint.textSize = bubbleTextSize.toFloat()
        // Starts as a copy of the active text paint, so it shares its size and typeface and only
        // the colour differs.
        bubbleInactiveTextPaint = TextPaint(bubbleActiveTextPaint)
        bubbleInactiveTextPaint.typeface = ResourcesCompat.getFont(context, bubbleTextFont)
        bubbleInactiveTextPaint.color = bubbleInactiveTextColor
        bubbleActiveTextPaint.textSize = bubbleTextSize.toFloat()

        /** Initialize bubble active color paint  */
        firstBubbleActivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        firstBubbleActivePaint.color = firstProgressBarColor
        firstBubbleActivePaint.style = Paint.Style.FILL
        secondBubbleActivePaint = Paint(firstBubbleActivePaint)
        secondBubbleActivePaint.color = secondProgressBarColor

        /** Initialize bubble inactive color paint  */
        bubbleInactivePaint = TextPaint(firstBubbleActivePaint)
        bubbleInactivePaint.color = backgroundBarColor

        // Starts with no labels, so onMeasure uses the bar-only height until configure supplies a
        // map.
        stepSparseArray = SparseArray()
    }

    /**
     * The map is stored by reference, not copied, so later changes to it show up at the next
     * geometry pass or draw.
     */
    fun configure(nbStep: Int, stepMap: SparseArray<String?>, keepBubbleActive: Boolean = false) {
        this.keepBubbleActive = keepBubbleActive
        totalStep = nbStep
        stepSparseArray = stepMap
        // Uses the current width, which is 0 before the first layout; onSizeChanged recomputes
        // once a real width is known.
        computePositionAndDimension(width)
        // A new layout pass is needed because the measured height depends on whether any labels
        // exist.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Fallback of 200 dp, used directly when unconstrained and as an upper limit under
        // AT_MOST.
        var width = getPixelSize(resources, 200)
        var height: Int
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        width = when (widthMode) {
            View.MeasureSpec.EXACTLY -> widthSize
            View.MeasureSpec.AT_MOST -> Math.min(width, widthSize)
            View.MeasureSpec.UNSPECIFIED -> width
            else -> width
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize
        } else {
            // Without labels the height holds only the bar and twice its stroke; with labels it
            // also leaves room for the bubble margin, text size and top and bottom padding.
            height = if (stepSparseArray.size() == 0) {
                (paddingTop + paddingBottom + (barHeight + 2 * strokeSize)).toFloat().toInt()
            } else {
                (paddingTop + paddingBottom + (barHeight + 2 * strokeSize) + bubbleTextSize + 2 * bubbleRectanglePadding + (bubbleMarginTop)).toFloat().toInt()
            }
        }

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds all cached geometry, because separators, paths and bubbles are all in absolute
        // pixels.
        computePositionAndDimension(w)
    }

    private fun computePositionAndDimension(w: Int) {
        // Drawable length between the horizontal paddings.
        val width = (w - paddingLeft - paddingRight).toFloat()
        /**
         * Be sure to take into account the "thickness" the stroke gives to the progress bar,
         * which changes depending on the stroke size
         */
        yMin = (paddingTop + (strokeSize / 2).toFloat())
        /** Compute the separator position  */
        separatorRectList.clear()
        // Example: 300 px of content with totalStep 3 gives segments of 100 px.
        val segmentSize = (width / totalStep)
        (0 until totalStep - 1)
                .map {
                    // Inner boundaries only: with 3 steps, x = paddingLeft + 100 and paddingLeft +
                    // 200; the two outer ends get no separator.
                    paddingLeft + segmentSize + it * segmentSize
                }
                .map {
                    // Spans only the bar band vertically, so the clip made from it cannot cut the
                    // bubbles drawn below the bar.
                    RectF(
                            it - separatorWidth / 2,
                            (paddingTop - strokeSize / 2).toFloat(),
                            it + separatorWidth / 2,
                            (paddingTop + barHeight + strokeSize).toFloat()
                    )
                }.forEach { separatorRectList.add(it) }
        /** Compute background rectangle  */
        backgroundRect = RectF(paddingLeft.toFloat(), yMin, w - paddingRight.toFloat(), (paddingTop + barHeight).toFloat())

        /** Create progress bar paths with rounded corner  */
        updateFirstProgressBarPath()
        updateSecondProgressBarPath()

        /** Initialize bubble  */
        bubblePathList = SparseArray()
        bubbleTextPointList = SparseArray()
        // Inclusive range, so a label keyed at totalStep gets a bubble at the right edge of the
        // bar.
        for (i in 0..totalStep) {
            // Steps without a label get no path and no text point, and drawAllBubbles skips them.
            if (stepSparseArray.get(i) == null) {
                if (i == totalStep) break
                continue
            }
            // Tip of the bubble's triangle, centred on the step's x and placed bubbleMarginTop
            // below the bar.
            val bubbleTextCenter = Point((paddingLeft + i * segmentSize).toInt(), (yMin + barHeight + bubbleMarginTop).toFloat().toInt())

            val topTriangleLeft = Point(bubbleTextCenter.x - triangleBubbleWidth / 2, bubbleTextCenter.y + triangleBubbleHeight)
            val topTriangleRight = Point(bubbleTextCenter.x + triangleBubbleWidth / 2, bubbleTextCenter.y + triangleBubbleHeight)

            /** Text  */
            val text = stepSparseArray[i]
            val bounds = Rect()
            // The null check above ensures text is non-null here.
            bubbleActiveTextPaint.getTextBounds(text, 0, text!!.length, bounds)
            val textWidth = bubbleActiveTextPaint.measureText(text).toInt()
            // getTextBounds is measured from the baseline (top is negative), so this is the height
            // above the baseline minus any part that drops below it.
            val textHeight = -(bounds.bottom + bounds.top)

            /** Rectangle info  */
            val rectangleWidth = textWidth + 2 * bubbleRectanglePadding
            val rectangleHeight = textHeight + 2 * bubbleRectanglePadding
            // Text is centred horizontally and its baseline placed one padding plus textHeight
            // below the triangle's base.
            val bubbleTextPoint = Point(bubbleTextCenter.x - textWidth / 2, topTriangleLeft.y + bubbleRectanglePadding + textHeight)
            bubbleTextPointList.append(i, bubbleTextPoint)
            // Four squares of side 2 * barRadius in the rectangle's corners; their arcs round off
            // the bubble corners.
            val topLeftNotchRectangle = RectF((bubbleTextCenter.x - rectangleWidth / 2).toFloat(),
                    (bubbleTextCenter.y + triangleBubbleHeight).toFloat(),
                    (bubbleTextCenter.x - rectangleWidth / 2 + 2 * barRadius).toFloat(),
                    (bubbleTextCenter.y + triangleBubbleHeight + 2 * barRadius).toFloat())
            val bottomLeftNotchRectangle = RectF(topLeftNotchRectangle.left,
                    (bubbleTextCenter.y + triangleBubbleHeight + rectangleHeight - 2 * barRadius).toFloat(),
                    topLeftNotchRectangle.right,
                    (bubbleTextCenter.y + triangleBubbleHeight + rectangleHeight).toFloat())
            val bottomRightNotchRectangle = RectF(bottomLeftNotchRectangle.left + rectangleWidth - 2 * barRadius,
                    bottomLeftNotchRectangle.top,
                    bottomLeftNotchRectangle.left + rectangleWidth,
                    bottomLeftNotchRectangle.bottom)
            val topRightNotchRectangle = RectF(bottomRightNotchRectangle.left,
                    topLeftNotchRectangle.top,
                    bottomRightNotchRectangle.right,
                    topLeftNotchRectangle.bottom)
            /**
             * Triangle + Rectangle Path
             */
            val path = Path()
            // Traced from the tip: down to the triangle's left base, left along the top, then
            // around the corners counter-clockwise (negative sweeps) through left, bottom, right
            // and top, back to the triangle's right base and the tip.
            path.moveTo(bubbleTextCenter.x.toFloat(), bubbleTextCenter.y.toFloat())
            path.lineTo(topTriangleLeft.x.toFloat(), topTriangleLeft.y.toFloat())
            path.lineTo(topLeftNotchRectangle.right, topLeftNotchRectangle.top)
            path.arcTo(topLeftNotchRectangle, -90f, -90f)
            path.lineTo(bottomLeftNotchRectangle.left, bottomLeftNotchRectangle.top)
            path.arcTo(bottomLeftNotchRectangle, -180f, -90f)
            path.lineTo(bottomRightNotchRectangle.left, bottomRightNotchRectangle.bottom)
            path.arcTo(bottomRightNotchRectangle, -270f, -90f)
            path.lineTo(topRightNotchRectangle.right, topRightNotchRectangle.bottom)
            path.arcTo(topRightNotchRectangle, 0f, -90f)
            path.lineTo(topTriangleRight.x.toFloat(), topTriangleRight.y.toFloat())
            path.lineTo(bubbleTextCenter.x.toFloat(), bubbleTextCenter.y.toFloat())
            path.close()
            // Stored under the same key as the text point, which drawBubble relies on.
            bubblePathList.append(i, path)
            if (i == totalStep) {
                break
            }
        }
    }

    /**
     * Take into account the corner radius inside the computation and draw from the left to the right
     */
    private fun updateFirstProgressBarPath() {
        // Read from the View's width, so this depends on layout having set the size.
        val barLenght = width - paddingLeft - paddingRight.toFloat()
        firstProgressBarPath = Path()
        // Fills shorter than the corner radius leave the path empty, because the left cap alone
        // would go past the fill.
        if (firstPercentProgress * barLenght >= barRadius) {
            /**
             * Start X
             */
            firstProgressBarPath.moveTo((paddingLeft + barRadius).toFloat(), yMin)

            /**
             * Semi circle on left
             */
            firstProgressBarPath.arcTo(RectF(paddingLeft.toFloat(), yMin, (paddingLeft + 2 * barRadius).toFloat(),
                    yMin + 2 * barRadius), -90f, -180f)
            // Within one radius of the full length, the right end is rounded: e.g. length 300,
            // radius 3 and progress 0.995 gives 298.5 > 297, so the end is a semicircle ending at
            // paddingLeft + 298.5.
            if (firstPercentProgress * barLenght > barLenght - barRadius) {
                firstProgressBarPath.lineTo(paddingLeft + firstPercentProgress * barLenght - barRadius, yMin + barHeight)
                firstProgressBarPath.arcTo(
                        RectF(
                                paddingLeft + firstPercentProgress * barLenght - 2 * barRadius,
                                yMin,
                                paddingLeft + firstPercentProgress * barLenght,
                                yMin + barHeight
                        ),
                        90f,
                        -180f
                )
            } else {
                // Otherwise the end is square, pulled back by half the stroke (integer division)
                // so the stroke does not pass the fill point.
                firstProgressBarPath.lineTo(paddingLeft + firstPercentProgress * barLenght - strokeSize / 2, yMin + barHeight)
                firstProgressBarPath.lineTo(paddingLeft + firstPercentProgress * barLenght - strokeSize / 2, yMin)
            }
            // Back to the start point at the top of the left cap, closing the outline.
            firstProgressBarPath.lineTo((paddingLeft + barRadius).toFloat(), yMin)
            firstProgressBarPath.close()
        }
    }

    /**
     * Take into account the corner radius inside the computation and draw from the left to the right
     */
    private fun updateSecondProgressBarPath() {
        // Same construction as updateFirstProgressBarPath, driven by secondPercentProgress.
        val barLenght = width - paddingLeft - paddingRight.toFloat()
        secondProgressBarPath = Path()
        if (secondPercentProgress * barLenght >= barRadius) {
            /**
             * Start X
             */
            secondProgressBarPath.moveTo((paddingLeft + barRadius).toFloat(), yMin)

            /**
             * Semi circle on left
             */
            secondProgressBarPath.arcTo(RectF(paddingLeft.toFloat(), yMin, (paddingLeft + 2 * barRadius).toFloat(),
                    yMin + 2 * barRadius), -90f, -180f)
            if (secondPercentProgress * barLenght > barLenght - barRadius) {
                secondProgressBarPath.lineTo(paddingLeft + secondPercentProgress * barLenght - barRadius, yMin + barHeight)
                secondProgressBarPath.arcTo(
                        RectF(
                                paddingLeft + secondPercentProgress * barLenght - 2 * barRadius,
                                yMin,
                                paddingLeft + secondPercentProgress * barLenght,
                                yMin + barHeight
                        ),
                        90f,
                        -180f
                )
            } else {
                secondProgressBarPath.lineTo(paddingLeft + secondPercentProgress * barLenght - strokeSize / 2, yMin + barHeight)
                secondProgressBarPath.lineTo(paddingLeft + secondPercentProgress * barLenght - strokeSize / 2, yMin)
            }
            secondProgressBarPath.lineTo((paddingLeft + barRadius).toFloat(), yMin)
            secondProgressBarPath.close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Active steps are recomputed each frame so bubble colours follow the animated step
        // values.
        setFirstActiveStep(keepBubbleActive)
        setSecondActiveStep(keepBubbleActive)
        // Separators are clipped out first, so every shape drawn after them shows a gap at each
        // segment boundary.
        drawSeparator(canvas)
        drawBackground(canvas)
        // The second bar is drawn under the first, so the first stays visible wherever the two
        // overlap.
        drawSecondProgressBar(canvas)
        drawFirstProgressBar(canvas)
        drawAllBubbles(canvas)
        super.onDraw(canvas)
    }

    private fun drawSeparator(canvas: Canvas) {
        separatorRectList.forEach {
            // clipOutRect is only available from API 26
            if (Build.VERSION.SDK_INT < 26) {
                // Before API 26 the same exclusion is made with a DIFFERENCE clip.
                canvas.clipRect(it, Region.Op.DIFFERENCE)
            } else {
                canvas.clipOutRect(it)
            }
        }
    }

    private fun drawBackground(canvas: Canvas) {
        // Fill first, then the outline on top, both with corner radius barRadius.
        canvas.drawRoundRect(backgroundRect, barRadius.toFloat(), barRadius.toFloat(), backgroundBarPaint)
        canvas.drawRoundRect(backgroundRect, barRadius.toFloat(), barRadius.toFloat(), backgroundStrokePaint)
    }

    private fun drawFirstProgressBar(canvas: Canvas) {
        canvas.drawPath(firstProgressBarPath, firstProgressBarPaint)
        canvas.drawPath(firstProgressBarPath, firstProgressBarStrokePaint)
    }

    private fun drawSecondProgressBar(canvas: Canvas) {
        canvas.drawPath(secondProgressBarPath, secondProgressBarPaint)
        canvas.drawPath(secondProgressBarPath, secondProgressBarStrokePaint)
    }

    private fun drawAllBubbles(canvas: Canvas) {
        // Walks every possible step key, including totalStep, and draws only those that have a
        // bubble path.
        for (i in 0..totalStep) {
            if (bubblePathList.get(i) == null) {
                if (i == totalStep) break
                continue
            }
            drawBubble(canvas, i)
            if (i == totalStep) {
                break
            }
        }
    }

    private fun drawBubble(canvas: Canvas, i: Int) {
        // All three lookups are checked, so a step with a label but no computed geometry is
        // skipped.
        val bubbleTextPoint = bubbleTextPointList[i] ?: return
        val text = stepSparseArray[i]
        val bubblePath = bubblePathList[i]
        if (text == null || bubblePath == null) return
        // A step active for both bars takes the first bar's colour.
        val bubblePaint = when {
            isFirstActiveStep(i) -> firstBubbleActivePaint
            isSecondActiveStep(i) -> secondBubbleActivePaint
            else -> bubbleInactivePaint
        }
        val textPaint = if (isFirstActiveStep(i) || isSecondActiveStep(i)) bubbleActiveTextPaint else bubbleInactiveTextPaint
        // The outline is drawn before the fill, so the fill covers the inner half of the stroke.
        canvas.drawPath(bubblePath, bubbleStrokePaint)
        canvas.drawPath(bubblePath, bubblePaint)
        canvas.drawText(text, bubbleTextPoint.x.toFloat(), bubbleTextPoint.y.toFloat(), textPaint)
    }

    private fun setFirstActiveStep(keepBubbleActive: Boolean) {
        this.firstActiveSteps.clear()
        // Counts down from the whole part of the current step. With labels at 0, 2 and 4 and step
        // 3.6, only 2 is active, or 2 and 0 when keepBubbleActive is set. A negative step gives an
        // empty range, so nothing is active.
        for (i in firstCurrentStep.toInt() downTo 0) {
            if (stepSparseArray.get(i) != null) {
                this.firstActiveSteps.add(i)
                if (!keepBubbleActive) {
                    break
                }
            }
        }
    }

    private fun setSecondActiveStep(keepBubbleActive: Boolean) {
        this.secondActiveSteps.clear()
        // Same walk as setFirstActiveStep, using secondCurrentStep.
        for (i in secondCurrentStep.toInt() downTo 0) {
            if (stepSparseArray.get(i) != null) {
                this.secondActiveSteps.add(i)
                if (!keepBubbleActive) {
                    break
                }
            }
        }
    }

    private fun isFirstActiveStep(i: Int): Boolean {
        return this.firstActiveSteps.contains(i)
    }

    private fun isSecondActiveStep(i: Int): Boolean {
        return this.secondActiveSteps.contains(i)
    }

    /**
     * Set the current step
     *
     * @param firstStep  the step to reach. Must be between 0 and the max step. Have no effect otherwise.
     * @param secondStep the second step to reach.
     */
    fun setCurrentStep(firstStep: Int, secondStep: Int = 0) {
        // Only firstStep is checked; secondStep is not, but secondPercentProgress clamps how far
        // the second bar is drawn.
        if (firstStep < 0 || firstStep > totalStep) {
            return
        }

        // Cancelling also calls onAnimationEnd on the old animator's listeners, so
        // stepReachedListener can be called with the step reached so far.
        animator?.cancel()
        // The animator runs a fraction from 0 to 1, and each bar moves from its own current step
        // to its own target, forward or backward. For example, from 1 and 0 with firstStep 2 and
        // secondStep 4, the first bar goes 1 to 2 while the second goes 0 to 4.
        val startFirstStep = firstCurrentStep
        val startSecondStep = secondCurrentStep
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.let { valueAnimator ->
            valueAnimator.duration = animationDuration.toLong()
            valueAnimator.interpolator = AnimationUtils.loadInterpolator(context, animationInterpolator)
            valueAnimator.addUpdateListener {
                val animatedValue = it.animatedValue as Float
                // Both bars follow the same fraction, so each ends exactly on its requested step.
                firstCurrentStep = startFirstStep + (firstStep - startFirstStep) * animatedValue
                updateFirstProgressBarPath()
                secondCurrentStep = startSecondStep + (secondStep - startSecondStep) * animatedValue
                updateSecondProgressBarPath()
                invalidate()
            }

            // At fraction 1 firstCurrentStep equals firstStep exactly, so toInt() reports the
            // requested step on a normal finish.
            valueAnimator.addListener(object : AnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    stepReachedListener?.onStepReached(firstCurrentStep.toInt())
                }
            })
            valueAnimator.start()
        }
    }
}
