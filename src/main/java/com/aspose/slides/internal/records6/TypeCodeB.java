/*
 * Stateless extended record whose only value is a type code, taken on each call from the base low
 * byte by TypeChecks.readByte with 6.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.helpers.TypeChecks;

public class TypeCodeB extends ExtendedRecord
{
	public TypeCodeB(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final byte getTypeCode()
	{
		return TypeChecks.readByte(this.getLowByte(), 6);
	}
}
