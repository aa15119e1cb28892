/*
 * Reads an optional matrix and an optional fill region within a byte budget. The flags and length
 * come from the constructor.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Fill;

class PayloadReader
{
	private final int flags;
	private final int length;
	
	public PayloadReader(final int flags, final int length)
	{
		this.flags = flags;
		this.length = length;
	}
	
	public final Fill readPayload(final DataInput reader)
	{
		final long startPosition = reader.getStream().getPosition();

		final Fill fill = new Fill();
		
		if ((this.flags & 0x02) > 0)
		{
			fill.setMatrix(MatrixReader.readMatrix(reader));
		}

		// Remaining budget, e.g. length 84 with a matrix that used 24 bytes leaves 60.
		final int length = this.length - (int)(reader.getStream().getPosition() - startPosition);
		
		// A region is read only when more than 24 bytes remain; 60 qualifies and is passed as both
		// FillDataReader lengths.
		if (length > 0x18)
		{
			fill.setRegion(new FillDataReader(null, length, length).readFillData(reader));
		}
		
		return fill;
	}
}
