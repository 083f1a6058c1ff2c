/*
 * Binds the registration market screen's layout to typed view references. inflate builds
 * R.layout.fragment_register_market and passes its root to bind, which looks up eight required
 * children by id in a fixed order, including a nested ScrollView and a SparrowMarketSelectorView.
 * bind constructs the holder only after every lookup succeeds; the first missing view makes it
 * throw a NullPointerException naming that id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView;

/**
 * bind is the only path to an instance, since the constructor is private.
 */
public final class FragmentRegisterMarketBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout; the ScrollView field below is a
   * separate descendant, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOnboardingLocation;

  @NonNull
  public final TextView registerMarketHint;

  @NonNull
  public final TextView registerMarketJoke;

  @NonNull
  public final PrimaryButton registerMarketNextButton;

  @NonNull
  public final ScrollView registerMarketScrollView;

  @NonNull
  public final SparrowMarketSelectorView registerMarketSelector;

  @NonNull
  public final TextView registerMarketSubtitle;

  @NonNull
  public final TextView registerMarketTitle;

  /**
   * The constructor stores its arguments unchanged, in the same order as the lookups in bind.
   */
  private FragmentRegisterMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOnboardingLocation, @NonNull TextView registerMarketHint,
      @NonNull TextView registerMarketJoke, @NonNull PrimaryButton registerMarketNextButton,
      @NonNull ScrollView registerMarketScrollView,
      @NonNull SparrowMarketSelectorView registerMarketSelector,
      @NonNull TextView registerMarketSubtitle, @NonNull TextView registerMarketTitle) {
    this.rootView = rootView;
    this.ivOnboardingLocation = ivOnboardingLocation;
    this.registerMarketHint = registerMarketHint;
    this.registerMarketJoke = registerMarketJoke;
    this.registerMarketNextButton = registerMarketNextButton;
    this.registerMarketScrollView = registerMarketScrollView;
    this.registerMarketSelector = registerMarketSelector;
    this.registerMarketSubtitle = registerMarketSubtitle;
    this.registerMarketTitle = registerMarketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params and the inflated
    // root, not the parent, is returned. The root is added afterwards when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_register_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById casts each result to the declared variable type. A view of another class
   * under one of these ids throws ClassCastException at that assignment instead of being reported
   * as missing.
   */
  @NonNull
  public static FragmentRegisterMarketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null ends the block. For example, if registerMarketScrollView, the fifth, is
    // missing, the four before it pass, id stays at R.id.registerMarketScrollView, and the
    // selector, subtitle and title are never searched.
    missingId: {
      id = R.id.ivOnboardingLocation;
      ImageView ivOnboardingLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardingLocation == null) {
        break missingId;
      }

      id = R.id.registerMarketHint;
      TextView registerMarketHint = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketHint == null) {
        break missingId;
      }

      id = R.id.registerMarketJoke;
      TextView registerMarketJoke = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketJoke == null) {
        break missingId;
      }

      id = R.id.registerMarketNextButton;
      PrimaryButton registerMarketNextButton = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketNextButton == null) {
        break missingId;
      }

      id = R.id.registerMarketScrollView;
      ScrollView registerMarketScrollView = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketScrollView == null) {
        break missingId;
      }

      id = R.id.registerMarketSelector;
      SparrowMarketSelectorView registerMarketSelector = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketSelector == null) {
        break missingId;
      }

      id = R.id.registerMarketSubtitle;
      TextView registerMarketSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketSubtitle == null) {
        break missingId;
      }

      id = R.id.registerMarketTitle;
      TextView registerMarketTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerMarketTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another class throws
      // ClassCastException after all eight lookups pass.
      return new FragmentRegisterMarketBinding((ConstraintLayout) rootView, ivOnboardingLocation,
          registerMarketHint, registerMarketJoke, registerMarketNextButton, registerMarketScrollView,
          registerMarketSelector, registerMarketSubtitle, registerMarketTitle);
    }
    // This is reached only by a break, and getResourceName converts the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
