/*
 * Constructs a UserRepository, resolving the data store, user store, login manager and user
 * service from Koin by type.
 */
package com.velnemex.di

import com.velnemex.data.repository.UserRepository
import org.koin.core.definition.Definition

val userRepositoryDefinition: Definition<UserRepository> = {
    UserRepository(
        dataStore = get(),
        userStore = get(),
        loginManager = get(),
        userService = get()
    )
}
