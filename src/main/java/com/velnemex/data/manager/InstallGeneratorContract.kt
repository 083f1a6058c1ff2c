/*
 * Lets InstallManager get the current install snapshot through an interface.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.Install

interface InstallGeneratorContract {
    fun generateCurrentInstall(): Install
}
