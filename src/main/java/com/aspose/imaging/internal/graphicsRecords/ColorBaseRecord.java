/*
 * Serves as a package-private base for records whose payload is one color stored in 4 bytes;
 * subclasses add a type code and what to do with the color when executed.
 */
package com.aspose.imaging.internal.graphicsRecords;

import java.awt.Color;
import java.io.IOException;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.records2.Record;

abstract class ColorBaseRecord extends Record
{
	/**
	 * Stays null until read runs or a subclass sets it; writeData passes it straight to
	 * writeColor.
	 */
	Color color;

	@Override
	public void read(byte[] data, int pos, int sz) throws ImageException2, IOException
	{
		this.color = com.aspose.imaging.internal.binary.BinaryConverter.readColor(data, pos);
	}

	@Override
	public int getPayloadSize()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int pos)
	{
		com.aspose.imaging.internal.binary.BinaryConverter.writeColor(data, pos, this.color);
		pos += 4;
		return pos;
	}
	
}
