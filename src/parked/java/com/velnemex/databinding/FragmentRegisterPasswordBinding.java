/*
 * Binds the fragment_register_password layout, whose root is a ScrollView. It holds an image, a
 * continue button, two text views, a password text field and five SparrowFieldRequirementView
 * widgets. inflate creates the tree and bind resolves all ten views by ID in a fixed order,
 * building the object only if none is missing. Screen code uses the public fields to reach these
 * widgets and attaches getRoot to its host; the class itself only finds and holds the views.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;
import com.velnemex.sparrow.atoms.SparrowFieldRequirementView;
import com.velnemex.sparrow.molecules.SparrowPasswordTextField;

public final class FragmentRegisterPasswordBinding implements ViewBinding {

  /**
   * Private and exposed through getRoot. bind supplies it by casting the inflated root to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPasswordEntry;

  @NonNull
  public final SparrowButton registerPasswordContinueButton;

  @NonNull
  public final TextView registerPasswordJoke;

  /**
   * The five requirement fields share one type and are told apart only by ID. Each must be present
   * in the layout, or bind throws.
   */
  @NonNull
  public final SparrowFieldRequirementView registerPasswordRequirementLowercaseLetter;

  @NonNull
  public final SparrowFieldRequirementView registerPasswordRequirementMinimumCharacters;

  @NonNull
  public final SparrowFieldRequirementView registerPasswordRequirementNumericDigit;

  @NonNull
  public final SparrowFieldRequirementView registerPasswordRequirementSpecialChar;

  @NonNull
  public final SparrowFieldRequirementView registerPasswordRequirementUppercaseLetter;

  @NonNull
  public final SparrowPasswordTextField registerPasswordTextField;

  @NonNull
  public final TextView registerPasswordTitle;

  /**
   * Private and called only from bind once all ten views are non-null. The five requirement
   * parameters have the same type, so their order must match the fields, or the compiler would
   * accept a swap that binds the wrong view.
   */
  private FragmentRegisterPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivPasswordEntry, @NonNull SparrowButton registerPasswordContinueButton,
      @NonNull TextView registerPasswordJoke,
      @NonNull SparrowFieldRequirementView registerPasswordRequirementLowercaseLetter,
      @NonNull SparrowFieldRequirementView registerPasswordRequirementMinimumCharacters,
      @NonNull SparrowFieldRequirementView registerPasswordRequirementNumericDigit,
      @NonNull SparrowFieldRequirementView registerPasswordRequirementSpecialChar,
      @NonNull SparrowFieldRequirementView registerPasswordRequirementUppercaseLetter,
      @NonNull SparrowPasswordTextField registerPasswordTextField,
      @NonNull TextView registerPasswordTitle) {
    this.rootView = rootView;
    this.ivPasswordEntry = ivPasswordEntry;
    this.registerPasswordContinueButton = registerPasswordContinueButton;
    this.registerPasswordJoke = registerPasswordJoke;
    this.registerPasswordRequirementLowercaseLetter = registerPasswordRequirementLowercaseLetter;
    this.registerPasswordRequirementMinimumCharacters = registerPasswordRequirementMinimumCharacters;
    this.registerPasswordRequirementNumericDigit = registerPasswordRequirementNumericDigit;
    this.registerPasswordRequirementSpecialChar = registerPasswordRequirementSpecialChar;
    this.registerPasswordRequirementUppercaseLetter = registerPasswordRequirementUppercaseLetter;
    this.registerPasswordTextField = registerPasswordTextField;
    this.registerPasswordTitle = registerPasswordTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached with no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself and uses parent only
    // for layout params. Attaching is left to the addView call, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Writing the ID into id before each lookup means a break leaves id on the view that failed.
    // The shared error path after the block then needs no per-view code.
    missingId: {
      id = R.id.ivPasswordEntry;
      ImageView ivPasswordEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEntry == null) {
        break missingId;
      }

      id = R.id.register_password_continue_button;
      SparrowButton registerPasswordContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordContinueButton == null) {
        break missingId;
      }

      id = R.id.register_password_joke;
      TextView registerPasswordJoke = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordJoke == null) {
        break missingId;
      }

      // The requirement views are checked in the listed order: lowercase, minimum characters,
      // numeric digit, special character, uppercase. If, say, only the special-character view is
      // absent, the five views found earlier are dropped and its ID is reported.
      id = R.id.register_password_requirement_lowercase_letter;
      SparrowFieldRequirementView registerPasswordRequirementLowercaseLetter = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordRequirementLowercaseLetter == null) {
        break missingId;
      }

      id = R.id.register_password_requirement_minimum_characters;
      SparrowFieldRequirementView registerPasswordRequirementMinimumCharacters = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordRequirementMinimumCharacters == null) {
        break missingId;
      }

      id = R.id.register_password_requirement_numeric_digit;
      SparrowFieldRequirementView registerPasswordRequirementNumericDigit = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordRequirementNumericDigit == null) {
        break missingId;
      }

      id = R.id.register_password_requirement_special_char;
      SparrowFieldRequirementView registerPasswordRequirementSpecialChar = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordRequirementSpecialChar == null) {
        break missingId;
      }

      id = R.id.register_password_requirement_uppercase_letter;
      SparrowFieldRequirementView registerPasswordRequirementUppercaseLetter = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordRequirementUppercaseLetter == null) {
        break missingId;
      }

      id = R.id.register_password_text_field;
      // Declared as SparrowPasswordTextField, so the view under this ID must be that class or a
      // subclass. Otherwise the cast from findChildViewById throws ClassCastException rather than
      // breaking out.
      SparrowPasswordTextField registerPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordTextField == null) {
        break missingId;
      }

      id = R.id.register_password_title;
      TextView registerPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordTitle == null) {
        break missingId;
      }

      // All ten views are passed in constructor order, and a root that is not a ScrollView makes
      // the cast throw ClassCastException.
      return new FragmentRegisterPasswordBinding((ScrollView) rootView, ivPasswordEntry,
          registerPasswordContinueButton, registerPasswordJoke,
          registerPasswordRequirementLowercaseLetter, registerPasswordRequirementMinimumCharacters,
          registerPasswordRequirementNumericDigit, registerPasswordRequirementSpecialChar,
          registerPasswordRequirementUppercaseLetter, registerPasswordTextField,
          registerPasswordTitle);
    }
    // Reached only through a break. It turns the failed ID into its resource name and throws
    // NullPointerException with it, so callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
