/*
 * Converts ColorInt values to and from "#RRGGBBAA" strings by moving the alpha byte between the
 * end of the string and the front of Android's ARGB hex form.
 */
package com.velnemex.core.json.kotlinx

import android.graphics.Color
import com.velnemex.core.models.entities.ui.ColorInt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ColorIntSerializer : KSerializer<ColorInt> {

    override val descriptor =
        PrimitiveSerialDescriptor("velnemex.serialization.ColorInt", PrimitiveKind.STRING)

    // "#RRGGBBAA" -> ARGB color int
    override fun deserialize(decoder: Decoder): ColorInt {
        // Expects at least eight hex digits after the first character; "#FF000080" chunks to
        // FF,00,00,80 and is reordered to "#80FF0000" for parseColor.
        val triplets = decoder.decodeString().drop(1).chunked(2)
        return ColorInt(Color.parseColor("#${triplets[3]}${triplets[0]}${triplets[1]}${triplets[2]}"))
    }

    // ARGB color int -> "#RRGGBBAA"
    override fun serialize(encoder: Encoder, value: ColorInt) {
        // Masking to 32 unsigned bits keeps colors with alpha of 0x80 or more at eight digits:
        // 0x80FF0000 gives "80FF0000", written as "#FF000080".
        val string = "%08X".format(value.value.toLong() and 0xFFFFFFFFL)
        val triplets = string.chunked(2)
        encoder.encodeString("#${triplets[1]}${triplets[2]}${triplets[3]}${triplets[0]}")
    }
}
