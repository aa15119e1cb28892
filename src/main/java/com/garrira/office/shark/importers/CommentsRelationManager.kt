package com.garrira.office.shark.importers

/**
 * Ids of the comments whose range end has been read, shared by the importers of one document.
 */
class CommentsRelationManager {
    private val commentIds: MutableList<String> = ArrayList()

    /**
     * Returns the live list, not a copy, so additions are seen by every importer.
     */
    fun commentIds(): MutableList<String> = commentIds
}
