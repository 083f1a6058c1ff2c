/*
 * Wraps the fragment_sample_gamification_progress_bar layout and exposes a ConstraintLayout root
 * plus six GamificationProgressBar views, progressBar1 to progressBar6. The inflate overloads
 * create the view tree and pass it to bind. bind resolves the six ids one after another, stops at
 * the first that is absent, and reports it by resource name in a NullPointerException. Every
 * public field is therefore non-null in any instance that exists, and none can be reassigned
 * later.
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
import com.velnemex.features.commons.views.GamificationProgressBar;

public final class FragmentSampleGamificationProgressBarBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GamificationProgressBar progressBar1;

  @NonNull
  public final GamificationProgressBar progressBar2;

  @NonNull
  public final GamificationProgressBar progressBar3;

  @NonNull
  public final GamificationProgressBar progressBar4;

  @NonNull
  public final GamificationProgressBar progressBar5;

  @NonNull
  public final GamificationProgressBar progressBar6;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentSampleGamificationProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull GamificationProgressBar progressBar1,
      @NonNull GamificationProgressBar progressBar2,
      @NonNull GamificationProgressBar progressBar3,
      @NonNull GamificationProgressBar progressBar4,
      @NonNull GamificationProgressBar progressBar5,
      @NonNull GamificationProgressBar progressBar6) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.progressBar6 = progressBar6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleGamificationProgressBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleGamificationProgressBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's root view, which bind
    // needs. Attachment, when asked for, happens in the next step through addView.
    View root = inflater.inflate(R.layout.fragment_sample_gamification_progress_bar, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleGamificationProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Any break jumps to the error code after it while id
    // still names the view that failed. If progressBar5 is missing, progressBar6 is never searched
    // and the message names progressBar5.
    missingId: {
      id = R.id.progressBar1;
      GamificationProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      GamificationProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      GamificationProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      GamificationProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      GamificationProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      GamificationProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSampleGamificationProgressBarBinding((ConstraintLayout) rootView,
          progressBar1, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6);
    }
    // getResourceName gives a package:id/entry style name, which is clearer in a crash log than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
