package com.garrira.office.shark.utils

object FillUtils {
    /** The fill map as stored: entries without a value are left out, also in nested maps. */
    fun wrap(fill: Map<String, Any?>): Map<String, Any> {
        val result = LinkedHashMap<String, Any>()
        for ((key, value) in fill) {
            when (value) {
                null -> {}
                is Map<*, *> -> result[key] = wrap(value as Map<String, Any?>)
                else -> result[key] = value
            }
        }
        return result
    }
}
