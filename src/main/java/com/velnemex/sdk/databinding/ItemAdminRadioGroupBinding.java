/*
 * Binds the item_admin_radio_group layout: a LinearLayout root holding a RadioGroup and a title.
 * bind looks up the group, then the title, and throws naming the first one missing.
 * itemMenuRadioGroupLayout is the root itself.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ItemAdminRadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup adminRadioGroupItem;

  @NonNull
  public final TextView adminRadioGroupItemTitle;

  @NonNull
  public final LinearLayout itemMenuRadioGroupLayout;

  private ItemAdminRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup adminRadioGroupItem, @NonNull TextView adminRadioGroupItemTitle,
      @NonNull LinearLayout itemMenuRadioGroupLayout) {
    this.rootView = rootView;
    this.adminRadioGroupItem = adminRadioGroupItem;
    this.adminRadioGroupItemTitle = adminRadioGroupItemTitle;
    this.itemMenuRadioGroupLayout = itemMenuRadioGroupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always gets the layout's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_admin_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminRadioGroupBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after the block names the view that was
    // not found.
    int id;
    // Either failed lookup breaks out of this block, and construction happens only when both views
    // are present.
    missingId: {
      id = R.id.adminRadioGroupItem;
      RadioGroup adminRadioGroupItem = rootView.findViewById(id);
      if (adminRadioGroupItem == null) {
        break missingId;
      }

      id = R.id.adminRadioGroupItemTitle;
      TextView adminRadioGroupItemTitle = rootView.findViewById(id);
      if (adminRadioGroupItemTitle == null) {
        break missingId;
      }

      // The layout field is the root cast, not found by id. A root that is not a LinearLayout
      // throws ClassCastException after both lookups succeed.
      LinearLayout itemMenuRadioGroupLayout = (LinearLayout) rootView;

      return new ItemAdminRadioGroupBinding((LinearLayout) rootView, adminRadioGroupItem,
          adminRadioGroupItemTitle, itemMenuRadioGroupLayout);
    }
    // Reached only through a break. The missing view's resource name becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
