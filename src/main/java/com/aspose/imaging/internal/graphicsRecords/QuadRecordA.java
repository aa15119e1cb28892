/*
 * Adds type code 31 to the shared four-integer payload.
 */
package com.aspose.imaging.internal.graphicsRecords;

public final class QuadRecordA extends QuadRecord
{
	@Override
	public int getType()
	{
		return 31;
	}
}
