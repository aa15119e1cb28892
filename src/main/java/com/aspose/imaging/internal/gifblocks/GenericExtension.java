/*
 * Holds a GIF extension block with any label and a raw payload, and writes it out. writeTo emits
 * the 0x21 introducer and the label, then either the payload as sub-blocks through
 * GifIoUtils.writeBlocks or, when the payload is null, a single zero terminator. Each setter calls
 * setEnabled(true) only when the new value differs from the stored one.
 */
package com.aspose.imaging.internal.gifblocks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.gif.GifExtension;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.system.io.Stream;

/**
 * Generic GIF extension
 */
public class GenericExtension extends GifExtension
{
	private byte label;
	private byte[] data;

	public GenericExtension()
	{
	}

	public GenericExtension(byte label, byte[] data)
	{
		this.label = label;
		this.data = data;
	}

	/** 
	 * Gets the label.
	 */
	public byte getLabel()
	{
		return this.label;
	}

	public void setLabel(byte value)
	{
		if (this.label != value)
		{
			this.label = value;
			this.setEnabled(true);
		}
	}

	/** 
	 * Gets the block data.
	 */
	public byte[] getData()
	{
		return this.data;
	}

	public void setData(byte[] value)
	{
		// This compares array references, not contents, so passing back the same array after
		// editing it in place neither stores it again nor enables the block.
		if (this.data != value)
		{
			this.data = value;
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
		stream.writeByte(this.label);
		if (this.data != null)
		{
			GifIoUtils.writeBlocks(this.data, stream);
		}
		else
		{
			// Terminator
			stream.writeByte((byte)0);
		}
	}
}
