package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

/**
 * Adds no members of its own, so this screen relies only on the menu contract.
 */
internal interface IABTestingSettingsView : IMenuView
