/*
 * These are the callbacks ShopDetailPresenter invokes: map taps call goToFullMap, a loaded map
 * calls resizeListContainer, and the membership request calls showContent.
 */
package com.velnemex.features.shops.presenters

import com.velnemex.data.model.api.Shop
import com.velnemex.features.commons.presenters.IView

interface IShopDetailView : IView {
    fun showContent(shop: Shop)
    fun goToFullMap(shop: Shop)
    fun resizeListContainer()
}
