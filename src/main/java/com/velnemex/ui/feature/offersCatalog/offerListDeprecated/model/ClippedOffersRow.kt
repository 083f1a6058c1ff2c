/*
 * Wraps a live clipped-row data stream and its adapter as a single list entry with the clipped-row
 * view type.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import androidx.lifecycle.LiveData

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.ClippedAdapter
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData

data class ClippedOffersRow(val data : LiveData<ClippedRowData>,
                            val adapter : ClippedAdapter
) : ChildType {

  override val viewType: ViewType get() = ViewType.CLIPPED_ROW
  /**
   * Any two instances compare equal whatever their data or adapter, which matches the constant
   * hash below.
   */
  override fun equals(other: Any?): Boolean {
    return other is ClippedOffersRow
  }

  override fun hashCode(): Int {
    return ViewType.CLIPPED_ROW.ordinal
  }
}
