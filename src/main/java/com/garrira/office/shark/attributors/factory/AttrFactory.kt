package com.garrira.office.shark.attributors.factory

import com.garrira.office.shark.attributors.Attributor
import com.garrira.office.shark.attributors.blipfill.BlipFillAttributor
import com.garrira.office.shark.background.BackgroundAttributor
import com.garrira.office.shark.math.prepr.PrePrAttributor
import com.garrira.office.shark.math.radical.RadicalAttributor

/**
 * Finds the attributor of an element by its local name.
 */
interface AttrFactory {
    /**
     * Null when no attributor handles the element.
     */
    fun get(elementName: String): Attributor<*>?
}

/**
 * The attributors of the Word converter, by element name.
 */
object AttrFactoryHolder : AttrFactory {

    /**
     * Lazy, so the attributors are built on the first lookup.
     */
    private val attributors: Map<String, Attributor<*>> by lazy {
        linkedMapOf(
            "radPr" to RadicalAttributor(),
            "sPrePr" to PrePrAttributor(),
            "background" to BackgroundAttributor(),
            "blipFill" to BlipFillAttributor()
        )
    }

    /**
     * Keys are local names such as "radPr", so lookups ignore the namespace and are
     * case-sensitive.
     */
    override fun get(elementName: String): Attributor<*>? = attributors[elementName]
}
