/*
 * A view binding for a header indicator made of two images and two text views, whose layout is
 * inflated straight into a parent the caller supplies. `inflate` requires that parent, attaches
 * the layout's views to it and binds against it, so `getRoot` then returns the parent itself.
 * `bind` looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. A returned instance therefore holds four non-null views.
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

import java.util.Objects;

public final class ProfileHeaderIndicatorBinding implements ViewBinding {
  /**
   * The view that `bind` searched. After `inflate` this is the caller's parent, not a view created
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profileHeaderIndicatorImage;

  @NonNull
  public final ImageView profileHeaderIndicatorInfo;

  @NonNull
  public final TextView profileHeaderIndicatorSubtitle;

  @NonNull
  public final TextView profileHeaderIndicatorTitle;

  /**
   * The constructor is private, so only `bind`, after it has found all four views, creates
   * instances.
   */
  private ProfileHeaderIndicatorBinding(@NonNull View rootView,
      @NonNull ImageView profileHeaderIndicatorImage,
      @NonNull ImageView profileHeaderIndicatorInfo,
      @NonNull TextView profileHeaderIndicatorSubtitle,
      @NonNull TextView profileHeaderIndicatorTitle) {
    this.rootView = rootView;
    this.profileHeaderIndicatorImage = profileHeaderIndicatorImage;
    this.profileHeaderIndicatorInfo = profileHeaderIndicatorInfo;
    this.profileHeaderIndicatorSubtitle = profileHeaderIndicatorSubtitle;
    this.profileHeaderIndicatorTitle = profileHeaderIndicatorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected with the message "parent" before inflation, because both attaching
   * and searching depend on it.
   */
  @NonNull
  public static ProfileHeaderIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to the parent, which is why `bind` receives the
    // parent instead of this call's return value.
    inflater.inflate(R.layout.profile_header_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileHeaderIndicatorBinding bind(@NonNull View rootView) {
    // The id being looked up, kept outside the block so the throw can report which one failed.
    int id;
    // Each missing child breaks here to the throw. For example, if the title is absent, `id`
    // equals `R.id.profileHeaderIndicatorTitle` when the exception is built.
    missingId: {
      id = R.id.profileHeaderIndicatorImage;
      ImageView profileHeaderIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderIndicatorImage == null) {
        break missingId;
      }

      id = R.id.profileHeaderIndicatorInfo;
      ImageView profileHeaderIndicatorInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderIndicatorInfo == null) {
        break missingId;
      }

      id = R.id.profileHeaderIndicatorSubtitle;
      TextView profileHeaderIndicatorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderIndicatorSubtitle == null) {
        break missingId;
      }

      id = R.id.profileHeaderIndicatorTitle;
      TextView profileHeaderIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderIndicatorTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ProfileHeaderIndicatorBinding(rootView, profileHeaderIndicatorImage,
          profileHeaderIndicatorInfo, profileHeaderIndicatorSubtitle, profileHeaderIndicatorTitle);
    }
    // The resource name turns the numeric id into readable text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
