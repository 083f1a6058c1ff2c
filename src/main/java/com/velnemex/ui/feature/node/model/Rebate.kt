/*
 * Turns an optional Price into a Rebate holding its four text parts plus an accessibility
 * description built from them. fromPrice returns null for a null price, and otherwise copies the
 * parts and has contentDescSource join them into one StringSource.Concat.
 */
package com.velnemex.ui.feature.node.model

import com.velnemex.R
import com.velnemex.data.model.api.Price
import com.velnemex.sparrow.utils.StringSource
import kotlin.text.isBlank

data class Rebate(
    val rebateBefore: String?,
    val rebateHighlight: String?,
    val rebateAfter: String?,
    val strikethrough: String?,
    val rebateContentDesc: StringSource?
) {
    companion object {
        fun fromPrice(price: Price?): Rebate? {
            // A null part makes the all-blank check false, so before = null with the other parts
            // blank still yields a Rebate.
            return price?.let {
                // Only a price whose parts are all present and blank yields no rebate
                if (it.before?.isBlank() == true && it.highlight?.isBlank() == true && it.after?.isBlank() == true && it.strikethrough?.isBlank() == true) {
                    null
                } else {
                    Rebate(
                        it.before,
                        it.highlight,
                        it.after,
                        it.strikethrough,
                        contentDescSource(
                            Triple(it.before, it.highlight, it.after),
                            it.strikethrough
                        )
                    )
                }
            }
        }

        /**
         * Adds each non-null base part with a trailing space, even a blank one, then the
         * monetary_units resource and the optional text only if that text is non-blank. With
         * before "Save", highlight "5", after null and optional "20", the pieces are "Save ", "5
         * ", monetary_units, " 20".
         */
        private fun contentDescSource(
            base: Triple<String?, String?, String?>,
            optional: String?
        ): StringSource {
            val sources = mutableListOf<StringSource>()
            base.first?.also {
                sources.add(
                    StringSource.String(value = "${it} ")
                )
            }
            base.second?.also {
                sources.add(
                    StringSource.String(value = "${it} ")
                )
            }
            base.third?.also {
                sources.add(
                    StringSource.String(value = "${it} ")
                )
            }
            if (!optional.isNullOrBlank()) {
                sources.add(StringSource.Res(R.string.monetary_units))
                sources.add(StringSource.String(value = " $optional"))
            }
            return StringSource.Concat(sources)
        }
    }
}
