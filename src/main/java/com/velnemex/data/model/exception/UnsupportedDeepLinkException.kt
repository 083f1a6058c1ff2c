package com.velnemex.data.model.exception

/**
 * Exception to be launched when the deep link url is not supported.
 */
class UnsupportedDeepLinkException(val url: String) :
    RuntimeException("UnsupportedDeepLinkException for $url")
