/*
 * Overlay with a selector label that toggles between two modes. In receipt mode the left and right
 * border views and their texts slide in and show; in invoice mode they slide out and are hidden.
 * Tapping the label calls switchMode, and each mode change also swaps the label's icon, text and
 * accessibility action. init enters receipt mode, so mCurrentMode is already RECEIPT_MODE when
 * construction ends. setTopPreview only fills the preview slice image and leaves the mode alone.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnemex.sdk.R;
import com.velnemex.sdk.extensions.AccessibilityExtensionKt;

public class ReceiptOverlayView extends ConstraintLayout {

  public static final int RECEIPT_MODE = 2;
  public static final int INVOICE_MODE = 1;

  /**
   * Duration in milliseconds of every slide, in and out.
   */
  public static final int ANIMATION_DURATION = 300;

  private TextView mTextView;
  private View mLeftBorderView;
  private TextView mLeftTextView;
  private View mRightBorderView;
  private TextView mRightTextView;
  private ImageView mTopPreview;

  /**
   * 0 matches neither mode; init replaces it straight away.
   */
  private int mCurrentMode = 0;

  public ReceiptOverlayView(Context context) {
    super(context);
    init(context);
  }

  public ReceiptOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ReceiptOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Every instance gets the same fixed id.
    setId(R.id.new_receipt_overlay);

    inflate(context, R.layout.view_receipt_overlay, this);

    mTextView = findViewById(R.id.new_receipt_overlay_selector_text_view);
    mLeftBorderView = findViewById(R.id.new_receipt_overlay_left_view);
    mLeftTextView = findViewById(R.id.new_receipt_overlay_left_text_view);
    mRightBorderView = findViewById(R.id.new_receipt_overlay_right_view);
    mRightTextView = findViewById(R.id.new_receipt_overlay_right_text_view);
    mTopPreview = findViewById(R.id.new_receipt_overlay_preview_slice);

    mTextView.setOnClickListener(view -> switchMode());

    changeToReceiptMode();
  }

  public void switchMode() {

    // Anything but INVOICE_MODE, including the initial 0, switches to invoice, so the two modes
    // alternate.
    if (mCurrentMode != ReceiptOverlayView.INVOICE_MODE) {
      changeToInvoiceMode();
    } else {
      changeToReceiptMode();
    }
  }

  public void setTopPreview(Bitmap bitmap) {
    mTopPreview.setImageBitmap(bitmap);
  }

  private void changeToReceiptMode() {
    mCurrentMode = ReceiptOverlayView.RECEIPT_MODE;

    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, com.velnemex.sparrow.R.drawable.ic_submit_receipt, 0, 0);
    mTextView.setText(R.string.shm_proof_capture_overlay_selector_receipt_label);
    AccessibilityExtensionKt.setAccessibilityClick(mTextView, R.string.shm_proof_capture_overlay_selector_receipt_tap_accessibility_android);

    // RELATIVE_TO_SELF fractions are of the view's own width, so -1.0 to 0 starts one full width
    // to the left and ends in place; decelerating makes it settle gently.
    TranslateAnimation leftAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,-1.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f);
    leftAnim.setInterpolator(new DecelerateInterpolator());
    leftAnim.setDuration(ANIMATION_DURATION);
    // One Animation is shared by the border and its text so both move together; setAnimation
    // attaches it to run when they are next drawn, rather than starting it now.
    mLeftBorderView.setAnimation(leftAnim);
    mLeftTextView.setAnimation(leftAnim);

    // Mirror of the left slide, starting one width to the right.
    TranslateAnimation rightAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,1.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f);
    rightAnim.setInterpolator(new DecelerateInterpolator());
    rightAnim.setDuration(ANIMATION_DURATION);
    mRightBorderView.setAnimation(rightAnim);
    mRightTextView.setAnimation(rightAnim);

    mLeftBorderView.setVisibility(VISIBLE);
    mLeftTextView.setVisibility(VISIBLE);
    mRightBorderView.setVisibility(VISIBLE);
    mRightTextView.setVisibility(VISIBLE);
  }

  private void changeToInvoiceMode() {
    mCurrentMode = ReceiptOverlayView.INVOICE_MODE;

    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, com.velnemex.sparrow.R.drawable.ic_submit_invoice, 0, 0);
    mTextView.setText(R.string.shm_proof_capture_overlay_selector_invoice_label);
    AccessibilityExtensionKt.setAccessibilityClick(mTextView, R.string.shm_proof_capture_overlay_selector_invoice_tap_accessibility_android);

    // Reverse of the receipt slide: from its place to one width left, accelerating as it leaves.
    TranslateAnimation leftAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,-1.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f);
    leftAnim.setInterpolator(new AccelerateInterpolator());
    leftAnim.setDuration(ANIMATION_DURATION);
    mLeftBorderView.setAnimation(leftAnim);
    mLeftTextView.setAnimation(leftAnim);

    TranslateAnimation rightAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,1.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f);
    rightAnim.setInterpolator(new AccelerateInterpolator());
    rightAnim.setDuration(ANIMATION_DURATION);
    mRightBorderView.setAnimation(rightAnim);
    mRightTextView.setAnimation(rightAnim);

    // GONE also frees the space the sides took in the layout.
    mLeftBorderView.setVisibility(GONE);
    mLeftTextView.setVisibility(GONE);
    mRightBorderView.setVisibility(GONE);
    mRightTextView.setVisibility(GONE);
  }
}
