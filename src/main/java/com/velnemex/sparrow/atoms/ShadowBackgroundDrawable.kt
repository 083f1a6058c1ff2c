/*
 * Draws a rounded rectangle three times, as shadow, border and fill, each with its own Paint whose
 * color comes from a ColorStateList. The constructor sets each paint to its list's default color
 * and reserves padding; onBoundsChange fixes the rectangle that draw uses, so bounds must be set
 * before anything is drawn. onStateChange resolves each list against the new state, updates only
 * the paints whose color moved, and redraws when at least one did.
 */
package com.velnemex.sparrow.atoms

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable

open class ShadowBackgroundDrawable(
  private val fillColorList: ColorStateList = ColorStateList.valueOf(Color.WHITE),
  private val borderWidth: Float = 0f,
  private val borderColorList: ColorStateList = ColorStateList.valueOf(Color.WHITE),
  private val cornerRadius: Float = 0f,
  private val shadowColorList: ColorStateList = ColorStateList.valueOf(Color.WHITE),
  private val shadowBlur: Float = 0f
) : ShapeDrawable() {
  private val rectF = RectF()
  private val paintFill: Paint
  private val paintBorder: Paint
  private val paintShadow: Paint
  /**
   * Held apart from paintShadow because the shadow color only reaches the paint through
   * setShadowLayer, and onStateChange needs this value to compare against.
   */
  private var shadowColor = shadowColorList.defaultColor

  init {
    paintFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = fillColorList.defaultColor
    }

    paintBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      color = borderColorList.defaultColor
      strokeWidth = borderWidth
    }

    paintShadow = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      setShadowLayer(shadowBlur, 0f, 0f, shadowColor)
    }

    // Leave room around the shape for the shadow and the border
    val totalShadow = (shadowBlur + borderWidth).toInt()
    // The sum is truncated toward zero: for example, a blur of 4.5 with a border of 2 gives 6
    // pixels of padding on every side.
    setPadding(totalShadow, totalShadow, totalShadow, totalShadow)
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    // Insets the shape by the blur so the shadow halo fits inside the bounds: for example, bounds
    // (0, 0, 100, 50) with a blur of 4 give (4, 4, 96, 46).
    rectF.set(shadowBlur, shadowBlur, bounds.right - shadowBlur, bounds.bottom - shadowBlur)
  }

  /**
   * Each color falls back to its list's default when the state has no match.
   */
  override fun onStateChange(state: IntArray?): Boolean {
    var needsInvalidating = false

    val newBorderColor = borderColorList.getColorForState(state, borderColorList.defaultColor)
    if (paintBorder.color != newBorderColor) {
      paintBorder.color = newBorderColor
      needsInvalidating = true
    }

    val newFillColor = fillColorList.getColorForState(state, fillColorList.defaultColor)
    if (paintFill.color != newFillColor) {
      paintFill.color = newFillColor
      needsInvalidating = true
    }

    val newShadowColor = shadowColorList.getColorForState(state, shadowColorList.defaultColor)
    if (shadowColor != newShadowColor) {
      shadowColor = newShadowColor
      // The shadow layer is rebuilt because changing the stored color alone does not change the
      // paint.
      paintShadow.setShadowLayer(shadowBlur, 0f, 0f, shadowColor)
      needsInvalidating = true
    }

    if (needsInvalidating)
      invalidateSelf()

    // Returning true tells the Drawable framework that the appearance changed.
    return needsInvalidating
  }

  override fun draw(canvas: Canvas) {
    // Order matters here: the shadow goes first so the border and fill cover its shape, and the
    // border comes before the fill, so only the stroke's outer half shows.
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintShadow)
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintBorder)
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintFill)
  }

  override fun setAlpha(alpha: Int) {
    paintFill.alpha = alpha
    paintBorder.alpha = alpha
    paintShadow.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paintFill.colorFilter = colorFilter
    paintBorder.colorFilter = colorFilter
    paintShadow.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  /**
   * Returns true so the view keeps sending state changes here, which is what drives onStateChange.
   */
  override fun isStateful(): Boolean = true
}
