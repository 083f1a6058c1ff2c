/*
 * Binds the five child views of the text field layout: action icon, background, edit text, info
 * icon and title. inflate adds the layout's content to a required parent and returns the binding
 * of that parent. bind fills the views in a fixed order and aborts on the first missing id. That
 * id is reported by resource name, so a half-filled binding is never created.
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

public final class ViewSparrowTextFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView textFieldActionIcon;

  @NonNull
  public final View textFieldBackground;

  @NonNull
  public final EditText textFieldEditText;

  @NonNull
  public final ImageView textFieldInfoIcon;

  @NonNull
  public final TextView textFieldTitle;

  private ViewSparrowTextFieldBinding(@NonNull View rootView,
      @NonNull ImageView textFieldActionIcon, @NonNull View textFieldBackground,
      @NonNull EditText textFieldEditText, @NonNull ImageView textFieldInfoIcon,
      @NonNull TextView textFieldTitle) {
    this.rootView = rootView;
    this.textFieldActionIcon = textFieldActionIcon;
    this.textFieldBackground = textFieldBackground;
    this.textFieldEditText = textFieldEditText;
    this.textFieldInfoIcon = textFieldInfoIcon;
    this.textFieldTitle = textFieldTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the @NonNull annotation is not checked at runtime; null gets a named
    // exception here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are placed under parent in this call, so the layout cannot be bound without a
    // container.
    inflater.inflate(R.layout.view_sparrow_text_field, parent);
    return ViewSparrowTextFieldBinding.bind(parent);
  }

  @NonNull
  public static ViewSparrowTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, which is the missing one when control leaves this block
    // by a break.
    missingId: {
      id = R.id.textFieldActionIcon;
      ImageView textFieldActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (textFieldActionIcon == null) {
        break missingId;
      }

      id = R.id.textFieldBackground;
      View textFieldBackground = ViewBindings.findChildViewById(rootView, id);
      if (textFieldBackground == null) {
        break missingId;
      }

      id = R.id.textFieldEditText;
      // The generic lookup casts to EditText here; a view of another class under this id throws at
      // this assignment rather than with the missing-view error.
      EditText textFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEditText == null) {
        break missingId;
      }

      id = R.id.textFieldInfoIcon;
      ImageView textFieldInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (textFieldInfoIcon == null) {
        break missingId;
      }

      id = R.id.textFieldTitle;
      TextView textFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFieldTitle == null) {
        break missingId;
      }

      // Reached only if all five lookups returned a view, so every field of the new binding holds
      // a non-null view.
      return new ViewSparrowTextFieldBinding(rootView, textFieldActionIcon, textFieldBackground,
          textFieldEditText, textFieldInfoIcon, textFieldTitle);
    }
    // For example, if only textFieldInfoIcon is absent, the first three lookups succeed, the
    // fourth breaks, and the message names textFieldInfoIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
