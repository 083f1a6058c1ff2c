/*
 * Draws one circle per page of the attached ViewPager's adapter in a row and fills the circle of
 * the selected page. Colours, radius and centring come from styled attributes with fallbacks, and
 * the gap between circles defaults to the radius. setViewPager registers this view as a
 * page-change listener, and onPageSelected moves the filled circle. Measuring and drawing both
 * read the page count from the adapter each time; with no pager or adapter the count is 0, nothing
 * is drawn and the size is padding plus 2 px.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velnemex.sparrow.R

/**
 * One circle per page of a ViewPager, the current page's circle filled.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.vpiCirclePageIndicatorStyle
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var radius = 0f
    private var spaceBetweenCircle = 0
    private var centered = true
    private var viewPager: ViewPager? = null
    private var currentPage = 0

    init {
        val density = resources.displayMetrics.density
        context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyleAttr, 0).apply {
            try {
                centered = getBoolean(R.styleable.CirclePageIndicator_centered, true)
                // The default page colour 0 is fully transparent, so onDraw skips the inner fill
                // unless a page colour is set.
                pagePaint.color = getColor(R.styleable.CirclePageIndicator_pageColor, 0)
                strokePaint.color = getColor(R.styleable.CirclePageIndicator_strokeColor, 0xFFDDDDDD.toInt())
                // density px is 1 dp, so the stroke is one dp wide.
                strokePaint.strokeWidth = density
                fillPaint.color = getColor(R.styleable.CirclePageIndicator_fillColor, 0xFF555555.toInt())
                // The default radius is 3 dp, converted to px through density.
                radius = getDimension(R.styleable.CirclePageIndicator_radius, 3 * density)
                getDrawable(R.styleable.CirclePageIndicator_android_background)?.let { background = it }
            } finally {
                recycle()
            }
        }
        // Set after the attributes are read so the default gap equals the final radius;
        // setSpaceBetweenCircle overrides it.
        spaceBetweenCircle = radius.toInt()
    }

    fun setViewPager(viewPager: ViewPager) {
        // Unregisters from the previous pager so only one pager drives currentPage.
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        currentPage = viewPager.currentItem
        invalidate()
    }

    fun setSpaceBetweenCircle(space: Int) {
        spaceBetweenCircle = space
        invalidate()
    }

    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // count circles plus count - 1 gaps, plus padding and 2 px. Example: 4 pages, radius 6 and
        // gap 6 give 48 + 18 = 66, so 68 plus padding.
        val width = paddingLeft + paddingRight + (count * 2 * radius + (count - 1).coerceAtLeast(0) * spaceBetweenCircle).toInt() + 2
        val height = paddingTop + paddingBottom + (2 * radius).toInt() + 2
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val step = 2 * radius + spaceBetweenCircle
        // The same row width as in onMeasure; centring uses the laid-out width, so the row stays
        // centred when the view is wider than that.
        val total = count * 2 * radius + (count - 1) * spaceBetweenCircle
        // x is the first circle's centre, hence the added radius.
        var x = if (centered) (width - total) / 2f + radius else paddingLeft + radius
        val y = paddingTop + radius + 1
        for (i in 0 until count) {
            if (pagePaint.alpha > 0) canvas.drawCircle(x, y, radius, pagePaint)
            canvas.drawCircle(x, y, radius, strokePaint)
            // currentPage is not compared with count; a value past the last page fills no circle.
            if (i == currentPage) canvas.drawCircle(x, y, radius, fillPaint)
            x += step
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
