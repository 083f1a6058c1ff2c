/*
 * Carries everything the purchases header shows as one immutable value; its texts come in already
 * formatted as StringSource, so no formatting happens here.
 */
package com.velnemex.ui.feature.purchases.main.model

import com.velnemex.sparrow.actions.button.datasource.ButtonUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.sectionTitleButtonHeader.SectionTitleButtonHeaderUIItem

/**
 * The generated equals, hashCode and copy cover all eight constructor fields.
 */
data class PurchasesHeaderUIItem(
    val balanceFormatted: StringSource,
    val totalRebateAmountFormatted: StringSource,
    val reviewsCountFormatted: StringSource,
    val thresholdText: StringSource,
    val avatar: Int,
    val progress: Int,
    val sectionTitle: SectionTitleButtonHeaderUIItem,
    val buttonUIItem: ButtonUIItem
)
