/*
 * Gson deserializer for ColorInt. ColorSerializer applies the reverse reordering.
 */
package com.velnemex.core.network.parser

import android.graphics.Color
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velnemex.core.models.entities.ui.ColorInt
import java.lang.reflect.Type

/**
 * Reads the server's "#RRGGBBAA" colours (alpha last) into an Android colour int.
 */
class ColorDeserializer : JsonDeserializer<ColorInt> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorInt? {
        if (json == null || json.isJsonNull) return null
        // Drops the '#' and splits the rest into pairs, so "#11223344" gives [11, 22, 33, 44]. At
        // least four pairs must follow the '#'.
        val triplets = json.asString.drop(1).chunked(2)
        // Moves the alpha pair to the front, giving the #AARRGGBB form that parseColor reads. The
        // example becomes "#44112233".
        return ColorInt(Color.parseColor("#${triplets[3]}${triplets[0]}${triplets[1]}${triplets[2]}"))
    }
}
