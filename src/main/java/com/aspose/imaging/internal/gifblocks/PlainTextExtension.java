/*
 * Models the GIF plain text extension: grid position and size, character cell size, foreground and
 * background colour indices, and the text bytes. Setters store a value and call setEnabled(true)
 * only when it differs from the current one. writeTo serializes the fixed 15-byte header followed
 * by the text as sub-blocks, which is the layout PlainTextExtensionReader parses back. The three
 * constants fix the label, the declared size of the first block and that block's total length.
 */
package com.aspose.imaging.internal.gifblocks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gif.GifExtension;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.system.io.Stream;

/**
 * GIF plain text extension
 */
public class PlainTextExtension extends GifExtension
{
	/** 
	 * Label defining this extension.
	 */
	public final static byte Label = 0x01;
	/** 
	 * Size of information in first block.
	 */
	public final static byte BlockSize = 0x0c;
	/** 
	 * Total byte size of the first block.
	 */
	public final static byte BlockLength = 15;
	/**
	 * The four grid fields are held as ints but written as two-byte unsigned values by writeTo.
	 */
	private int left;
	private int top;
	private int width;
	private int height;
	private byte cellWidth;
	private byte cellHeight;
	private byte foregroundColor;
	private byte backgroundColor;
	/**
	 * A one-byte default satisfies the at-least-one-byte rule that setText enforces.
	 */
	private byte[] text = new byte[]{' '};

	public PlainTextExtension()
	{
	}

	/**
	 * Unlike setText, this constructor stores text without checking it for null or emptiness.
	 */
	public PlainTextExtension(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundColorIndex, byte backgroundColorIndex,
			byte[] text)
	{
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.foregroundColor = foregroundColorIndex;
		this.backgroundColor = backgroundColorIndex;
		this.text = text;
	}

	public byte getForegroundColor()
	{
		return this.foregroundColor;
	}

	public void setForegroundColor(byte value)
	{
		if (this.foregroundColor != value)
		{
			this.foregroundColor = value;
			this.setEnabled(true);
		}
	}

	public byte getBackgroundColor()
	{
		return this.backgroundColor;
	}

	public void setBackgroundColor(byte value)
	{
		if (this.backgroundColor != value)
		{
			this.backgroundColor = value;
			this.setEnabled(true);
		}
	}

	public byte getCellWidth()
	{
		return this.cellWidth;
	}

	public void setCellWidth(byte value)
	{
		if (this.cellWidth != value)
		{
			this.cellWidth = value;
			this.setEnabled(true);
		}
	}

	public byte getCellHeight()
	{
		return this.cellHeight;
	}

	public void setCellHeight(byte value)
	{
		if (this.cellHeight != value)
		{
			this.cellHeight = value;
			this.setEnabled(true);
		}
	}

	public int getLeft()
	{
		return this.left;
	}

	public void setLeft(int value)
	{
		// Old and new values are compared after ValueConverter.toUnsignedShort, so when both
		// convert to the same value, neither the field nor the enabled flag changes; otherwise the
		// raw int is stored. setTop, setWidth and setHeight follow the same rule.
		if (ValueConverter.toUnsignedShort(this.left, 8) != ValueConverter.toUnsignedShort(value, 8))
		{
			this.left = value;
			this.setEnabled(true);
		}
	}

	public int getTop()
	{
		return this.top;
	}

	public void setTop(int value)
	{
		if (ValueConverter.toUnsignedShort(this.top, 8) != ValueConverter.toUnsignedShort(value, 8))
		{
			this.top = value;
			this.setEnabled(true);
		}
	}

	public int getWidth()
	{
		return this.width;
	}

	public void setWidth(int value)
	{
		if (ValueConverter.toUnsignedShort(this.width, 8) != ValueConverter.toUnsignedShort(value, 8))
		{
			this.width = value;
			this.setEnabled(true);
		}
	}

	public int getHeight()
	{
		return this.height;
	}

	public void setHeight(int value)
	{
		if (ValueConverter.toUnsignedShort(this.height, 8) != ValueConverter.toUnsignedShort(value, 8))
		{
			this.height = value;
			this.setEnabled(true);
		}
	}

	public byte[] getText()
	{
		return this.text;
	}

	public void setText(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// An empty array is refused, so text always yields at least one data byte for writeBlocks.
		if (value.length < 1)
		{
			throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
		}

		// This is a reference comparison, so the same array instance with edited contents does not
		// re-enable the block.
		if (value != this.text)
		{
			this.text = value;
			this.setEnabled(true);
		}
	}

	@Override
	public void writeTo(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		// Extension introducer
		stream.writeByte((byte)33);
		stream.writeByte((byte)PlainTextExtension.Label);
		// BlockSize 12 counts the bytes that follow it in the header: four 2-byte values plus four
		// single bytes; with the introducer, label and size byte that gives 1 + 1 + 1 + 12 = 15,
		// matching BlockLength.
		stream.writeByte((byte)PlainTextExtension.BlockSize);
		byte[] buffIntToShort = new byte[2];
		// Only the first two bytes of each getUInt16Bytes result are written, in the order left,
		// top, width, height.
		stream.write(com.aspose.imaging.internal.conversion.ByteConverter.getUInt16Bytes(this.left), 0, 2);
		stream.write(com.aspose.imaging.internal.conversion.ByteConverter.getUInt16Bytes(this.top), 0, 2);
		stream.write(com.aspose.imaging.internal.conversion.ByteConverter.getUInt16Bytes(this.width), 0, 2);
		stream.write(com.aspose.imaging.internal.conversion.ByteConverter.getUInt16Bytes(this.height), 0, 2);
		// Cell sizes and colour indices go out as single raw bytes.
		stream.writeByte(cellWidth);
		stream.writeByte(cellHeight);
		stream.writeByte(foregroundColor);
		stream.writeByte(backgroundColor);
		// The text goes out as length-prefixed sub-blocks, and writeBlocks supplies the
		// terminator.
		GifIoUtils.writeBlocks(text, stream);
	}
}
