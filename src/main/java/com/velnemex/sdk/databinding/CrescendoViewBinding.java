/*
 * Binds the views of the crescendo_view layout. That layout is inflated straight into a parent
 * supplied by the caller, and the parent then serves as the binding's root. Unlike the activity
 * bindings here, it has one inflate overload, which always attaches, and it holds the root as a
 * plain View. bind looks up thirteen children by ID in a fixed order, including two Barriers and a
 * Space. It creates the binding only if all are found and reports the first missing one by name in
 * a NullPointerException.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.StepBar;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class CrescendoViewBinding implements ViewBinding {
  /**
   * This holds the view given to bind, which is the parent when the binding comes from inflate. It
   * is never cast, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View crescendoDivider;

  /**
   * The Barriers and the Space are layout helpers rather than visible content. They are still
   * required, so a layout without them fails bind like any other missing view.
   */
  @NonNull
  public final Barrier crescendoViewArticleNumberBarrier;

  @NonNull
  public final Barrier crescendoViewBottomBarrier;

  @NonNull
  public final ImageView crescendoViewCancelIcon;

  @NonNull
  public final TextView crescendoViewCounterTextView;

  @NonNull
  public final View crescendoViewDarkFilterView;

  @NonNull
  public final TextView crescendoViewInformationLabel;

  @NonNull
  public final ImageView crescendoViewItemImageView;

  @NonNull
  public final TextView crescendoViewItemRebate;

  @NonNull
  public final TextView crescendoViewItemTitle;

  @NonNull
  public final StepBar crescendoViewStepBar;

  @NonNull
  public final PrimaryButton crescendoViewSubmitButton;

  @NonNull
  public final Space crescendoViewSubmitButtonBottomSpace;

  /**
   * The constructor is private, so instances come only from bind, after all thirteen lookups have
   * succeeded.
   */
  private CrescendoViewBinding(@NonNull View rootView, @NonNull View crescendoDivider,
      @NonNull Barrier crescendoViewArticleNumberBarrier,
      @NonNull Barrier crescendoViewBottomBarrier, @NonNull ImageView crescendoViewCancelIcon,
      @NonNull TextView crescendoViewCounterTextView, @NonNull View crescendoViewDarkFilterView,
      @NonNull TextView crescendoViewInformationLabel, @NonNull ImageView crescendoViewItemImageView,
      @NonNull TextView crescendoViewItemRebate, @NonNull TextView crescendoViewItemTitle,
      @NonNull StepBar crescendoViewStepBar, @NonNull PrimaryButton crescendoViewSubmitButton,
      @NonNull Space crescendoViewSubmitButtonBottomSpace) {
    this.rootView = rootView;
    this.crescendoDivider = crescendoDivider;
    this.crescendoViewArticleNumberBarrier = crescendoViewArticleNumberBarrier;
    this.crescendoViewBottomBarrier = crescendoViewBottomBarrier;
    this.crescendoViewCancelIcon = crescendoViewCancelIcon;
    this.crescendoViewCounterTextView = crescendoViewCounterTextView;
    this.crescendoViewDarkFilterView = crescendoViewDarkFilterView;
    this.crescendoViewInformationLabel = crescendoViewInformationLabel;
    this.crescendoViewItemImageView = crescendoViewItemImageView;
    this.crescendoViewItemRebate = crescendoViewItemRebate;
    this.crescendoViewItemTitle = crescendoViewItemTitle;
    this.crescendoViewStepBar = crescendoViewStepBar;
    this.crescendoViewSubmitButton = crescendoViewSubmitButton;
    this.crescendoViewSubmitButtonBottomSpace = crescendoViewSubmitButtonBottomSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrescendoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check makes a null parent fail at once with the
    // message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent and
    // returns parent itself, so the result is not needed. bind is then given parent, and the new
    // views are searched among its children.
    inflater.inflate(R.layout.crescendo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CrescendoViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named.
    int id;
    // Each step records its ID in id before searching, and the first null result breaks out,
    // leaving that ID for the message. If bind receives a view that is not a ViewGroup,
    // findChildViewById finds nothing, so the first lookup breaks and the message names
    // crescendo_divider.
    missingId: {
      id = R.id.crescendo_divider;
      View crescendoDivider = ViewBindings.findChildViewById(rootView, id);
      if (crescendoDivider == null) {
        break missingId;
      }

      id = R.id.crescendo_view_article_number_barrier;
      Barrier crescendoViewArticleNumberBarrier = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewArticleNumberBarrier == null) {
        break missingId;
      }

      id = R.id.crescendo_view_bottom_barrier;
      Barrier crescendoViewBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewBottomBarrier == null) {
        break missingId;
      }

      id = R.id.crescendo_view_cancel_icon;
      ImageView crescendoViewCancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewCancelIcon == null) {
        break missingId;
      }

      id = R.id.crescendo_view_counter_text_view;
      TextView crescendoViewCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewCounterTextView == null) {
        break missingId;
      }

      id = R.id.crescendo_view_dark_filter_view;
      View crescendoViewDarkFilterView = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewDarkFilterView == null) {
        break missingId;
      }

      id = R.id.crescendo_view_information_label;
      TextView crescendoViewInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewInformationLabel == null) {
        break missingId;
      }

      id = R.id.crescendo_view_item_image_view;
      ImageView crescendoViewItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewItemImageView == null) {
        break missingId;
      }

      id = R.id.crescendo_view_item_rebate;
      TextView crescendoViewItemRebate = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewItemRebate == null) {
        break missingId;
      }

      id = R.id.crescendo_view_item_title;
      TextView crescendoViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewItemTitle == null) {
        break missingId;
      }

      id = R.id.crescendo_view_step_bar;
      StepBar crescendoViewStepBar = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewStepBar == null) {
        break missingId;
      }

      id = R.id.crescendo_view_submit_button;
      PrimaryButton crescendoViewSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewSubmitButton == null) {
        break missingId;
      }

      id = R.id.crescendo_view_submit_button_bottom_space;
      Space crescendoViewSubmitButtonBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (crescendoViewSubmitButtonBottomSpace == null) {
        break missingId;
      }

      // rootView is passed as it is, with no cast, so this path cannot fail with a
      // ClassCastException the way the activity bindings can.
      return new CrescendoViewBinding(rootView, crescendoDivider,
          crescendoViewArticleNumberBarrier, crescendoViewBottomBarrier, crescendoViewCancelIcon,
          crescendoViewCounterTextView, crescendoViewDarkFilterView, crescendoViewInformationLabel,
          crescendoViewItemImageView, crescendoViewItemRebate, crescendoViewItemTitle,
          crescendoViewStepBar, crescendoViewSubmitButton, crescendoViewSubmitButtonBottomSpace);
    }
    // This is reached only through a break. getResourceName turns id into a package:id/entry name,
    // and the exception carries it so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
