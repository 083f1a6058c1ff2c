/*
 * Binds the offer action bar layout, whose ConstraintLayout root holds thirteen required children:
 * buttons, icons, card wrappers and two circular progress indicators. The inflate overloads create
 * the layout detached, attach it only on request and bind the created root. bind fetches each
 * child by id in a fixed order, stops at the first that is absent, and only then casts the root.
 * The resulting fields are final, so a binding keeps pointing at the same views for its whole
 * life.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velnemex.sparrow.R;

public final class ViewOfferActionBarBinding implements ViewBinding {
  /**
   * Same object that getRoot returns, typed as ConstraintLayout because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class under this id without breaking the
   * lookup.
   */
  @NonNull
  public final View activationButton;

  @NonNull
  public final ImageView activationButtonIcon;

  @NonNull
  public final TextView activationButtonText;

  @NonNull
  public final MaterialCardView backgroundWrapper;

  /**
   * Separate from circularActivationProgress; each has its own id and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final CircularProgressIndicator circularActivationButtonProgress;

  @NonNull
  public final CircularProgressIndicator circularActivationProgress;

  @NonNull
  public final ImageView eligibilityButton;

  @NonNull
  public final MaterialCardView firstBackgroundWrapper;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageView selectionButton;

  @NonNull
  public final ImageView storeButton;

  @NonNull
  public final ImageView submissionAction;

  @NonNull
  public final MaterialCardView submissionButton;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ViewOfferActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activationButton, @NonNull ImageView activationButtonIcon,
      @NonNull TextView activationButtonText, @NonNull MaterialCardView backgroundWrapper,
      @NonNull CircularProgressIndicator circularActivationButtonProgress,
      @NonNull CircularProgressIndicator circularActivationProgress,
      @NonNull ImageView eligibilityButton, @NonNull MaterialCardView firstBackgroundWrapper,
      @NonNull MaterialButton primaryButton, @NonNull ImageView selectionButton,
      @NonNull ImageView storeButton, @NonNull ImageView submissionAction,
      @NonNull MaterialCardView submissionButton) {
    this.rootView = rootView;
    this.activationButton = activationButton;
    this.activationButtonIcon = activationButtonIcon;
    this.activationButtonText = activationButtonText;
    this.backgroundWrapper = backgroundWrapper;
    this.circularActivationButtonProgress = circularActivationButtonProgress;
    this.circularActivationProgress = circularActivationProgress;
    this.eligibilityButton = eligibilityButton;
    this.firstBackgroundWrapper = firstBackgroundWrapper;
    this.primaryButton = primaryButton;
    this.selectionButton = selectionButton;
    this.storeButton = storeButton;
    this.submissionAction = submissionAction;
    this.submissionButton = submissionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with a non-null parent it only derives layout params for
    // the new root.
    View root = inflater.inflate(R.layout.view_offer_action_bar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails with NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferActionBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each of the thirteen checks jump straight to the shared error code
    // after it.
    missingId: {
      id = R.id.activationButton;
      View activationButton = ViewBindings.findChildViewById(rootView, id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.id.activationButtonIcon;
      ImageView activationButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (activationButtonIcon == null) {
        break missingId;
      }

      id = R.id.activationButtonText;
      TextView activationButtonText = ViewBindings.findChildViewById(rootView, id);
      if (activationButtonText == null) {
        break missingId;
      }

      id = R.id.backgroundWrapper;
      MaterialCardView backgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWrapper == null) {
        break missingId;
      }

      id = R.id.circularActivationButtonProgress;
      // The generic lookup returns whatever view has this id, and the assignment casts it; a view
      // of another class under this id throws ClassCastException here rather than the missing-view
      // exception. The same holds for each lookup assigned to a type narrower than View.
      CircularProgressIndicator circularActivationButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularActivationButtonProgress == null) {
        break missingId;
      }

      id = R.id.circularActivationProgress;
      CircularProgressIndicator circularActivationProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularActivationProgress == null) {
        break missingId;
      }

      id = R.id.eligibilityButton;
      ImageView eligibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityButton == null) {
        break missingId;
      }

      id = R.id.firstBackgroundWrapper;
      MaterialCardView firstBackgroundWrapper = ViewBindings.findChildViewById(rootView, id);
      if (firstBackgroundWrapper == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.selectionButton;
      ImageView selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = R.id.storeButton;
      ImageView storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.submissionAction;
      ImageView submissionAction = ViewBindings.findChildViewById(rootView, id);
      if (submissionAction == null) {
        break missingId;
      }

      id = R.id.submissionButton;
      MaterialCardView submissionButton = ViewBindings.findChildViewById(rootView, id);
      if (submissionButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewOfferActionBarBinding((ConstraintLayout) rootView, activationButton,
          activationButtonIcon, activationButtonText, backgroundWrapper,
          circularActivationButtonProgress, circularActivationProgress, eligibilityButton,
          firstBackgroundWrapper, primaryButton, selectionButton, storeButton, submissionAction,
          submissionButton);
    }
    // Turns the failing id into its full resource name for the message; for example, storeButton
    // is reported only after the ten lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
