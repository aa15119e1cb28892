package com.garrira.office.shark

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.asContextElement

/**
 * The values of the conversion running on this thread (document, import/export info, shared
 * lists), read under the keys of [ConfigKey] and [ExportKey]. config(), importContext() and
 * exportContext() are views of the same store.
 */
object Context {

    /**
     * One store per thread. Other threads, and coroutines not given asContextElement(), see none.
     */
    private val holder = ThreadLocal<Store?>()

    class Store {
        private val values = ConcurrentHashMap<Any, Any>()

        val comments = CommentStore()

        fun get(key: Any): Any? = values[key]

        fun put(key: Any, value: Any?) {
            // A null value removes the key, since ConcurrentHashMap takes no null values; get then
            // answers null.
            if (value == null) values.remove(key) else values[key] = value
        }
    }

    /** Opens a new store for the conversion on this thread. */
    fun open(): Store {
        val store = Store()
        // Replaces any store already open on this thread.
        holder.set(store)
        return store
    }

    fun close() {
        holder.remove()
    }

    /**
     * Throws when called outside open() and close(), or on a thread the store was not carried to.
     */
    fun current(): Store = holder.get() ?: throw IllegalStateException("no conversion context on this thread")

    fun config(): Store = current()

    fun importContext(): Store = current()

    fun exportContext(): Store = current()

    fun commentStore(): CommentStore = current().comments

    /** Carries this thread's store into a coroutine. */
    fun asContextElement(): ThreadContextElement<Store?> = holder.asContextElement(holder.get())
}

/**
 * Comments already known to the conversion, by id.
 */
class CommentStore {
    private val comments = ConcurrentHashMap<String, Any>()

    fun find(id: String): Any? = comments[id]
}
