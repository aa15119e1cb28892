package com.garrira.office.shark.render

import com.delta.changeset.operators.Operator
import com.garrira.office.shark.word.embed.OleObjectRenderer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The registry of renderers: hands an operator to the first renderer for its host type that
 * accepts it.
 */
object Renderers {

    /**
     * Copy-on-write, so render can iterate while register adds, without locking.
     */
    private val renderers = CopyOnWriteArrayList<Pair<Class<*>, Renderer<*>>>()

    init {
        register(org.apache.poi.xwpf.usermodel.XWPFRun::class.java, OleObjectRenderer())
    }

    fun <T : Any> register(hostType: Class<T>, renderer: Renderer<T>) {
        // The renderer is appended, so it only gets operators that no earlier renderer for the
        // same host accepts.
        renderers.add(hostType to renderer)
    }

    /** Renders [operator] into [host]; false when no renderer takes it. */
    fun render(operator: Operator, host: Any): Boolean {
        for ((type, renderer) in renderers) {
            if (type.isInstance(host) && renderer.accepts(operator)) {
                @Suppress("UNCHECKED_CAST")
                (renderer as Renderer<Any>).render(operator, host)
                return true
            }
        }
        return false
    }
}
