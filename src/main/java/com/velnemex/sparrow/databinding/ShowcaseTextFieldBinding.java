/*
 * Holds eleven text field views of the showcase_text_field layout: five SparrowTextField, three
 * SparrowPasswordTextField and three SparrowPhoneTextField. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and pass the root to bind. bind resolves the eleven
 * IDs one at a time in declaration order and returns a binding only when all are found. The first
 * missing ID stops the search and is named in a NullPointerException. The root must be a
 * LinearLayout.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.molecules.SparrowPasswordTextField;
import com.velnemex.sparrow.molecules.SparrowPhoneTextField;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class ShowcaseTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SparrowTextField textField;

  @NonNull
  public final SparrowTextField textFieldBasic;

  @NonNull
  public final SparrowTextField textFieldBasicError;

  @NonNull
  public final SparrowTextField textFieldEnhanced;

  @NonNull
  public final SparrowTextField textFieldEnhancedError;

  @NonNull
  public final SparrowPasswordTextField textFieldPassword;

  @NonNull
  public final SparrowPasswordTextField textFieldPasswordBasic;

  @NonNull
  public final SparrowPasswordTextField textFieldPasswordBasicError;

  @NonNull
  public final SparrowPhoneTextField textFieldPhoneNumber;

  @NonNull
  public final SparrowPhoneTextField textFieldPhoneNumberBasic;

  @NonNull
  public final SparrowPhoneTextField textFieldPhoneNumberBasicError;

  /**
   * Parameters are positional and come in runs of the same type, so a caller that swaps two of one
   * type compiles but binds the wrong views. bind is the only caller.
   */
  private ShowcaseTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull SparrowTextField textField, @NonNull SparrowTextField textFieldBasic,
      @NonNull SparrowTextField textFieldBasicError,
      @NonNull SparrowTextField textFieldEnhanced,
      @NonNull SparrowTextField textFieldEnhancedError,
      @NonNull SparrowPasswordTextField textFieldPassword,
      @NonNull SparrowPasswordTextField textFieldPasswordBasic,
      @NonNull SparrowPasswordTextField textFieldPasswordBasicError,
      @NonNull SparrowPhoneTextField textFieldPhoneNumber,
      @NonNull SparrowPhoneTextField textFieldPhoneNumberBasic,
      @NonNull SparrowPhoneTextField textFieldPhoneNumberBasicError) {
    this.rootView = rootView;
    this.textField = textField;
    this.textFieldBasic = textFieldBasic;
    this.textFieldBasicError = textFieldBasicError;
    this.textFieldEnhanced = textFieldEnhanced;
    this.textFieldEnhancedError = textFieldEnhancedError;
    this.textFieldPassword = textFieldPassword;
    this.textFieldPasswordBasic = textFieldPasswordBasic;
    this.textFieldPasswordBasicError = textFieldPasswordBasicError;
    this.textFieldPhoneNumber = textFieldPhoneNumber;
    this.textFieldPhoneNumberBasic = textFieldPhoneNumberBasic;
    this.textFieldPhoneNumberBasicError = textFieldPhoneNumberBasicError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind needs. The
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.showcase_text_field, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it names the view that was not found. If
    // textFieldEnhanced is missing, the first three are found and dropped, the last seven are
    // never searched, and the message names textFieldEnhanced.
    missingId: {
      id = R.id.textField;
      // The search covers every descendant of rootView. A match whose class is not
      // SparrowTextField throws ClassCastException at this assignment, not the
      // NullPointerException below.
      SparrowTextField textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.textFieldBasic;
      SparrowTextField textFieldBasic = ViewBindings.findChildViewById(rootView, id);
      if (textFieldBasic == null) {
        break missingId;
      }

      id = R.id.textFieldBasicError;
      SparrowTextField textFieldBasicError = ViewBindings.findChildViewById(rootView, id);
      if (textFieldBasicError == null) {
        break missingId;
      }

      id = R.id.textFieldEnhanced;
      SparrowTextField textFieldEnhanced = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEnhanced == null) {
        break missingId;
      }

      id = R.id.textFieldEnhancedError;
      SparrowTextField textFieldEnhancedError = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEnhancedError == null) {
        break missingId;
      }

      id = R.id.textFieldPassword;
      // From here the type changes to SparrowPasswordTextField. An ID that points to a plain
      // SparrowTextField or a SparrowPhoneTextField fails the cast at this assignment.
      SparrowPasswordTextField textFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPassword == null) {
        break missingId;
      }

      id = R.id.textFieldPasswordBasic;
      SparrowPasswordTextField textFieldPasswordBasic = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPasswordBasic == null) {
        break missingId;
      }

      id = R.id.textFieldPasswordBasicError;
      SparrowPasswordTextField textFieldPasswordBasicError = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPasswordBasicError == null) {
        break missingId;
      }

      id = R.id.textFieldPhoneNumber;
      // From here the type changes to SparrowPhoneTextField. The cast rule is the same as in the
      // earlier lookups.
      SparrowPhoneTextField textFieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textFieldPhoneNumberBasic;
      SparrowPhoneTextField textFieldPhoneNumberBasic = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPhoneNumberBasic == null) {
        break missingId;
      }

      id = R.id.textFieldPhoneNumberBasicError;
      SparrowPhoneTextField textFieldPhoneNumberBasicError = ViewBindings.findChildViewById(rootView, id);
      if (textFieldPhoneNumberBasicError == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ShowcaseTextFieldBinding((LinearLayout) rootView, textField, textFieldBasic,
          textFieldBasicError, textFieldEnhanced, textFieldEnhancedError, textFieldPassword,
          textFieldPasswordBasic, textFieldPasswordBasicError, textFieldPhoneNumber,
          textFieldPhoneNumberBasic, textFieldPhoneNumberBasicError);
    }
    // getResourceName turns the failing int ID into its full resource name for the message, so the
    // report shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
