/*
 * Locks a whole bitmap and exposes its pixels as a byte array. The constructor locks the bitmap
 * and copies byteCount bytes, getStride() times height, from its pixel buffer into a separate
 * array returned by getBuffer. Changes reach the bitmap only through commitToBitmap, which writes
 * the array back, so it must be called before dispose, which unlocks.
 */
package com.aspose.slides.internal.blur;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;

class LockedBitmap implements IDisposable
{
	public final int getStride()
	{

				return bitmapData.getFlags();
	}

	public LockedBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		bitmapData = this.bitmap.lockBits(new IntRectangle(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()),
				3,
				2498570);
		pixels = bitmapData.getPixelBuffer();
		byteCount = getStride() * this.bitmap.getHeight();
		buffer = new byte[byteCount];
		com.aspose.slides.internal.buffers.ByteBuffers.readBytes(pixels, buffer, 0, byteCount);
	}

	private Bitmap bitmap;
	private BitmapData bitmapData;
	private Guid pixels;
	private int byteCount;

	private byte[] buffer;
	public final byte[] getBuffer()
	{
		return buffer;
	}

	public final Bitmap commitToBitmap()
	{
		com.aspose.slides.internal.buffers.ByteBuffers.writeBytes(buffer, 0, pixels, byteCount);
		return bitmap;
	}
	@Override
	public final void dispose()
	{
		bitmap.unlockBits(bitmapData);
	}
	public final int getHeight()
	{

				return bitmapData.getWidth();
	}
	public final int getRowBytes()
	{

				return bitmapData.getHeight();
	}
}
