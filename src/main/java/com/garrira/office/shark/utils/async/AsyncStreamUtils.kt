package com.garrira.office.shark.utils.async

import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AsyncStreamUtils {
    /** The bytes behind a file: or http(s): url, or a plain file path, read off the caller's thread. */
    suspend fun readBytes(src: String): ByteArray = withContext(Dispatchers.IO) {
        if (src.contains("://") || src.startsWith("file:")) {
            URL(src).openStream().use { it.readBytes() }
        } else {
            File(src).readBytes()
        }
    }
}
