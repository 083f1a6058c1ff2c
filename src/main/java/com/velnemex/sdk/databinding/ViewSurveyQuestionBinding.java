/*
 * Binds the survey question layout's container, image and three text views (progress, subtitle,
 * title) to typed final fields. inflate attaches the layout to a given parent and binds against
 * it; bind does the lookups on any tree holding these ids. The five lookups run in a fixed order
 * inside a labelled block, and the first one that finds nothing sends control to a
 * NullPointerException naming that resource, so a returned binding holds no null view.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ViewSurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout surveyQuestionContainer;

  @NonNull
  public final ImageView surveyQuestionImageView;

  @NonNull
  public final TextView surveyQuestionProgressTextView;

  @NonNull
  public final TextView surveyQuestionSubtitleTextView;

  @NonNull
  public final TextView surveyQuestionTitleTextView;

  private ViewSurveyQuestionBinding(@NonNull View rootView,
      @NonNull ConstraintLayout surveyQuestionContainer,
      @NonNull ImageView surveyQuestionImageView,
      @NonNull TextView surveyQuestionProgressTextView,
      @NonNull TextView surveyQuestionSubtitleTextView,
      @NonNull TextView surveyQuestionTitleTextView) {
    this.rootView = rootView;
    this.surveyQuestionContainer = surveyQuestionContainer;
    this.surveyQuestionImageView = surveyQuestionImageView;
    this.surveyQuestionProgressTextView = surveyQuestionProgressTextView;
    this.surveyQuestionSubtitleTextView = surveyQuestionSubtitleTextView;
    this.surveyQuestionTitleTextView = surveyQuestionTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is still caught at runtime here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_survey_question, parent);
    // parent is passed as the root because the two-argument inflate added the layout's views to
    // it.
    return bind(parent);
  }

  @NonNull
  public static ViewSurveyQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A break leaves id set to the lookup that failed; a successful pass returns from inside the
    // block and never reaches the error code below.
    missingId: {
      id = R.id.surveyQuestionContainer;
      ConstraintLayout surveyQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionContainer == null) {
        break missingId;
      }

      id = R.id.surveyQuestionImageView;
      ImageView surveyQuestionImageView = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionImageView == null) {
        break missingId;
      }

      id = R.id.surveyQuestionProgressTextView;
      TextView surveyQuestionProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionProgressTextView == null) {
        break missingId;
      }

      id = R.id.surveyQuestionSubtitleTextView;
      TextView surveyQuestionSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.surveyQuestionTitleTextView;
      TextView surveyQuestionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionTitleTextView == null) {
        break missingId;
      }

      return new ViewSurveyQuestionBinding(rootView, surveyQuestionContainer,
          surveyQuestionImageView, surveyQuestionProgressTextView, surveyQuestionSubtitleTextView,
          surveyQuestionTitleTextView);
    }
    // getResourceName turns the numeric id back into its resource name for a readable message; for
    // example, when the first four lookups succeed and the title lookup fails, the message names
    // surveyQuestionTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
