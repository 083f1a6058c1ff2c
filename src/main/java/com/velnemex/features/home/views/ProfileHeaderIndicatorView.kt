/*
 * Composite indicator built from one inflated layout: an icon, a title, a subtitle and an optional
 * info icon. Icon and subtitle resources may come from XML attributes; they are read first and
 * applied right after inflation. After that, callers change each part through the public setters.
 * Each setter finds its child by id, so the layout must already be inflated, and every constructor
 * does that.
 */
package com.velnemex.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velnemex.R
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import android.widget.ImageView
import android.widget.TextView

private val View.profileHeaderIndicatorImage: ImageView get() = findViewById(R.id.profileHeaderIndicatorImage)
private val View.profileHeaderIndicatorInfo: ImageView get() = findViewById(R.id.profileHeaderIndicatorInfo)
private val View.profileHeaderIndicatorSubtitle: TextView get() = findViewById(R.id.profileHeaderIndicatorSubtitle)
private val View.profileHeaderIndicatorTitle: TextView get() = findViewById(R.id.profileHeaderIndicatorTitle)

class ProfileHeaderIndicatorView : ConstraintLayout {
  // Zero means no resource. Both setImage and setSubtitle skip zero, so a view built without
  // attributes leaves the inflated icon and subtitle as they are.
  @DrawableRes
  private var iconRes: Int = 0
  @StringRes()
  private var textRes: Int = 0

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    // Attributes must be read before init, because init applies iconRes and textRes to the newly
    // inflated children.
    initAttributes(context, attrs)
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initAttributes(context, attrs)
    init()
  }

  private fun initAttributes(context: Context, attributeSet: AttributeSet) {
    // Both values are read by position in the styleable array: index 0 gives the icon and index 1
    // gives the text. An attribute that is not set yields 0.
    context.theme.obtainStyledAttributes(
        attributeSet,
        R.styleable.ProfileHeaderIndicatorView,
        0, 0
    ).run {
      try {
        textRes = getResourceId(1, 0)
        iconRes = getResourceId(0, 0)
      } finally {
        recycle()
      }
    }
  }

  private fun init() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.profile_header_indicator, this)
    setImage(iconRes)
    setSubtitle(textRes)
  }

  fun setImage(@DrawableRes imageRes: Int) {
    if (imageRes != 0) {
      profileHeaderIndicatorImage.setImageResource(imageRes)
    }
  }

  // Only the height changes, in pixels. The existing params object is changed and then assigned
  // back, and requestLayout applies the new size.
  fun setIconSize(pxHeight: Int) {
    profileHeaderIndicatorImage.layoutParams =
        profileHeaderIndicatorImage.layoutParams.apply { height = pxHeight }
    profileHeaderIndicatorImage.requestLayout()
  }

  fun setTitle(title: String) {
    profileHeaderIndicatorTitle.text = title
  }

  fun setTitleSize(size: Float) {
    // The size is in raw pixels, not sp, so callers must convert scaled sizes themselves.
    profileHeaderIndicatorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
  }

  fun setSubtitle(@StringRes textId : Int) {
    if (textId != 0 ) {
      // The string is resolved through the application context. A textId of 0 keeps the current
      // text.
      profileHeaderIndicatorSubtitle.text = context.applicationContext.getString(textId)
    }
  }

  fun setSubtitle(text: String) {
    profileHeaderIndicatorSubtitle.text = text
  }

  fun setSubtitleSize(size: Float) {
    profileHeaderIndicatorSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
  }

  // A non-null action shows the info icon and sets one listener on both the icon (throttled) and
  // the subtitle (not throttled). A null action hides the icon with GONE and clears both
  // listeners.
  fun setInfoAction(action: (() -> Unit)?) {
    if( action != null ) {
      val onClickAction = View.OnClickListener {action()}
      profileHeaderIndicatorInfo.visibility = View.VISIBLE
      profileHeaderIndicatorInfo.setOnClickListenerWithThrottle(onClickAction)
      profileHeaderIndicatorSubtitle.setOnClickListener(onClickAction)
    }else{
      profileHeaderIndicatorInfo.visibility = View.GONE
      profileHeaderIndicatorInfo.setOnClickListener(null)
      profileHeaderIndicatorSubtitle.setOnClickListener(null)
    }
  }

  fun setHighlighted(isHighlighted: Boolean) {
    if (isHighlighted) {
      profileHeaderIndicatorTitle.setTextColor(ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody))
    } else {
      profileHeaderIndicatorTitle.setTextColor(ContextCompat.getColor(context, R.color.nisxp_text_secondary))
    }
  }
}
