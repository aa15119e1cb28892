package com.garrira.office.shark.utils

/** The time logger a thread gets when it has none. */
class DefaultTimeLogger : TimeLogger
