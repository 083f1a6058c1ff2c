/*
 * Success callback that accepts any optional URI, empty or not, and ignores it.
 */
package com.velnemex.data.manager

import android.net.Uri

import com.velnemex.data.model.api.Optional

import kotlin.Unit

private object PreloadNodeImagesSecondSuccess : (Optional<Uri>) -> Unit {
    override fun invoke(optional: Optional<Uri>) {

    }

}
