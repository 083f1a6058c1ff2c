/*
 * Inflates the receipt interstitial layout, whose root must be a RelativeLayout, and binds its
 * TextView and ImageView children. The inflate overloads create the tree and pass it to bind. bind
 * finds each required child by id and throws a NullPointerException naming the first id that is
 * missing.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ViewReceiptInterstitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dynamicInterstitialContent;

  @NonNull
  public final ImageView dynamicInterstitialImage;

  private ViewReceiptInterstitialBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dynamicInterstitialContent, @NonNull ImageView dynamicInterstitialImage) {
    this.rootView = rootView;
    this.dynamicInterstitialContent = dynamicInterstitialContent;
    this.dynamicInterstitialImage = dynamicInterstitialImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiptInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is the layout root. It is added to parent
    // only when attachToParent is true, and in that case a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_receipt_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiptInterstitialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    missingId: {
      id = R.id.dynamic_interstitial_content;
      TextView dynamicInterstitialContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicInterstitialContent == null) {
        break missingId;
      }

      id = R.id.dynamic_interstitial_image;
      ImageView dynamicInterstitialImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicInterstitialImage == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root of another type gives a
      // ClassCastException rather than the missing-view error.
      return new ViewReceiptInterstitialBinding((RelativeLayout) rootView,
          dynamicInterstitialContent, dynamicInterstitialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
