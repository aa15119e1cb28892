package com.garrira.office.shark.importers.model

import java.io.File
import java.util.UUID

/**
 * Import info of a synchronous import: when enabled, pictures are written as files into [dir]
 * and referred to by their id.
 */
class ImportInfo(val enabled: Boolean, private val dir: File) {

    fun getGarriraFile(): GarriraFiles = GarriraFiles(dir)

    /** The file store of one import. */
    class GarriraFiles(private val dir: File) {
        /** A new, still empty, file with the given extension. */
        fun createFile(ext: String): GarriraFile {
            // Creates the folder on first use; a folder that already exists is fine.
            dir.mkdirs()
            // The id is a random 32-character hex string plus the extension, for example
            // "…9c.png". It is also the file name. The file itself is not created here.
            val id = UUID.randomUUID().toString().replace("-", "") + if (ext.isEmpty()) "" else ".$ext"
            return GarriraFile(id, File(dir, id))
        }
    }

    class GarriraFile(private val id: String, private val file: File) {
        fun id(): String = id

        fun file(): File = file
    }
}
