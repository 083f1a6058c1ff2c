/*
 * Binds an accordion row whose views are inflated straight into a caller-supplied parent, exposing
 * its arrow, title, description, link, thumbnail and divider as typed fields. inflate adds the
 * item_accordion_view views to the parent and then binds the parent itself, so getRoot returns
 * that parent rather than a new view. bind looks up each child in a fixed order and stops at the
 * first one missing, reporting its resource name in a NullPointerException.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.ImageVideoView;

public final class ItemAccordionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView accordionArrow;

  @NonNull
  public final TextView accordionDescription;

  @NonNull
  public final TextView accordionHyperLink;

  @NonNull
  public final ImageVideoView accordionThumbnail;

  @NonNull
  public final TextView accordionTitle;

  @NonNull
  public final View bottomDivider;

  private ItemAccordionViewBinding(@NonNull View rootView, @NonNull ImageView accordionArrow,
      @NonNull TextView accordionDescription, @NonNull TextView accordionHyperLink,
      @NonNull ImageVideoView accordionThumbnail, @NonNull TextView accordionTitle,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.accordionArrow = accordionArrow;
    this.accordionDescription = accordionDescription;
    this.accordionHyperLink = accordionHyperLink;
    this.accordionThumbnail = accordionThumbnail;
    this.accordionTitle = accordionTitle;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccordionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated views are added into it and it becomes the
    // binding's root; null fails with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so no
    // separate addView call is needed.
    inflater.inflate(R.layout.item_accordion_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemAccordionViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    // Because lookups run in order, if both accordionDescription and accordionTitle are missing
    // only accordionDescription is reported.
    missingId: {
      id = R.id.accordionArrow;
      ImageView accordionArrow = ViewBindings.findChildViewById(rootView, id);
      if (accordionArrow == null) {
        break missingId;
      }

      id = R.id.accordionDescription;
      TextView accordionDescription = ViewBindings.findChildViewById(rootView, id);
      if (accordionDescription == null) {
        break missingId;
      }

      id = R.id.accordionHyperLink;
      TextView accordionHyperLink = ViewBindings.findChildViewById(rootView, id);
      if (accordionHyperLink == null) {
        break missingId;
      }

      id = R.id.accordionThumbnail;
      // The thumbnail is looked up with the app's own ImageVideoView type, so the view at this id
      // must be that class or a subclass, or the assignment throws ClassCastException.
      ImageVideoView accordionThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (accordionThumbnail == null) {
        break missingId;
      }

      id = R.id.accordionTitle;
      TextView accordionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accordionTitle == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ItemAccordionViewBinding(rootView, accordionArrow, accordionDescription,
          accordionHyperLink, accordionThumbnail, accordionTitle, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
