package com.garrira.office.shark.exports.model

import java.io.File

/**
 * Export info: the file store (a folder) that file references of the changeset point into.
 */
class ExportInfo(private val dir: File) {

    fun files(): Files = Files(dir)

    class Files(private val dir: File) {
        // The file need not exist; the entry points wherever dir and name resolve.
        fun lookup(name: String): Entry = Entry(File(dir, name))
    }

    class Entry(private val file: File) {
        fun localPath(): File = file
    }
}
