/*
 * Wraps the fragment_sample_loyalty_card_view layout, whose root is a ScrollView, and exposes one
 * LinearLayout, samplesList. The inflate overloads inflate and then call bind. bind fails with a
 * NullPointerException naming samplesList if that view is absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class FragmentSampleLoyaltyCardViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout samplesList;

  private FragmentSampleLoyaltyCardViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout samplesList) {
    this.rootView = rootView;
    this.samplesList = samplesList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleLoyaltyCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleLoyaltyCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the ScrollView itself. An attached inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_sample_loyalty_card_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleLoyaltyCardViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means samplesList was not found, and id holds its
    // id for the message.
    missingId: {
      id = R.id.samplesList;
      LinearLayout samplesList = ViewBindings.findChildViewById(rootView, id);
      if (samplesList == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout's root has that type, and a different root throws
      // ClassCastException.
      return new FragmentSampleLoyaltyCardViewBinding((ScrollView) rootView, samplesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
