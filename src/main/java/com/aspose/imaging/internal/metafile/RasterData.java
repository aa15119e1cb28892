package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.cache3.CacheKey;

public final class RasterData
{
	private int height;
	private int width;
	private int stride;
	private int bitsPerPixel;
	private CacheLocker data;
	private int channels;

	public RasterData()
	{
	}

	public RasterData(int height, int width, int bitsPerPixel, int stride, int channels, byte[] data) 
	{
		this.width = width;
		this.height = height;
		this.stride = stride;
		this.bitsPerPixel = bitsPerPixel;
		this.channels = channels;
		// The byte array is held through a cache key, not as a direct field, so later access goes
		// through the CacheLocker.
		this.data = new CacheLocker(CacheKey.forTarget(data));
	}

	public int getWidth() 
	{
		return width;
	}

	public void setWidth(int value) 
	{
		width = value;
	}

	public int getHeight() 
	{
		return height;
	}

	public void setHeight(int value) 
	{
		height = value;
	}

	public int getBitsPerPixel() 
	{
		return bitsPerPixel;
	}

	public void setBitsPerPixel(int value) 
	{
		bitsPerPixel = value;
	}

	public int getChannels() 
	{
		return channels;
	}

	public void setChannels(int value) 
	{
		channels = value;
	}

	public CacheLocker getData() 
	{
		return data;
	}

	public void setData(CacheLocker value)
	{
		data = value;
	}

	// Row size in bytes, padded to a 32-bit boundary.
	public static int computeRowBytes(int width, int bitsPerPixel)
	{
		// Example: width 10 at 4 bits is 40 bits, so 40 / 32 * 4 = 4 whole bytes plus 4 for the
		// 8-bit remainder, giving 8 bytes. The product width * bitsPerPixel can overflow int for
		// very wide rows.
		return width * bitsPerPixel / 32 * 4 + ((width * bitsPerPixel % 32 > 0) ? 4 : 0);
	}

	// Bytes left in a row after the first x pixels.
	public static int computeRowOffset(int x, int bitsPerPixel, int rowBytes)
	{
		// Sub-byte formats pack several pixels per byte, so a partly used byte counts as consumed.
		// Example: x = 5 at 2 bits gives 4 pixels per byte, 1 full byte plus 1 partial, so
		// rowBytes - 2.
		if (bitsPerPixel < 8)
		{
			int pixelsPerByte = 8 / bitsPerPixel;
			return rowBytes - (x / pixelsPerByte + ((x % pixelsPerByte == 0) ? 0 : 1));
		}
		else
		{
			// Formats of 8 bits and above are treated as whole bytes per pixel; any bits beyond a
			// multiple of 8 are dropped by the shift.
			return rowBytes - (x * (bitsPerPixel >> 3));
		}
	}

	public int getStride() 
	{
		return stride;
	}

	public void setStride(int value) 
	{
		stride = value;
	}

	public RasterData copy()
	{
		RasterData result = new RasterData();
		copyTo(result);
		return result;
	}

	public void copyTo(RasterData result)
	{
		result.width = width;
		result.height = height;
		result.bitsPerPixel = bitsPerPixel;
		result.channels = channels;
		result.stride = stride;
		// The copy gets its own CacheLocker over the same key, so both instances share one
		// underlying pixel buffer.
		result.data = new CacheLocker(getData().getKey());
	}

	public void readPixel(int x, int y, int[] buf)
	{
		// x is checked against width and y against height, matching the offset below, which
		// multiplies y by the stride.
		if (x < 0 || x > width - 1 || y < 0 || y > height - 1)
			throw new ArrayIndexOutOfBoundsException("x or y out of locked area");

		int bits = BaseImage.getBitsPerSample(bitsPerPixel);
		int bytesPerPixel = bits >> 3;
		// Samples under 8 bits give zero bytes per pixel, and buf is then left untouched.
		if (bytesPerPixel != 0)
		{
			int rowBytes = stride;
			byte[] rawData = (byte[])data.getKey().getTarget();
			int pixelOffset = x * bytesPerPixel + y * rowBytes;
			for (int j = 0; j < bytesPerPixel; j++)
			{
				// Bytes are read as unsigned, so values above 127 arrive in buf as 128 to 255. buf
				// must hold at least bytesPerPixel elements.
				buf[j] = rawData[pixelOffset++] & 0xFF;
			}
		}
	}
}
