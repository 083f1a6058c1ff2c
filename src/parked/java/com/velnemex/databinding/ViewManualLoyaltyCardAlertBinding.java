/*
 * Binds the manual loyalty card alert: a close image, a card number button and text field, a
 * LinearLayout named rvListChoices, and a title text. inflate adds the layout's views into a
 * required parent and binds against that parent, which becomes the root. bind checks the five IDs
 * in a fixed order. It returns a binding only when all of them exist, and otherwise throws a
 * NullPointerException carrying the first missing ID's resource name.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

import java.util.Objects;

public final class ViewManualLoyaltyCardAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final SparrowButton cardNumberButton;

  @NonNull
  public final SparrowTextField cardNumberTextField;

  /**
   * Declared as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rvListChoices;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and bind is its only caller, so the five child fields are never null.
   */
  private ViewManualLoyaltyCardAlertBinding(@NonNull View rootView, @NonNull ImageView btClose,
      @NonNull SparrowButton cardNumberButton, @NonNull SparrowTextField cardNumberTextField,
      @NonNull LinearLayout rvListChoices, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.cardNumberButton = cardNumberButton;
    this.cardNumberTextField = cardNumberTextField;
    this.rvListChoices = rvListChoices;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManualLoyaltyCardAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_manual_loyalty_card_alert, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewManualLoyaltyCardAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btClose;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.cardNumberButton;
      SparrowButton cardNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberButton == null) {
        break missingId;
      }

      id = R.id.cardNumberTextField;
      SparrowTextField cardNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextField == null) {
        break missingId;
      }

      id = R.id.rvListChoices;
      LinearLayout rvListChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvListChoices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewManualLoyaltyCardAlertBinding(rootView, btClose, cardNumberButton,
          cardNumberTextField, rvListChoices, tvTitle);
    }
    // Example: if btClose, cardNumberButton and cardNumberTextField are found but rvListChoices is
    // absent, id is R.id.rvListChoices and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
