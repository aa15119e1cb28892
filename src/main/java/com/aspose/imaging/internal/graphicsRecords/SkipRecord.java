/*
 * Has an empty payload and supplies only type code 52.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.records2.EmptyRecord;

public final class SkipRecord extends EmptyRecord
{
	@Override
	public int getType()
	{
		return 52;
	}
}
