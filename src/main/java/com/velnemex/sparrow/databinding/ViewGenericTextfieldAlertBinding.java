/*
 * Binds the view_generic_textfield_alert layout, whose views are inflated directly into a parent
 * supplied by the caller: a title, a message, a SparrowTextField, a LinearLayout, a close
 * ImageView and a PrimaryButton. inflate adds them to the parent and then binds that parent, so
 * getRoot returns the caller's container. bind resolves the six views by id in a fixed order and
 * throws an exception naming the first one it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class ViewGenericTextfieldAlertBinding implements ViewBinding {
  /**
   * The container the views were inflated into, typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PrimaryButton confirmButton;

  @NonNull
  public final TextView message;

  /**
   * Bound as a LinearLayout, so a view of another type under this id fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayout rvListChoices;

  @NonNull
  public final SparrowTextField textField;

  @NonNull
  public final TextView title;

  private ViewGenericTextfieldAlertBinding(@NonNull View rootView,
      @NonNull ImageView closeButton, @NonNull PrimaryButton confirmButton,
      @NonNull TextView message, @NonNull LinearLayout rvListChoices,
      @NonNull SparrowTextField textField, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.message = message;
    this.rvListChoices = rvListChoices;
    this.textField = textField;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenericTextfieldAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own, so a parent is required; a null parent fails here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate overload add the views to the parent.
    inflater.inflate(R.layout.view_generic_textfield_alert, parent);
    // The parent is bound, so lookups cover everything in it, not only the new views.
    return bind(parent);
  }

  @NonNull
  public static ViewGenericTextfieldAlertBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // The first null lookup breaks out with id set to that view's id; the lookups after it are
    // skipped.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rvListChoices;
      LinearLayout rvListChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvListChoices == null) {
        break missingId;
      }

      id = R.id.textField;
      SparrowTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ViewGenericTextfieldAlertBinding(rootView, closeButton, confirmButton, message,
          rvListChoices, textField, title);
    }
    // Turns the kept id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
