/*
 * Attaches a MenuRadioGroupBinder.ViewHolder to its title, radio group and description views, and
 * detaches them again. Each view is looked up by id and checked for type, and the lookup throws if
 * the view is absent or of the wrong type. unbind nulls all three fields and drops the holder.
 */
package com.velnemex.features.commons.binders;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuRadioGroupBinder$ViewHolder_ViewBinding implements Unbinder {
  private MenuRadioGroupBinder.ViewHolder target;

  public MenuRadioGroupBinder$ViewHolder_ViewBinding(MenuRadioGroupBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", VelnemexTextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mDescription'", VelnemexTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuRadioGroupBinder.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRadioGroup = null;
    target.mDescription = null;
  }
}
