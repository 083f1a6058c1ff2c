/*
 * View contract for entering a welcome code: submit toggling, invalid-code errors, eligibility and
 * confirmation popups, and prefilling.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IWelcomeCodeView : IView, ILoadableView, IErrorView {
    fun enableSubmit(enabled: Boolean)
    fun showInvalidCodeError()
    fun hideInvalidCodeError()
    fun showNotEligiblePopUp(message: String)
    /**
     * Confirmation shows the offered product's image and description, both supplied as strings.
     */
    fun showConfirmationPopUp(
        productImageUrl: String,
        productDescription: String,
    )
    /**
     * Prefills the code field with a value the presenter already knows.
     */
    fun initPromoCodeDefaultValue(code: String)
}
