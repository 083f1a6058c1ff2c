/*
 * Wraps the widget_headline layout, whose root is itself the VelnemexTextView, so this single view
 * is exposed both through getRoot and as headlineTextview. inflate inflates the layout and passes
 * its root to bind, which does no child lookup.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class WidgetHeadlineBinding implements ViewBinding {
  @NonNull
  private final VelnemexTextView rootView;

  @NonNull
  public final VelnemexTextView headlineTextview;

  private WidgetHeadlineBinding(@NonNull VelnemexTextView rootView,
      @NonNull VelnemexTextView headlineTextview) {
    this.rootView = rootView;
    this.headlineTextview = headlineTextview;
  }

  @Override
  @NonNull
  public VelnemexTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; addView attaches it
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeadlineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and headline are the same object; a root of any other view type throws
    // ClassCastException here.
    VelnemexTextView headlineTextview = (VelnemexTextView) rootView;

    return new WidgetHeadlineBinding((VelnemexTextView) rootView, headlineTextview);
  }
}
