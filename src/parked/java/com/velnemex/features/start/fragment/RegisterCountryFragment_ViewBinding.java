/*
 * Adds the market input field and the next-button click of RegisterCountryFragment to the bindings
 * made by BaseRegisterFragment_ViewBinding, and undoes them on unbind.
 */
package com.velnemex.features.start.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.inputViews.MarketInputView;

public class RegisterCountryFragment_ViewBinding extends BaseRegisterFragment_ViewBinding {
  private RegisterCountryFragment target;

  private View view2131362321;

  public RegisterCountryFragment_ViewBinding(final RegisterCountryFragment target, View source) {
    // The base constructor runs first, so the base views are bound before this class binds its
    // own.
    super(target, source);
    this.target = target;

    View view;
    target.mMarketInputView = Utils.findRequiredViewAsType(source, R.id.market_input_view, "field 'mMarketInputView'", MarketInputView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "method 'nextClicked'");
    view2131362321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketInputView = null;

    view2131362321.setOnClickListener(null);
    view2131362321 = null;

    // The base bindings are cleared last. A second unbind throws above and never reaches this
    // call.
    super.unbind();
  }
}
