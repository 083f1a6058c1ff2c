/*
 * Gives typed access to a search-result header layout made of one TextView, which serves as both
 * the root and the named field. Inflation always goes through bind, so a view built elsewhere is
 * wrapped the same way.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class LoyaltyProgramSearchResultHeaderItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView loyaltyProgramSearchResultHeaderItemTextView;

  private LoyaltyProgramSearchResultHeaderItemBinding(TextView rootView,
      TextView loyaltyProgramSearchResultHeaderItemTextView) {
    this.rootView = rootView;
    this.loyaltyProgramSearchResultHeaderItemTextView = loyaltyProgramSearchResultHeaderItemTextView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static LoyaltyProgramSearchResultHeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoyaltyProgramSearchResultHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent still gives the view the parent's layout
    // parameters; addView then attaches it only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.loyalty_program_search_result_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoyaltyProgramSearchResultHeaderItemBinding bind(View rootView) {
    // A null view is rejected up front, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView loyaltyProgramSearchResultHeaderItemTextView = (TextView) rootView;

    return new LoyaltyProgramSearchResultHeaderItemBinding((TextView) rootView,
        loyaltyProgramSearchResultHeaderItemTextView);
  }
}
