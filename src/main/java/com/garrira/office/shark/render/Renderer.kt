package com.garrira.office.shark.render

import com.delta.changeset.operators.Operator

/**
 * Writes one kind of operator into its host element of the document being exported.
 */
interface Renderer<T> {
    /**
     * Renderers only call render for operators this accepted and for hosts of the type it was
     * registered for.
     */
    fun accepts(operator: Operator): Boolean

    fun render(operator: Operator, host: T)
}
