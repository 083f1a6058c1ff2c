package com.velnemex.core.managers

import com.velnemex.core.models.entities.installs.Install

interface IInstallGenerator {
    /**
     * Returns null when no install is produced.
     */
    fun generateCurrentInstall(): Install?
}
