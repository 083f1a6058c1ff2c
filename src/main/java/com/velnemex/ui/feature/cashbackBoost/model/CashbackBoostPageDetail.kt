/*
 * Holds a cashback boost page's content as one value: id, banner, texts, two packed ARGB colors,
 * share data and terms link.
 */
package com.velnemex.ui.feature.cashbackBoost.model

import androidx.annotation.ColorInt
import com.velnemex.data.model.api.Share
import com.velnemex.sparrow.utils.StringSource

/**
 * Button text, share data and terms URL are nullable, so callers must handle their absence.
 */
data class CashbackBoostPageDetail(
    val cbbId: Int,
    val cbbBannerImageUrl: String,
    val cbbTitle: String,
    val cbbSubtitle: String,
    val cbbButtonText: StringSource?,

    @ColorInt val cbbPrimaryColor: Int,
    @ColorInt val cbbSecondaryColor: Int,
    val shareDate: Share?,
    val termsConditionsUrl: String?
)
