package com.velnemex.extensions

/**
 * Wildcard matches any image subtype, such as image/png or image/jpeg.
 */
const val MIME_IMAGE = "image/*"
const val MIME_TEXT_PLAIN = "text/plain"
