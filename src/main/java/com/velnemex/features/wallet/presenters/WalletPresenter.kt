/*
 * Drives the wallet screen by listening to the shared offer and favorite refresh signals. On each
 * signal it rebuilds the list from stored clipped nodes on a background thread and hands the
 * result to the view on the main thread. Each rebuild groups nodes into an opened section and an
 * expired section, and adds a fixed footer and an empty state. Row callbacks send taps through
 * version, teaser and login checks, and send removals to the offers manager. A failed removal
 * redraws the last list built by onViewCreated.
 */
package com.velnemex.features.wallet.presenters

import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.TeaserType
import com.velnemex.data.model.api.Node
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.views.states.InformativeView
import com.velnemex.helper.ApplicationHelperContract

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

class WalletPresenter(view: IWalletListView) :
	BasePresenter<IWalletListView>()
{
	/**
	 * Last list sent to the view; it stays null until the first rebuild after the skipped
	 * emission, and a failed removal uses it to redraw the list.
	 */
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
				// Errors are only printed; a failed refresh is skipped and later refreshes still
				// update the list. skip(1) drops just the first item of the merged
				// stream, not one from each source.
				mCompositeDisposable.add(
					Observable.merge( refreshOffers, refreshFavorites )
						.subscribeOn(Schedulers.io())
						// Ignore the first emission
						.skip(1)
						.flatMap {
							// Each refresh rereads storage instead of using the emitted item, so
							// the value carried by the signal does not matter.
							Observable.fromCallable { createWalletDataFromNodeList(ApplicationManager.getInstance().offersManager.getClippedNodesFromStorage()) }
								.doOnError { error -> error.printStackTrace() }
								.onErrorResumeNext(Observable.empty<IWalletListView.WalletData>())
						}
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
							{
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
		// Nodes split on isClippedOpened: three opened and one not give two sections, and only the
		// second gets the expired header. An empty group adds no section, so an empty list gives
		// no categories.
		val openedNodes = offers.filter { it.isClippedOpened }
		val expiredNodes = offers.filter { !it.isClippedOpened }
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
				IWalletListView.WalletCategoryData( header = headerData, offers = getWalletDataList(expiredNodes) )
			)
		}

		val footerData = IWalletListView.WalletFooterData(
			description = R.string.wallet_footer_warning_label,
			buttonLabel = R.string.wallet_footer_more_info_button,
			buttonAction = {
				mView.goToHelpCenter()
			}
		)

		val emptyData = InformativeView.Data(
			message = R.string.wallet_empty_instructions_label,
			image = R.drawable.img_empty_shopping_list,
			footer = R.string.wallet_empty_joke_label
		)

		return IWalletListView.WalletData(
			categories = categoryDataList,
			footer = footerData,
			emptyData = emptyData
		)
	}

	private fun getWalletDataList(nodes: List<Node>): List<IWalletListView.WalletOfferData>
	{
		// These non-null assertions throw if a node lacks an id, offer, image URL, name or rebate
		// summary. Inside the refresh callable, such a throw is printed and that one refresh is
		// dropped.
		return nodes.map {  node ->
			IWalletListView.WalletOfferData(
				nodeId = node.id!!,
				productImageUrl = node.offer!!.productImageUrl!!,
				offerName = node.offer!!.name!!,
				rebateSummary = node.offer!!.rebateSummaryWithConditions!!,
				offerAction = { onNodeClicked(node) },
				removeAction = { unclipOfferFromWallet(node.offerId!!) }
			)
		}
	}

	internal fun onNodeClicked( node: Node )
	{
		val appVersion = KoinJavaComponent.get<ApplicationHelperContract>(ApplicationHelperContract::class.java).simpleAppVersion
		// A null app version is handled like an unsupported one, so the user is asked to update.
		if( appVersion != null && node.isAccessibleForVersion(appVersion) )
		{
			// Age-restricted nodes with a teaser open the teaser first
			if(node.isAgeRestrictionNeeded && node.teaser?.getType() != null)
			{
				when (node.teaser?.getType())
				{
					TeaserType.STATIC -> mView.goToImageTeaser(node.id!!)
					TeaserType.VIDEO -> mView.goToAnimatedTeaser(node.id!!)
					TeaserType.INTERACTIVE -> mView.goToWebViewTeaser(node.id!!)
					null -> Unit
				}
			}
			else
			{
				// An offer that skips its detail and has a shop URL opens that URL directly, but
				// only for a logged-in user. Any other offer opens the node detail screen.
				if(node.offer!!.skipDetail == true && node.offer!!.eShop?.url != null)
				{
					if( ApplicationStore.getInstance().dataStore.isUserLoggedIn )
					{
						mView.goToWebView(node.offer!!.eShop!!.url!!, node.offer!!.eShop!!.navbarHidden)
					}
					else
					{
						mView.showMustLogInAlert()
					}
				}
				else
				{
					mView.goToNode(node.id!!, node.heading!!)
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
		// Success is not handled here. On error, the cached list is redrawn and the error is
		// shown, but only while the UI disposable is live and viewData is set.
		ApplicationManager.getInstance().offersManager.removeOfferFromFavorite(offerId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { throwable ->
					if( !mCompositeDisposableUI.isDisposed )
					{
						viewData?.let {
							mView.showOfferList(data = it)
							mView.showError(throwable)
						}
					}
				}
			)
	}
}
