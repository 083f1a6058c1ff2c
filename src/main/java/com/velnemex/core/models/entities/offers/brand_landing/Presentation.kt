/*
 * Gson-mapped model of a brand landing presentation: a call-to-action label and deeplink, a
 * required header banner, and optional footer texts, banner and accordion sections, each bound to
 * a snake_case JSON key.
 */
package com.velnemex.core.models.entities.offers.brand_landing

import com.google.gson.annotations.SerializedName

data class Presentation (

    @SerializedName("cta_label")
    var ctaLabel: String,

    @SerializedName("cta_deeplink")
    var ctaDeeplink: String,

    @SerializedName("footer_description")
    var footerDescription: String?,

    @SerializedName("footer_rebate")
    var footerRebate: String?,

    @SerializedName("header_banner")
    var headerBanner: HeaderBanner,

    @SerializedName("banner")
    var banner: Banner?,

    @SerializedName("accordion_sections")
    var accordionSections: List<AccordionSection>?
)
