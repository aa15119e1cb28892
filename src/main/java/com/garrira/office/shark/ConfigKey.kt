package com.garrira.office.shark

/** Keys of the import side in [Context]. */
enum class ConfigKey {
    Document,
    IMPORTINFO,
    AsyncImportInfo,
    CommentsRelationManager,
    OMathBreakTypeList,
    /**
     * Holds a Boolean; importDocx stores its splitPgBreakAndParaMark argument here.
     */
    SplitPgBreakAndParaMark
}
