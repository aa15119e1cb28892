/*
 * Converts between bibliography field names such as "author" or "year" and the integer codes of
 * one EnumNameTable, in both directions. Parsing returns 0 for any name the table does not hold.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameTable;

public class BibliographyFieldMapper
{

	private static final EnumNameTable fieldNames = new EnumNameTable(1, new String[] { "address", 
		"annote", "author", "bibliography-type", "booktitle", "chapter", "custom1", "custom2", 
		"custom3", "custom4", "custom5", "edition", "editor", "howpublished", "identifier", 
		"institution", "isbn", "issn", "journal", "month", "note", "number", "organizations", 
		"pages", "publisher", "report-type", "school", "series", "title", "url", "volume", 
		"year" });

	public static int parseField(String value)
	{
		// contains is checked first, so getValue is only called for a name the table lists.
		return fieldNames.contains(value) ? fieldNames.getValue(value) : 0;
	}

	public static String formatField(int value)
	{
		return fieldNames.getName(value);
	}

}
