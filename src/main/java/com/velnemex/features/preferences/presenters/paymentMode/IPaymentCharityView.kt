/*
 * Declares a charity payment screen that shows loading and error states and receives one Data
 * bundle of drawable and string resource ids to render.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IPaymentCharityView : IView, ILoadableView, IErrorView {
    fun showData(data: Data)

    /**
     * Holds resource ids rather than resolved text or images, so the view resolves them itself.
     */
    data class Data(
        @DrawableRes val image: Int,
        @StringRes val title: Int,
        @StringRes val description: Int
    )
}
