/*
 * Decodes a page information chunk into width, height, version bytes, resolution, gamma and
 * rotation. readData sets all of them in one pass in a fixed byte order. Width and height can also
 * be changed publicly afterwards; the other values have only private setters.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.djvu.ChunkReader;

public class PageInfoChunk extends DjvuChunk
{
	private int width;

	private int height;

	private byte versionMinor;

	private int dpi;

	private byte versionMajor;

	private float gamma;

	private int rotation;

	public PageInfoChunk(ChunkReader stream, DjvuChunk parent, DjvuImage image)
	{
		super(stream, parent, image);
	}

	@Override
	public int getChunkType()
	{
		return ChunkType.PAGE_INFO;
	}

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		if (this.width != value)
		{
			this.width = value;
		}
	}

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		if (this.height != value)
		{
			this.height = value;
		}
	}

	public byte getVersionMinor()
	{
		return this.versionMinor;
	}

	private void setVersionMinor(byte value)
	{
		if (this.versionMinor != value)
		{
			this.versionMinor = value;
		}
	}

	public int getDpi()
	{
		return this.dpi;
	}

	private void setDpi(int value)
	{
		if (this.dpi != value)
		{
			this.dpi = value;
		}
	}

	public byte getVersionMajor()
	{
		return this.versionMajor;
	}

	private void setVersionMajor(byte value)
	{
		if (this.versionMajor != value)
		{
			this.versionMajor = value;
		}
	}

	public float getGamma()
	{
		return this.gamma;
	}

	private void setGamma(float value)
	{
		if (this.gamma != value)
		{
			this.gamma = value;
		}
	}

	public int getRotation()
	{
		return this.rotation;
	}

	private void setRotation(int value)
	{
		if (this.rotation != value)
		{
			this.rotation = value;
		}
	}

	@Override
	protected void readData(ChunkReader stream)
	{
		// Layout is width (2), height (2), minor (1), major (1), dpi (2), gamma (1), rotation (1):
		// ten bytes, with minor read before major.
		setWidth(stream.readUInt16());
		setHeight(stream.readUInt16());
		setVersionMinor(stream.readByte());
		setVersionMajor(stream.readByte());
		setDpi(stream.readInt16());
		// The byte is taken as unsigned and scaled by a tenth, e.g. 22 gives 2.2 and 200 gives
		// 20.0.
		setGamma((stream.readSByte() & 0xFF) / 10.0F);
		// Only the low three bits are kept, e.g. 0x0D gives 5, so rotation stays within 0..7.
		setRotation(stream.readByte() & 0x7);
	}
}
