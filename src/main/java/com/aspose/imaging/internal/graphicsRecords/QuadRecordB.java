/*
 * Adds type code 32 to the shared four-integer payload.
 */
package com.aspose.imaging.internal.graphicsRecords;

public final class QuadRecordB extends QuadRecord {
	@Override
	public int getType()
	{
		return 32;
	}
}
