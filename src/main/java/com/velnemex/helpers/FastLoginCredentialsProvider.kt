/*
 * Contract exposing four email strings and one password string for fast login.
 */
package com.velnemex.helpers

interface FastLoginCredentialsProvider {
    val emailFr: String
    val emailUk: String
    val emailBeNl: String
    val emailBeFr: String
    val password: String
}
