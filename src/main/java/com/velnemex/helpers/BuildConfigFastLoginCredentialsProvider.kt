/*
 * Implements the fast-login credentials contract with fixed string values set at compile time for
 * every property.
 */
package com.velnemex.helpers

class BuildConfigFastLoginCredentialsProvider : FastLoginCredentialsProvider {
    override val emailFr: String = ""
    override val emailUk: String = ""
    override val emailBeNl: String = ""
    override val emailBeFr: String = ""
    override val password: String = ""
}
