/*
 * Binds the information toast layout, whose ConstraintLayout root holds an icon, a text view and a
 * background view. inflate builds a detached root, adds it to a parent only when asked, and hands
 * it to bind. bind resolves the three children in field order and throws naming the first one
 * missing.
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

public final class ViewInformationToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final TextView informationText;

  /**
   * Typed as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View toastBackground;

  private ViewInformationToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView informationIcon, @NonNull TextView informationText,
      @NonNull View toastBackground) {
    this.rootView = rootView;
    this.informationIcon = informationIcon;
    this.informationText = informationText;
    this.toastBackground = toastBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent-based layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root. It is added by hand only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_information_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationToastBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If the icon and text resolve but the background does not, the
    // break leaves id on the background and the message names it.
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

      id = R.id.toastBackground;
      View toastBackground = ViewBindings.findChildViewById(rootView, id);
      if (toastBackground == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve, so a wrong root type shows up as
      // ClassCastException rather than a missing-ID error.
      return new ViewInformationToastBinding((ConstraintLayout) rootView, informationIcon, informationText, toastBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
