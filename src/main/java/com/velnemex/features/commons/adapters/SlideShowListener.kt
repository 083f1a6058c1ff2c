package com.velnemex.features.commons.adapters

import android.view.View

/**
 * Interface that can be triggered in order to watch and act to events launched in a slideshow.
 */
interface SlideShowListener {

    /**
     * Function triggered when a user clicked on an imageview of a slide slideshow.
     *
     * @param view     The view where the user clicked.
     * @param url      The image url that is being displayed.
     * @param position The position of the displayed image in the whole slideshow.
     */
    fun onImageClicked(
        view: View,
        url: String,
        position: Int
    )

}
