/*
 * Base for records with no payload: read ignores its input, the payload size is 0 and writeData
 * writes nothing, so getSize is just the 6-byte header.
 */
package com.aspose.imaging.internal.records8;

import com.aspose.imaging.internal.errors2.ImageException2;

import java.io.IOException;

public abstract class EmptyRecord extends Record
{

	@Override
	public void read(byte[] buffer, int startPos, int size) throws ImageException2, IOException
	{
	}

	@Override
	public int getPayloadSize()
	{
		return 0;
	}

	@Override
	public int writeData(byte[] buffer, int startPos)
	{
		return startPos;
	}
}
