/*
 * Binds the activity_survey layout: a header view, an instructions text view and a SurveyView
 * under a ConstraintLayout root. inflate creates the layout, and bind finds the three views by ID.
 * A binding is built only after all three lookups return non-null views, so the public fields are
 * never null on an instance.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.features.survey.view.SurveyView;

public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SdkHeaderView headerView;

  @NonNull
  public final TextView surveyInstructionsTextView;

  @NonNull
  public final SurveyView surveyView;

  private ActivitySurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SdkHeaderView headerView, @NonNull TextView surveyInstructionsTextView,
      @NonNull SurveyView surveyView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.surveyInstructionsTextView = surveyInstructionsTextView;
    this.surveyView = surveyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned value is the layout
    // root, which bind needs, while parent still supplies layout params. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named.
    int id;
    // Lookups run in the order header, instructions, survey. The first missing view ends the block
    // with id set to its ID, and the code after the block reports it. For example, a layout
    // without surveyView passes the first two checks and then throws naming surveyView.
    missingId: {
      id = R.id.headerView;
      SdkHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.surveyInstructionsTextView;
      TextView surveyInstructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyInstructionsTextView == null) {
        break missingId;
      }

      id = R.id.surveyView;
      SurveyView surveyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three views were found, so a
      // root of another type fails with a ClassCastException.
      return new ActivitySurveyBinding((ConstraintLayout) rootView, headerView,
          surveyInstructionsTextView, surveyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
