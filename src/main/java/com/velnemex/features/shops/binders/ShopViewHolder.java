/*
 * Row view holder for a shop list. populateShop fills in the chain name and image, a formatted
 * address, a distance in metric or imperial units according to the user's market, and a verified
 * badge. Clicks on the whole row go to the list delegate's onItemClick, while the arrow reports
 * only if the delegate also implements the nested OnClickListener. highlightItem flashes the row
 * background for a second, then restores the theme's selectable background resolved in the
 * constructor.
 */
package com.velnemex.features.shops.binders;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velnemex.R;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.data.model.api.Shop;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.features.commons.presenters.IListView;
import com.velnemex.helper.ShopsHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.shopItemImage)
	ImageView mShopItemImage;
	@BindView(R.id.shopItemTitle)
	TextView mShopItemTitle;
	@BindView(R.id.shopItemVerifiedIcon)
	ImageView mShopItemVerifiedIcon;
	@BindView(R.id.shopItemAddress)
	TextView mShopItemAddress;
	@BindView(R.id.shopItemDistance)
	TextView mShopItemDistance;
	@BindView(R.id.shopItemArrow)
	ImageView mShopItemArrow;

	private final IListView mListDelegate;
	private Shop mShop;

	private int mSelectableItemBackgroundResId;

	public ShopViewHolder(View pItemView, IListView pListDelegate) {
		super(pItemView);
		ButterKnife.bind(this, pItemView);
		pItemView.setOnClickListener(this);
		this.mListDelegate = pListDelegate;

		TypedValue outValue = new TypedValue();
		// Resolved once per holder against the application theme; highlightItem restores this
		// resource id after the flash.
		ContextExtensionKt.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		mSelectableItemBackgroundResId = outValue.resourceId;
	}

	/**
	 * This only hides the arrow and nothing here shows it again, so each holder keeps the setting
	 * it was created with.
	 */
	public void setUp(boolean removeArrow) {
		if (removeArrow) {
			mShopItemArrow.setVisibility(View.GONE);
		}
	}

	void populateShop(Shop shop, boolean isVerified) {
		mShop = shop;
		mShopItemTitle.setText(shop.getShopChain().getName());
		Glide.with(itemView.getContext()).load(shop.getShopChain().getImage()).into(mShopItemImage);
		// Example: address "5 Main St" and city "Lyon" give "5 Main St - Lyon"; a null or empty
		// address gives just "Lyon".
		final String address = shop.getAddress() != null && !shop.getAddress().isEmpty() ? shop.getAddress() + " - " + shop.getCity() : shop.getCity();
		mShopItemAddress.setText(address);
		if (ApplicationStore.getInstance().getUserStore().getUser().getMarketItem().isMetricSystem()) {
			mShopItemDistance.setText(ShopsHelper.metersDistanceToString(shop.getDistance()));
		} else {
			double distanceInMiles = ShopsHelper.metersToMiles(shop.getDistance());
			mShopItemDistance.setText(ShopsHelper.milesDistanceToString(distanceInMiles));
		}
		if (isVerified) {
			mShopItemVerifiedIcon.setVisibility(View.VISIBLE);
		} else {
			mShopItemVerifiedIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// mShop stays null until populateShop runs, so a click before binding passes null.
		mListDelegate.onItemClick(mShop);
	}

	@OnClick(R.id.shopItemArrow)
	void onArrowClick() {
		if (mListDelegate instanceof ShopViewHolder.OnClickListener) {
			((ShopViewHolder.OnClickListener)mListDelegate).onArrowClicked(mShop);
		}
	}

	public void highlightItem() {
		Resources resources = ContextExtensionKt.getAppContext().getResources();
		// The colour is set on the main thread, completion is delayed one second on the io
		// scheduler, and it then moves back to the main thread to reset the background.
		Completable.fromAction(() -> itemView.setBackgroundColor(resources.getColor(R.color.second_light)))
				.subscribeOn(AndroidSchedulers.mainThread())
				.delay(1, TimeUnit.SECONDS, Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(() -> itemView.setBackgroundResource(mSelectableItemBackgroundResId))
				.subscribe();
	}

	public interface OnClickListener extends IListView {
		void onArrowClicked(Shop shop);
	}
}
