/*
 * Builds a button-like horizontal row holding an optional icon and a label, styled from XML
 * attributes with resource defaults. Each constructor first reads the attributes into fields
 * through initAttributes. init then sets the background, padding and height, inflates the child
 * layout and passes the stored values through the setters. The setters therefore need the inflated
 * child views, which exist only after init. Subclasses can reuse the protected text view, icon
 * size and font id.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velnemex.sdk.R;

public class VelnemexButton extends LinearLayout {

  private ImageView mIconImageView;
  protected TextView mTextView;

  private boolean mCanShowIcon;
  private int mSpacingBetweenIconAndText;
  private boolean mAllCaps;
  protected int mIconSize;
  private int mTextRes;
  private int mIconRes;
  private boolean mIconTintEnabled;
  private int mIconColor;
  private int mTextColor;
  private boolean mTextHasShadow;
  private int mTextSize;
  private int mBackgroundRes;
  protected int fontFamilyId;

  public VelnemexButton(Context context) {
    super(context);
    initAttributes(context, null);
    init(context);
  }

  public VelnemexButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    init(context);
  }

  public VelnemexButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
    init(context);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VelnemexButton, 0, 0);
    try {
      Resources resources = getResources();
      // 0 means no text. setText(int) ignores 0, so the layout's own text stays.
      mTextRes = a.getResourceId(R.styleable.VelnemexButton_shm_sb_text, 0);
      mTextSize = a.getDimensionPixelSize(R.styleable.VelnemexButton_shm_sb_text_size, resources.getDimensionPixelSize(R.dimen.shm_velnemex_button_simple_text_size));
      // Stored as a resource id rather than a colour value, and resolved to a colour in init.
      mTextColor = a.getResourceId(R.styleable.VelnemexButton_shm_sb_text_color, R.color.shm_primary_button_text_color);
      mAllCaps = a.getBoolean(R.styleable.VelnemexButton_shm_sb_textAllCaps, resources.getBoolean(R.bool.shm_velnemex_button_textAllCaps));
      mTextHasShadow = a.getBoolean(R.styleable.VelnemexButton_shm_sb_shadow_text, false);


      // When show_icon is false the icon id is forced to 0, so init hides the icon whatever the
      // icon attribute says.
      mCanShowIcon = a.getBoolean(R.styleable.VelnemexButton_shm_sb_show_icon, true);
      if (mCanShowIcon) {
        mIconRes = a.getResourceId(R.styleable.VelnemexButton_shm_sb_icon, 0);
      } else {
        mIconRes = 0;
      }
      // 0 when the attribute is absent. init applies a typeface only for positive ids.
      fontFamilyId = a.getResourceId(R.styleable.VelnemexButton_android_fontFamily, 0);

      mIconColor = a.getResourceId(R.styleable.VelnemexButton_shm_sb_icon_color, R.color.shm_primary_button_text_color);
      mIconSize = a.getDimensionPixelSize(R.styleable.VelnemexButton_shm_sb_icon_height, resources.getDimensionPixelSize(R.dimen.shm_velnemex_button_icon_height));
      mIconTintEnabled = a.getBoolean(R.styleable.VelnemexButton_shm_sb_icon_tint, true);

      mBackgroundRes = a.getResourceId(R.styleable.VelnemexButton_shm_sb_background, R.drawable.shm_primary_button_selector);
      // This spacing is later applied as the icon's right margin.
      mSpacingBetweenIconAndText = a.getDimensionPixelSize(R.styleable.VelnemexButton_shm_sb_spacing,
          getResources().getDimensionPixelSize(R.dimen.shm_velnemex_button_spacing_between_icon_and_text));
    } finally {
      a.recycle();
    }
  }

  protected void init(Context context) {
    setBackgroundResource(mBackgroundRes);

    int padding = getResources().getDimensionPixelOffset(R.dimen.shm_velnemex_button_horizontal_padding);
    // Only horizontal padding is set. Height comes from the minimum height, and the children are
    // centred vertically by the gravity.
    setPadding(padding, 0, padding, 0);
    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.shm_velnemex_button_height));
    setGravity(Gravity.CENTER);

    inflate(context, R.layout.shm_view_velnemex_button, this);

    mIconImageView = findViewById(R.id.velnemex_button_icon);
    // The icon view must be found before the icon setters run, because they read its layout
    // params.
    setIconSize(mIconSize);
    setIcon(mIconRes);
    setIconColor(mIconColor);

    mTextView = findViewById(R.id.velnemex_button_text_view);
    // The size was read as a pixel dimension, so it is applied in PX units to avoid scaling it a
    // second time.
    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    mTextView.setTextColor(getResources().getColor(mTextColor));
    mTextView.setAllCaps(mAllCaps);
    if (fontFamilyId > 0) {
      mTextView.setTypeface(ResourcesCompat.getFont(getContext(), fontFamilyId));
    }
    setSpaceBetweenIconAndText(mSpacingBetweenIconAndText);
    setText(mTextRes);
    setTextShadow(mTextHasShadow);
  }

  public void setText(String text) {
    mTextView.setText(text);
  }

  public void setText(@StringRes int resId) {
    if (resId != 0) {
      mTextView.setText(resId);
    }
  }

  private void setTextShadow(boolean textHasShadow) {
    if (textHasShadow) {
      // The same radius also serves as the x and y offsets, so for example a 2 px radius gives a
      // shadow shifted 2 px right and 2 px down. Once added, the shadow is never removed.
      int radius = getResources().getDimensionPixelSize(R.dimen.shm_text_shadow);
      int color = getResources().getColor(android.R.color.black);
      mTextView.setShadowLayer(radius, radius, radius, color);
    }
  }

  public void setTextAllCaps(boolean textAllCaps) {
    mTextView.setAllCaps(textAllCaps);
  }

  public void setIcon(Drawable drawable) {
    mIconImageView.setImageDrawable(drawable);
  }

  public void setIcon(@DrawableRes int icon) {
    // The id is stored even when the icon stays hidden.
    mIconRes = icon;
    if (icon == 0) {
      mIconImageView.setVisibility(GONE);
    } else {
      // A nonzero icon is shown only when icons are allowed. Otherwise the view stays GONE from
      // init's earlier setIcon(0).
      if (mCanShowIcon) {
        mIconImageView.setVisibility(VISIBLE);
        mIconImageView.setImageResource(mIconRes);
      }
    }
  }

  public void setIconSize(int iconSize) {
    // The cast needs LinearLayout params, which the icon gets because it is inflated into this
    // LinearLayout.
    LayoutParams params = (LayoutParams) mIconImageView.getLayoutParams();
    mIconSize = iconSize;
    params.height = iconSize;
    mIconImageView.setLayoutParams(params);
    // requestLayout makes the parent re-measure with the new height. Changing the params alone is
    // not enough.
    mIconImageView.requestLayout();
    mIconImageView.invalidate();
  }

  public void setSpaceBetweenIconAndText(int space) {
    LayoutParams params = (LayoutParams) mIconImageView.getLayoutParams();
    mSpacingBetweenIconAndText = space;
    params.rightMargin = space;
    mIconImageView.setLayoutParams(params);
    mIconImageView.requestLayout();
    mIconImageView.invalidate();
  }

  /**
   * Takes a colour resource id, not a colour value, and resolves it through the context.
   */
  public void setTextColor(@ColorRes int iconColor) {
    mTextView.setTextColor(ContextCompat.getColor(getContext(), iconColor));
  }

  public void setIconColor(@ColorRes int iconColor) {
    // Tints only when tinting is enabled and the id is positive. Otherwise the icon keeps its
    // drawable colours. SRC_ATOP paints the colour over the icon's opaque pixels.
    if (mIconTintEnabled && iconColor > 0) {
      mIconImageView.setColorFilter(ContextCompat.getColor(getContext(), iconColor), PorterDuff.Mode.SRC_ATOP);
    }
  }
}
