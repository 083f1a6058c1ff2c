package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

/**
 * Every row model maps to exactly one ViewType.
 */
interface ChildType {
  fun getViewType(): ViewType
  override fun equals(other: Any?) : Boolean
}
