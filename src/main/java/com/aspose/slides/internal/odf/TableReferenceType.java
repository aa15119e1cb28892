/*
 * Maps table reference type names to integer codes and back. parseType returns 0 for any name the
 * table does not hold.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameTable;

public class TableReferenceType
{
	private static final EnumNameTable typeTable = new EnumNameTable(1, new String[] {
		"from-another-table", "to-another-table", "from-same-table"
	});


	public static int parseType(String value)
	{
		return typeTable.contains(value) ? typeTable.indexOf(value) : 0;
	}


	public static String formatType(int value)
	{
		return typeTable.nameOf(value);
	}
}
