/*
 * Unchecked exception holding the rejected URL. A null URL prints as "null" in the message.
 */
package com.velnemex.core.errors

class UnsupportedDeepLinkException(val url: String?) : RuntimeException("UnsupportedDeepLinkException for $url")
