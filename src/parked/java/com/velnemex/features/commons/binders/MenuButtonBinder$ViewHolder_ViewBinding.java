/*
 * Attaches a MenuButtonBinder.ViewHolder to its row container, icon and label views, and detaches
 * them again. The constructor fills all three fields, checking the type of the icon and the label.
 * unbind nulls them and drops the holder, so a second unbind throws.
 */
package com.velnemex.features.commons.binders;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.MenuIconView;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuButtonBinder$ViewHolder_ViewBinding implements Unbinder {
  private MenuButtonBinder.ViewHolder target;

  public MenuButtonBinder$ViewHolder_ViewBinding(MenuButtonBinder.ViewHolder target, View source) {
    this.target = target;

    // Looked up as a plain View with no type check; the binder only sets its click listener,
    // enabled state and alpha.
    target.mLayout = Utils.findRequiredView(source, R.id.item_menu_button_layout, "field 'mLayout'");
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mIconView'", MenuIconView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mButton'", VelnemexTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuButtonBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mIconView = null;
    target.mButton = null;
  }
}
