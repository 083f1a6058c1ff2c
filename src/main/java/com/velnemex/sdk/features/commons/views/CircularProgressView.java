/*
 * Draws a filled pie wedge that sweeps from 0 to 360 degrees over a set duration and tells a
 * listener when it nears and reaches a full circle. A ValueAnimator started by startProgression
 * updates mAngle and redraws the view. onDraw paints that angle inside the bounds captured in
 * onSizeChanged. The wedge colour comes from XML attributes, when given, and is copied into the
 * paint by init, so initAttributes must run first.
 */
package com.velnemex.sdk.features.commons.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velnemex.sdk.R;

public class CircularProgressView extends View {

  public interface ProgressListener {
    public void onProgressFinishesSoon();
    public void onProgressFinished();
  }

  private ProgressListener mProgressListener;

  private RectF mBaseRect;
  private int mColor;
  private Paint mProgressPaint;
  private float mAngle;
  private ValueAnimator mAnimator;
  private int mAnimationDuration;
  private boolean mHasAlreadySentFinishSoonMessage;

  public CircularProgressView(Context context) {
    super(context);
    init();
  }

  public CircularProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    init();
  }


  public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
    init();
  }

  public void setProgressListener(ProgressListener progressListener) {
    mProgressListener = progressListener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    mBaseRect = new RectF(0, 0, w, h);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Start angle 0 is the three o'clock position, and useCenter true joins the arc to the centre
    // so the fill forms a wedge rather than a chord.
    canvas.drawArc(mBaseRect, 0, mAngle, true, mProgressPaint);
  }

  public void startProgression() {
    // Cancels any earlier run first so that two animators never write mAngle at the same time.
    stopProgression();
    mAnimator = ValueAnimator.ofFloat(0, 360);
    mAnimator.setDuration(mAnimationDuration);
    mAnimator.addUpdateListener(
        animator -> {
          mAngle = (float) mAnimator.getAnimatedValue();
          invalidate();

          // Fires at most once per run. The flag is set only after a listener was notified, so a
          // listener attached mid-run still gets the call if the angle is at least 350.
          if (mAngle >= 350 && !mHasAlreadySentFinishSoonMessage) {
            if (mProgressListener != null) {
              mProgressListener.onProgressFinishesSoon();
              mHasAlreadySentFinishSoonMessage = true;
            }
          }
          if (mAngle >= 360) {
            if (mProgressListener != null) {
              mProgressListener.onProgressFinished();
            }
          }
        });

    // Resets the flag before starting so that each new run can report "finishes soon" again.
    mHasAlreadySentFinishSoonMessage = false;
    mAnimator.start();
  }

  public void stopProgression() {
    if (mAnimator != null) {
      mAnimator.cancel();
    }
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularProgressView, 0, 0);

    try {
      mColor = a.getColor(R.styleable.CircularProgressView_cpv_color, Color.BLACK);

    } finally {
      a.recycle();
    }
  }

  private void init() {
    // Default is 500 ms. The duration is read only in startProgression, so a new value affects the
    // next run.
    mAnimationDuration = 500;
    mProgressPaint = new Paint();
    mProgressPaint.setAntiAlias(true);
    mProgressPaint.setColor(mColor);
    mProgressPaint.setStyle(Paint.Style.FILL);
  }

  public void setAnimationDuration(int animationDuration) {
    mAnimationDuration = animationDuration;
  }
}
