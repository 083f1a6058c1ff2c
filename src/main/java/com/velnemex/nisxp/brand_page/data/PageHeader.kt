/*
 * Holds the logo pair that initHeader passes to setHeaderLogos, plus the shareable flag.
 */
package com.velnemex.nisxp.brand_page.data

data class PageHeader(
    val headerLogo: Pair<String, String>,
    val isShareable: Boolean
)
