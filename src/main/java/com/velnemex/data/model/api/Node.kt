package com.velnemex.data.model.api

/**
 * Milliseconds: 24 * 3600 * 1000 = 86,400,000, which is one day.
 */
const val REFRESH_DEFAULT_AGE_RESTRICTION : Long = 24 * 3600 * 1000 // 24h
