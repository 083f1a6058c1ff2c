/*
 * Base for loader overlays: subclasses supply start, stop and progress handling, and this class
 * moves the loader between parents. addInView detaches the view from any other parent before
 * adding it, because a view can belong to only one parent.
 */
package com.velnemex.sdk.features.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class ShmLoaderView extends RelativeLayout {

//region CONSTRUCTORS

  public ShmLoaderView(Context context) {
    super(context);
  }

  public ShmLoaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShmLoaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
//endregion

//region PUBLIC METHODS

  public abstract void start();

  public abstract void stop();

  public abstract void onProgressUpdate(int progressPercentage);

  public void addInView(ViewGroup parentView) {
    // The loader is hidden even when it is already in this parent, so the caller must make it
    // visible afterwards.
    setVisibility(GONE);

    if (getParent() == parentView) {
      return;
    } else {
      removeFromParent();
      parentView.addView(this);
    }
  }

  public void removeFromParent() {
    if (getParent() != null) {
      // The parent is cast to ViewGroup, which holds for any parent that called addView on this
      // view.
      ViewGroup parentView = (ViewGroup) this.getParent();
      parentView.removeView(this);
    }
  }
  //endregion
}
