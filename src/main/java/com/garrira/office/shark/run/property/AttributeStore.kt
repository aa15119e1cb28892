package com.garrira.office.shark.run.property

/**
 * Named string values kept beside an element's properties.
 */
class AttributeStore {
    private val values = LinkedHashMap<String, String>()

    fun put(name: String, value: String) {
        // A repeated name replaces the value but keeps its first position in iteration order.
        values[name] = value
    }
}
