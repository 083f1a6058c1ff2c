/*
 * Adds the banner layout's views directly into a parent supplied by the caller and binds its icon
 * and text view, with that parent serving as the binding's root. bind looks up both children by id
 * and throws a NullPointerException naming the first one that is missing.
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

public final class ShmViewBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerTextView;

  private ShmViewBannerBinding(@NonNull View rootView, @NonNull ImageView bannerIcon,
      @NonNull TextView bannerTextView) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.bannerTextView = bannerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and then bound from it,
    // so a null parent is rejected before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the return value
    // is not needed and bind runs against parent.
    inflater.inflate(R.layout.shm_view_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ShmViewBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    missingId: {
      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bannerTextView;
      TextView bannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTextView == null) {
        break missingId;
      }

      return new ShmViewBannerBinding(rootView, bannerIcon, bannerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
