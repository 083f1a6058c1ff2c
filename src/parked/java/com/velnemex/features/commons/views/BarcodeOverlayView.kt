/*
 * Draws a scanning overlay: a solid fill covers the view, a rounded window is cleared out of it,
 * the window is outlined, and a barcode image is centred inside it. onSizeChanged computes the
 * window path, the scaled image and its top-left point, and onDraw only replays them, so a size
 * change must come before the first draw. The software layer set in init is what lets the clearing
 * paint erase the fill rather than paint over it.
 */
package com.velnemex.features.commons.views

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
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.velnemex.R
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlin.math.min

class BarcodeOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * With CLEAR the colour has no effect: drawing with this paint zeroes the pixels under the
     * path, which makes that area transparent.
     */
    private val maskPaint =
        Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(getContext(), R.color.nisxp_black)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    private val strokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(getContext(), R.color.nisxp_white)
            strokeWidth = fromDpToPx(STROKE_WIDTH).toFloat()
        }

    private val imagePaint =
        Paint().apply {
            color = ContextCompat.getColor(getContext(), R.color.nisxp_overlay_background)
        }

    private lateinit var holePath: Path
    private lateinit var barcodeBitmap: Bitmap
    private val barcodePoint = PointF()

    init {
        // Software layer so that the CLEAR xfermode punches the hole through the overlay
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val centerPoint = PointF(w.toFloat() / 2.0F, h.toFloat() / 2.0F)
        // The window takes MAX_HOLE_WIDTH but keeps a fromDpToPx(40) margin; e.g. if
        // fromDpToPx(335)=1005, w=1080 and fromDpToPx(40)=120, width is min(1005, 960)=960 and
        // height 960*2/3=640.
        val maxHoleWidth = min(fromDpToPx(MAX_HOLE_WIDTH), w - fromDpToPx(40))
        val holeWidth = maxHoleWidth
        val holeHeight = (holeWidth * HOLE_RATIO).toInt()
        holePath = Path().apply {
            addRoundRect(
                centerPoint.x - holeWidth / 2,
                centerPoint.y - holeHeight / 2,
                centerPoint.x + holeWidth / 2,
                centerPoint.y + holeHeight / 2,
                fromDpToPx(24).toFloat(),
                fromDpToPx(24).toFloat(),
                Path.Direction.CW)
        }
        val barcodeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_barcode)!!
        // The image is fromDpToPx(100) smaller than the window on each axis; with the sizes above
        // and fromDpToPx(100)=300 it is 660x340.
        barcodeBitmap = barcodeDrawable.toBitmap(holeWidth - fromDpToPx(100), holeHeight - fromDpToPx(100), Bitmap.Config.ARGB_8888)

        barcodePoint.x = centerPoint.x - barcodeBitmap.width / 2.0F
        barcodePoint.y = centerPoint.y - barcodeBitmap.height / 2.0F
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Order matters: the fill must come before the clear, and the stroke and image after it,
        // or the clear would erase them too.
        canvas.save()

        // Color the entire background
        canvas.drawRect(0.0F, 0.0F, width.toFloat(), height.toFloat(), imagePaint)
        // Clear the hole from the background
        canvas.drawPath(holePath, maskPaint)
        // Draw the stroke around the hole
        canvas.drawPath(holePath, strokePaint)
        // Draw the image in barcode point
        canvas.drawBitmap(barcodeBitmap, barcodePoint.x, barcodePoint.y, null)
        canvas.restore()
    }

    companion object {
        private const val STROKE_WIDTH = 7
        private const val MAX_HOLE_WIDTH = 335
        private const val HOLE_RATIO: Float = 2.0F / 3.0F
        private const val OVERLAY_OPACITY: Float = 0.7F
    }
}
