/*
 * Lists the problems a user can pick when reporting a shop on an offer. The first four choices
 * target ReportedType.SHOP. The last choice has no reported type.
 */
package com.velnemex.core.models.entities.reports

import com.velnemex.R

/**
 * Key and origin type are fixed, and only the offer id varies.
 */
class OfferShopsReport(offerId : Long) : Report("offer_shops_report", OriginType.OFFER, offerId) {
    override fun getChoices(): List<ReportChoice> =
        listOf(
            ReportChoice("shop_product_not_found", R.string.offer_detail_report_problem_popup_missingproduct_label, ReportedType.SHOP),
            ReportChoice("shop_not_found", R.string.offer_detail_report_problem_popup_nonexistent_label, ReportedType.SHOP),
            ReportChoice("shop_data_incorrect", R.string.offer_detail_report_problem_popup_wrongname_label, ReportedType.SHOP),
            ReportChoice("shop_duplicated", R.string.offer_detail_report_problem_popup_duplicate_label, ReportedType.SHOP),
            ReportChoice("shop_other", R.string.offer_detail_report_problem_popup_other_label)
        )
}
