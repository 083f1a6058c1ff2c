/*
 * Draws a full-view coloured overlay with a rounded-rectangle window cut through it, outlines the
 * window and centres a tinted barcode icon inside it. All geometry and the icon bitmap are built
 * in onSizeChanged from the view's width and height, and onDraw only replays them. onSizeChanged
 * must therefore run before the first onDraw, or the lateinit fields are read before they are set.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap

import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fromDpToPx

import kotlin.math.min

class BarcodeOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Rebuilt on every size change. It is shared by the clear pass and the outline pass, so both
     * trace exactly the same shape.
     */
    private lateinit var holePath: Path

    private val maskPaint: Paint
    private val strokePaint: Paint
    private val imagePaint: Paint

    private lateinit var barcodeBitmap: Bitmap
    private var barcodePoint: PointF = PointF()

    init {
        // CLEAR mode punches the hole through the overlay
        maskPaint = Paint()
        maskPaint.style = Paint.Style.FILL
        maskPaint.color = context.getColor(R.color.scrim)
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = context.getColor(R.color.backgroundPrimary)
        strokePaint.strokeWidth = STROKE_WIDTH.fromDpToPx().toFloat()
        imagePaint = Paint()
        imagePaint.color = context.getColor(R.color.overlayPrimary)
        // Software layer so that the CLEAR xfermode works
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerPoint = PointF(w / 2f, h / 2f)

        // The window is at most MAX_HOLE_WIDTH dp wide and leaves at least 40 dp of total side
        // margin. For example, a 300 dp wide view gives min(335, 260) = 260 dp.
        val maxHoleWidth = min(MAX_HOLE_WIDTH.fromDpToPx(), w - 40.fromDpToPx())
        // The height is the width divided by 1.5 and truncated, so a 260 dp width gives about 173
        // dp.
        val holeHeight = (maxHoleWidth * HOLE_RATIO).toInt()

        // The width and height are Ints, so halving them uses integer division and can shift an
        // edge by half a pixel on odd sizes.
        holePath = Path().apply {
            addRoundRect(
                centerPoint.x - maxHoleWidth / 2,
                centerPoint.y - holeHeight / 2,
                centerPoint.x + maxHoleWidth / 2,
                centerPoint.y + holeHeight / 2,
                24.fromDpToPx().toFloat(), 24.fromDpToPx().toFloat(),
                Path.Direction.CW
            )
        }

        // The icon is tinted to the outline colour and rasterised 100 dp smaller than the window
        // in each direction, leaving a margin around it.
        barcodeBitmap = AppCompatResources.getDrawable(context, R.drawable.ic_barcode)!!.let { drawable ->
            DrawableCompat.wrap(drawable).also { wrappedDrawable ->
                val color = ContextCompat.getColor(context, R.color.backgroundPrimary)
                DrawableCompat.setTint(wrappedDrawable, color)
            }
        }.toBitmap(
            width = maxHoleWidth - 100.fromDpToPx(),
            height = holeHeight - 100.fromDpToPx(),
            config = Bitmap.Config.ARGB_8888
        )

        // These offsets turn the bitmap's top-left corner into a position that centres it on the
        // view.
        barcodePoint.x = centerPoint.x - barcodeBitmap.width / 2f
        barcodePoint.y = centerPoint.y - barcodeBitmap.height / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        // The order matters. CLEAR only erases pixels already on the software layer, so the fill
        // must come first. The outline and bitmap are drawn afterwards so they sit on top of the
        // cleared window.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), imagePaint)
        canvas.drawPath(holePath, maskPaint)
        canvas.drawPath(holePath, strokePaint)
        canvas.drawBitmap(barcodeBitmap, barcodePoint.x, barcodePoint.y, null)

        canvas.restore()
    }

    companion object {
        private const val OVERLAY_OPACITY = 0.7f
        private const val HOLE_RATIO = 1f / 1.5f
        private const val MAX_HOLE_WIDTH = 335
        private const val STROKE_WIDTH = 7
    }
}
