/*
 * Binds the four child views of the view_match_new_offers_empty layout: a button, two text views
 * and an image. inflate adds the layout's views into a required parent and binds against that
 * parent, which becomes the root returned by getRoot. bind looks up the four children in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;

import java.util.Objects;

public final class ViewMatchNewOffersEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This must be a SparrowButton. A view with this ID of another type makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SparrowButton matchNewOffersEmptyButton;

  @NonNull
  public final TextView matchNewOffersEmptyDescription;

  @NonNull
  public final ImageView matchNewOffersEmptyImageView;

  @NonNull
  public final TextView matchNewOffersEmptyTitle;

  /**
   * Private and reached only from bind once every lookup is non-null, so the four public fields
   * never hold null.
   */
  private ViewMatchNewOffersEmptyBinding(@NonNull View rootView,
      @NonNull SparrowButton matchNewOffersEmptyButton,
      @NonNull TextView matchNewOffersEmptyDescription,
      @NonNull ImageView matchNewOffersEmptyImageView,
      @NonNull TextView matchNewOffersEmptyTitle) {
    this.rootView = rootView;
    this.matchNewOffersEmptyButton = matchNewOffersEmptyButton;
    this.matchNewOffersEmptyDescription = matchNewOffersEmptyDescription;
    this.matchNewOffersEmptyImageView = matchNewOffersEmptyImageView;
    this.matchNewOffersEmptyTitle = matchNewOffersEmptyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchNewOffersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views to parent. bind then runs on parent itself, not on a separate
    // inflated root.
    inflater.inflate(R.layout.view_match_new_offers_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMatchNewOffersEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow constructor order with the button first, so when the button and other views
      // are missing, only the button's ID is reported.
      id = R.id.matchNewOffersEmptyButton;
      SparrowButton matchNewOffersEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersEmptyButton == null) {
        break missingId;
      }

      id = R.id.matchNewOffersEmptyDescription;
      TextView matchNewOffersEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersEmptyDescription == null) {
        break missingId;
      }

      id = R.id.matchNewOffersEmptyImageView;
      ImageView matchNewOffersEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersEmptyImageView == null) {
        break missingId;
      }

      id = R.id.matchNewOffersEmptyTitle;
      TextView matchNewOffersEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchNewOffersEmptyTitle == null) {
        break missingId;
      }

      return new ViewMatchNewOffersEmptyBinding(rootView, matchNewOffersEmptyButton,
          matchNewOffersEmptyDescription, matchNewOffersEmptyImageView, matchNewOffersEmptyTitle);
    }
    // id names the view whose lookup broke out of the block. For example, if only the title is
    // absent, the message carries R.id.matchNewOffersEmptyTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
