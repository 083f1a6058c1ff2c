/*
 * Holds UI text either as a literal string or as a string resource id, both parcelable, and turns
 * either into a String on demand.
 */
package com.velnemex.core.models.entities.ui

import android.os.Parcelable
import androidx.annotation.StringRes
import com.velnemex.extensions.appContext
import kotlinx.parcelize.Parcelize

sealed class TextContent : Parcelable {
    @Parcelize
    data class StringText(
            val text: String
    ) : TextContent()

    @Parcelize
    data class Identifier(
            @StringRes
            val stringId: Int
    ) : TextContent()

    /**
     * Resource ids are resolved through appContext each time this is called.
     */
    fun asString(): String {
        return when (this) {
            is StringText -> this.text
            is Identifier -> appContext.getString(this.stringId)
        }
    }
}
