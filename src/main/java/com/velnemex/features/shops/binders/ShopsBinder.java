/*
 * Adapter glue for shop rows. It inflates item_shop into a ShopViewHolder and binds each Shop,
 * judging the verified badge against one offer id and hiding the arrow when the list is shown
 * inside an offer's detail.
 */
package com.velnemex.features.shops.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.R;
import com.velnemex.data.model.api.Shop;
import com.velnemex.features.commons.binders.AbstractCellItemsBinder;
import com.velnemex.features.commons.presenters.IListView;

public class ShopsBinder extends AbstractCellItemsBinder<ShopViewHolder, Shop> {

	private final boolean mInOfferDetail;
	private final Long mOfferId;

	public ShopsBinder(boolean isInOfferDetail, Long offerId) {
		mInOfferDetail = isInOfferDetail;
		mOfferId = offerId;
	}

	@Override
	public ShopViewHolder newViewHolder(ViewGroup parent, IListView listDelegate) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
		ShopViewHolder viewHolder = new ShopViewHolder(view, listDelegate);
		// The arrow setting is fixed per holder at creation, since bindViewHolder never touches
		// it.
		viewHolder.setUp(mInOfferDetail);

		return viewHolder;
	}

	@Override
	public void bindViewHolder(ShopViewHolder pViewHolder, Shop pShop, int pPosition) {
		pViewHolder.populateShop(pShop, pShop.isVerifiedForOffer(mOfferId));
	}
}
