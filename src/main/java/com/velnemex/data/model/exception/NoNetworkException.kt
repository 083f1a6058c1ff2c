package com.velnemex.data.model.exception

/**
 * NoNetworkException :            To be thrown when no network is available.
 */

class NoNetworkException : Exception()
