/*
 * Maps audit operation names to integer codes and back through one name table. parseOperation
 * returns 0 for any name the table does not contain.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameTable;

public class AuditOperationType
{
	private static final EnumNameTable operationTable = new EnumNameTable(1, new String[] { 
		"trace-dependents", 
		"remove-dependents", 
		"trace-precedents", 
		"remove-precedents", 
		"trace-errors" });


	public static int parseOperation(String value)
	{
		if (operationTable.contains(value))
			return operationTable.indexOf(value);
		else
			return 0;
	}


	public static String formatOperation(int value)
	{
		return operationTable.nameOf(value);
	}
}
