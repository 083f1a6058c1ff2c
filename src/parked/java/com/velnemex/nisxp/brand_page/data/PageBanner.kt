/*
 * Holds a banner's id, title, subtitle and media, and the media defaults to
 * ImageVideoView.Either.Nothing.
 */
package com.velnemex.nisxp.brand_page.data

import com.velnemex.sparrow.views.ImageVideoView

data class PageBanner(
    val pageId: Int,
    val bannerTitle: String,
    val bannerSubtitle: String,
    val bannerImageVideo: ImageVideoView.Either = ImageVideoView.Either.Nothing
)
