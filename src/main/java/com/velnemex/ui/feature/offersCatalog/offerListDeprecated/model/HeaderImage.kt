/*
 * Single list entry holding a header image URL that can be replaced in place.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

data class HeaderImage(var url : String) : ChildType {
  override val viewType: ViewType get() = ViewType.HEADER_IMAGE
}
