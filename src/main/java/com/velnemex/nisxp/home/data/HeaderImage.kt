/*
 * Wraps one image url as a home child with the header image view type.
 */
package com.velnemex.nisxp.home.data

data class HeaderImage(
    var url: String
) : ChildType {
    override val viewType = ViewType.HEADER_IMAGE
}
