/*
 * Attaches a MenuTitleBinder.ViewHolder to its title text view and detaches it again. The
 * constructor fills mTitle from the inflated row; unbind nulls it and drops the holder, so it can
 * run only once.
 */
package com.velnemex.features.commons.binders;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

public class MenuTitleBinder$ViewHolder_ViewBinding implements Unbinder {
  private MenuTitleBinder.ViewHolder target;

  public MenuTitleBinder$ViewHolder_ViewBinding(MenuTitleBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if item_menu_title_text_view is missing or is not a VelnemexTextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_menu_title_text_view, "field 'mTitle'", VelnemexTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuTitleBinder.ViewHolder target = this.target;
    // Throws when an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
