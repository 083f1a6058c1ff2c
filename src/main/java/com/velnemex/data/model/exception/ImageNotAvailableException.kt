package com.velnemex.data.model.exception

/**
 * ImageNotAvailableException :             To be thrown when an image url is not available.
 */

class ImageNotAvailableException(private val imageUrl: String) : Exception() {
    /**
     * Built from the url on every read, so the message is never null.
     */
    override val message: String
        get() = "The image " + imageUrl + " is not available"
}
