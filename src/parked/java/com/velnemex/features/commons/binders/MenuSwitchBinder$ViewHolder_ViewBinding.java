/*
 * Attaches a MenuSwitchBinder.ViewHolder to the icon, label, description and switch views of a
 * switch row, and detaches them again. The constructor looks up each view by id with a type check,
 * so a layout that lacks one of them, or holds another type, throws at once. unbind nulls all four
 * fields and drops the holder.
 */
package com.velnemex.features.commons.binders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.MenuIconView;

public class MenuSwitchBinder$ViewHolder_ViewBinding implements Unbinder {
  private MenuSwitchBinder.ViewHolder target;

  public MenuSwitchBinder$ViewHolder_ViewBinding(MenuSwitchBinder.ViewHolder target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mIconView'", MenuIconView.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mLabelTextView'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mDescription'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.item_switch, "field 'mSwitch'", Switch.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuSwitchBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mIconView = null;
    target.mLabelTextView = null;
    target.mDescription = null;
    target.mSwitch = null;
  }
}
