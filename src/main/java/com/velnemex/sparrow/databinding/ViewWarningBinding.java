/*
 * Gives typed, non-null handles to a warning layout's heading text, content text and image.
 * inflate adds the layout's children directly into a required parent and binds that parent, so
 * getRoot returns the parent itself. bind looks up the three children by id and throws a
 * NullPointerException naming the first one missing.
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

public final class ViewWarningBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView warningViewContentTextView;

  @NonNull
  public final TextView warningViewHeadingTextView;

  @NonNull
  public final ImageView warningViewImageView;

  private ViewWarningBinding(@NonNull View rootView,
      @NonNull TextView warningViewContentTextView, @NonNull TextView warningViewHeadingTextView,
      @NonNull ImageView warningViewImageView) {
    this.rootView = rootView;
    this.warningViewContentTextView = warningViewContentTextView;
    this.warningViewHeadingTextView = warningViewHeadingTextView;
    this.warningViewImageView = warningViewImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, with the bare message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to the non-null parent and returns the parent. Its return value is
    // ignored and the lookups run on parent.
    inflater.inflate(R.layout.view_warning, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWarningBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run content, heading, then image. A break leaves id at the one not found, which the
    // lines after the block name in the exception.
    missingId: {
      id = R.id.warningViewContentTextView;
      TextView warningViewContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningViewContentTextView == null) {
        break missingId;
      }

      id = R.id.warningViewHeadingTextView;
      TextView warningViewHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningViewHeadingTextView == null) {
        break missingId;
      }

      id = R.id.warningViewImageView;
      ImageView warningViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningViewImageView == null) {
        break missingId;
      }

      return new ViewWarningBinding(rootView, warningViewContentTextView,
          warningViewHeadingTextView, warningViewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
