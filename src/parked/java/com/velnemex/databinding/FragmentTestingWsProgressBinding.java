/*
 * Binds the fragment_testing_ws_progress layout: a ConstraintLayout root with two LinearLayouts,
 * resultListLinearLayout and rulesListLinearLayout, and two ScrollViews. inflate builds the view
 * tree and passes its root to bind, which finds the four children in a fixed order and stops at
 * the first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class FragmentTestingWsProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout resultListLinearLayout;

  @NonNull
  public final LinearLayout rulesListLinearLayout;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ScrollView scrollView3;

  /**
   * Private, so instances come only from bind after all four lookups returned non-null views.
   */
  private FragmentTestingWsProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout resultListLinearLayout, @NonNull LinearLayout rulesListLinearLayout,
      @NonNull ScrollView scrollView2, @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.resultListLinearLayout = resultListLinearLayout;
    this.rulesListLinearLayout = rulesListLinearLayout;
    this.scrollView2 = scrollView2;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestingWsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestingWsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the root rather than parent, which bind
    // requires; parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_testing_ws_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestingWsProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. If
    // scrollView2 is absent, the two LinearLayouts were found, id equals R.id.scrollView2 and the
    // message names that resource.
    missingId: {
      id = R.id.resultListLinearLayout;
      LinearLayout resultListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultListLinearLayout == null) {
        break missingId;
      }

      id = R.id.rulesListLinearLayout;
      LinearLayout rulesListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesListLinearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root element is
      // another type.
      return new FragmentTestingWsProgressBinding((ConstraintLayout) rootView,
          resultListLinearLayout, rulesListLinearLayout, scrollView2, scrollView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
