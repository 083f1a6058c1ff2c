/*
 * Converts a string-keyed map into a Bundle of key-value pairs or into a JSONObject.
 */
package com.velnemex.extension

import android.os.Bundle
import androidx.core.os.bundleOf
import org.json.JSONObject

fun Map<String, Any?>.toBundle(): Bundle =
    bundleOf(*this.toList().toTypedArray())

fun Map<String, Any?>.toJSONObject(): JSONObject = JSONObject(this)
