/*
 * Wraps the overlay layout's single text view for typed access. inflate adds the layout's views
 * directly under a caller-supplied parent. bind then looks up the text view beneath that parent
 * and keeps the parent as the binding root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

import java.util.Objects;

public final class ViewMatchNewOffersOverlayBinding implements ViewBinding {
  private final View rootView;

  public final TextView matchNewOfferOverlayTextView;

  private ViewMatchNewOffersOverlayBinding(View rootView,
      TextView matchNewOfferOverlayTextView) {
    this.rootView = rootView;
    this.matchNewOfferOverlayTextView = matchNewOfferOverlayTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewMatchNewOffersOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is attached to it and the parent itself becomes the
    // binding root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_match_new_offers_overlay, parent);
    return bind(parent);
  }

  public static ViewMatchNewOffersOverlayBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path, with id still
    // holding the view id that was missing.
    missingId: {
      id = R.id.match_new_offer_overlay_text_view;
      TextView matchNewOfferOverlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOfferOverlayTextView == null) {
        break missingId;
      }

      return new ViewMatchNewOffersOverlayBinding((View) rootView, matchNewOfferOverlayTextView);
    }
    // Turns the missing id into its full resource name, so the exception message names the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
