/*
 * Gives typed access to the bottom navigation screen: the navigation bar, four tab wrappers, the
 * submission and verify controls, and a nested toolbar binding. inflate builds
 * R.layout.activity_bottom_navigation and passes its root to bind. bind looks up thirteen children
 * in a fixed order and casts the root. It either builds the binding from all of them or stops at
 * the first missing one and throws an exception naming its id. Since the constructor is private
 * and called only at the end of bind, a binding always holds every reference.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnemex.R;

public final class ActivityBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomNavigationAnimHelperView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Not a child at all: bind sets this to the root itself by casting, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout historyTabWrapper;

  @NonNull
  public final FrameLayout loyaltyCardsTabWrapper;

  @NonNull
  public final FrameLayout offerTabWrapper;

  @NonNull
  public final FrameLayout profileTabWrapper;

  @NonNull
  public final View submissionBackgroundView;

  @NonNull
  public final LinearLayout submissionButton;

  @NonNull
  public final ImageView submissionMenuButton;

  @NonNull
  public final ConstraintLayout submissionWrapper;

  /**
   * A nested binding rather than a view. It is built by WidgetToolbarBinding.bind from the child
   * found under R.id.toolbar.
   */
  @NonNull
  public final WidgetToolbarBinding toolbar;

  @NonNull
  public final LinearLayout verifyButton;

  @NonNull
  public final TextView verifyButtonTextView;

  /**
   * Private, so the only caller is bind, and it calls this only after every lookup returned
   * non-null.
   */
  private ActivityBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationAnimHelperView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout historyTabWrapper, @NonNull FrameLayout loyaltyCardsTabWrapper,
      @NonNull FrameLayout offerTabWrapper, @NonNull FrameLayout profileTabWrapper,
      @NonNull View submissionBackgroundView, @NonNull LinearLayout submissionButton,
      @NonNull ImageView submissionMenuButton, @NonNull ConstraintLayout submissionWrapper,
      @NonNull WidgetToolbarBinding toolbar, @NonNull LinearLayout verifyButton,
      @NonNull TextView verifyButtonTextView) {
    this.rootView = rootView;
    this.bottomNavigationAnimHelperView = bottomNavigationAnimHelperView;
    this.bottomNavigationView = bottomNavigationView;
    this.constraintLayout = constraintLayout;
    this.historyTabWrapper = historyTabWrapper;
    this.loyaltyCardsTabWrapper = loyaltyCardsTabWrapper;
    this.offerTabWrapper = offerTabWrapper;
    this.profileTabWrapper = profileTabWrapper;
    this.submissionBackgroundView = submissionBackgroundView;
    this.submissionButton = submissionButton;
    this.submissionMenuButton = submissionMenuButton;
    this.submissionWrapper = submissionWrapper;
    this.toolbar = toolbar;
    this.verifyButton = verifyButton;
    this.verifyButtonTextView = verifyButtonTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the manual
    // addView below does any attaching, which throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavigationBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. A break therefore leaves it holding the id that failed,
    // which is what the message after the labelled block reports.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If several views are missing, only
      // the earliest in this sequence is named.
      id = R.id.bottomNavigationAnimHelperView;
      View bottomNavigationAnimHelperView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationAnimHelperView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The root plays this role, so it is cast instead of searched for. A root of another type
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.historyTabWrapper;
      FrameLayout historyTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (historyTabWrapper == null) {
        break missingId;
      }

      id = R.id.loyaltyCardsTabWrapper;
      FrameLayout loyaltyCardsTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardsTabWrapper == null) {
        break missingId;
      }

      id = R.id.offerTabWrapper;
      FrameLayout offerTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (offerTabWrapper == null) {
        break missingId;
      }

      id = R.id.profileTabWrapper;
      FrameLayout profileTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profileTabWrapper == null) {
        break missingId;
      }

      id = R.id.submissionBackgroundView;
      View submissionBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (submissionBackgroundView == null) {
        break missingId;
      }

      id = R.id.submissionButton;
      LinearLayout submissionButton = ViewBindings.findChildViewById(rootView, id);
      if (submissionButton == null) {
        break missingId;
      }

      id = R.id.submissionMenuButton;
      ImageView submissionMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (submissionMenuButton == null) {
        break missingId;
      }

      id = R.id.submissionWrapper;
      ConstraintLayout submissionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (submissionWrapper == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding made from it is kept. A missing
      // toolbar still takes the break path like any other view.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field keeps the result of this call, not the raw view found above.
      WidgetToolbarBinding binding_toolbar = WidgetToolbarBinding.bind(toolbar);

      id = R.id.verifyButton;
      LinearLayout verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verifyButtonTextView;
      TextView verifyButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyButtonTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again and passed twice,
      // once as the root and once as constraintLayout.
      return new ActivityBottomNavigationBinding((ConstraintLayout) rootView,
          bottomNavigationAnimHelperView, bottomNavigationView, constraintLayout, historyTabWrapper,
          loyaltyCardsTabWrapper, offerTabWrapper, profileTabWrapper, submissionBackgroundView,
          submissionButton, submissionMenuButton, submissionWrapper, binding_toolbar, verifyButton,
          verifyButtonTextView);
    }
    // getResourceName turns the numeric id into its resource name for the message. The failure is
    // reported as a NullPointerException rather than a resource or state exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
