/*
 * Info box for retaking a picture: it inflates its layout, applies padding and a background from
 * resources, and gives the whole view an accessibility click label. setTextButton puts underlined
 * text on the button label inside it.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnemex.sdk.R;
import com.velnemex.sdk.extensions.AccessibilityExtensionKt;

public class RetakePictureView extends ConstraintLayout {
  public RetakePictureView(Context context) {
    super(context);
    init();
  }

  public RetakePictureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RetakePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_retake_picture, this);
    int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.shm_retake_picture_view_padding_horizontal);
    int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.shm_retake_picture_view_padding_vertical);
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    setBackgroundResource(com.velnemex.sparrow.R.drawable.background_overlay_primary_8);
    // Labels this view rather than the inner text, so the whole box reads as one tappable item.
    AccessibilityExtensionKt.setAccessibilityClick(this, R.string.shm_proof_capture_retake_infobox_instructions_tap_accessibility_android);
  }

  public void setTextButton(String text) {
    // The view is looked up on each call, so this relies on the inflated layout having this id.
    TextView textView = findViewById(R.id.retake_picture_view_button_text_view);
    SpannableString spannableString = new SpannableString(text);
    // The span covers the whole text, from 0 to its length, with no extra flags; an empty string
    // gets an empty span.
    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
    textView.setText(spannableString);
  }
}
