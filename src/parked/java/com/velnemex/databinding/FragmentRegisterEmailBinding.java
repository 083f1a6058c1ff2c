/*
 * Binds the fragment_register_email layout, whose root is a ScrollView. It holds an image, a
 * continue button, three text views and an email text field. inflate builds the tree and passes it
 * to bind, which checks the six IDs one by one and constructs the binding only when all of them
 * resolve. The public fields are final and never null afterwards, so screen code can read them
 * without checks for as long as it keeps the binding.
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
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentRegisterEmailBinding implements ViewBinding {

  /**
   * Private and returned by getRoot. bind fills it by casting the inflated root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivEmailEntry;

  @NonNull
  public final SparrowButton registerEmailContinueButton;

  @NonNull
  public final TextView registerEmailJoke;

  @NonNull
  public final SparrowTextField registerEmailTextField;

  @NonNull
  public final TextView registerEmailTitle;

  @NonNull
  public final TextView registerPrivacyPolicy;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate. Each argument has
   * already been checked against null.
   */
  private FragmentRegisterEmailBinding(@NonNull ScrollView rootView, @NonNull ImageView ivEmailEntry,
      @NonNull SparrowButton registerEmailContinueButton, @NonNull TextView registerEmailJoke,
      @NonNull SparrowTextField registerEmailTextField, @NonNull TextView registerEmailTitle,
      @NonNull TextView registerPrivacyPolicy) {
    this.rootView = rootView;
    this.ivEmailEntry = ivEmailEntry;
    this.registerEmailContinueButton = registerEmailContinueButton;
    this.registerEmailJoke = registerEmailJoke;
    this.registerEmailTextField = registerEmailTextField;
    this.registerEmailTitle = registerEmailTitle;
    this.registerPrivacyPolicy = registerPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, giving a detached root
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params because attachToRoot is false. The
    // attachToParent flag then decides whether addView runs, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its ID in id before the lookup, so a break carries the failing ID to the
    // error path. For example, a layout lacking register_email_title would stop after four
    // successful lookups and report that ID.
    missingId: {
      id = R.id.ivEmailEntry;
      ImageView ivEmailEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailEntry == null) {
        break missingId;
      }

      id = R.id.register_email_continue_button;
      SparrowButton registerEmailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailContinueButton == null) {
        break missingId;
      }

      id = R.id.register_email_joke;
      TextView registerEmailJoke = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailJoke == null) {
        break missingId;
      }

      id = R.id.register_email_text_field;
      SparrowTextField registerEmailTextField = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailTextField == null) {
        break missingId;
      }

      id = R.id.register_email_title;
      TextView registerEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailTitle == null) {
        break missingId;
      }

      id = R.id.register_privacy_policy;
      TextView registerPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (registerPrivacyPolicy == null) {
        break missingId;
      }

      // The views go to the constructor in the same order as its parameters. A root of any class
      // other than ScrollView makes the cast throw ClassCastException.
      return new FragmentRegisterEmailBinding((ScrollView) rootView, ivEmailEntry,
          registerEmailContinueButton, registerEmailJoke, registerEmailTextField,
          registerEmailTitle, registerPrivacyPolicy);
    }
    // Looks up the resource name of the failed ID and throws NullPointerException with it, so no
    // binding is returned when a view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
