package com.garrira.office.shark

/** Keys of the export side in [Context]. */
enum class ExportKey {
    Document,
    /**
     * Holds the ExportInfo built from the JSON's files folder.
     */
    EXPORTINFO
}
