/*
 * Binds the view_alert_pop_up layout, whose content is inflated straight into a parent the caller
 * supplies rather than under a root of its own. inflate requires that parent, adds the layout's
 * views to it and binds the parent itself, so getRoot returns the container passed in. bind looks
 * nine views up by id in a fixed order and throws for the first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class ViewAlertPopUpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView bottomCard;

  /**
   * A view with the matching id but not of this button type fails in bind with ClassCastException
   * at the assignment.
   */
  @NonNull
  public final PrimaryButton btMain;

  @NonNull
  public final SparrowOutlineButton btSecondary;

  @NonNull
  public final ImageFilterView ivAlertIcon;

  @NonNull
  public final View middleView;

  @NonNull
  public final View middleViewDashed;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final TextView tvAlertSubtitle;

  @NonNull
  public final TextView tvAlertTitle;

  private ViewAlertPopUpBinding(@NonNull View rootView, @NonNull MaterialCardView bottomCard,
      @NonNull PrimaryButton btMain, @NonNull SparrowOutlineButton btSecondary,
      @NonNull ImageFilterView ivAlertIcon, @NonNull View middleView,
      @NonNull View middleViewDashed, @NonNull MaterialCardView topCard,
      @NonNull TextView tvAlertSubtitle, @NonNull TextView tvAlertTitle) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.btMain = btMain;
    this.btSecondary = btSecondary;
    this.ivAlertIcon = ivAlertIcon;
    this.middleView = middleView;
    this.middleViewDashed = middleViewDashed;
    this.topCard = topCard;
    this.tvAlertSubtitle = tvAlertSubtitle;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail up front with
    // the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this form attaches the inflated views to parent. Its return value is
    // not used, and parent becomes the binding root. Calling it twice on one parent adds the views
    // twice.
    inflater.inflate(R.layout.view_alert_pop_up, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAlertPopUpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // Order is bottomCard, btMain, btSecondary, ivAlertIcon, middle_view, middle_view_dashed,
    // topCard, then the two texts; a missing ivAlertIcon, for example, breaks on the fourth lookup
    // and names R.id.ivAlertIcon.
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

      id = R.id.ivAlertIcon;
      ImageFilterView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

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

      id = R.id.tvAlertSubtitle;
      TextView tvAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      return new ViewAlertPopUpBinding(rootView, bottomCard, btMain, btSecondary, ivAlertIcon,
          middleView, middleViewDashed, topCard, tvAlertSubtitle, tvAlertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
