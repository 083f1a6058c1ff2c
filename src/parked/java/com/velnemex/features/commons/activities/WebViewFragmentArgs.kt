/*
 * Holds the web view screen's arguments and converts them to and from a Bundle under the keys
 * config, url and header. toBundle stores config as Parcelable or Serializable, depending on which
 * one WebViewConfiguration implements, and checks Parcelable first. fromBundle reads config back
 * and throws if it is missing or null, while a missing url or header becomes null.
 */
package com.velnemex.features.commons.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import java.io.Serializable

data class WebViewFragmentArgs(
    val config: WebViewConfiguration,
    val url: String? = null,
    val header: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the runtime object, so every instance takes
        // the same branch.
        if (Parcelable::class.java.isAssignableFrom(WebViewConfiguration::class.java)) {
            result.putParcelable("config", this.config as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewConfiguration::class.java)) {
            result.putSerializable("config", this.config as Serializable)
        } else {
            throw UnsupportedOperationException(WebViewConfiguration::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString with a null value still writes the key, so fromBundle finds the key and reads
        // null back.
        result.putString("url", this.url)
        result.putString("header", this.header)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the class loader so the stored config can be unmarshalled using this app's
            // classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __config : WebViewConfiguration?
            if (bundle.containsKey("config")) {
                if (Parcelable::class.java.isAssignableFrom(WebViewConfiguration::class.java) ||
                        Serializable::class.java.isAssignableFrom(WebViewConfiguration::class.java)) {
                    // A value under config that is not a WebViewConfiguration fails this cast with
                    // ClassCastException.
                    __config = bundle.get("config") as WebViewConfiguration?
                } else {
                    throw UnsupportedOperationException(WebViewConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Handles a key that is present but holds null, which is a separate case from the
                // missing key handled below.
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
            } else {
                __url = null
            }
            val __header : String?
            if (bundle.containsKey("header")) {
                __header = bundle.getString("header")
            } else {
                __header = null
            }
            return WebViewFragmentArgs(__config, __url, __header)
        }
    }
}
