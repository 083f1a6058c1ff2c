package com.velnemex.data.model.api

abstract class BaseEntity : ValidateContract {
    // Invalid if a required field is null, or a nested contract (directly or inside a list) is invalid
    override fun isValid() = javaClass.declaredFields.none {
        try {
            it.isAccessible = true
            val value = it.get(this)
            when {
                it.getAnnotation(ValidateContract.RequiredField::class.java) != null && value == null -> true
                value is ValidateContract && !value.isValid() -> true
                // List items that are not contracts are ignored.
                value is List<*> -> value.any { item -> if (item is ValidateContract) !item.isValid() else false }
                else -> false
            }
        } catch (e: Exception) {
            // Any reflection failure marks the whole entity invalid.
            true
        }
    }
}
