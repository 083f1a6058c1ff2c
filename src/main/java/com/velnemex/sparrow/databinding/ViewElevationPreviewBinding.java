/*
 * Wraps the view_elevation_preview layout, whose root is a HorizontalScrollView, and exposes only
 * that root, because bind looks up no child views. inflate builds the layout detached, adds it to
 * a parent only on request, and passes the new root to bind.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sparrow.R;

public final class ViewElevationPreviewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  private ViewElevationPreviewBinding(@NonNull HorizontalScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewElevationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewElevationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root; attaching, when asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.view_elevation_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElevationPreviewBinding bind(@NonNull View rootView) {
    // With no lookups, a null root is the only case bind checks itself; a root of another type
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewElevationPreviewBinding((HorizontalScrollView) rootView);
  }
}
