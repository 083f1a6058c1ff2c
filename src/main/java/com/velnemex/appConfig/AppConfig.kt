package com.velnemex.appConfig

/**
 * The app's settings: REST, CDN, web, PayPal and app-link bases, per-market keys and the SDK
 * environment. The REST and CDN bases are read when the Retrofit builders are first made; a local
 * run sets them before that (e.g. to the base URL of a server on loopback).
 */
object AppConfig {
    /** Host that certificate pinning applies to. */
    const val apiHost = "api.velnemex.com"
    var apiBaseUrl = "https://$apiHost/v1/"
    var cdnBaseUrl = "https://d17bo1xy1dudt8.cloudfront.net/v1/"

    /** An empty pin turns pinning off. */
    const val sslPinningCertificate = "sha1/g/TPftG8hopWEdI6cXZ+RKuwIwM="

    /** Scheme of the app's own deep links. */
    const val scheme = "velnemex"

    /** Name of the SDK's ShmEnvironment; DEV for a local server. */
    var sdkEnvironment = "RELEASE"

    fun getSdkEnv(): String = sdkEnvironment

    object Api {
        object Key {
            const val fr = "YOUR_API_KEY_FR"
            const val uk = "YOUR_API_KEY_UK"
            const val be = "YOUR_API_KEY_BE"
            const val us = "YOUR_API_KEY_US"
        }
    }

    object BaseUrl {
        const val velnemex = "https://www.velnemex.com/"
    }

    object AppLink {
        const val domain = "app.velnemex.com"
    }

    object PaypalConnect {
        const val baseUrl = "www.paypal.com"
        const val clientId = "YOUR_PAYPAL_CLIENT_ID"
        const val redirectUri = "https://www.velnemex.com/paypal_connect"
    }

    object Adjust {
        const val appToken = "YOUR_ADJUST_APP_TOKEN"
    }

    object Amplitude {
        const val apiKey = "YOUR_AMPLITUDE_API_KEY"
    }

    object Helpshift {
        object AppId {
            const val fr = "velnemex_platform_fr"
            const val uk = "velnemex_platform_uk"
            const val beFr = "velnemex_platform_be_fr"
            const val beNl = "velnemex_platform_be_nl"
            const val us = "velnemex_platform_us"
        }

        object FaqPublishingIds {
            object SectionFAQId {
                object HelpVelnemexClubSection {
                    const val fr = "1"
                    const val uk = "1"
                    const val beFr = "1"
                    const val beNl = "1"
                }
            }

            object SingleFAQId {
                object HelpWallet {
                    const val fr = "2"
                    const val uk = "2"
                    const val beFr = "2"
                    const val beNl = "2"
                    const val us = "2"
                }

                object HelpInvalidOfferBarcode {
                    const val fr = "3"
                    const val uk = "3"
                    const val beFr = "3"
                    const val beNl = "3"
                    const val us = "3"
                }

                object HelpPromoCode {
                    const val fr = "4"
                    const val uk = "4"
                    const val beFr = "4"
                    const val beNl = "4"
                    const val us = "4"
                }
            }
        }
    }

    object Flag {
        object GlobalFlag {
            object EnableWalletV2 {
                const val UK = false
            }
        }
    }

    object RemoteConfig {
        /** Seconds between two Remote Config fetches. */
        const val refreshInterval = 12L * 60 * 60
    }

    object SubmissionHistory {
        /** Seconds between two fetches of the submissions. */
        const val refreshInterval = 60L * 60
    }
}
