/*
 * Binds a menu value row's holder to its icon, label, value and description views, looking each
 * one up by id in the source view, and clears those references on unbind. Each lookup fails if its
 * view is missing or has the wrong type.
 */
package com.velnemex.features.commons.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.MenuIconView;

public class MenuValueBinder$ViewHolder_ViewBinding implements Unbinder {
  private MenuValueBinder.ViewHolder target;

  public MenuValueBinder$ViewHolder_ViewBinding(MenuValueBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mIconView'", MenuIconView.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mLabelTextView'", TextView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.item_value, "field 'mValueTextView'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuValueBinder.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mLabelTextView = null;
    target.mValueTextView = null;
    target.mDescription = null;
  }
}
