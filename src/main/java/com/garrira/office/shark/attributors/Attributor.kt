package com.garrira.office.shark.attributors

import com.garrira.office.shark.attributors.factory.AttrFactory
import com.garrira.office.shark.attributors.factory.AttrFactoryHolder

/**
 * Reads the attributes of one kind of element into plain values and applies such values back
 * onto a new element.
 */
interface Attributor<T> {

    /** Local name of the element this attributor reads and writes. */
    fun getElementName(): String = ""

    /** The attributes of [t], or null when it has none. */
    fun readAttrs(t: T): Any? = extract(t)

    /** Same as [readAttrs], for attributors that name their read side so. */
    fun extract(toObject: T): Any? = null

    /**
     * The inverse of readAttrs. An attributor that overrides neither readAttrs nor extract reads
     * null.
     */
    suspend fun applyAttrs(t: T, attr: Any?)

    /**
     * Defaults to applyAttrs in the caller's coroutine.
     */
    suspend fun applyAttrsAsync(toObject: T, attr: Any?) = applyAttrs(toObject, attr)

    /** Whether the value read is a plain value rather than a map. */
    fun isPlainValue(): Boolean = false

    /** The factory this attributor is registered in. */
    fun getPropertyType(): AttrFactory = AttrFactoryHolder
}
