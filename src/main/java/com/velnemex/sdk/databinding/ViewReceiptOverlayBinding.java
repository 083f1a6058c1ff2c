/*
 * Adds the receipt overlay layout's views to a given parent and binds six of them: two
 * VerticalTextViews, two plain Views, an ImageView and a TextView, keeping the parent as the root.
 * inflate rejects a null parent, inflates into it and calls bind on it. bind searches for the six
 * ids in a fixed order, keeping id set to the one being looked up, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.VerticalTextView;

public final class ViewReceiptOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VerticalTextView newReceiptOverlayLeftTextView;

  @NonNull
  public final View newReceiptOverlayLeftView;

  @NonNull
  public final ImageView newReceiptOverlayPreviewSlice;

  @NonNull
  public final VerticalTextView newReceiptOverlayRightTextView;

  @NonNull
  public final View newReceiptOverlayRightView;

  @NonNull
  public final TextView newReceiptOverlaySelectorTextView;

  private ViewReceiptOverlayBinding(@NonNull View rootView,
      @NonNull VerticalTextView newReceiptOverlayLeftTextView,
      @NonNull View newReceiptOverlayLeftView,
      @NonNull ImageView newReceiptOverlayPreviewSlice,
      @NonNull VerticalTextView newReceiptOverlayRightTextView,
      @NonNull View newReceiptOverlayRightView,
      @NonNull TextView newReceiptOverlaySelectorTextView) {
    this.rootView = rootView;
    this.newReceiptOverlayLeftTextView = newReceiptOverlayLeftTextView;
    this.newReceiptOverlayLeftView = newReceiptOverlayLeftView;
    this.newReceiptOverlayPreviewSlice = newReceiptOverlayPreviewSlice;
    this.newReceiptOverlayRightTextView = newReceiptOverlayRightTextView;
    this.newReceiptOverlayRightView = newReceiptOverlayRightView;
    this.newReceiptOverlaySelectorTextView = newReceiptOverlaySelectorTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the layout's views to it, which is why bind is given parent
    // and not the value returned here.
    inflater.inflate(R.layout.view_receipt_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReceiptOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    // Every lookup must succeed for a binding to be built; the first null breaks out of the block
    // with id still set to that view's id.
    missingId: {
      id = R.id.new_receipt_overlay_left_text_view;
      // VerticalTextView comes from the commons views package; a view with this id of any other
      // class throws a ClassCastException on assignment instead of being reported as missing.
      VerticalTextView newReceiptOverlayLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (newReceiptOverlayLeftTextView == null) {
        break missingId;
      }

      id = R.id.new_receipt_overlay_left_view;
      // Declared as a plain View, so a view of any class with this id is accepted.
      View newReceiptOverlayLeftView = ViewBindings.findChildViewById(rootView, id);
      if (newReceiptOverlayLeftView == null) {
        break missingId;
      }

      id = R.id.new_receipt_overlay_preview_slice;
      ImageView newReceiptOverlayPreviewSlice = ViewBindings.findChildViewById(rootView, id);
      if (newReceiptOverlayPreviewSlice == null) {
        break missingId;
      }

      id = R.id.new_receipt_overlay_right_text_view;
      VerticalTextView newReceiptOverlayRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (newReceiptOverlayRightTextView == null) {
        break missingId;
      }

      id = R.id.new_receipt_overlay_right_view;
      View newReceiptOverlayRightView = ViewBindings.findChildViewById(rootView, id);
      if (newReceiptOverlayRightView == null) {
        break missingId;
      }

      id = R.id.new_receipt_overlay_selector_text_view;
      TextView newReceiptOverlaySelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (newReceiptOverlaySelectorTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; rootView, which is the parent passed to
      // inflate when called from there, becomes the root.
      return new ViewReceiptOverlayBinding(rootView, newReceiptOverlayLeftTextView,
          newReceiptOverlayLeftView, newReceiptOverlayPreviewSlice, newReceiptOverlayRightTextView,
          newReceiptOverlayRightView, newReceiptOverlaySelectorTextView);
    }
    // Converts the integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
