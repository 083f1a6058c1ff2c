/*
 * View contract with a data holder describing an image: drawable, optional background, size and
 * vertical margins.
 */
package com.velnemex.features.commons.presenters

import androidx.annotation.DrawableRes

interface IImageView : IView {
    class Data(
        val backgroundId: Int? = null,
        @DrawableRes val res: Int,
        val size: Int,
        val marginTop: Int,
        val marginBottom: Int
    )

}
