/*
 * Binds the information alert layout, whose ConstraintLayout root holds an icon and a text view.
 * inflate builds a detached root, adds it to a parent only when asked, and passes it to bind. bind
 * resolves both children or throws naming the first ID it could not find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewInformationAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final TextView informationText;

  private ViewInformationAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView informationIcon, @NonNull TextView informationText) {
    this.rootView = rootView;
    this.informationIcon = informationIcon;
    this.informationText = informationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither given parent-based layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root. It is added below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_information_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationAlertBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text, so when both are missing the error names the icon.
    missingId: {
      id = R.id.informationIcon;
      ImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.informationText;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      // The root is cast only after both children resolve. A root that is not a ConstraintLayout
      // gives ClassCastException instead of the missing-ID error.
      return new ViewInformationAlertBinding((ConstraintLayout) rootView, informationIcon,
          informationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
