/*
 * Binds view_rebate_component, which holds four text labels and a ConstraintLayout Guideline.
 * inflate needs a parent: it adds the layout's views to it and binds from it, so the parent
 * becomes the root. bind checks all five ids in order and throws on the first one it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewRebateComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView afterText;

  @NonNull
  public final TextView beforeText;

  /**
   * This is the only field whose name differs from its id: it is looked up as R.id.guide_end.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final TextView highlightText;

  @NonNull
  public final TextView strikethroughText;

  private ViewRebateComponentBinding(@NonNull View rootView, @NonNull TextView afterText,
      @NonNull TextView beforeText, @NonNull Guideline guideEnd, @NonNull TextView highlightText,
      @NonNull TextView strikethroughText) {
    this.rootView = rootView;
    this.afterText = afterText;
    this.beforeText = beforeText;
    this.guideEnd = guideEnd;
    this.highlightText = highlightText;
    this.strikethroughText = strikethroughText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRebateComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws NullPointerException with message "parent" here, even though the
    // parameter is marked @Nullable.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_rebate_component, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRebateComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The check order is afterText, beforeText, guide_end, highlightText, strikethroughText; the
    // first absent id in that order is the one the error reports.
    missingId: {
      id = R.id.afterText;
      TextView afterText = ViewBindings.findChildViewById(rootView, id);
      if (afterText == null) {
        break missingId;
      }

      id = R.id.beforeText;
      TextView beforeText = ViewBindings.findChildViewById(rootView, id);
      if (beforeText == null) {
        break missingId;
      }

      // guide_end is required just like the text views: if the layout lacks the guideline, binding
      // fails even when every label is present.
      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.highlightText;
      TextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.strikethroughText;
      TextView strikethroughText = ViewBindings.findChildViewById(rootView, id);
      if (strikethroughText == null) {
        break missingId;
      }

      return new ViewRebateComponentBinding(rootView, afterText, beforeText, guideEnd,
          highlightText, strikethroughText);
    }
    // Example: with only strikethroughText missing, four lookups pass, the fifth breaks out, and
    // the message ends with the resource name for strikethroughText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
