/*
 * Lists web view setups, each flagging whether a toolbar is shown, and maps some of them to a
 * header string resource and a page URL. url builds the address from getDomain, the caller's zone,
 * getPath and the query pairs from getParameters, in that order. Only CGU, PRIVACY and
 * REFERRAL_CONDITIONS have a domain, path and parameters, so url throws RuntimeException for any
 * other constant.
 */
package com.velnemex.data.model.api

import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.trackingEvent.TrackingEventType

/**
 * hasToolbar is true only for ESHOP, ESHOP_WEBSTORE and EXTERNAL.
 */
enum class WebViewConfiguration(val hasToolbar: Boolean) {
    CGU(false),
    PRIVACY(false),
    ONE_TRUST_DELETE_ACCOUNT(false),
    REFERRAL_CONDITIONS(false),
    ESHOP_WITHOUT_TOOLBAR(false),
    ESHOP(true),
    ESHOP_WEBSTORE(true),
    SPECIFIC_CONDITIONS(false),
    EXTERNAL(true);

    /**
     * Supports CGU, PRIVACY, ONE_TRUST_DELETE_ACCOUNT and REFERRAL_CONDITIONS; any other constant
     * throws, so callers must know the config has a header before calling.
     */
    fun getHeaderRes(): Int =
        when (this) {
            CGU -> {
                R.string.cgu_header_label
            }
            PRIVACY -> {
                R.string.privacy_header_label
            }
            ONE_TRUST_DELETE_ACCOUNT -> {
                R.string.one_trust_your_privacy_choices_header_label
            }
            REFERRAL_CONDITIONS -> {
                R.string.referral_header_label
            }
            else -> {
                throw RuntimeException("Forbidden to use this attribute for $name config")
            }
        }

    private fun getPath(): String =
        when (this) {
            CGU -> "conditions"
            PRIVACY -> "privacy"
            REFERRAL_CONDITIONS -> "referral"
            else -> throw RuntimeException("Forbidden to use this attribute for $name config")
        }

    private fun getDomain(): String =
        when (this) {
            CGU, REFERRAL_CONDITIONS, PRIVACY -> AppConfig.BaseUrl.velnemex
            else -> throw RuntimeException("Forbidden to use this attribute for $name config")
        }

    fun getTrackingEventScreen(): TrackingEventType.Screen? =
        when (this) {
            CGU, PRIVACY -> null
            ONE_TRUST_DELETE_ACCOUNT -> null
            REFERRAL_CONDITIONS -> null
            else -> null
        }

    /**
     * Example: CGU with zone "fr" yields the base URL followed directly by
     * fr/conditions?mobile=true, because no separator is added between domain and zone.
     */
    fun url(zone: String): String {
        val sb = StringBuilder()
        sb.append(getDomain())
        sb.append(zone)
        sb.append("/")
        sb.append(getPath())

        if (getParameters().isNotEmpty()) {
            sb.append("?")

            var index = 0
            // Pairs are joined with & after the first one, and keys and values are appended
            // without URL encoding.
            for ((key, value) in getParameters()) {
                if (index > 0) {
                    sb.append("&")
                }
                sb.append("$key=$value")
                index++
            }
        }

        return sb.toString()
    }

    /**
     * Each call builds a new list; url calls this twice, once for the emptiness check and once to
     * append the pairs.
     */
    private fun getParameters(): List<Pair<String, String>> =
        when (this) {
            CGU, REFERRAL_CONDITIONS, PRIVACY -> listOf(Pair("mobile", "true"))
            else -> {
                throw RuntimeException("Forbidden to use this attribute for $name config")
            }
        }
}
