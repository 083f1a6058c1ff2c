/*
 * Defines a shop problem report for one offer by passing a fixed report key, the offer origin type
 * and the offer id to Report, and lists the selectable choices.
 */
package com.velnemex.data.model.api

import com.velnemex.R

class OfferShopsReport(offerId: Long) : Report("offer_shops_report", OriginType.OFFER, offerId) {

    /**
     * A getter, so the list is rebuilt on each read. Every choice targets the shop type except the
     * last, "shop_other", which passes no reported type.
     */
    override val choices: List<ReportChoice> get() {
        return listOf(
            ReportChoice(
                "shop_product_not_found",
                R.string.offer_detail_report_problem_popup_missingproduct_label,
                ReportedType.SHOP
            ),
            ReportChoice(
                "shop_not_found",
                R.string.offer_detail_report_problem_popup_nonexistent_label,
                ReportedType.SHOP
            ),
            ReportChoice(
                "shop_data_incorrect",
                R.string.offer_detail_report_problem_popup_wrongname_label,
                ReportedType.SHOP
            ),
            ReportChoice(
                "shop_duplicated",
                R.string.offer_detail_report_problem_popup_duplicate_label,
                ReportedType.SHOP
            ),
            ReportChoice(
                "shop_other",
                R.string.offer_detail_report_problem_popup_other_label
            )
        )
    }
}
