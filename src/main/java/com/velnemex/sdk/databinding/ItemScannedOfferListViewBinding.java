/*
 * Binds the item_scanned_offer_list_view layout: a ConstraintLayout root with two TextViews and
 * two ImageViews, all required. bind looks them up in declaration order and stops at the first id
 * that returns null, throwing a NullPointerException that names it. Both inflate overloads end in
 * bind, and the fields then point into the tree returned by getRoot.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ItemScannedOfferListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemScannedOfferRebateSummary;

  @NonNull
  public final TextView itemScannedOfferTitle;

  /**
   * Typed as ImageView, so it offers no checked state of its own. Anything shown here is set
   * through its image.
   */
  @NonNull
  public final ImageView scannedOfferCheckbox;

  @NonNull
  public final ImageView scannedOfferListImageView;

  private ItemScannedOfferListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemScannedOfferRebateSummary, @NonNull TextView itemScannedOfferTitle,
      @NonNull ImageView scannedOfferCheckbox, @NonNull ImageView scannedOfferListImageView) {
    this.rootView = rootView;
    this.itemScannedOfferRebateSummary = itemScannedOfferRebateSummary;
    this.itemScannedOfferTitle = itemScannedOfferTitle;
    this.scannedOfferCheckbox = scannedOfferCheckbox;
    this.scannedOfferListImageView = scannedOfferListImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedOfferListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedOfferListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout's own root for bind. When attaching is
    // requested, addView does it and parent must not be null.
    View root = inflater.inflate(R.layout.item_scanned_offer_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedOfferListViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The rebate summary is checked first. If it and the title are both missing, only the
      // summary's id appears in the message.
      id = R.id.item_scanned_offer_rebate_summary;
      TextView itemScannedOfferRebateSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemScannedOfferRebateSummary == null) {
        break missingId;
      }

      id = R.id.item_scanned_offer_title;
      TextView itemScannedOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemScannedOfferTitle == null) {
        break missingId;
      }

      // Both ImageViews share a type, so only their ids tell them apart. If the two ids were
      // swapped in the layout, bind would still succeed, with the fields pointing at each other's
      // view.
      id = R.id.scanned_offer_checkbox;
      ImageView scannedOfferCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (scannedOfferCheckbox == null) {
        break missingId;
      }

      id = R.id.scanned_offer_list_image_view;
      ImageView scannedOfferListImageView = ViewBindings.findChildViewById(rootView, id);
      if (scannedOfferListImageView == null) {
        break missingId;
      }

      // All four lookups succeeded, so each argument is non-null.
      return new ItemScannedOfferListViewBinding((ConstraintLayout) rootView,
          itemScannedOfferRebateSummary, itemScannedOfferTitle, scannedOfferCheckbox,
          scannedOfferListImageView);
    }
    // The message uses the id of the lookup that failed, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
