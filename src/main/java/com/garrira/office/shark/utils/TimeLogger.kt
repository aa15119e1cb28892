package com.garrira.office.shark.utils

/** Collects the timings of one thread's conversion. */
interface TimeLogger
