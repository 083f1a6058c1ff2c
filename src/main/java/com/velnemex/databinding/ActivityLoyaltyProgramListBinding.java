/*
 * Binds the activity_loyalty_program_list layout. inflate builds the view tree, and bind finds
 * eight children by id: two LoyaltyProgramView items, a header, a SearchBar, two RecyclerViews, a
 * ConstraintLayout Group and a plain View. bind then stores them with the root in final fields. If
 * any of the eight is missing, bind throws instead of returning a partial binding, and getRoot
 * gives back the ConstraintLayout root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.LoyaltyProgramView;
import com.velnemex.sparrow.molecules.SearchBar;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

public final class ActivityLoyaltyProgramListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoyaltyProgramView loyaltyProgramListAddCustomCardView;

  @NonNull
  public final LoyaltyProgramView loyaltyProgramListAddNewCardView;

  @NonNull
  public final DeprecatedHeaderView loyaltyProgramListHeaderView;

  /**
   * There are two RecyclerView fields with separate ids, and bind checks both, so the layout must
   * contain each.
   */
  @NonNull
  public final RecyclerView loyaltyProgramListRecyclerView;

  @NonNull
  public final SearchBar loyaltyProgramListSearchBar;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. It is still looked up
   * and required like the other views.
   */
  @NonNull
  public final Group loyaltyProgramListSearchResultsGroup;

  @NonNull
  public final RecyclerView loyaltyProgramListSearchResultsRecyclerView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View loyaltyProgramListTranslucentOverlay;

  private ActivityLoyaltyProgramListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoyaltyProgramView loyaltyProgramListAddCustomCardView,
      @NonNull LoyaltyProgramView loyaltyProgramListAddNewCardView,
      @NonNull DeprecatedHeaderView loyaltyProgramListHeaderView,
      @NonNull RecyclerView loyaltyProgramListRecyclerView,
      @NonNull SearchBar loyaltyProgramListSearchBar,
      @NonNull Group loyaltyProgramListSearchResultsGroup,
      @NonNull RecyclerView loyaltyProgramListSearchResultsRecyclerView,
      @NonNull View loyaltyProgramListTranslucentOverlay) {
    this.rootView = rootView;
    this.loyaltyProgramListAddCustomCardView = loyaltyProgramListAddCustomCardView;
    this.loyaltyProgramListAddNewCardView = loyaltyProgramListAddNewCardView;
    this.loyaltyProgramListHeaderView = loyaltyProgramListHeaderView;
    this.loyaltyProgramListRecyclerView = loyaltyProgramListRecyclerView;
    this.loyaltyProgramListSearchBar = loyaltyProgramListSearchBar;
    this.loyaltyProgramListSearchResultsGroup = loyaltyProgramListSearchResultsGroup;
    this.loyaltyProgramListSearchResultsRecyclerView = loyaltyProgramListSearchResultsRecyclerView;
    this.loyaltyProgramListTranslucentOverlay = loyaltyProgramListTranslucentOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_loyalty_program_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyProgramListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in field order and each records its id before searching. After a
    // break, id names the first missing view; if the search bar and the overlay were both absent,
    // that is loyaltyProgramListSearchBar.
    missingId: {
      id = R.id.loyaltyProgramListAddCustomCardView;
      LoyaltyProgramView loyaltyProgramListAddCustomCardView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListAddCustomCardView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListAddNewCardView;
      LoyaltyProgramView loyaltyProgramListAddNewCardView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListAddNewCardView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListHeaderView;
      DeprecatedHeaderView loyaltyProgramListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListHeaderView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListRecyclerView;
      RecyclerView loyaltyProgramListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListSearchBar;
      SearchBar loyaltyProgramListSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListSearchBar == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListSearchResultsGroup;
      Group loyaltyProgramListSearchResultsGroup = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListSearchResultsGroup == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListSearchResultsRecyclerView;
      RecyclerView loyaltyProgramListSearchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListSearchResultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyaltyProgramListTranslucentOverlay;
      // Because the target type is View, this lookup cannot fail on class, only on absence.
      View loyaltyProgramListTranslucentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramListTranslucentOverlay == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups have succeeded.
      return new ActivityLoyaltyProgramListBinding((ConstraintLayout) rootView,
          loyaltyProgramListAddCustomCardView, loyaltyProgramListAddNewCardView,
          loyaltyProgramListHeaderView, loyaltyProgramListRecyclerView, loyaltyProgramListSearchBar,
          loyaltyProgramListSearchResultsGroup, loyaltyProgramListSearchResultsRecyclerView,
          loyaltyProgramListTranslucentOverlay);
    }
    // Turns the saved id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without one of these ids fail when bind runs, not when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
