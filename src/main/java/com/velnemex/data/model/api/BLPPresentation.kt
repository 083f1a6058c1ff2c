/*
 * Holds the content of a presentation decoded from JSON: a call-to-action label and deeplink, a
 * header banner, and optional footer texts, banner and accordion sections.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless cta_label, cta_deeplink and header_banner are present; the other four keys
 * may be missing and then stay null. All properties are var, so callers can reassign them after
 * decoding.
 */
@Serializable
data class BLPPresentation(
    @SerialName("cta_label")
    var ctaLabel: String,
    @SerialName("cta_deeplink")
    var ctaDeeplink: String,
    @SerialName("footer_description")
    var footerDescription: String? = null,
    @SerialName("footer_rebate")
    var footerRebate: String? = null,
    @SerialName("header_banner")
    var headerBanner: HeaderBanner,
    @SerialName("banner")
    var banner: Banner? = null,
    @SerialName("accordion_sections")
    var accordionSections: List<AccordionSection>? = null
)
