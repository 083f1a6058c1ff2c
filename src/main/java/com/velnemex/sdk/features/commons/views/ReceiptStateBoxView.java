/*
 * Shows capture feedback for a receipt photo: a coloured outline, a round status icon and a label
 * chosen by setState, plus an optional sweeping progress wedge. The box listens to its
 * CircularProgressView and forwards the near-finish and finish callbacks to a LoaderListener, so
 * the caller learns when a steady hold has lasted the capture duration. init looks up the child
 * views once from the inflated layout and then applies STATE_INIT, so those references exist
 * before any public method runs.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velnemex.sdk.R;

public class ReceiptStateBoxView extends ConstraintLayout implements CircularProgressView.ProgressListener {

  /**
   * State codes are plain ints. Any value not listed here is handled like STATE_INIT by the switch
   * default.
   */
  public static final int STATE_INIT = 0;
  public static final int STATE_ERROR = 1;
  public static final int STATE_WARNING = 2;
  public static final int STATE_DONT_MOVE = 3;
  public static final int STATE_DONT_MOVE_LOADING = 4;
  public static final int STATE_ACCEPT = 5;

  private CircularProgressView mCircularProgressView;
  private ImageView mCircleImageView;
  private TextView mStateTextView;
  private LoaderListener mLoaderListener;
  private View mShape;

  public interface LoaderListener {
    void onFinishSoon();
    void onFinish();
  }

  public ReceiptStateBoxView(Context context) {
    super(context);
    init(context);
  }

  public ReceiptStateBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ReceiptStateBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public void setLoaderListener(LoaderListener loaderCallback) {
    this.mLoaderListener = loaderCallback;
  }

  private void setText(int res) {
    mStateTextView.setText(res);
  }

  private void setIcon(int drawable) {
    mCircleImageView.setImageResource(drawable);
  }

  private void setColor(int color) {
    Context context = getContext();
    // Both the circle's and the outline's backgrounds must be GradientDrawable instances, as the
    // casts below require. The stroke width is truncated to whole pixels.
    int width = (int) getResources().getDimension(R.dimen.shm_receipt_state_box_stroke_width);
    int colorSelected = ContextCompat.getColor(context, color);
    ((GradientDrawable) mCircleImageView.getBackground()).setStroke(width, colorSelected);
    // SRC_IN replaces the icon's colours with the state colour while keeping its alpha shape.
    mCircleImageView.setColorFilter(colorSelected, PorterDuff.Mode.SRC_IN);
    ((GradientDrawable) mShape.getBackground()).setStroke(width, colorSelected);
  }

  public void setState(int state) {
    // The two DONT_MOVE states keep this transparent default, so the circle shows no icon while
    // the user holds still.
    @DrawableRes int icon = android.R.color.transparent;
    @ColorRes int color = R.color.shm_receipt_state_box_default;
    @StringRes int text = R.string.shm_proof_capture_state_box_no_receipt_label;

    // Every state change hides and cancels the wedge so a run from an earlier DONT_MOVE_LOADING
    // stops drawing and notifying. Only DONT_MOVE_LOADING restarts it below.
    mCircularProgressView.setVisibility(GONE);
    mCircularProgressView.stopProgression();

    switch (state) {
      case STATE_INIT:
      default:
        icon = R.drawable.mark_init_icon;
        break;
      case STATE_ERROR:
        icon = R.drawable.cross_error_icon;
        color = R.color.shm_receipt_state_box_error;
        text = R.string.shm_proof_capture_state_box_receipt_wrong_perspective_label;
        break;
      case STATE_WARNING:
        icon = R.drawable.cross_error_icon;
        color = R.color.shm_receipt_state_box_warning;
        text = R.string.shm_proof_capture_state_box_receipt_too_far_label;
        break;
      case STATE_DONT_MOVE:
        color = R.color.shm_receipt_state_box_valid;
        text = R.string.shm_proof_capture_state_box_dont_move_label;
        break;
      case STATE_DONT_MOVE_LOADING:
        color = R.color.shm_receipt_state_box_valid;
        text = R.string.shm_proof_capture_state_box_dont_move_label;
        mCircularProgressView.setVisibility(VISIBLE);
        // Registers this box each time, so the wedge's callbacks reach onProgressFinishesSoon and
        // onProgressFinished here.
        mCircularProgressView.setProgressListener(this);
        mCircularProgressView.startProgression();
        break;
      case STATE_ACCEPT:
        icon = R.drawable.check_success_icon;
        color = R.color.shm_receipt_state_box_valid;
        text = R.string.shm_proof_capture_state_box_picture_taken_label;
        break;
    }

    // Colour, text and icon are applied after the switch, so each state overwrites all three.
    setColor(color);
    setText(text);
    setIcon(icon);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_receipt_state_box, this);
    mCircularProgressView = findViewById(R.id.receipt_state_box_circular_receipt_progressbar);
    mCircleImageView = findViewById(R.id.receipt_state_box_circle_state);
    mStateTextView = findViewById(R.id.receipt_state_box_circular_state_text_view);
    mShape = findViewById(R.id.receipt_state_box_shape);

    setState(STATE_INIT);
  }

  @Override
  public void onProgressFinishesSoon() {
    // Forwards without a null check, so setLoaderListener must be called before
    // STATE_DONT_MOVE_LOADING is entered.
    mLoaderListener.onFinishSoon();
  }

  @Override
  public void onProgressFinished() {
    mLoaderListener.onFinish();
  }

  /**
   * Takes effect on the next startProgression, that is, the next time STATE_DONT_MOVE_LOADING is
   * set.
   */
  public void setCaptureDuration(int duration) {
    mCircularProgressView.setAnimationDuration(duration);
  }
}
