/*
 * Variant of the 8-bit lookup-table reader for 16-bit data: entry counts come from the stream
 * instead of a fixed 256, tables are read as 16-bit values, and the CLUT is requested with kind 2.
 * It always reports needing a rebuild, which LutTransform exposes as isLutBased.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.internal.od.TypeChecks;

class CurvTag extends Lut8Tag
{
	@Override
	protected int getEntryCount(TagReader reader)
	{
		return reader.readUInt16();
	}
	
	@Override
	protected float[] readFloatTable(TagReader r, int count)
	{
		return r.readUInt16Table(TypeChecks.toInt(count, 8));
	}
	
	@Override
	protected byte getCurveKind()
	{
		return 2;
	}
	
	@Override
	public boolean needsRebuild()
	{
		return true;
	}
	
	@Override
	protected void checkSignature()
	{
		if (signature != 1835430962)
		{
			throw new ColorTransformException();
		}
	}
}
