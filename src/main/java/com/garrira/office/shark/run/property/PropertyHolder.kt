package com.garrira.office.shark.run.property

/**
 * Holds extra named values beside the properties of an element.
 */
interface PropertyHolder {
    /**
     * The interface has no getter, so values put here cannot be read back through it.
     */
    fun putAttribute(name: String, value: String)
}
