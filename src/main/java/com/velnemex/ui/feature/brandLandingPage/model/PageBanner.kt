/*
 * Holds banner data for one landing page, keyed by pageId; with no media given, bannerImageVideo
 * is Either.Nothing.
 */
package com.velnemex.ui.feature.brandLandingPage.model

import com.velnemex.sparrow.views.ImageVideoView

data class PageBanner (
    val pageId: Int,
    val bannerTitle: String,
    val bannerSubtitle: String,
    val bannerImageVideo: ImageVideoView.Either = ImageVideoView.Either.Nothing
)
