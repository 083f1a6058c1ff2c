/*
 * This is the source picked for an uploaded file: the gallery or a file chooser.
 */
package com.velnemex.sdk.features.proofcapture

enum class ShmFileSource {
    GALLERY,
    FILE_CHOOSER
}
