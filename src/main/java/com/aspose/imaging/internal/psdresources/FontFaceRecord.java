/*
 * Holds font face values and writes them as a fixed 26-byte big-endian record, which matches the
 * 26 bytes per face that TypeToolObjectSetting counts.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

public class FontFaceRecord
{
	private short fontId;
	private short styleId;
	private int size;
	private int xScale;
	private int yScale;
	private int baseline;
	private int tracking;
	private boolean bold;
	private boolean italic;

	public short getFontId()
	{
		return this.fontId;
	}

	public void setFontId(short value)
	{
		this.fontId = value;
	}

	public short getStyleId()
	{
		return this.styleId;
	}

	public void setStyleId(short value)
	{
		this.styleId = value;
	}

	public int getSize()
	{
		return this.size;
	}

	public void setSize(int value)
	{
		this.size = value;
	}

	public int getXScale()
	{
		return this.xScale;
	}

	public void setXScale(int value)
	{
		this.xScale = value;
	}

	public int getYScale()
	{
		return this.yScale;
	}

	public void setYScale(int value)
	{
		this.yScale = value;
	}

	public int getBaseline()
	{
		return this.baseline;
	}

	public void setBaseline(int value)
	{
		this.baseline = value;
	}

	public int getTracking()
	{
		return this.tracking;
	}

	public void setTracking(int value)
	{
		this.tracking = value;
	}

	public boolean isBold()
	{
		return this.bold;
	}

	public void setBold(boolean value)
	{
		this.bold = value;
	}

	public boolean isItalic()
	{
		return this.italic;
	}

	public void setItalic(boolean value)
	{
		this.italic = value;
	}

	/**
	 * Writes fontId and styleId as 2-byte values, then size, xScale, yScale, baseline and tracking
	 * as 4-byte values, then bold and italic as one byte each: 2 + 2 + 5 x 4 + 1 + 1 = 26 bytes. A
	 * null stream throws ArgumentNullException before anything is written, and the version
	 * argument is not used.
	 */
	public void writeContent(StreamContainer streamContainer, int version)
	{
		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		streamContainer.write(BigEndianReader.toBytes(this.fontId));
		streamContainer.write(BigEndianReader.toBytes(this.styleId));
		streamContainer.write(BigEndianReader.toBytes(this.size));
		streamContainer.write(BigEndianReader.toBytes(this.xScale));
		streamContainer.write(BigEndianReader.toBytes(this.yScale));
		streamContainer.write(BigEndianReader.toBytes(this.baseline));
		streamContainer.write(BigEndianReader.toBytes(this.tracking));
		// Each flag is written as the byte 1 when true and 0 when false.
		streamContainer.writeByte(bold ? (byte)1 : (byte)0);
		streamContainer.writeByte(italic ? (byte)1 : (byte)0);
	}
}
