/*
 * Binds the submission header layout. Its content is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. bind looks up the amount label and the
 * title by id and throws a NullPointerException naming the first one that is missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewSubmissionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView submissionHeaderAmountLabel;

  @NonNull
  public final TextView submissionHeaderTitleTextView;

  private ViewSubmissionHeaderBinding(@NonNull View rootView,
      @NonNull TextView submissionHeaderAmountLabel,
      @NonNull TextView submissionHeaderTitleTextView) {
    this.rootView = rootView;
    this.submissionHeaderAmountLabel = submissionHeaderAmountLabel;
    this.submissionHeaderTitleTextView = submissionHeaderTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why bind receives
    // parent rather than the inflater's result, and the two text views are found among parent's
    // descendants.
    inflater.inflate(R.layout.view_submission_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmissionHeaderBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.submissionHeaderAmountLabel;
      TextView submissionHeaderAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (submissionHeaderAmountLabel == null) {
        break missingId;
      }

      id = R.id.submissionHeaderTitleTextView;
      TextView submissionHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (submissionHeaderTitleTextView == null) {
        break missingId;
      }

      // The binding's root is whatever view was passed in; after inflate, that is parent.
      return new ViewSubmissionHeaderBinding(rootView, submissionHeaderAmountLabel,
          submissionHeaderTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
