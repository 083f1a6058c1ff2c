package com.velnemex.ui.feature.authentication.home.view

/**
 * Scaling factor: a reference size of 200 becomes 100.
 */
private const val LOGO_SPACE_MULTIPLIER = 0.5
