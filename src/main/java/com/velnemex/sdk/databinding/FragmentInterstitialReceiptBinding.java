/*
 * Binds the views of the fragment_interstitial_receipt layout to typed fields. Both inflate
 * overloads end in bind, which looks up eight child views by id in a fixed order and throws a
 * NullPointerException naming the first id that comes back null. The ninth field, mainLayout, is
 * not looked up; it is the root itself. So rootView and mainLayout always refer to the same
 * ConstraintLayout.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class FragmentInterstitialReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gradientSpacer;

  @NonNull
  public final SdkHeaderView headerView;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final PrimaryButton mainActionButton;

  /**
   * Same object as rootView, because bind fills it from a cast of the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout scrollableContainer;

  @NonNull
  public final ScrollView scrollableView;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final TextView tutorialStepsTitle;

  private FragmentInterstitialReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradientSpacer, @NonNull SdkHeaderView headerView,
      @NonNull ImageView ivIllustration, @NonNull PrimaryButton mainActionButton,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout scrollableContainer,
      @NonNull ScrollView scrollableView, @NonNull LinearLayout stepsContainer,
      @NonNull TextView tutorialStepsTitle) {
    this.rootView = rootView;
    this.gradientSpacer = gradientSpacer;
    this.headerView = headerView;
    this.ivIllustration = ivIllustration;
    this.mainActionButton = mainActionButton;
    this.mainLayout = mainLayout;
    this.scrollableContainer = scrollableContainer;
    this.scrollableView = scrollableView;
    this.stepsContainer = stepsContainer;
    this.tutorialStepsTitle = tutorialStepsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterstitialReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are created for the root. The caller attaches getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterstitialReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root and not the parent. The
    // attaching, if requested, happens through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_interstitial_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterstitialReceiptBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, with
    // gradientSpacer and headerView present but ivIllustration absent, id is R.id.ivIllustration
    // when the block exits, and the later views are never checked.
    missingId: {
      id = R.id.gradientSpacer;
      View gradientSpacer = ViewBindings.findChildViewById(rootView, id);
      if (gradientSpacer == null) {
        break missingId;
      }

      id = R.id.headerView;
      SdkHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivIllustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.mainActionButton;
      PrimaryButton mainActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActionButton == null) {
        break missingId;
      }

      // No lookup happens here, so mainLayout can never be the view reported missing. id still
      // holds R.id.mainActionButton, but the next step reassigns it before any further break. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.scrollableContainer;
      LinearLayout scrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContainer == null) {
        break missingId;
      }

      id = R.id.scrollableView;
      ScrollView scrollableView = ViewBindings.findChildViewById(rootView, id);
      if (scrollableView == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.tutorialStepsTitle;
      TextView tutorialStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialStepsTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout.
      return new FragmentInterstitialReceiptBinding((ConstraintLayout) rootView, gradientSpacer,
          headerView, ivIllustration, mainActionButton, mainLayout, scrollableContainer,
          scrollableView, stepsContainer, tutorialStepsTitle);
    }
    // Builds the exception message from the id left over from the failed lookup, in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
