/*
 * MIME type strings for images of any subtype and for plain text.
 */
package com.velnemex.extension

const val MIME_IMAGE = "image/*"

const val MIME_TEXT_PLAIN = "text/plain"
