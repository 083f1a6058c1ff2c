/*
 * Holds the title, optional subtitle and image for one tutorial slide.
 */
package com.velnemex.features.preferences.data

import com.velnemex.core.models.entities.ui.ImageContent

data class TutorialSlideData(val title: String?, val subtitle: String?, val imageContent: ImageContent)
