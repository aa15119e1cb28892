/*
 * Reads nothing from the stream and reports a fixed data size of 8.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxSkipRecord2 extends CmxRecord
{
	@Override
	public void read(final CmxReadContext context)
	{
		setDataSize(8L);
	}

}
