/*
 * Inflates a layout holding an image and two text lines into this view, then offers setters that
 * push an image, its tint, a title, the title color and a subtitle into those children. No state
 * is kept: each setter looks its child up by id on every call, and since inflation runs in init,
 * the setters work in any order right after construction.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.velnemex.sparrow.R

class PaymentUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

  init {
    // Passing this as the root attaches the inflated children directly to this ConstraintLayout,
    // which is why the setters can find them with findViewById.
    View.inflate(context, R.layout.view_payment_info, this)
  }

  fun setImageRes(@DrawableRes imageRes: Int) {
    findViewById<ImageView>(R.id.paymentInfoImageView).setImageResource(imageRes)
  }

  fun setImageTint(@ColorInt imageInt: Int) {
    // The single-color setColorFilter overload tints the image with that color in SRC_ATOP mode.
    findViewById<ImageView>(R.id.paymentInfoImageView).setColorFilter(imageInt)
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.paymentInfoTitleTextView).run {
      text = title
    }
  }

  fun setTitleColor(@ColorInt color: Int) {
    findViewById<TextView>(R.id.paymentInfoTitleTextView).setTextColor(color)
  }

  fun setSubtitle(subtitle: String) {
    findViewById<TextView>(R.id.paymentInfoSubtitleTextView).run {
      text = subtitle
    }
  }
}
