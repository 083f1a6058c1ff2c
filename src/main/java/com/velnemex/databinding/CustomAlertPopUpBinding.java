/*
 * Binds the custom_alert_pop_up views, which are inflated straight into a caller-supplied
 * container rather than under a root of their own. inflate adds the layout's content to the parent
 * and then runs bind on that parent. As a result, getRoot returns the caller's container, and the
 * seven fields point at its descendants: two cards, main and secondary buttons, a frame and two
 * middle views. bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class CustomAlertPopUpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final PrimaryButton btMain;

  @NonNull
  public final SparrowOutlineButton btSecondary;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View middleView;

  @NonNull
  public final View middleViewDashed;

  @NonNull
  public final MaterialCardView topCard;

  private CustomAlertPopUpBinding(@NonNull View rootView, @NonNull MaterialCardView bottomCard,
      @NonNull PrimaryButton btMain, @NonNull SparrowOutlineButton btSecondary,
      @NonNull FrameLayout container, @NonNull View middleView, @NonNull View middleViewDashed,
      @NonNull MaterialCardView topCard) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.btMain = btMain;
    this.btSecondary = btSecondary;
    this.container = container;
    this.middleView = middleView;
    this.middleViewDashed = middleViewDashed;
    this.topCard = topCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit test turns a null parent into a
    // NullPointerException with the message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; the returned view is not kept
    // because the lookup runs from parent.
    inflater.inflate(R.layout.custom_alert_pop_up, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomAlertPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from bottomCard to topCard; a break leaves id at the first absent
    // view.
    missingId: {
      id = R.id.bottomCard;
      MaterialCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btMain;
      PrimaryButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.btSecondary;
      SparrowOutlineButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The XML IDs of the two middle views use underscores while the fields are camelCase, so
      // renaming either side must keep this mapping.
      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.middle_view_dashed;
      View middleViewDashed = ViewBindings.findChildViewById(rootView, id);
      if (middleViewDashed == null) {
        break missingId;
      }

      id = R.id.topCard;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, so any container type passed to inflate or bind
      // is accepted.
      return new CustomAlertPopUpBinding(rootView, bottomCard, btMain, btSecondary, container,
          middleView, middleViewDashed, topCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
