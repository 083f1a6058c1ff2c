/*
 * Binds the shm_alert_list_choice layout: a LinearLayout root with a title, a cancel ImageView, a
 * ScrollView and a LinearLayout inside it that serves as the list's container. The inflate
 * overloads inflate the layout and delegate to bind. bind also works on a view that was inflated
 * elsewhere. It resolves the children in field order and either returns a binding holding all of
 * them or throws for the first one missing.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ShmAlertListChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertListChoiceCancelImageView;

  /**
   * The same view as rootView, kept as a field under the layout's root name.
   */
  @NonNull
  public final LinearLayout alertListChoiceLinearLayout;

  /**
   * Separate from the ScrollView field, so callers can reach the inner container directly without
   * walking the ScrollView's children.
   */
  @NonNull
  public final LinearLayout alertListChoiceScrollContainer;

  @NonNull
  public final ScrollView alertListChoiceScrollView;

  @NonNull
  public final TextView alertListChoiceTitleTextView;

  private ShmAlertListChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alertListChoiceCancelImageView,
      @NonNull LinearLayout alertListChoiceLinearLayout,
      @NonNull LinearLayout alertListChoiceScrollContainer,
      @NonNull ScrollView alertListChoiceScrollView,
      @NonNull TextView alertListChoiceTitleTextView) {
    this.rootView = rootView;
    this.alertListChoiceCancelImageView = alertListChoiceCancelImageView;
    this.alertListChoiceLinearLayout = alertListChoiceLinearLayout;
    this.alertListChoiceScrollContainer = alertListChoiceScrollContainer;
    this.alertListChoiceScrollView = alertListChoiceScrollView;
    this.alertListChoiceTitleTextView = alertListChoiceTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmAlertListChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmAlertListChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, so root is always the inflated LinearLayout.
    View root = inflater.inflate(R.layout.shm_alert_list_choice, parent, false);
    // attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmAlertListChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the view that was not
    // found.
    missingId: {
      id = R.id.alert_list_choice_cancel_image_view;
      ImageView alertListChoiceCancelImageView =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertListChoiceCancelImageView == null) {
        break missingId;
      }

      // No lookup is needed, because the root fills this field. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout alertListChoiceLinearLayout = (LinearLayout) rootView;

      // findChildViewById searches below the root, so this container is found even when it sits
      // inside the ScrollView looked up next.
      id = R.id.alert_list_choice_scroll_container;
      LinearLayout alertListChoiceScrollContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertListChoiceScrollContainer == null) {
        break missingId;
      }

      id = R.id.alert_list_choice_scroll_view;
      ScrollView alertListChoiceScrollView =
          (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (alertListChoiceScrollView == null) {
        break missingId;
      }

      id = R.id.alert_list_choice_title_text_view;
      TextView alertListChoiceTitleTextView =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertListChoiceTitleTextView == null) {
        break missingId;
      }

      return new ShmAlertListChoiceBinding((LinearLayout) rootView, alertListChoiceCancelImageView,
          alertListChoiceLinearLayout, alertListChoiceScrollContainer, alertListChoiceScrollView,
          alertListChoiceTitleTextView);
    }
    // Reached only after a break. For example, a layout without alert_list_choice_scroll_view
    // fails after the container lookup and names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
