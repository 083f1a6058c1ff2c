package com.velnemex.core.models

/**
 * The date formats the API sends, tried in this order: the full UTC form first.
 */
val supportedDateFormats = arrayOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    "yyyy-MM-dd'T'HH:mm:ss'Z'",
    "yyyy-MM-dd",
)
