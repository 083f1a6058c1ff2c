/*
 * Names the group Remote Config key; the nested Group enum maps fetched strings to experiment
 * variants.
 */
package com.velnemex.data.service.firebase

enum class ABTestingGroupKeys(override val key: String): ABTestingKeysContract {
    DEFAULT("default");

    enum class Group(val value: String) {
        DEFAULT("default"),
        CONTROL("variant_control"),
        VARIANT_B("variant_b"),
        VARIANT_C("variant_c"),
        VARIANT_D("variant_d")
    }
}
