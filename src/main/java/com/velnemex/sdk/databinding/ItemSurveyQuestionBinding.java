/*
 * Binds the item_survey_question layout: a CoordinatorLayout root holding a centering scroll view,
 * a floating action button and a survey question view, all required. bind looks them up in that
 * order and throws a NullPointerException naming the first id that returns null. Both inflate
 * overloads end in bind.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velnemex.sdk.R;
import com.velnemex.sdk.features.survey.view.CenteringScrollView;
import com.velnemex.sdk.features.survey.view.SurveyQuestionView;

public final class ItemSurveyQuestionBinding implements ViewBinding {
  /**
   * bind casts the passed view to CoordinatorLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CenteringScrollView surveyQuestionItemCenteringView;

  @NonNull
  public final FloatingActionButton surveyQuestionNextButton;

  @NonNull
  public final SurveyQuestionView surveyQuestionView;

  private ItemSurveyQuestionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CenteringScrollView surveyQuestionItemCenteringView,
      @NonNull FloatingActionButton surveyQuestionNextButton,
      @NonNull SurveyQuestionView surveyQuestionView) {
    this.rootView = rootView;
    this.surveyQuestionItemCenteringView = surveyQuestionItemCenteringView;
    this.surveyQuestionNextButton = surveyQuestionNextButton;
    this.surveyQuestionView = surveyQuestionView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view this layout's root rather than the parent. Attaching happens
    // through addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyQuestionBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id holds the last id tried. If the centering view is found but the button is not, the
    // message names surveyQuestionNextButton, and surveyQuestionView is not checked at all.
    missingId: {
      id = R.id.surveyQuestionItemCenteringView;
      // The result is cast to CenteringScrollView on assignment, so a different view class under
      // this id throws ClassCastException rather than being reported missing.
      CenteringScrollView surveyQuestionItemCenteringView = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionItemCenteringView == null) {
        break missingId;
      }

      id = R.id.surveyQuestionNextButton;
      FloatingActionButton surveyQuestionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionNextButton == null) {
        break missingId;
      }

      id = R.id.surveyQuestionView;
      SurveyQuestionView surveyQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (surveyQuestionView == null) {
        break missingId;
      }

      // Reached only after all three lookups return views, so every argument is non-null.
      return new ItemSurveyQuestionBinding((CoordinatorLayout) rootView,
          surveyQuestionItemCenteringView, surveyQuestionNextButton, surveyQuestionView);
    }
    // Converts the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
