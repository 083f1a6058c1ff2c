/*
 * Provides a full-screen loader that dims its parent and centres an indeterminate platform
 * ProgressBar. The start, stop and progress hooks required by ShmLoaderView are left empty.
 * Showing and hiding therefore rest on the base class's addInView and on the caller changing
 * visibility.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class DefaultLoaderView extends ShmLoaderView {

  public DefaultLoaderView(Context context) {
    super(context);

    init();
  }

  public DefaultLoaderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public DefaultLoaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    init();
  }

  @Override
  public void onProgressUpdate(int progress) {
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  private void init() {
    // Match-parent params make the overlay cover the whole parent. The backdrop alpha of 204 out
    // of 255 is 80% opaque black.
    LayoutParams relativeParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    setLayoutParams(relativeParams);
    // Set the loader background color
    setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), android.R.color.black), 204));

    LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Centres the spinner inside the full-size overlay.
    centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    ProgressBar progressBar = new ProgressBar(getContext());
    addView(progressBar, centerParams);
  }
}
