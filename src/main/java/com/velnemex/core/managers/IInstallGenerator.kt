/*
 * Contract whose single call returns the current Install, which may be null.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.Install

interface IInstallGenerator {
    fun generateCurrentInstall(): Install?
}
