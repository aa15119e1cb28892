/*
 * Adds nothing to ExtendedRecord except a type code, computed from the base record's low byte by
 * TypeChecks.readByte with argument 6.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.helpers.TypeChecks;

public class TypeCodeC extends ExtendedRecord
{
	public TypeCodeC(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final byte getTypeCode()
	{
		return TypeChecks.readByte(this.getLowByte(), 6);
	}
}
