/*
 * Holds typed references to the views of the item_goal_advantage layout, under a ScrollView root:
 * intro, outro and warning text, a LinearLayout container and a Lottie animation view. Inflation
 * goes through the three-argument inflate, which defers attaching to the parent and then calls
 * bind. bind resolves the five child ids in order and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding has every field set.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView;

public final class ItemGoalAdvantageBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns the scroll container without a cast at the call site.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView goalAdvantagesIntroTextView;

  @NonNull
  public final LinearLayout goalAdvantagesLinearLayout;

  @NonNull
  public final TextView goalAdvantagesOutroTextView;

  @NonNull
  public final TextView goalAdvantagesWarningTextView;

  @NonNull
  public final AppCompatLottieAnimationView goalIconLottieView;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private ItemGoalAdvantageBinding(@NonNull ScrollView rootView,
      @NonNull TextView goalAdvantagesIntroTextView,
      @NonNull LinearLayout goalAdvantagesLinearLayout,
      @NonNull TextView goalAdvantagesOutroTextView,
      @NonNull TextView goalAdvantagesWarningTextView,
      @NonNull AppCompatLottieAnimationView goalIconLottieView) {
    this.rootView = rootView;
    this.goalAdvantagesIntroTextView = goalAdvantagesIntroTextView;
    this.goalAdvantagesLinearLayout = goalAdvantagesLinearLayout;
    this.goalAdvantagesOutroTextView = goalAdvantagesOutroTextView;
    this.goalAdvantagesWarningTextView = goalAdvantagesWarningTextView;
    this.goalIconLottieView = goalIconLottieView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The result has no parent; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemGoalAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the ScrollView itself,
    // which bind needs for its cast; attaching, if requested, happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_goal_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalAdvantageBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.goalAdvantagesIntroTextView;
      TextView goalAdvantagesIntroTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalAdvantagesIntroTextView == null) {
        break missingId;
      }

      id = R.id.goalAdvantagesLinearLayout;
      LinearLayout goalAdvantagesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalAdvantagesLinearLayout == null) {
        break missingId;
      }

      id = R.id.goalAdvantagesOutroTextView;
      TextView goalAdvantagesOutroTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalAdvantagesOutroTextView == null) {
        break missingId;
      }

      id = R.id.goalAdvantagesWarningTextView;
      TextView goalAdvantagesWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (goalAdvantagesWarningTextView == null) {
        break missingId;
      }

      id = R.id.goalIconLottieView;
      AppCompatLottieAnimationView goalIconLottieView = ViewBindings.findChildViewById(rootView, id);
      if (goalIconLottieView == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root is another type.
      return new ItemGoalAdvantageBinding((ScrollView) rootView, goalAdvantagesIntroTextView,
          goalAdvantagesLinearLayout, goalAdvantagesOutroTextView, goalAdvantagesWarningTextView,
          goalIconLottieView);
    }
    // Example: if goalIconLottieView is the absent one, the four earlier lookups succeed, id is
    // left as R.id.goalIconLottieView, and its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
