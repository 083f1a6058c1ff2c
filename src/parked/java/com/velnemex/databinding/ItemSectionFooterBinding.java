/*
 * Gives typed access to the item_section_footer layout: a LinearLayout root and two
 * VelnemexTextView children. inflate creates the tree and passes its root to bind, which casts the
 * root and then requires both text views by id. bind throws with the first missing id's resource
 * name when either is absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class ItemSectionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under a layout-specific name; it comes from casting the
   * root, not from a lookup.
   */
  @NonNull
  public final LinearLayout sectionFooter;

  @NonNull
  public final VelnemexTextView sectionFooterButtonText;

  @NonNull
  public final VelnemexTextView sectionFooterTextView;

  private ItemSectionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionFooter, @NonNull VelnemexTextView sectionFooterButtonText,
      @NonNull VelnemexTextView sectionFooterTextView) {
    this.rootView = rootView;
    this.sectionFooter = sectionFooter;
    this.sectionFooterButtonText = sectionFooterButtonText;
    this.sectionFooterTextView = sectionFooterTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root itself; attaching,
    // when requested, is a separate addView on parent.
    View root = inflater.inflate(R.layout.item_section_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionFooterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before either text
      // view is looked up.
      LinearLayout sectionFooter = (LinearLayout) rootView;

      id = R.id.sectionFooterButtonText;
      VelnemexTextView sectionFooterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooterButtonText == null) {
        break missingId;
      }

      id = R.id.sectionFooterTextView;
      VelnemexTextView sectionFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (sectionFooterTextView == null) {
        break missingId;
      }

      return new ItemSectionFooterBinding((LinearLayout) rootView, sectionFooter,
          sectionFooterButtonText, sectionFooterTextView);
    }
    // If only the text view is missing, the button-text lookup succeeded, so id holds
    // R.id.sectionFooterTextView when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
