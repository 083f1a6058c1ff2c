/*
 * Defines the contract a wallet list screen fulfils: it receives one WalletData holding categories
 * of offers, a footer and empty-state content, plus navigation and alert calls. Offer and footer
 * entries carry their own click lambdas, so the view runs them without knowing what they do.
 */
package com.velnemex.features.wallet.presenters

import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.commons.views.states.InformativeView

interface IWalletListView : IView {

    data class WalletData(
        val categories: List<WalletCategoryData>,
        val footer: WalletFooterData,
        val emptyData: InformativeView.Data
    ) {
        /**
         * Only the category list is checked, so one category with no offers still counts as not
         * empty.
         */
        fun isEmpty() = this.categories.isEmpty()
    }

    data class WalletCategoryData(
        val header: WalletCategoryHeaderData? = null,
        val offers: List<WalletOfferData>
    )

    data class WalletFooterData(
        val description: Int,
        val buttonLabel: Int,
        val buttonAction: () -> Unit
    )

    data class WalletOfferData(
        val nodeId: Long,
        val productImageUrl: String,
        val offerName: String,
        val rebateSummary: String,
        val offerAction: () -> Unit,
        val removeAction: () -> Unit
    )

    data class WalletCategoryHeaderData(
        val title: Int,
        val iconRes: Int,
        val description: Int
    )

    fun showOfferList(data: WalletData)

    fun goToAnimatedTeaser(nodeId: Long)

    fun goToImageTeaser(nodeId: Long)

    fun goToWebViewTeaser(nodeId: Long)

    fun goToNode(nodeId: Long, headline: String)

    fun goToHelpCenter()

    fun goToWebView(url: String, hideToolbar: Boolean)

    fun showError(error: Throwable)

    fun showMustLogInAlert()

    fun showMustUpdateApp()
}
