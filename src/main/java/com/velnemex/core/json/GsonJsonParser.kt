/*
 * Implements JsonParser with shared Gson instances. toJson uses the pretty-printing instance when
 * asked and serializes by the given Class when one is passed.
 */
package com.velnemex.core.json

import com.velnemex.extensions.defaultGson
import com.velnemex.extensions.printableGson

class GsonJsonParser : JsonParser {

    override fun <T> fromJson(jsonString: String, type: Class<T>): T {
        return defaultGson.fromJson(jsonString, type)
    }

    override fun <T> toJson(obj: T, type: Class<T>?, prettyFormatted: Boolean): String {
        val gson = if (prettyFormatted) printableGson else defaultGson

        // With a type, Gson serializes by that declared class; without one, it uses the runtime
        // class of obj.
        return if (type != null) {
            gson.toJson(obj, type)
        } else {
            gson.toJson(obj)
        }
    }
}
