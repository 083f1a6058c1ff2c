package com.velnemex.data.service.firebase

/**
 * Remote Config keys read as strings; none is in use yet.
 */
enum class ABTestingStringKeys(override val key: String): ABTestingKeysContract
