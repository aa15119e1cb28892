/*
 * Provides the 8-byte width-and-height payload for subclasses that add only a type code and an
 * execute step; read and writeData move the Dimension through the size helpers of BinaryConverter.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Dimension;
import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

public abstract class BaseSizeRecord extends Record
{
	protected Dimension size;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException 
	{
		this.size = com.aspose.imaging.internal.binary.BinaryConverter.readSize(data, pos);
	}

	@Override
	public int getPayloadSize() 
	{
		return 8;
	}

	@Override
	public int writeData(byte[] data, int pos) 
	{
		com.aspose.imaging.internal.binary.BinaryConverter.writeSize(data, pos, this.size);
		pos += 8;
		return pos;
	}
	
	/**
	 * Replaces the size used by later writeData and execute calls; a null passed here goes
	 * straight to writeSize.
	 */
	public void setSize(Dimension newSize)
	{
		this.size = newSize;
	}
}
