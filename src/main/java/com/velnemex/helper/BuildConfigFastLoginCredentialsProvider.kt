/*
 * Supplies fixed fast-login credentials as constant strings: one shared password and one email for
 * each region the provider declares.
 */
package com.velnemex.helper

class BuildConfigFastLoginCredentialsProvider : FastLoginCredentialsProvider {
    override val password: String = "PASSWORD_PLACEHOLDER"
    override val emailFr: String = "fr@fastlogin.example"
    override val emailUk: String = "uk@fastlogin.example"
    override val emailBeFr: String = "befr@fastlogin.example"
    override val emailBeNl: String = "benl@fastlogin.example"
    override val emailUs: String = "us@fastlogin.example"
}
