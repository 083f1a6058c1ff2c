/*
 * Binds the activity_start_screen layout: it resolves thirteen child views of a ConstraintLayout
 * root into final typed fields. The inflate overloads produce the root and pass it to bind, and
 * bind may also be called on a root inflated by other means. bind performs the lookups in field
 * order and stops at the first absent view, throwing a NullPointerException that names it. Only a
 * complete set yields a binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView;

public final class ActivityStartScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView; it is looked up by ID,
   * not taken from the root.
   */
  @NonNull
  public final ConstraintLayout animatedLogo;

  /**
   * The three guide_logo_* IDs in the layout become these camelCase field names; the lookups in
   * bind use the underscore form.
   */
  @NonNull
  public final Guideline guideLogoEnd;

  @NonNull
  public final Guideline guideLogoStart;

  @NonNull
  public final Guideline guideLogoTop;

  /**
   * Unlike the three fields above, this field and guideMarketSelectorTop are typed as plain View,
   * so only View members are reachable through them.
   */
  @NonNull
  public final View guideLottieBottom;

  @NonNull
  public final View guideMarketSelectorTop;

  @NonNull
  public final AppCompatImageView ivHeaderLogo;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout startScreenButtonContainer;

  @NonNull
  public final SparrowOutlineButton startScreenLoginButton;

  @NonNull
  public final SparrowMarketSelectorView startScreenMarketSelector;

  @NonNull
  public final PrimaryButton startScreenRegisterButton;

  @NonNull
  public final TextView startScreenTaglineLabel;

  /**
   * Private; the only caller is bind, after each of the thirteen views has been found.
   */
  private ActivityStartScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animatedLogo, @NonNull Guideline guideLogoEnd,
      @NonNull Guideline guideLogoStart, @NonNull Guideline guideLogoTop,
      @NonNull View guideLottieBottom, @NonNull View guideMarketSelectorTop,
      @NonNull AppCompatImageView ivHeaderLogo, @NonNull LottieAnimationView lottieView,
      @NonNull ConstraintLayout startScreenButtonContainer,
      @NonNull SparrowOutlineButton startScreenLoginButton,
      @NonNull SparrowMarketSelectorView startScreenMarketSelector,
      @NonNull PrimaryButton startScreenRegisterButton, @NonNull TextView startScreenTaglineLabel) {
    this.rootView = rootView;
    this.animatedLogo = animatedLogo;
    this.guideLogoEnd = guideLogoEnd;
    this.guideLogoStart = guideLogoStart;
    this.guideLogoTop = guideLogoTop;
    this.guideLottieBottom = guideLottieBottom;
    this.guideMarketSelectorTop = guideMarketSelectorTop;
    this.ivHeaderLogo = ivHeaderLogo;
    this.lottieView = lottieView;
    this.startScreenButtonContainer = startScreenButtonContainer;
    this.startScreenLoginButton = startScreenLoginButton;
    this.startScreenMarketSelector = startScreenMarketSelector;
    this.startScreenRegisterButton = startScreenRegisterButton;
    this.startScreenTaglineLabel = startScreenTaglineLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the root detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params, never for attachment. When
   * attachToParent is true, the root is added with addView, so the parent must then be non-null.
   */
  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Setting id before each lookup is what lets the exception below name the right view, because a
   * break leaves id at the ID just searched. Example: if guide_lottie_bottom is absent, the four
   * lookups before it succeed, id stays R.id.guide_lottie_bottom, and the eight after it are never
   * tried. When several IDs are absent, only the earliest in this order is reported.
   */
  @NonNull
  public static ActivityStartScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animatedLogo;
      ConstraintLayout animatedLogo = ViewBindings.findChildViewById(rootView, id);
      if (animatedLogo == null) {
        break missingId;
      }

      id = R.id.guide_logo_end;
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

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.startScreenButtonContainer;
      ConstraintLayout startScreenButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (startScreenButtonContainer == null) {
        break missingId;
      }

      id = R.id.startScreenLoginButton;
      SparrowOutlineButton startScreenLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (startScreenLoginButton == null) {
        break missingId;
      }

      id = R.id.startScreenMarketSelector;
      SparrowMarketSelectorView startScreenMarketSelector = ViewBindings.findChildViewById(rootView, id);
      if (startScreenMarketSelector == null) {
        break missingId;
      }

      id = R.id.startScreenRegisterButton;
      PrimaryButton startScreenRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (startScreenRegisterButton == null) {
        break missingId;
      }

      id = R.id.startScreenTaglineLabel;
      TextView startScreenTaglineLabel = ViewBindings.findChildViewById(rootView, id);
      if (startScreenTaglineLabel == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded to get here. Casting the root fails with a
      // ClassCastException if it is not a ConstraintLayout.
      return new ActivityStartScreenBinding((ConstraintLayout) rootView, animatedLogo, guideLogoEnd,
          guideLogoStart, guideLogoTop, guideLottieBottom, guideMarketSelectorTop, ivHeaderLogo,
          lottieView, startScreenButtonContainer, startScreenLoginButton, startScreenMarketSelector,
          startScreenRegisterButton, startScreenTaglineLabel);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of id, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
