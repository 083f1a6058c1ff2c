package com.velnemex.features.wallet.presenters

import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.offers.TeaserType
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.views.states.InformativeView
import com.velnemex.helpers.ApplicationHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class WalletPresenter(view: IWalletListView) :
	BasePresenter<IWalletListView>()
{
	private var viewData : IWalletListView.WalletData? = null

	init
	{
		mView = view
	}

	override fun onViewCreated()
	{
		super.onViewCreated()

		ApplicationStore.getInstance().run {
			this.subjectBindingStore.run{
				// Errors are only printed, and an error ends this subscription, so later refreshes
				// would no longer update the list. skip(1) drops just the first item of the merged
				// stream, not one from each source.
				mCompositeDisposable.add(
					Observable.merge( refreshOffers, refreshWallet )
						.subscribeOn(Schedulers.io())
						// Ignore the first emission
						.skip(1)
						.map { ApplicationManager.getInstance().offersManager.getClippedNodesFromStorage() }
						.map { createWalletDataFromNodeList(it) }
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
							{
								// Kept so a failed unclip can redraw the last list shown.
								viewData = it
								mView.showOfferList(data = it)
							},
							{ it.printStackTrace() }
						)
				)
			}
		}
	}

	private fun createWalletDataFromNodeList(offers: List<Node>): IWalletListView.WalletData
	{
		// Every node lands in exactly one group. Opened offers come first with no header, and
		// expired ones follow under a header.
		val openedNodes = offers.filter { it.isClippedOpened() }
		val expiredNodes = offers.filter { !it.isClippedOpened() }
		// There are at most two categories. Empty groups are left out, so an empty wallet gives an
		// empty list.
		val categoryDataList = ArrayList<IWalletListView.WalletCategoryData>(2)

		if( openedNodes.isNotEmpty() )
		{
			categoryDataList.add(
				IWalletListView.WalletCategoryData( offers = getWalletDataList(openedNodes) )
			)
		}
		if( expiredNodes.isNotEmpty() )
		{
			val headerData = IWalletListView.WalletCategoryHeaderData(
				title = R.string.wallet_expired_offers_section_label,
				iconRes = R.drawable.ic_moon,
				description = R.string.offer_list_node_category_expired_label
			)
			categoryDataList.add(
				IWalletListView.WalletCategoryData( headerData = headerData, offers = getWalletDataList(expiredNodes) )
			)
		}

		val footerData = IWalletListView.WalletFooterData(
			warningLabelId = R.string.wallet_footer_warning_label,
			infoButtonLabelId = R.string.wallet_footer_more_info_button,
			onInfoTapped = {
				mView.goToHelpCenter()
			}
		)

		val emptyData = InformativeView.Data(
			contentTextId = R.string.wallet_empty_instructions_label,
			imageId = R.drawable.img_empty_shopping_list,
			jokeTextId = R.string.wallet_empty_joke_label
		)

		return IWalletListView.WalletData(
			categoryDataList = categoryDataList,
			footerData = footerData,
			emptyStateData = emptyData
		)
	}

	private fun getWalletDataList(nodes: List<Node>): List<IWalletListView.WalletOfferData>
	{
		return nodes.map {  node ->
			IWalletListView.WalletOfferData(
				clippedNodeId = node.id,
				imageUrl = node.offer.getProductImageUrl(),
				productName = node.offer.name,
				discount = node.offer.rebateSummaryWithConditions,
				onClick = { onNodeClicked(node) },
				onUnclip = { unclipOfferFromWallet(node.offerId) }
			)
		}
	}

	internal fun onNodeClicked( node: Node )
	{
		val appVersion = ApplicationHelper.getSimpleAppVersion()
		// A null app version counts as not accessible and leads to the update prompt.
		if( appVersion != null && node.isAccessibleForVersion(appVersion) )
		{
			// Age-restricted nodes with a teaser open the teaser first
			if(node.isAgeRestrictionNeeded && node.teaser?.type != null)
			{
				when (node.teaser?.type)
				{
					TeaserType.STATIC -> mView.goToImageTeaser(node.id)
					TeaserType.VIDEO -> mView.goToAnimatedTeaser(node.id)
					TeaserType.INTERACTIVE -> mView.goToWebViewTeaser(node.id)
				}
			}
			else
			{
				// skipDetail alone is not enough; without an eShop URL the node detail opens
				// instead.
				if(node.offer.skipDetail && node.offer.eShop?.url != null)
				{
					if( DataStore.sessionExist() )
					{
						mView.goToWebView(node.offer.eShop.url, node.offer.eShop.navbarHidden)
					}
					else
					{
						mView.showMustLogInAlert()
					}
				}
				else
				{
					mView.goToNode(node.id, node.heading)
				}
			}
		}
		else
		{
			mView.showMustUpdateApp()
		}
	}

	internal fun unclipOfferFromWallet(offerId: Long)
	{
		ApplicationManager.getInstance().offersManager.unclipOffer(offerId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { throwable ->
					if( !mCompositeDisposableUI.isDisposed )
					{
						// If no list has been shown yet, the error is not shown either.
						viewData?.let {
							mView.showOfferList(data = it)
							mView.showError(throwable)
						}
					}
				}
			)
	}
}
