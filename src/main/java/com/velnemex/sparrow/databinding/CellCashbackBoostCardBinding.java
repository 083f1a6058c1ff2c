/*
 * Binds the cashback boost card layout, whose root is a MaterialCardView, to typed fields. inflate
 * builds R.layout.cell_cashback_boost_card and hands the root to bind. bind looks up the
 * description, image, title, state view and tag container in that order, and it stops at the first
 * one that is absent. The resulting binding holds the root plus the five child views.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateView;

public final class CellCashbackBoostCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cbbDescription;

  @NonNull
  public final ImageView cbbImage;

  @NonNull
  public final TextView cbbTitle;

  /**
   * Typed as CashbackBoostStateView, so the view with this id must be that class or a subclass.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CashbackBoostStateView stateContainer;

  @NonNull
  public final TagVerticalContainer tagContainer;

  /**
   * Takes the root and the five children in field order. It is private so only bind, after every
   * null check has passed, can create an instance.
   */
  private CellCashbackBoostCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cbbDescription, @NonNull ImageView cbbImage, @NonNull TextView cbbTitle,
      @NonNull CashbackBoostStateView stateContainer,
      @NonNull TagVerticalContainer tagContainer) {
    this.rootView = rootView;
    this.cbbDescription = cbbDescription;
    this.cbbImage = cbbImage;
    this.cbbTitle = cbbTitle;
    this.stateContainer = stateContainer;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCashbackBoostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCashbackBoostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately below. So parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cell_cashback_boost_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCashbackBoostCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. If both the title and the tag container were missing, only the
    // title, which is checked earlier, would be named in the exception.
    missingId: {
      id = R.id.cbbDescription;
      TextView cbbDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbbDescription == null) {
        break missingId;
      }

      id = R.id.cbbImage;
      ImageView cbbImage = ViewBindings.findChildViewById(rootView, id);
      if (cbbImage == null) {
        break missingId;
      }

      id = R.id.cbbTitle;
      TextView cbbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbbTitle == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      CashbackBoostStateView stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagVerticalContainer tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      return new CellCashbackBoostCardBinding((MaterialCardView) rootView, cbbDescription, cbbImage,
          cbbTitle, stateContainer, tagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
