package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

/// <summary>
/// Represents record whose data is skipped.
/// </summary>
public class CmxSkipRecord extends CmxRecord
{
	@Override
	public void read(final CmxReadContext context)
	{
		// A fixed 8-byte size. Nothing is read from the stream.
		setDataSize(8L);
	}

}
