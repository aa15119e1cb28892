/*
 * Maps bibliography entry type names such as "article", "book" or "www" to integer ids through one
 * static name table, and maps ids back to names.
 */
package com.aspose.slides.internal.odf;

public class BibliographyTypes
{
    private static final com.aspose.slides.internal.markup.NameIndexTable ENTRY_TYPES = new com.aspose.slides.internal.markup.NameIndexTable(1, new String[]
            {
            "article", "book", "booklet", "conference", "custom1", "custom2", "custom3", "custom4", "custom5", "email", "inbook", "incollection", "inproceedings", "journal", "manual", "mastersthesis", "misc", "phdthesis", "proceedings", "techreport", "unpublished", "www"
            });
    
    public static int getEntryTypeId(String name)
    {
        // A name absent from the table yields 0 instead of whatever indexOf would return for it.
        return ENTRY_TYPES.containsName(name) ? ENTRY_TYPES.indexOf(name) : 0;
    }
    
    public static String getEntryTypeName(int id)
    {
        return ENTRY_TYPES.nameAt(id);
    }
}
