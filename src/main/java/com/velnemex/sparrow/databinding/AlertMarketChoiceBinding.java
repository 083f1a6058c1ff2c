/*
 * Binds the market choice alert layout: inflate builds R.layout.alert_market_choice, and bind
 * looks up its scroll container and title and then wraps them with the root. The root FrameLayout
 * is stored twice, as the private root and as alertMarketMainContainer, so getRoot() and that
 * field return the same view.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class AlertMarketChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alertMarketChoiceScrollContainer;

  @NonNull
  public final TextView alertMarketChoiceTitle;

  /**
   * Not found by a lookup: bind assigns the root view itself to this field.
   */
  @NonNull
  public final FrameLayout alertMarketMainContainer;

  private AlertMarketChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alertMarketChoiceScrollContainer,
      @NonNull TextView alertMarketChoiceTitle, @NonNull FrameLayout alertMarketMainContainer) {
    this.rootView = rootView;
    this.alertMarketChoiceScrollContainer = alertMarketChoiceScrollContainer;
    this.alertMarketChoiceTitle = alertMarketChoiceTitle;
    this.alertMarketMainContainer = alertMarketMainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMarketChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMarketChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. So parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_market_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMarketChoiceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alertMarketChoiceScrollContainer;
      LinearLayout alertMarketChoiceScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertMarketChoiceScrollContainer == null) {
        break missingId;
      }

      id = R.id.alertMarketChoiceTitle;
      TextView alertMarketChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertMarketChoiceTitle == null) {
        break missingId;
      }

      // This field reuses the layout root, so it can never be reported missing. The root must
      // still be a FrameLayout, or the cast throws ClassCastException.
      FrameLayout alertMarketMainContainer = (FrameLayout) rootView;

      return new AlertMarketChoiceBinding((FrameLayout) rootView, alertMarketChoiceScrollContainer,
          alertMarketChoiceTitle, alertMarketMainContainer);
    }
    // Only the scroll container or the title lookup can end up here, and id names whichever of
    // them came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
