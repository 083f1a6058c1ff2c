/*
 * One tutorial entry with an optional index, text ids and a drawable image.
 */
package com.velnemex.core.models.entities.ui

import androidx.annotation.DrawableRes

class TutorialItem(val index: Int?, val primaryText: Int, @DrawableRes val image: Int, val secondaryText: Int?) {
}
