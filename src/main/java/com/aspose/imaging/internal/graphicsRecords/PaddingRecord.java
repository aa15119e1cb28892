/*
 * Reuses the integer-parameter layout and supplies only type code 98.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.records.IntParameterRecord;

public final class PaddingRecord extends IntParameterRecord
{
	@Override
	public int getType()
	{
		return 98;
	}
}
