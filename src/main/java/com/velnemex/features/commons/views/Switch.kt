/*
 * Draws a toggle as an outlined pill-shaped track with a shaded round cursor, and reports user
 * toggles through toggleObservable. onSizeChanged fixes the track rectangle and the cursor's
 * travel range, which both onDraw and the touch listener read. Setting isOn animates cursorX to
 * one end of that range, while dragging moves cursorX directly. A quick release becomes a click,
 * and a longer one becomes a swipe decision pushed through an emitter that exists only while
 * toggleObservable is subscribed.
 */
package com.velnemex.features.commons.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.velnemex.R
import com.velnemex.sdk.extensions.fromDpToPx
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlin.math.max
import kotlin.math.min

class Switch : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Gestures shorter than this many milliseconds from down to up count as taps; longer ones
        // drag the cursor.
        private const val CLICK_THRESHOLD_DURATION = 100L

        val CURSOR_RADIUS = fromDpToPx(8)
        val CURSOR_MARGIN = fromDpToPx(3)
        val CURSOR_SHADOW_RADIUS = fromDpToPx(1).toFloat()
        val CURSOR_SHADOW_Y_OFFSET = fromDpToPx(1).toFloat()

        val STROKE_WIDTH = fromDpToPx(1)

        val REQUIRED_HEIGHT = fromDpToPx(22)
        val REQUIRED_WIDTH = fromDpToPx(48)
        // Subtracting the whole stroke width keeps the stroke inside the required box, because the
        // stroke is drawn centred on the rectangle edge with half of it outside.
        val HALF_INSIDE_HEIGHT = (REQUIRED_HEIGHT - STROKE_WIDTH).toFloat() / 2f
        val HALF_INSIDE_WIDTH = (REQUIRED_WIDTH - STROKE_WIDTH).toFloat() / 2f
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.main)
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH.toFloat()
    }

    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.main)
        style = Paint.Style.FILL
        setShadowLayer(CURSOR_SHADOW_RADIUS, 0f, CURSOR_SHADOW_Y_OFFSET, Color.parseColor("#1A000000"))
    }.also {
        // Shadow layers on shapes need software rendering on older Android versions, so the view
        // takes a software layer with this paint while it is being constructed.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, it)
    }

    private var cursorAnimator: ValueAnimator? = null
    private var cursorY = 0f
    private var cursorX = 0f
    private var cursorMinX = 0f
    private var cursorMaxX = 0f

    private var strokeRect = RectF()

    var isOn = false
        set(value) {
            field = value
            cursorAnimator?.cancel()

            // Starting from the current cursorX lets a drag or an interrupted animation carry on
            // from where the cursor is, and cancelling the old animator first means only one
            // animator writes cursorX.
            cursorAnimator = ValueAnimator.ofFloat(cursorX, if (value) cursorMaxX else cursorMinX).apply {
                duration = 200
                addUpdateListener {
                    cursorX = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }

    /**
     * Assigned when toggleObservable is subscribed, so swipe decisions made before that are
     * dropped; each new subscription replaces it.
     */
    private var swipeChangedValueEmitter: ObservableEmitter<Boolean>? = null

    private val swipeObservable: Observable<Boolean> = Observable.create<Boolean> { emitter ->
        swipeChangedValueEmitter = emitter
    }.flatMapMaybe { newValue ->
        if (newValue != isOn)
            Maybe.just(newValue)
        else {
            // A swipe that ends on the current state emits nothing but reassigns isOn, which
            // reruns the setter and animates the cursor back to its end.
            isOn = newValue
            Maybe.empty()
        }
    }

    /**
     * Emits on each click and on each state-changing swipe, but the value is always the isOn read
     * at that moment; nothing here flips isOn on a click.
     */
    val toggleObservable: Observable<Boolean> = Observable
        .merge(
            RxView.clicks(this),
            swipeObservable
        )
        .map { this.isOn }

    init {
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // For example, a down at 0 ms and an up at 60 ms is a tap, so performClick
                    // feeds RxView.clicks and the cursor stays where it is.
                    if (event.eventTime - event.downTime < CLICK_THRESHOLD_DURATION) {
                        v.performClick()
                        return@setOnTouchListener true
                    } else {
                        // Reached end of gesture, take a decision on value changed
                        if (max(0f, cursorX - paddingStart) < (width - paddingStart - paddingEnd) / 2f) {
                            // The cursor's offset is compared with half the content width: with
                            // width 160, both paddings 8 and cursorX 70, the offset 62 is under
                            // 72, so the swipe means off.
                            swipeChangedValueEmitter?.onNext(false)
                        } else {
                            swipeChangedValueEmitter?.onNext(true)
                        }
                    }
                }
            }

            // Once past the threshold, every event, including the final up, drags the cursor,
            // clamped to its travel range.
            if (event.eventTime - event.downTime > CLICK_THRESHOLD_DURATION) {
                cursorX = min(max(event.x, cursorMinX), cursorMaxX)
                invalidate()
            }

            // should always return true to detect further gestures
            return@setOnTouchListener true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)

        // Padding is added on top of the size even in EXACTLY mode; for example, AT_MOST 100 px
        // with a larger REQUIRED_WIDTH gives 100 plus both paddings.
        val desiredWidth = when (wMode) {
            MeasureSpec.UNSPECIFIED -> REQUIRED_WIDTH
            MeasureSpec.AT_MOST -> min(REQUIRED_WIDTH, wSize)
            MeasureSpec.EXACTLY -> wSize
            else -> REQUIRED_WIDTH
        }

        val desiredHeight = when (hMode) {
            MeasureSpec.EXACTLY -> hSize
            else -> REQUIRED_HEIGHT
        }

        setMeasuredDimension(
            desiredWidth + paddingEnd + paddingStart,
            desiredHeight + paddingTop + paddingBottom
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computePositionAndDimension(w, h)
    }

    private fun computePositionAndDimension(w: Int, h: Int) {
        updateStroke(w, h)
        updateCursorExtremes(w, h)
    }

    private inline fun updateStroke(w: Int, h: Int) {
        // consider picture centered to compute the box
        val paddingOffsetY = (paddingTop.toFloat() / 2f) - (paddingBottom.toFloat() / 2f)
        // The centre shifts by half the padding difference, so w 200, paddingLeft 20 and
        // paddingRight 0 give centerX 110; the track size itself stays fixed.
        val paddingOffsetX = (paddingLeft.toFloat() / 2f) - (paddingRight.toFloat() / 2f)

        val centerX = w / 2f + paddingOffsetX
        val centerY = h / 2f + paddingOffsetY

        strokeRect = RectF(
            centerX - HALF_INSIDE_WIDTH,
            centerY - HALF_INSIDE_HEIGHT,
            centerX + HALF_INSIDE_WIDTH,
            centerY + HALF_INSIDE_HEIGHT
        )
    }

    private inline fun updateCursorExtremes(w: Int, h: Int) {
        // consider picture centered to compute the box
        val paddingOffsetY = (paddingTop.toFloat() / 2f) - (paddingBottom.toFloat() / 2f)
        val paddingOffsetX = (paddingLeft.toFloat() / 2f) - (paddingRight.toFloat() / 2f)

        val centerX = w / 2f + paddingOffsetX
        val centerY = h / 2f + paddingOffsetY

        // The extremes sit the cursor radius plus CURSOR_MARGIN inside the track edges, which
        // keeps that gap at both ends.
        cursorMinX = centerX - HALF_INSIDE_WIDTH + CURSOR_RADIUS + CURSOR_MARGIN
        cursorMaxX = centerX + HALF_INSIDE_WIDTH - CURSOR_RADIUS - CURSOR_MARGIN
        cursorY = centerY
        cursorX = if (isOn) cursorMaxX else cursorMinX
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            strokeRect,
            HALF_INSIDE_HEIGHT,
            HALF_INSIDE_HEIGHT,
            strokePaint
        )

        canvas.drawCircle(
            cursorX,
            cursorY,
            CURSOR_RADIUS.toFloat(),
            cursorPaint
        )

        super.onDraw(canvas)
    }
}
