/*
 * Inflates or wraps the onboarding tutorial drawer layout and exposes five required TextViews:
 * four numbered step views and a title. bind is the only route to an instance. It checks the steps
 * in ascending order and the title last, stopping at the first missing one.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class BottomSheetOnboardingTutorialDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four step fields differ only by number suffix, and each maps to its own id. A further step
   * would need its own field, constructor parameter and lookup.
   */
  @NonNull
  public final TextView drawerStep1;

  @NonNull
  public final TextView drawerStep2;

  @NonNull
  public final TextView drawerStep3;

  @NonNull
  public final TextView drawerStep4;

  @NonNull
  public final TextView drawerTitle;

  private BottomSheetOnboardingTutorialDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerStep1, @NonNull TextView drawerStep2, @NonNull TextView drawerStep3,
      @NonNull TextView drawerStep4, @NonNull TextView drawerTitle) {
    this.rootView = rootView;
    this.drawerStep1 = drawerStep1;
    this.drawerStep2 = drawerStep2;
    this.drawerStep3 = drawerStep3;
    this.drawerStep4 = drawerStep4;
    this.drawerTitle = drawerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOnboardingTutorialDrawerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOnboardingTutorialDrawerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_onboarding_tutorial_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOnboardingTutorialDrawerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it names the missing view. For
    // example, if drawerStep3 is absent, steps 1 and 2 are found and id stops at drawerStep3.
    missingId: {
      id = R.id.drawerStep1;
      TextView drawerStep1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerStep1 == null) {
        break missingId;
      }

      id = R.id.drawerStep2;
      TextView drawerStep2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerStep2 == null) {
        break missingId;
      }

      id = R.id.drawerStep3;
      TextView drawerStep3 = ViewBindings.findChildViewById(rootView, id);
      if (drawerStep3 == null) {
        break missingId;
      }

      id = R.id.drawerStep4;
      TextView drawerStep4 = ViewBindings.findChildViewById(rootView, id);
      if (drawerStep4 == null) {
        break missingId;
      }

      id = R.id.drawerTitle;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new BottomSheetOnboardingTutorialDrawerBinding((ConstraintLayout) rootView, drawerStep1,
          drawerStep2, drawerStep3, drawerStep4, drawerTitle);
    }
    // Turns the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
