package com.velnemex.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * MAIN APP REGISTER SCOPE
 */
const val REGISTER_SCOPE = "Register Scope"

/**
 * MAIN APP MODULE DEFINITION
 */
val appModule: Module = module(moduleDeclaration = appModuleDeclaration)
