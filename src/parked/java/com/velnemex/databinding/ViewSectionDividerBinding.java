/*
 * Binds the section divider layout to an icon, a text view and two plain views,
 * sectionDividerLeftDivider and sectionDividerRightDivider. inflate attaches the layout under a
 * required parent that becomes the binding root. bind looks up the four children by id in this
 * order: icon, left, right, text.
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

public final class ViewSectionDividerBinding implements ViewBinding {
  private final View rootView;

  @NonNull
  public final ImageView sectionDividerIcon;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View sectionDividerLeftDivider;

  @NonNull
  public final View sectionDividerRightDivider;

  @NonNull
  public final TextView sectionDividerTextView;

  private ViewSectionDividerBinding(@NonNull View rootView, @NonNull ImageView sectionDividerIcon,
      @NonNull View sectionDividerLeftDivider, @NonNull View sectionDividerRightDivider,
      @NonNull TextView sectionDividerTextView) {
    this.rootView = rootView;
    this.sectionDividerIcon = sectionDividerIcon;
    this.sectionDividerLeftDivider = sectionDividerLeftDivider;
    this.sectionDividerRightDivider = sectionDividerRightDivider;
    this.sectionDividerTextView = sectionDividerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check comes before inflating, since the parent is both the attach target and the
    // root passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_section_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSectionDividerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search; when the left divider is missing, the icon
    // check passes, id becomes R.id.sectionDividerLeftDivider, and the break leads to an exception
    // naming it.
    missingId: {
      id = R.id.sectionDividerIcon;
      ImageView sectionDividerIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerIcon == null) {
        break missingId;
      }

      id = R.id.sectionDividerLeftDivider;
      View sectionDividerLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerLeftDivider == null) {
        break missingId;
      }

      id = R.id.sectionDividerRightDivider;
      View sectionDividerRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerRightDivider == null) {
        break missingId;
      }

      id = R.id.sectionDividerTextView;
      TextView sectionDividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerTextView == null) {
        break missingId;
      }

      // The cast to View always succeeds; the root is kept as the plain View passed in.
      return new ViewSectionDividerBinding((View) rootView, sectionDividerIcon,
          sectionDividerLeftDivider, sectionDividerRightDivider, sectionDividerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
