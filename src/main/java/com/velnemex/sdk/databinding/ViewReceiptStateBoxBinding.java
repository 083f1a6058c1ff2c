/*
 * Binds the view_receipt_state_box layout into a parent container, exposing a state image, a
 * CircularProgressView, a state text view and a plain shape view. inflate attaches the layout's
 * views to parent and binds parent as the root, which getRoot then returns. bind checks the four
 * children in order, stopping at the first missing one, and only a complete set produces a
 * binding.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.CircularProgressView;

/**
 * A view binding for ViewReceiptStateBoxBinding
 */
@SuppressWarnings("ALL")
public final class ViewReceiptStateBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView receiptStateBoxCircleState;

  @NonNull
  public final CircularProgressView receiptStateBoxCircularReceiptProgressbar;

  @NonNull
  public final TextView receiptStateBoxCircularStateTextView;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View receiptStateBoxShape;

  private ViewReceiptStateBoxBinding(@NonNull View rootView,
      @NonNull ImageView receiptStateBoxCircleState,
      @NonNull CircularProgressView receiptStateBoxCircularReceiptProgressbar,
      @NonNull TextView receiptStateBoxCircularStateTextView, @NonNull View receiptStateBoxShape) {
    this.rootView = rootView;
    this.receiptStateBoxCircleState = receiptStateBoxCircleState;
    this.receiptStateBoxCircularReceiptProgressbar = receiptStateBoxCircularReceiptProgressbar;
    this.receiptStateBoxCircularStateTextView = receiptStateBoxCircularStateTextView;
    this.receiptStateBoxShape = receiptStateBoxShape;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptStateBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the name parent, before any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaches to parent because the two-argument inflate attaches whenever a root is given, so
    // bind below sees the new children.
    inflater.inflate(R.layout.view_receipt_state_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReceiptStateBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.receipt_state_box_circle_state;
      ImageView receiptStateBoxCircleState = rootView.findViewById(id);
      if (receiptStateBoxCircleState == null) {
        break missingId;
      }

      id = R.id.receipt_state_box_circular_receipt_progressbar;
      // The lookup is generic, so the result is cast to CircularProgressView on assignment; a view
      // of another type under this id fails with a ClassCastException rather than the missing-view
      // message.
      CircularProgressView receiptStateBoxCircularReceiptProgressbar = rootView.findViewById(id);
      if (receiptStateBoxCircularReceiptProgressbar == null) {
        break missingId;
      }

      id = R.id.receipt_state_box_circular_state_text_view;
      TextView receiptStateBoxCircularStateTextView = rootView.findViewById(id);
      if (receiptStateBoxCircularStateTextView == null) {
        break missingId;
      }

      id = R.id.receipt_state_box_shape;
      View receiptStateBoxShape = rootView.findViewById(id);
      if (receiptStateBoxShape == null) {
        break missingId;
      }

      return new ViewReceiptStateBoxBinding(rootView, receiptStateBoxCircleState,
          receiptStateBoxCircularReceiptProgressbar, receiptStateBoxCircularStateTextView,
          receiptStateBoxShape);
    }
    // For example, with the first three children found but receipt_state_box_shape absent, id
    // holds R.id.receipt_state_box_shape and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
