package com.garrira.office.shark.utils

import java.io.File

object UrlUtils {
    private val scheme = Regex("^[A-Za-z][A-Za-z0-9+.-]+:")

    /** Trims the url; a plain file path becomes a file: url. */
    fun normalize(url: String): String {
        val trimmed = url.trim()
        return if (scheme.containsMatchIn(trimmed)) trimmed else File(trimmed).toURI().toString()
    }
}
