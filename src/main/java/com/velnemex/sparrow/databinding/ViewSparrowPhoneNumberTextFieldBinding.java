/*
 * Binds the six child views of the phone-number text field: background, edit text, error label,
 * end and start icons, and title. inflate adds the layout's content to a required parent and binds
 * that parent. bind resolves the ids in a fixed sequence that follows alphabetical id order.
 * Because the sequence stops at the first gap, the error always names the earliest missing id in
 * that sequence.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewSparrowPhoneNumberTextFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View textFieldBackground;

  @NonNull
  public final EditText textFieldEditText;

  @NonNull
  public final TextView textFieldError;

  @NonNull
  public final ImageView textFieldIconEnd;

  @NonNull
  public final ImageView textFieldIconStart;

  @NonNull
  public final TextView textFieldTitle;

  private ViewSparrowPhoneNumberTextFieldBinding(@NonNull View rootView,
      @NonNull View textFieldBackground, @NonNull EditText textFieldEditText,
      @NonNull TextView textFieldError, @NonNull ImageView textFieldIconEnd,
      @NonNull ImageView textFieldIconStart, @NonNull TextView textFieldTitle) {
    this.rootView = rootView;
    this.textFieldBackground = textFieldBackground;
    this.textFieldEditText = textFieldEditText;
    this.textFieldError = textFieldError;
    this.textFieldIconEnd = textFieldIconEnd;
    this.textFieldIconStart = textFieldIconStart;
    this.textFieldTitle = textFieldTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowPhoneNumberTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the @NonNull annotation does not reject null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent in the same call means the binding cannot be created for a detached copy
    // of this layout.
    inflater.inflate(R.layout.view_sparrow_phone_number_text_field, parent);
    return ViewSparrowPhoneNumberTextFieldBinding.bind(parent);
  }

  @NonNull
  public static ViewSparrowPhoneNumberTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.textFieldBackground;
      View textFieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (textFieldBackground == null) {
        break missingId;
      }

      id = R.id.textFieldEditText;
      // The result is cast to EditText by the generic lookup; a view of another class under this
      // id throws at this line.
      EditText textFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEditText == null) {
        break missingId;
      }

      id = R.id.textFieldError;
      TextView textFieldError = ViewBindings.findChildViewById(rootView, id);
      if (textFieldError == null) {
        break missingId;
      }

      id = R.id.textFieldIconEnd;
      ImageView textFieldIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (textFieldIconEnd == null) {
        break missingId;
      }

      id = R.id.textFieldIconStart;
      ImageView textFieldIconStart = ViewBindings.findChildViewById(rootView, id);
      if (textFieldIconStart == null) {
        break missingId;
      }

      id = R.id.textFieldTitle;
      TextView textFieldTitle = ViewBindings.findChildViewById(rootView, id);
      // Checked last: if both textFieldError and textFieldTitle are missing, the error names
      // textFieldError, because that lookup runs first and breaks out of the block.
      if (textFieldTitle == null) {
        break missingId;
      }

      return new ViewSparrowPhoneNumberTextFieldBinding(rootView, textFieldBackground,
          textFieldEditText, textFieldError, textFieldIconEnd, textFieldIconStart, textFieldTitle);
    }
    // Converts the failing id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
