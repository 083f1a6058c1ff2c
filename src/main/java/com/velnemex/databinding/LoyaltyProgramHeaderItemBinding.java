/*
 * Wraps a layout whose root is a single TextView, so the root and the exposed text view field are
 * the same object. Both inflate overloads end in bind, which rejects null and casts the root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class LoyaltyProgramHeaderItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView loyaltyProgramHeaderItemTextView;

  private LoyaltyProgramHeaderItemBinding(TextView rootView,
      TextView loyaltyProgramHeaderItemTextView) {
    this.rootView = rootView;
    this.loyaltyProgramHeaderItemTextView = loyaltyProgramHeaderItemTextView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static LoyaltyProgramHeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoyaltyProgramHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_program_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoyaltyProgramHeaderItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the layout root is not a TextView.
    TextView loyaltyProgramHeaderItemTextView = (TextView) rootView;

    return new LoyaltyProgramHeaderItemBinding((TextView) rootView,
        loyaltyProgramHeaderItemTextView);
  }
}
