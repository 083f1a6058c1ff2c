/*
 * Binds the six row views of ShopViewHolder by id, throwing if one is missing or has the wrong
 * type, and wires a debounced click on the arrow to onArrowClick. unbind clears the fields and
 * detaches the arrow listener, and may run only once.
 */
package com.velnemex.features.shops.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;

public class ShopViewHolder_ViewBinding implements Unbinder {
	private ShopViewHolder target;

	private View arrowView;

	@UiThread
	public ShopViewHolder_ViewBinding(ShopViewHolder target, View pSource) {
		this.target = target;

		target.mShopItemImage = Utils.findRequiredViewAsType(pSource, R.id.shopItemImage, "field 'mShopItemImage'", ImageView.class);
		target.mShopItemTitle = Utils.findRequiredViewAsType(pSource, R.id.shopItemTitle, "field 'mShopItemTitle'", TextView.class);
		target.mShopItemVerifiedIcon = Utils.findRequiredViewAsType(pSource, R.id.shopItemVerifiedIcon, "field 'mShopItemVerifiedIcon'", ImageView.class);
		target.mShopItemAddress = Utils.findRequiredViewAsType(pSource, R.id.shopItemAddress, "field 'mShopItemAddress'", TextView.class);
		target.mShopItemDistance = Utils.findRequiredViewAsType(pSource, R.id.shopItemDistance, "field 'mShopItemDistance'", TextView.class);

		// The arrow is looked up once as a plain View. The same reference serves both the cast
		// into the field and the listener, and is kept in arrowView so unbind can remove the
		// listener.
		View view = Utils.findRequiredView(pSource, R.id.shopItemArrow, "field 'mShopItemArrow' and method 'onArrowClick'");
		target.mShopItemArrow = Utils.castView(view, R.id.shopItemArrow, "field 'mShopItemArrow'", ImageView.class);
		arrowView = view;
		// ButterKnife's debouncing listener ignores taps that arrive too close to the previous
		// one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View pView) {
				target.onArrowClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ShopViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mShopItemImage = null;
		target.mShopItemTitle = null;
		target.mShopItemVerifiedIcon = null;
		target.mShopItemAddress = null;
		target.mShopItemDistance = null;
		target.mShopItemArrow = null;

		arrowView.setOnClickListener(null);
		arrowView = null;
	}
}
