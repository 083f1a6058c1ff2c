/*
 * Binds the fragment_welcome_code layout: a ScrollView root containing a hint TextView, a
 * SparrowButton and a SparrowTextField. inflate builds the tree and passes its root to bind, which
 * looks up the three views by id. It builds the binding only when all are found, and otherwise
 * throws a NullPointerException with the missing id's resource name.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.SparrowButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentWelcomeCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView welcomeCodeNoReferralHintTextView;

  @NonNull
  public final SparrowButton welcomeCodeSubmitButton;

  @NonNull
  public final SparrowTextField welcomeCodeTextField;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private FragmentWelcomeCodeBinding(@NonNull ScrollView rootView,
      @NonNull TextView welcomeCodeNoReferralHintTextView,
      @NonNull SparrowButton welcomeCodeSubmitButton,
      @NonNull SparrowTextField welcomeCodeTextField) {
    this.rootView = rootView;
    this.welcomeCodeNoReferralHintTextView = welcomeCodeNoReferralHintTextView;
    this.welcomeCodeSubmitButton = welcomeCodeSubmitButton;
    this.welcomeCodeTextField = welcomeCodeTextField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ScrollView root that bind expects;
    // parent, when non-null, still supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent view, for example
    // R.id.welcomeCodeSubmitButton when only the hint text view was found.
    missingId: {
      id = R.id.welcomeCodeNoReferralHintTextView;
      TextView welcomeCodeNoReferralHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCodeNoReferralHintTextView == null) {
        break missingId;
      }

      id = R.id.welcomeCodeSubmitButton;
      SparrowButton welcomeCodeSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCodeSubmitButton == null) {
        break missingId;
      }

      id = R.id.welcomeCodeTextField;
      SparrowTextField welcomeCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCodeTextField == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root has another type.
      return new FragmentWelcomeCodeBinding((ScrollView) rootView, welcomeCodeNoReferralHintTextView,
          welcomeCodeSubmitButton, welcomeCodeTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
