/*
 * Exception whose message is built from the stored image URL each time it is read.
 */
package com.velnemex.core.errors

class ImageNotAvailableException(private val imageUrl: String) : Exception() {
    override fun getMessage(): String? {
        return "The image $imageUrl is not available"
    }
}
