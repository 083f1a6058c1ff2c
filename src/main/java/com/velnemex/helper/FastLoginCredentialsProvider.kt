package com.velnemex.helper

/**
 * Provides credentials for the fast login buttons.
 */
interface FastLoginCredentialsProvider {
    /**
     * Password for every account.
     */
    val password: String

    /**
     * Email to use in fast login for the FR market.
     */
    val emailFr: String

    /**
     * Email to use in fast login for the UK market.
     */
    val emailUk: String

    /**
     * Email to use in fast login for the BE FR market.
     */
    val emailBeFr: String

    /**
     * Email to use in fast login for the BE NL market.
     */
    val emailBeNl: String

    /**
     * Email to use in fast login for the US market.
     */
    val emailUs: String
}
