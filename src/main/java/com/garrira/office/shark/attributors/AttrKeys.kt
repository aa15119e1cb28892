package com.garrira.office.shark.attributors

import com.garrira.office.shark.attributors.factory.AttrFactory

/**
 * The keys under which a fill attributor stores its values, and which fill maps it takes.
 */
interface AttrKeys {

    /** Key of the fill map in the operator attributes. */
    fun getAttrKey(): String

    /** Whether this attributor writes the given fill map. */
    fun matchesType(attrs: Map<String, Any>): Boolean

    /** Local name of the fill element. */
    fun getBlipTag(): String

    /**
     * The factory this attributor's element names are resolved through.
     */
    fun getDescriptor(): AttrFactory

    fun isNestable(): Boolean
}
