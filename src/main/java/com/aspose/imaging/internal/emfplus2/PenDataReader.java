/*
 * Reads the optional parts of a pen, chosen by flag bits taken from the pen type.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PenDataRecord;

class PenDataReader
{
	private final int flags;
	
	public PenDataReader(final int flags)
	{
		this.flags = flags;
	}
	
	public final PenDataRecord readPenData(final DataInput reader)
	{
		final PenDataRecord penData = new PenDataRecord();
		
		// Flags 3 read the data object first and then the transform; flags 0 read nothing.
		if ((this.flags & 0x01) > 0)
		{
			penData.setGeometry(DataObjectReader.readDataObject(reader));
		}
		
		if ((this.flags & 0x02) > 0)
		{
			penData.setTransform(TransformReader.readTransform(reader));
		}

		return penData;
	}
}
