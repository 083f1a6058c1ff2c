/*
 * Wraps the fragment_sample_step_bar layout and exposes a ConstraintLayout root, a VelnemexButton
 * named restartAnimationButton, seven StepBar views and a LinearLayout named stepBarContainer. The
 * inflate overloads build the tree and pass it to bind, and bind can also be called directly on an
 * existing view. bind looks up nine ids in a fixed order: the button first, then stepBar1 to
 * stepBar7, then the container. The first id it cannot find stops the lookup and is reported by
 * resource name in a NullPointerException. A constructed instance therefore has all nine views
 * set, and its fields never change afterwards.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sdk.features.commons.views.StepBar;
import com.velnemex.sparrow.atoms.VelnemexButton;

public final class FragmentSampleStepBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelnemexButton restartAnimationButton;

  @NonNull
  public final StepBar stepBar1;

  @NonNull
  public final StepBar stepBar2;

  @NonNull
  public final StepBar stepBar3;

  @NonNull
  public final StepBar stepBar4;

  @NonNull
  public final StepBar stepBar5;

  @NonNull
  public final StepBar stepBar6;

  @NonNull
  public final StepBar stepBar7;

  @NonNull
  public final LinearLayout stepBarContainer;

  /**
   * Private, and reached only from bind after every lookup has succeeded, so no field can be null.
   */
  private FragmentSampleStepBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelnemexButton restartAnimationButton, @NonNull StepBar stepBar1,
      @NonNull StepBar stepBar2, @NonNull StepBar stepBar3, @NonNull StepBar stepBar4,
      @NonNull StepBar stepBar5, @NonNull StepBar stepBar6, @NonNull StepBar stepBar7,
      @NonNull LinearLayout stepBarContainer) {
    this.rootView = rootView;
    this.restartAnimationButton = restartAnimationButton;
    this.stepBar1 = stepBar1;
    this.stepBar2 = stepBar2;
    this.stepBar3 = stepBar3;
    this.stepBar4 = stepBar4;
    this.stepBar5 = stepBar5;
    this.stepBar6 = stepBar6;
    this.stepBar7 = stepBar7;
    this.stepBarContainer = stepBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleStepBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. getRoot() must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleStepBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false), so root is the layout's own ConstraintLayout. parent,
    // if non-null, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_sample_step_bar, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value of inflate as the layout root. A true flag with a
      // null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleStepBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each one overwrites id first. If
    // restartAnimationButton is present but stepBar4 is missing, id holds R.id.stepBar4, the loop
    // stops there, and stepBar5 to stepBar7 and stepBarContainer are never searched.
    missingId: {
      id = R.id.restartAnimationButton;
      VelnemexButton restartAnimationButton = ViewBindings.findChildViewById(rootView, id);
      if (restartAnimationButton == null) {
        break missingId;
      }

      id = R.id.stepBar1;
      StepBar stepBar1 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar1 == null) {
        break missingId;
      }

      id = R.id.stepBar2;
      StepBar stepBar2 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar2 == null) {
        break missingId;
      }

      id = R.id.stepBar3;
      StepBar stepBar3 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar3 == null) {
        break missingId;
      }

      id = R.id.stepBar4;
      StepBar stepBar4 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar4 == null) {
        break missingId;
      }

      id = R.id.stepBar5;
      StepBar stepBar5 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar5 == null) {
        break missingId;
      }

      id = R.id.stepBar6;
      StepBar stepBar6 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar6 == null) {
        break missingId;
      }

      id = R.id.stepBar7;
      StepBar stepBar7 = ViewBindings.findChildViewById(rootView, id);
      if (stepBar7 == null) {
        break missingId;
      }

      // Checked last, so a layout missing both a step bar and the container reports only the step
      // bar.
      id = R.id.stepBarContainer;
      LinearLayout stepBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepBarContainer == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentSampleStepBarBinding((ConstraintLayout) rootView,
          restartAnimationButton, stepBar1, stepBar2, stepBar3, stepBar4, stepBar5, stepBar6,
          stepBar7, stepBarContainer);
    }
    // getResourceName yields a readable package:id/entry name for the id that failed, instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
