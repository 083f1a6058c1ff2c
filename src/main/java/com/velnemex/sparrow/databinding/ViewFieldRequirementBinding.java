/*
 * Binds the view_field_requirement layout, a CheckBox and a TextView that are inflated straight
 * into a parent supplied by the caller. inflate adds them to that parent and binds the parent, so
 * getRoot returns the caller's container. bind finds both views by id and throws an exception
 * naming whichever is missing first.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewFieldRequirementBinding implements ViewBinding {
  /**
   * The container the views were inflated into, typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox fieldRequirementViewIcon;

  @NonNull
  public final TextView fieldRequirementViewText;

  private ViewFieldRequirementBinding(@NonNull View rootView,
      @NonNull CheckBox fieldRequirementViewIcon, @NonNull TextView fieldRequirementViewText) {
    this.rootView = rootView;
    this.fieldRequirementViewIcon = fieldRequirementViewIcon;
    this.fieldRequirementViewText = fieldRequirementViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With no root of its own, the layout needs a parent; a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this overload add the inflated views to the parent.
    inflater.inflate(R.layout.view_field_requirement, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFieldRequirementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // The checkbox is looked up first; if it is missing, the text view is never looked up and the
    // error names the checkbox.
    missingId: {
      id = R.id.fieldRequirementViewIcon;
      CheckBox fieldRequirementViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldRequirementViewIcon == null) {
        break missingId;
      }

      id = R.id.fieldRequirementViewText;
      TextView fieldRequirementViewText = ViewBindings.findChildViewById(rootView, id);
      if (fieldRequirementViewText == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new ViewFieldRequirementBinding(rootView, fieldRequirementViewIcon,
          fieldRequirementViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
