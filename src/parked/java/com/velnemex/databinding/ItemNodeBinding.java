/*
 * Binds item_node, a layout whose CardView root holds text, image, container, guideline and
 * AppCompatLottieAnimationView children. Inflate builds the tree and passes the root to bind,
 * which looks up fourteen children in a fixed order and stops at the first one it cannot find.
 * Only when all are found does it construct the binding with the root and its fifteen view fields.
 * The fields point into that one tree, so a newly inflated tree needs its own binding.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;

public final class ItemNodeBinding implements ViewBinding {
  /**
   * rootView and nodeCard hold the same CardView object, since bind passes the root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lifecycle;

  @NonNull
  public final LinearLayout lifecycleLayout;

  /**
   * newBadge is typed only as View, so callers get no widget-specific methods through it.
   */
  @NonNull
  public final View newBadge;

  @NonNull
  public final ImageView nodeBackground;

  @NonNull
  public final CardView nodeCard;

  @NonNull
  public final LinearLayout nodeDescription;

  @NonNull
  public final ImageView nodeMySelectionButton;

  @NonNull
  public final TextView nodeName;

  @NonNull
  public final TextView nodeTagline;

  @NonNull
  public final TextView nodeType;

  @NonNull
  public final AppCompatLottieAnimationView nodeUsabilityTextView;

  @NonNull
  public final Guideline pricingHorizontalGuideline;

  @NonNull
  public final TextView pricingTextView;

  @NonNull
  public final Guideline pricingVerticalGuideline;

  @NonNull
  public final ImageView socialPhoto;

  private ItemNodeBinding(@NonNull CardView rootView, @NonNull TextView lifecycle,
      @NonNull LinearLayout lifecycleLayout, @NonNull View newBadge,
      @NonNull ImageView nodeBackground, @NonNull CardView nodeCard,
      @NonNull LinearLayout nodeDescription, @NonNull ImageView nodeMySelectionButton,
      @NonNull TextView nodeName, @NonNull TextView nodeTagline, @NonNull TextView nodeType,
      @NonNull AppCompatLottieAnimationView nodeUsabilityTextView,
      @NonNull Guideline pricingHorizontalGuideline, @NonNull TextView pricingTextView,
      @NonNull Guideline pricingVerticalGuideline, @NonNull ImageView socialPhoto) {
    this.rootView = rootView;
    this.lifecycle = lifecycle;
    this.lifecycleLayout = lifecycleLayout;
    this.newBadge = newBadge;
    this.nodeBackground = nodeBackground;
    this.nodeCard = nodeCard;
    this.nodeDescription = nodeDescription;
    this.nodeMySelectionButton = nodeMySelectionButton;
    this.nodeName = nodeName;
    this.nodeTagline = nodeTagline;
    this.nodeType = nodeType;
    this.nodeUsabilityTextView = nodeUsabilityTextView;
    this.pricingHorizontalGuideline = pricingHorizontalGuideline;
    this.pricingTextView = pricingTextView;
    this.pricingVerticalGuideline = pricingVerticalGuideline;
    this.socialPhoto = socialPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // As in the other overload, parent only shapes LayoutParams; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id holds the one that failed. For example, if
    // lifecycle, lifecycle_layout and newBadge are found but node_background is not, the message
    // names node_background and the later lookups never run.
    missingId: {
      id = R.id.lifecycle;
      TextView lifecycle = ViewBindings.findChildViewById(rootView, id);
      if (lifecycle == null) {
        break missingId;
      }

      id = R.id.lifecycle_layout;
      LinearLayout lifecycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lifecycleLayout == null) {
        break missingId;
      }

      id = R.id.newBadge;
      View newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.node_background;
      ImageView nodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (nodeBackground == null) {
        break missingId;
      }

      // nodeCard is the root itself, so it is cast rather than searched for, because the child
      // lookup does not examine the root. A root that is not a CardView throws ClassCastException
      // here, after the first four lookups succeeded but before the rest run.
      CardView nodeCard = (CardView) rootView;

      id = R.id.node_description;
      LinearLayout nodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (nodeDescription == null) {
        break missingId;
      }

      id = R.id.node_my_selection_button;
      ImageView nodeMySelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (nodeMySelectionButton == null) {
        break missingId;
      }

      id = R.id.node_name;
      TextView nodeName = ViewBindings.findChildViewById(rootView, id);
      if (nodeName == null) {
        break missingId;
      }

      id = R.id.node_tagline;
      TextView nodeTagline = ViewBindings.findChildViewById(rootView, id);
      if (nodeTagline == null) {
        break missingId;
      }

      id = R.id.node_type;
      TextView nodeType = ViewBindings.findChildViewById(rootView, id);
      if (nodeType == null) {
        break missingId;
      }

      id = R.id.node_usability_text_view;
      // The lookup's result is cast to the declared type, so a view of another class under
      // node_usability_text_view fails here with ClassCastException rather than
      // NullPointerException.
      AppCompatLottieAnimationView nodeUsabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (nodeUsabilityTextView == null) {
        break missingId;
      }

      id = R.id.pricing_horizontal_guideline;
      // Guidelines are looked up and checked like any other child, so removing one from the layout
      // also makes bind throw.
      Guideline pricingHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pricingHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.pricing_text_view;
      TextView pricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (pricingTextView == null) {
        break missingId;
      }

      id = R.id.pricing_vertical_guideline;
      Guideline pricingVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (pricingVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.social_photo;
      ImageView socialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (socialPhoto == null) {
        break missingId;
      }

      return new ItemNodeBinding((CardView) rootView, lifecycle, lifecycleLayout, newBadge,
          nodeBackground, nodeCard, nodeDescription, nodeMySelectionButton, nodeName, nodeTagline,
          nodeType, nodeUsabilityTextView, pricingHorizontalGuideline, pricingTextView,
          pricingVerticalGuideline, socialPhoto);
    }
    // With fourteen ids checked in sequence, only the first missing one appears in the message;
    // supplying it may expose the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
