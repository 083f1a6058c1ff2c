/*
 * Binds the shm_interstitial_description_layout layout, a ConstraintLayout describing one step. It
 * holds a counter, an icon, a title, primary and secondary messages with a delimiter between them,
 * and a vertical bar view. Both inflate overloads inflate the layout and hand it to bind. bind
 * also accepts a view that was inflated elsewhere. It looks up all seven children in field order
 * and builds the binding only when every one is present, otherwise it throws for the first one
 * missing.
 */
package com.velnemex.sdk.databinding;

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

import com.velnemex.sdk.R;

public final class ShmInterstitialDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView interstitialStepCounter;

  @NonNull
  public final ImageView interstitialStepIcon;

  /**
   * A TextView of its own, set apart from the two message fields.
   */
  @NonNull
  public final TextView interstitialStepMessageDelimiter;

  @NonNull
  public final TextView interstitialStepPrimaryMessage;

  @NonNull
  public final TextView interstitialStepSecondaryMessage;

  @NonNull
  public final TextView interstitialStepTitle;

  /**
   * Typed as plain View, so the layout may use any view class for the bar.
   */
  @NonNull
  public final View interstitialStepVerticalBar;

  private ShmInterstitialDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView interstitialStepCounter, @NonNull ImageView interstitialStepIcon,
      @NonNull TextView interstitialStepMessageDelimiter,
      @NonNull TextView interstitialStepPrimaryMessage,
      @NonNull TextView interstitialStepSecondaryMessage, @NonNull TextView interstitialStepTitle,
      @NonNull View interstitialStepVerticalBar) {
    this.rootView = rootView;
    this.interstitialStepCounter = interstitialStepCounter;
    this.interstitialStepIcon = interstitialStepIcon;
    this.interstitialStepMessageDelimiter = interstitialStepMessageDelimiter;
    this.interstitialStepPrimaryMessage = interstitialStepPrimaryMessage;
    this.interstitialStepSecondaryMessage = interstitialStepSecondaryMessage;
    this.interstitialStepTitle = interstitialStepTitle;
    this.interstitialStepVerticalBar = interstitialStepVerticalBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmInterstitialDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmInterstitialDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so root is the inflated ConstraintLayout and not the parent, which
    // would be returned if attach were true.
    View root = inflater.inflate(R.layout.shm_interstitial_description_layout, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmInterstitialDescriptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // One exit serves all seven lookups: a null result breaks here with id naming that view. If
    // only the title is missing, the first five lookups pass and the message names
    // interstitialStepTitle.
    missingId: {
      id = R.id.interstitialStepCounter;
      TextView interstitialStepCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepCounter == null) {
        break missingId;
      }

      id = R.id.interstitialStepIcon;
      ImageView interstitialStepIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepIcon == null) {
        break missingId;
      }

      id = R.id.interstitialStepMessageDelimiter;
      TextView interstitialStepMessageDelimiter =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepMessageDelimiter == null) {
        break missingId;
      }

      id = R.id.interstitialStepPrimaryMessage;
      TextView interstitialStepPrimaryMessage =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepPrimaryMessage == null) {
        break missingId;
      }

      id = R.id.interstitialStepSecondaryMessage;
      TextView interstitialStepSecondaryMessage =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepSecondaryMessage == null) {
        break missingId;
      }

      id = R.id.interstitialStepTitle;
      TextView interstitialStepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepTitle == null) {
        break missingId;
      }

      id = R.id.interstitialStepVerticalBar;
      // No cast, matching the field's plain View type, so no ClassCastException can come from this
      // lookup.
      View interstitialStepVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (interstitialStepVerticalBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported ahead of a
      // wrong root type.
      return new ShmInterstitialDescriptionLayoutBinding((ConstraintLayout) rootView,
          interstitialStepCounter, interstitialStepIcon, interstitialStepMessageDelimiter,
          interstitialStepPrimaryMessage, interstitialStepSecondaryMessage, interstitialStepTitle,
          interstitialStepVerticalBar);
    }
    // getResourceName maps the numeric id back to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
