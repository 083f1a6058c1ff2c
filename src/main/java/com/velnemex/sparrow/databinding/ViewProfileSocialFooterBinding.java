/*
 * Holds typed references to three images and one text view in the view_profile_social_footer
 * layout, whose views are added directly into a caller-supplied container. inflate attaches the
 * layout to the non-null parent and returns bind(parent), so the binding's root is that container
 * rather than a view created by the layout. bind resolves the four children in a fixed order
 * (Facebook, Instagram, text, Twitter) and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first missing ID.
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

public final class ViewProfileSocialFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, so it may also
   * contain views that did not come from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profileSocialFooterFacebookImageView;

  @NonNull
  public final ImageView profileSocialFooterInstagramImageView;

  @NonNull
  public final TextView profileSocialFooterTextView;

  @NonNull
  public final ImageView profileSocialFooterTwitterImageView;

  private ViewProfileSocialFooterBinding(@NonNull View rootView,
      @NonNull ImageView profileSocialFooterFacebookImageView,
      @NonNull ImageView profileSocialFooterInstagramImageView,
      @NonNull TextView profileSocialFooterTextView,
      @NonNull ImageView profileSocialFooterTwitterImageView) {
    this.rootView = rootView;
    this.profileSocialFooterFacebookImageView = profileSocialFooterFacebookImageView;
    this.profileSocialFooterInstagramImageView = profileSocialFooterInstagramImageView;
    this.profileSocialFooterTextView = profileSocialFooterTextView;
    this.profileSocialFooterTwitterImageView = profileSocialFooterTwitterImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSocialFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because the views are merged into parent, and bind needs
    // parent as the root to search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_profile_social_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileSocialFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and falls
    // through to the throw, with id still holding the ID just tried.
    missingId: {
      id = R.id.profileSocialFooterFacebookImageView;
      ImageView profileSocialFooterFacebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileSocialFooterFacebookImageView == null) {
        break missingId;
      }

      id = R.id.profileSocialFooterInstagramImageView;
      ImageView profileSocialFooterInstagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileSocialFooterInstagramImageView == null) {
        break missingId;
      }

      id = R.id.profileSocialFooterTextView;
      TextView profileSocialFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSocialFooterTextView == null) {
        break missingId;
      }

      id = R.id.profileSocialFooterTwitterImageView;
      ImageView profileSocialFooterTwitterImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileSocialFooterTwitterImageView == null) {
        break missingId;
      }

      return new ViewProfileSocialFooterBinding(rootView, profileSocialFooterFacebookImageView,
          profileSocialFooterInstagramImageView, profileSocialFooterTextView,
          profileSocialFooterTwitterImageView);
    }
    // For example, if only the text view is missing, the two image checks before it pass and the
    // message ends with the resource name for profileSocialFooterTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
