package com.velnemex.data.service.firebase

/**
 * Remote Config keys read as numbers; none is in use yet.
 */
enum class ABTestingNumberKeys(override val key: String): ABTestingKeysContract
