/*
 * Has an empty payload, supplies only type code 66 and does nothing when executed.
 */
package com.aspose.imaging.internal.opRecords;

import com.aspose.imaging.internal.records2.EmptyRecord;

public final class NopRecord extends EmptyRecord
{
	@Override
	public int getType()
	{
		return 66;
	}
}
