/*
 * Wraps the fragment_sample_circular_progress_bar layout, exposing its ConstraintLayout root and
 * four CircularProgressBar fields. Inflation and binding run as one chain: the one-argument
 * inflate delegates to the three-argument form, which inflates, optionally attaches, and hands the
 * root to bind. bind checks the four ids in numeric order and builds the object only when all four
 * resolve; otherwise it throws a NullPointerException with the missing id's resource name. The
 * fields are final and set once, so the instance keeps pointing at the same views for its whole
 * life.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.CircularProgressBar;

public final class FragmentSampleCircularProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar1;

  @NonNull
  public final CircularProgressBar circularProgressBar2;

  @NonNull
  public final CircularProgressBar circularProgressBar3;

  @NonNull
  public final CircularProgressBar circularProgressBar4;

  private FragmentSampleCircularProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar circularProgressBar1,
      @NonNull CircularProgressBar circularProgressBar2,
      @NonNull CircularProgressBar circularProgressBar3,
      @NonNull CircularProgressBar circularProgressBar4) {
    this.rootView = rootView;
    this.circularProgressBar1 = circularProgressBar1;
    this.circularProgressBar2 = circularProgressBar2;
    this.circularProgressBar3 = circularProgressBar3;
    this.circularProgressBar4 = circularProgressBar4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleCircularProgressBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must add getRoot() to a container itself if the view
    // is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleCircularProgressBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated ConstraintLayout.
    // parent still supplies layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.fragment_sample_circular_progress_bar, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and parent must then be non-null or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleCircularProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, and a null result breaks out at once. If bars 1
    // and 2 exist but circularProgressBar3 does not, id still holds R.id.circularProgressBar3 and
    // bar 4 is never looked up.
    missingId: {
      id = R.id.circularProgressBar1;
      CircularProgressBar circularProgressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar1 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar2;
      CircularProgressBar circularProgressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar2 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar3;
      CircularProgressBar circularProgressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar3 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar4;
      CircularProgressBar circularProgressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar4 == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new FragmentSampleCircularProgressBarBinding((ConstraintLayout) rootView,
          circularProgressBar1, circularProgressBar2, circularProgressBar3, circularProgressBar4);
    }
    // Runs only after a break, and turns the remembered id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
