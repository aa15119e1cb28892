package com.garrira.office.shark.utils

import java.security.SecureRandom

object Randoms {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** A random string of letters and digits, starting with a letter (usable as an XML id). */
    fun randomString(length: Int): String = buildString {
        for (i in 0 until length) {
            append(CHARS[random.nextInt(if (i == 0) 52 else CHARS.length)])
        }
    }
}
