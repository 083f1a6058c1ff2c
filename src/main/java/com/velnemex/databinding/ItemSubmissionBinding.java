/*
 * Inflates or binds item_submission, a LinearLayout root holding a coupon container and a
 * SubmissionHistoryHeaderView. The root is exposed twice, through getRoot and as itemSubmission.
 * bind looks up the other two children by id and throws an error naming the first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.purchases.main.view.SubmissionHistoryHeaderView;

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by cast rather than by id lookup.
   */
  @NonNull
  public final LinearLayout itemSubmission;

  @NonNull
  public final LinearLayout itemSubmissionCouponContainer;

  @NonNull
  public final SubmissionHistoryHeaderView itemSubmissionHeader;

  private ItemSubmissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSubmission,
      @NonNull LinearLayout itemSubmissionCouponContainer,
      @NonNull SubmissionHistoryHeaderView itemSubmissionHeader) {
    this.rootView = rootView;
    this.itemSubmission = itemSubmission;
    this.itemSubmissionCouponContainer = itemSubmissionCouponContainer;
    this.itemSubmissionHeader = itemSubmissionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false uses it only for layout parameters. The root is added
    // below only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and assigns no id, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      LinearLayout itemSubmission = (LinearLayout) rootView;

      // id is first set here, and every break below comes after an assignment, so the message
      // always has an id to name.
      id = R.id.itemSubmissionCouponContainer;
      LinearLayout itemSubmissionCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSubmissionCouponContainer == null) {
        break missingId;
      }

      id = R.id.itemSubmissionHeader;
      SubmissionHistoryHeaderView itemSubmissionHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemSubmissionHeader == null) {
        break missingId;
      }

      return new ItemSubmissionBinding((LinearLayout) rootView, itemSubmission,
          itemSubmissionCouponContainer, itemSubmissionHeader);
    }
    // For example, with itemSubmissionCouponContainer absent, id is
    // R.id.itemSubmissionCouponContainer and the header is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
