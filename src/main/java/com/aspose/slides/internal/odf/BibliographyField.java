/*
 * Maps bibliography field names to integer codes and back through one shared static name table.
 * Parsing gives 0 for any name the table does not contain, and formatting asks the same table for
 * the name of a code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.EnumNameTable;

public class BibliographyField
{
	private static final EnumNameTable fieldNames = new EnumNameTable(1, new String[] { "address", "annote", "author", "bibliography-type", "booktitle", "chapter", "custom1", "custom2", "custom3", "custom4", "custom5", "edition", "editor", "howpublished", "identifier", "institution", "isbn", "issn", "journal", "month", "note", "number", "organizations", "pages", "publisher", "report-type", "school", "series", "title", "url", "volume", "year" });

	public static int parseField(String value)
	{
		return fieldNames.contains(value) ? fieldNames.indexOf(value) : 0;
	}

	public static String formatField(int typeEnumValue)
	{
		return fieldNames.getName(typeEnumValue);
	}
}
