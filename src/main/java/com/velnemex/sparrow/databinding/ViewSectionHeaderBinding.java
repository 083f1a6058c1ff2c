/*
 * Holds typed references to a background image and three text views from the view_section_header
 * layout, whose views are inflated straight into a caller's container. inflate requires a non-null
 * parent, appends the layout there, and binds against that same parent, so getRoot hands back the
 * container. bind looks up customBackground, the description, the primary text and the secondary
 * text in that order. It returns a binding only when all four exist and otherwise throws with the
 * first missing ID's resource name.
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

public final class ViewSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView customBackground;

  @NonNull
  public final TextView sectionHeaderDescription;

  @NonNull
  public final TextView sectionHeaderPrimaryTextView;

  @NonNull
  public final TextView sectionHeaderSecondaryTextView;

  private ViewSectionHeaderBinding(@NonNull View rootView, @NonNull ImageView customBackground,
      @NonNull TextView sectionHeaderDescription, @NonNull TextView sectionHeaderPrimaryTextView,
      @NonNull TextView sectionHeaderSecondaryTextView) {
    this.rootView = rootView;
    this.customBackground = customBackground;
    this.sectionHeaderDescription = sectionHeaderDescription;
    this.sectionHeaderPrimaryTextView = sectionHeaderPrimaryTextView;
    this.sectionHeaderSecondaryTextView = sectionHeaderSecondaryTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent because parent is non-null;
    // bind then finds them by searching parent.
    inflater.inflate(R.layout.view_section_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each branch writes id before searching so the code after the block can report which lookup
    // failed. If only the secondary text view is absent, the first three steps pass and its name
    // is reported.
    missingId: {
      id = R.id.customBackground;
      ImageView customBackground = ViewBindings.findChildViewById(rootView, id);
      if (customBackground == null) {
        break missingId;
      }

      id = R.id.sectionHeaderDescription;
      TextView sectionHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderDescription == null) {
        break missingId;
      }

      id = R.id.sectionHeaderPrimaryTextView;
      TextView sectionHeaderPrimaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderPrimaryTextView == null) {
        break missingId;
      }

      id = R.id.sectionHeaderSecondaryTextView;
      TextView sectionHeaderSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSecondaryTextView == null) {
        break missingId;
      }

      return new ViewSectionHeaderBinding(rootView, customBackground, sectionHeaderDescription,
          sectionHeaderPrimaryTextView, sectionHeaderSecondaryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
