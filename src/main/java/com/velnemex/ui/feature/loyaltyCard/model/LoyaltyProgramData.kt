/*
 * Rows of a loyalty-program list are either section headers or program entries, and each row is
 * tagged with an integer view type. Both row kinds start with a null, mutable header position that
 * can be set after the row is built.
 */
package com.velnemex.ui.feature.loyaltyCard.model

import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.model.api.BarcodeType

sealed class LoyaltyProgramData(val type: Int) {
  abstract var headerPosition: Int? // Position du header dans la liste complète

  data class Header(
      override var headerPosition: Int? = null,
      val text: String
  ) : LoyaltyProgramData(HEADER)

  data class Item(
      override var headerPosition: Int? = null,
      val programId: Int,
      val barcode: String,
      val barcodeType: BarcodeType,
      val programName: String,
      val programPreferredBarcodeType: BarcodeType?,
      val logoUrl: String,
      val cardColor: ColorInt
  ) : LoyaltyProgramData(ITEM)

  /**
   * These values are passed to the base constructor, so Header rows always report 0 and Item rows
   * always report 1.
   */
  companion object {
    const val HEADER = 0
    const val ITEM = 1
  }
}
