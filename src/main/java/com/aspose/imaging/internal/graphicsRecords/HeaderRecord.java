/*
 * Reuses the integer-parameter layout and supplies only type code 21.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.records.IntParameterRecord;

public final class HeaderRecord extends IntParameterRecord {
	@Override
	public int getType()
	{
		return 21;
	}
}
