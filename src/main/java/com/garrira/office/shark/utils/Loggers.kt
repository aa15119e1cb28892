package com.garrira.office.shark.utils

/** Per-thread loggers. */
object Loggers {
    /** The time logger of the current thread. */
    @JvmStatic
    val threadTimeLogger: ThreadLocal<TimeLogger> = ThreadLocal()
}
