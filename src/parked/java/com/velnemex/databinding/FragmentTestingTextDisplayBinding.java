/*
 * Wraps the fragment_testing_text_display layout, a ScrollView root with a single TextView, so
 * callers reach the text view without their own lookup. inflate produces the root, and bind checks
 * that the TextView is present before building the binding.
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

public final class FragmentTestingTextDisplayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView testingTextView;

  private FragmentTestingTextDisplayBinding(@NonNull ScrollView rootView,
      @NonNull TextView testingTextView) {
    this.rootView = rootView;
    this.testingTextView = testingTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestingTextDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestingTextDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ScrollView root; attachment, when
    // asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_testing_text_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestingTextDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.testingTextView;
      TextView testingTextView = ViewBindings.findChildViewById(rootView, id);
      if (testingTextView == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root has another type.
      return new FragmentTestingTextDisplayBinding((ScrollView) rootView, testingTextView);
    }
    // Reached only when testingTextView is missing, so id here is always R.id.testingTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
