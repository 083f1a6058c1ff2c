/*
 * IOverlayView that only inflates a fixed layout; both state methods ignore their picture lists,
 * so the view looks the same while capturing and while previewing.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.upload.Picture;

import java.util.List;

public class SimpleOverlayView extends RelativeLayout implements IOverlayView {

  public SimpleOverlayView(Context context) {
    super(context);
    init();
  }

  public SimpleOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SimpleOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_simple_overlay, this);
  }

  @Override
  public void setCaptureState(List<Picture> itemPictures) {
  }

  @Override
  public void setPreviewState(List<Picture> itemPictures) {
  }
}
