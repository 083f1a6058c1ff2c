/*
 * Converts a string-keyed map to a Bundle or JSONObject; bundleOf throws for value types a Bundle
 * cannot hold.
 */
package com.velnemex.extensions

import android.os.Bundle

import androidx.core.os.bundleOf

import org.json.JSONObject

fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*this.toList().toTypedArray())
}

fun Map<String, Any?>.toJSONObject(): JSONObject {
    return JSONObject(this)
}
