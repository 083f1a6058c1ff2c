/*
 * Contract for list entries: each reports its view type and defines its own equality.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

interface ChildType {
  val viewType: ViewType
  override fun equals(other: Any?) : Boolean
}
