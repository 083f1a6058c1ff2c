/*
 * Holds typed references to the icon and text view of the view_sparrow_banner layout, which is
 * inflated straight into a caller's container. inflate attaches the layout to the required parent
 * and binds against that parent, so getRoot returns the container. bind checks the icon first,
 * then the text, and throws naming the first ID it cannot find.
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

import java.util.Objects;

public final class ViewSparrowBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sparrowBannerIcon;

  @NonNull
  public final TextView sparrowBannerTextView;

  private ViewSparrowBannerBinding(@NonNull View rootView, @NonNull ImageView sparrowBannerIcon,
      @NonNull TextView sparrowBannerTextView) {
    this.rootView = rootView;
    this.sparrowBannerIcon = sparrowBannerIcon;
    this.sparrowBannerTextView = sparrowBannerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views go straight into parent, so bind has to search parent itself; there is no separate
    // layout root to return.
    inflater.inflate(R.layout.view_sparrow_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSparrowBannerBinding bind(@NonNull View rootView) {
    int id;
    // If both views are absent the icon is reported, because id is updated before each lookup and
    // the block exits at the first miss.
    missingId: {
      id = R.id.sparrowBannerIcon;
      ImageView sparrowBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparrowBannerIcon == null) {
        break missingId;
      }

      id = R.id.sparrowBannerTextView;
      TextView sparrowBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowBannerTextView == null) {
        break missingId;
      }

      return new ViewSparrowBannerBinding(rootView, sparrowBannerIcon, sparrowBannerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
