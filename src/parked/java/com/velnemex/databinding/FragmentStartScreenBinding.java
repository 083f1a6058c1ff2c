/*
 * Binds the fragment_start_screen layout, whose root is a ConstraintLayout, to twelve typed child
 * fields. These include three Guidelines, two plain Views, buttons, a market selector, a logo
 * container and a tagline. inflate inflates the layout, optionally attaches it, and passes the
 * root to bind. bind looks up each id in a fixed order and constructs the binding only if all
 * twelve are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;
import com.velnemex.sparrow.atoms.SparrowLabelButton;
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView;

public final class FragmentStartScreenBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root; it is reached directly by id rather than through
   * its parent.
   */
  @NonNull
  public final ConstraintLayout animatedLogo;

  /**
   * A Guideline is a zero-size helper that other views are positioned against; holding it lets
   * code shift that line at runtime, for example with setGuidelinePercent or setGuidelineBegin.
   */
  @NonNull
  public final Guideline guideLogoEnd;

  @NonNull
  public final Guideline guideLogoStart;

  @NonNull
  public final Guideline guideLogoTop;

  /**
   * Typed as a plain View rather than a Guideline, so only View members are available without a
   * cast.
   */
  @NonNull
  public final View guideLottieBottom;

  @NonNull
  public final View guideMarketSelectorTop;

  @NonNull
  public final AppCompatImageView ivHeaderLogo;

  @NonNull
  public final SparrowButton startScreenLoginButton;

  @NonNull
  public final SparrowMarketSelectorView startScreenMarketSelector;

  @NonNull
  public final SparrowButton startScreenRegisterButton;

  @NonNull
  public final SparrowLabelButton startScreenSkipButton;

  @NonNull
  public final TextView startScreenTaglineLabel;

  /**
   * Private, so instances exist only after bind has found every argument.
   */
  private FragmentStartScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animatedLogo, @NonNull Guideline guideLogoEnd,
      @NonNull Guideline guideLogoStart, @NonNull Guideline guideLogoTop,
      @NonNull View guideLottieBottom, @NonNull View guideMarketSelectorTop,
      @NonNull AppCompatImageView ivHeaderLogo, @NonNull SparrowButton startScreenLoginButton,
      @NonNull SparrowMarketSelectorView startScreenMarketSelector,
      @NonNull SparrowButton startScreenRegisterButton,
      @NonNull SparrowLabelButton startScreenSkipButton,
      @NonNull TextView startScreenTaglineLabel) {
    this.rootView = rootView;
    this.animatedLogo = animatedLogo;
    this.guideLogoEnd = guideLogoEnd;
    this.guideLogoStart = guideLogoStart;
    this.guideLogoTop = guideLogoTop;
    this.guideLottieBottom = guideLottieBottom;
    this.guideMarketSelectorTop = guideMarketSelectorTop;
    this.ivHeaderLogo = ivHeaderLogo;
    this.startScreenLoginButton = startScreenLoginButton;
    this.startScreenMarketSelector = startScreenMarketSelector;
    this.startScreenRegisterButton = startScreenRegisterButton;
    this.startScreenSkipButton = startScreenSkipButton;
    this.startScreenTaglineLabel = startScreenTaglineLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no attach and no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; any attach happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_start_screen, parent, false);
    // addView is called on parent here, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id set to the first missing one;
      // for example, a missing guide_logo_top leaves id as R.id.guide_logo_top and skips the last
      // eight lookups.
      id = R.id.animatedLogo;
      ConstraintLayout animatedLogo = ViewBindings.findChildViewById(rootView, id);
      if (animatedLogo == null) {
        break missingId;
      }

      id = R.id.guide_logo_end;
      // The target type is inferred from the variable, so a view with this id that is not a
      // Guideline throws ClassCastException.
      Guideline guideLogoEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLogoEnd == null) {
        break missingId;
      }

      id = R.id.guide_logo_start;
      Guideline guideLogoStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLogoStart == null) {
        break missingId;
      }

      id = R.id.guide_logo_top;
      Guideline guideLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLogoTop == null) {
        break missingId;
      }

      id = R.id.guide_lottie_bottom;
      // A plain View lookup accepts any view class that has this id.
      View guideLottieBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLottieBottom == null) {
        break missingId;
      }

      id = R.id.guide_market_selector_top;
      View guideMarketSelectorTop = ViewBindings.findChildViewById(rootView, id);
      if (guideMarketSelectorTop == null) {
        break missingId;
      }

      id = R.id.ivHeaderLogo;
      AppCompatImageView ivHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.startScreenLoginButton;
      SparrowButton startScreenLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (startScreenLoginButton == null) {
        break missingId;
      }

      id = R.id.startScreenMarketSelector;
      // findChildViewById searches below rootView, so a matching id elsewhere in the window does
      // not count.
      SparrowMarketSelectorView startScreenMarketSelector = ViewBindings.findChildViewById(rootView, id);
      if (startScreenMarketSelector == null) {
        break missingId;
      }

      id = R.id.startScreenRegisterButton;
      SparrowButton startScreenRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (startScreenRegisterButton == null) {
        break missingId;
      }

      id = R.id.startScreenSkipButton;
      SparrowLabelButton startScreenSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (startScreenSkipButton == null) {
        break missingId;
      }

      id = R.id.startScreenTaglineLabel;
      TextView startScreenTaglineLabel = ViewBindings.findChildViewById(rootView, id);
      if (startScreenTaglineLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentStartScreenBinding((ConstraintLayout) rootView, animatedLogo,
          guideLogoEnd, guideLogoStart, guideLogoTop, guideLottieBottom, guideMarketSelectorTop,
          ivHeaderLogo, startScreenLoginButton, startScreenMarketSelector,
          startScreenRegisterButton, startScreenSkipButton, startScreenTaglineLabel);
    }
    // Only reachable through a break; the resource name makes the message identify which of the
    // twelve ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
