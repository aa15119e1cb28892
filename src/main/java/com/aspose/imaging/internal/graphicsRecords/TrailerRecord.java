/*
 * Reuses the integer-parameter layout and supplies only type code 115.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.records.IntParameterRecord;

public final class TrailerRecord extends IntParameterRecord
{
	@Override
	public int getType()
	{
		return 115;
	}
}
