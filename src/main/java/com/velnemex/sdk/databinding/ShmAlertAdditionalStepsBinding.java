/*
 * Binds the shm_alert_additional_steps layout: a LinearLayout root holding a title TextView, a
 * cancel outline button and a submit PrimaryButton. Both inflate overloads funnel into bind, and
 * bind also accepts a view that was inflated elsewhere. bind looks up the three children in field
 * order and stops at the first one missing. The returned object exposes the views as final fields,
 * fixed for its lifetime.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class ShmAlertAdditionalStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SparrowOutlineButton alertAdditionalStepsCancelButton;

  /**
   * Refers to the same view as rootView, exposed under the layout's root name rather than found as
   * a child.
   */
  @NonNull
  public final LinearLayout alertAdditionalStepsLinearLayout;

  @NonNull
  public final PrimaryButton alertAdditionalStepsSubmitButton;

  @NonNull
  public final TextView alertAdditionalStepsTitleTextview;

  private ShmAlertAdditionalStepsBinding(@NonNull LinearLayout rootView,
      @NonNull SparrowOutlineButton alertAdditionalStepsCancelButton,
      @NonNull LinearLayout alertAdditionalStepsLinearLayout,
      @NonNull PrimaryButton alertAdditionalStepsSubmitButton,
      @NonNull TextView alertAdditionalStepsTitleTextview) {
    this.rootView = rootView;
    this.alertAdditionalStepsCancelButton = alertAdditionalStepsCancelButton;
    this.alertAdditionalStepsLinearLayout = alertAdditionalStepsLinearLayout;
    this.alertAdditionalStepsSubmitButton = alertAdditionalStepsSubmitButton;
    this.alertAdditionalStepsTitleTextview = alertAdditionalStepsTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmAlertAdditionalStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmAlertAdditionalStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, so root is always the inflated
    // layout and never the parent.
    View root = inflater.inflate(R.layout.shm_alert_additional_steps, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmAlertAdditionalStepsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming exactly the missing view. For
    // example, if the cancel button is found but the submit button is not, the exception names
    // alert_additional_steps_submit_button.
    missingId: {
      id = R.id.alert_additional_steps_cancel_button;
      SparrowOutlineButton alertAdditionalStepsCancelButton =
          (SparrowOutlineButton) ViewBindings.findChildViewById(rootView, id);
      if (alertAdditionalStepsCancelButton == null) {
        break missingId;
      }

      // No lookup is done here: the root itself fills this field, so it cannot be missing. A root
      // that is not a LinearLayout fails with ClassCastException instead.
      LinearLayout alertAdditionalStepsLinearLayout = (LinearLayout) rootView;

      id = R.id.alert_additional_steps_submit_button;
      PrimaryButton alertAdditionalStepsSubmitButton =
          (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (alertAdditionalStepsSubmitButton == null) {
        break missingId;
      }

      id = R.id.alert_additional_steps_title_textview;
      TextView alertAdditionalStepsTitleTextview =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertAdditionalStepsTitleTextview == null) {
        break missingId;
      }

      return new ShmAlertAdditionalStepsBinding((LinearLayout) rootView,
          alertAdditionalStepsCancelButton, alertAdditionalStepsLinearLayout,
          alertAdditionalStepsSubmitButton, alertAdditionalStepsTitleTextview);
    }
    // Reached only through a break, after which id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
