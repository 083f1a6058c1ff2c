/*
 * Holds the optional title and subtitle text plus the image for one tutorial slide.
 */
package com.velnemex.sparrow.views

import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

data class TutorialSlideData(val title: StringSource?, val subtitle: StringSource?, val image: ImageSource)
