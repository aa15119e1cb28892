/*
 * Reuses the rectangle payload of its base and supplies only type code 73.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.records2.RectangleDataRecord;

public final class ResetRecord extends RectangleDataRecord
{
	@Override
	public int getType()
	{
		return 73;
	}
}
