/*
 * Layer record that adds two flag bytes and four extent values to the common header. writeTo
 * writes the shared header through writeHeader, then the extra fields.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/** 
 Extended layer record with a data size of 36
*/
public final class ExtendedLayerRecord extends LayerRecord
{
	private int extentLeft;
	private int extentTop;
	private int extentRight;
	private int extentBottom;
	private byte extraFlagOne;
	private byte extraFlagTwo;
	
	public ExtendedLayerRecord()
	{
		// The 36 counts the bytes after the size field: four bound ints and two flag bytes from
		// the header, then two extra flag bytes and four extent ints (16 + 2 + 2 + 16).
		super(36);
	}

	public byte getExtraFlagOne()
	{
		return extraFlagOne;
	}
	
	public void setExtraFlagOne(byte value)
	{
		this.extraFlagOne = value;
	}

	public byte getExtraFlagTwo()
	{
		return extraFlagTwo;
	}
	
	public void setExtraFlagTwo(byte value)
	{
		this.extraFlagTwo = value;
	}

	public int getExtentLeft()
	{
		return extentLeft;
	}
	
	public void setExtentLeft(int value)
	{
		this.extentLeft = value;
	}

	public int getExtentTop()
	{
		return extentTop;
	}
	
	public void setExtentTop(int value)
	{
		this.extentTop = value;
	}

	public int getExtentRight()
	{
		return extentRight;
	}
	
	public void setExtentRight(int value)
	{
		this.extentRight = value;
	}

	public int getExtentBottom()
	{
		return extentBottom;
	}
	
	public void setExtentBottom(int value)
	{
		this.extentBottom = value;
	}
	
	@Override
	public void writeTo(StreamContainer streamContainer)
	{
		writeHeader(streamContainer);

		// Flag two is written before flag one; a reader must expect that order.
		streamContainer.writeByte(extraFlagTwo);
		streamContainer.writeByte(extraFlagOne);
		
		// Extents follow in left, top, right, bottom order, unlike the header's top, left, bottom,
		// right.
		streamContainer.write(BigEndianReader.toBytes(extentLeft));
		streamContainer.write(BigEndianReader.toBytes(extentTop));
		streamContainer.write(BigEndianReader.toBytes(extentRight));
		streamContainer.write(BigEndianReader.toBytes(extentBottom));
	}
}
