/*
 * Binds the item_verify_scan layout: a ConstraintLayout root with two ImageViews, a ProgressBar
 * and two TextViews, all required. bind looks them up in declaration order and throws a
 * NullPointerException naming the first id that returns null. Both inflate overloads end in bind,
 * and the fields then point into the tree returned by getRoot.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ItemVerifyScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activatedIcon;

  @NonNull
  public final ProgressBar activationSpinner;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemVerifyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activatedIcon, @NonNull ProgressBar activationSpinner,
      @NonNull ImageView picture, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.activatedIcon = activatedIcon;
    this.activationSpinner = activationSpinner;
    this.picture = picture;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes stay unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. A requested attach goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_verify_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyScanBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // The lookups stop at the first miss. With activatedIcon and activationSpinner present but
    // picture absent, id ends as R.id.picture, and subtitle and title are never checked.
    missingId: {
      id = R.id.activatedIcon;
      ImageView activatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (activatedIcon == null) {
        break missingId;
      }

      id = R.id.activationSpinner;
      ProgressBar activationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activationSpinner == null) {
        break missingId;
      }

      id = R.id.picture;
      // picture and activatedIcon are both ImageViews, as are subtitle and title both TextViews.
      // Only the ids keep each pair apart, and a swap in the layout would still bind without
      // error.
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five lookups succeeded. The root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new ItemVerifyScanBinding((ConstraintLayout) rootView, activatedIcon,
          activationSpinner, picture, subtitle, title);
    }
    // Builds the message from the id of the failed lookup, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
