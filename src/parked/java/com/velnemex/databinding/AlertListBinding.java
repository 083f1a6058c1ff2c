/*
 * Binds the alert_list layout: a FrameLayout root with a cancel image, a title text, a scroll view
 * and a choice LinearLayout. inflate creates the tree and hands it to bind. bind resolves the four
 * children by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The binding stores view references only and adds no behaviour to them.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class AlertListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView alertListCancelImageView;

  @NonNull
  public final LinearLayout alertListChoiceLinearLayout;

  @NonNull
  public final ScrollView alertListScrollView;

  @NonNull
  public final TextView alertListTitleTextView;

  private AlertListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alertListCancelImageView,
      @NonNull LinearLayout alertListChoiceLinearLayout, @NonNull ScrollView alertListScrollView,
      @NonNull TextView alertListTitleTextView) {
    this.rootView = rootView;
    this.alertListCancelImageView = alertListCancelImageView;
    this.alertListChoiceLinearLayout = alertListChoiceLinearLayout;
    this.alertListScrollView = alertListScrollView;
    this.alertListTitleTextView = alertListTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the branch below, so a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alert_list_cancelImageView;
      ImageView alertListCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertListCancelImageView == null) {
        break missingId;
      }

      id = R.id.alert_list_choiceLinearLayout;
      // Whether the choice layout lies inside the scroll view is not checked; any view under the
      // root with this id is accepted.
      LinearLayout alertListChoiceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertListChoiceLinearLayout == null) {
        break missingId;
      }

      // This id is camel case while its neighbours use underscores. The reference must match the
      // layout exactly.
      id = R.id.alertListScrollView;
      ScrollView alertListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (alertListScrollView == null) {
        break missingId;
      }

      id = R.id.alert_list_titleTextView;
      TextView alertListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertListTitleTextView == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, so no field is ever null.
      return new AlertListBinding((FrameLayout) rootView, alertListCancelImageView,
          alertListChoiceLinearLayout, alertListScrollView, alertListTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
