/*
 * Skips seven bytes, then sets the data size to the next 32-bit value plus 16.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxOffsetRecord extends CmxRecord
{
	@Override
	public void read(final CmxReadContext context)
	{
		context.getActiveStream().seek(7, 1);
		setDataSize(context.getActiveReader().readInt32() + 16L);
	}

}
