/*
 * Binds an in-app state bar made of a progress bar and a text view. inflate adds the layout's
 * views into the given parent and binds against it, so the parent is the root. bind looks up both
 * children and throws a NullPointerException naming the first missing ID.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

import java.util.Objects;

public final class ViewInAppStateBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar inAppStateBarProgressBar;

  @NonNull
  public final VelnemexTextView inAppStateBarTextView;

  private ViewInAppStateBarBinding(@NonNull View rootView,
      @NonNull ProgressBar inAppStateBarProgressBar,
      @NonNull VelnemexTextView inAppStateBarTextView) {
    this.rootView = rootView;
    this.inAppStateBarProgressBar = inAppStateBarProgressBar;
    this.inAppStateBarTextView = inAppStateBarTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppStateBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The return value is the parent itself. It is ignored because bind already receives parent.
    inflater.inflate(R.layout.view_in_app_state_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInAppStateBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is looked up first, so a missing progress bar is the one reported even
      // when the text view is also absent.
      id = R.id.in_app_state_bar_progress_bar;
      ProgressBar inAppStateBarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inAppStateBarProgressBar == null) {
        break missingId;
      }

      id = R.id.in_app_state_bar_text_view;
      VelnemexTextView inAppStateBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (inAppStateBarTextView == null) {
        break missingId;
      }

      // This is reached only when both views are non-null, which is what allows the fields to be
      // declared @NonNull.
      return new ViewInAppStateBarBinding(rootView, inAppStateBarProgressBar,
          inAppStateBarTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
