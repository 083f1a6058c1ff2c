/*
 * Wraps a layout whose root is a single TextView, so the one field, mainText, is the root view
 * itself rather than a child found by id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class AlertItemReportChoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mainText;

  private AlertItemReportChoiceBinding(@NonNull TextView rootView, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemReportChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertItemReportChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_item_report_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertItemReportChoiceBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null root fails at once with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done here. The cast requires the root to be a TextView or throws
    // ClassCastException, and the same object is passed twice below.
    TextView mainText = (TextView) rootView;

    return new AlertItemReportChoiceBinding((TextView) rootView, mainText);
  }
}
