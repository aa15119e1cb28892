/*
 * Reshapes raw pixel buffers for a sub-region. packRows compacts the rows of a full-image buffer
 * in place so that the cropped rows sit back to back. extractRegion copies a region into a new
 * array sized for it, unless the region covers the whole image. Each helper has a byte[] form and
 * a ByteStore form with the same arithmetic, where the bits per pixel come from the raw data
 * settings and the image size from the lookup tables.
 */
package com.aspose.imaging.internal.tiling;

import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.bytearrays.ByteArrayStore;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;

/**
 * Scanline packing and region extraction helpers for raw pixel data.
 */
public final class ScanlineUtils
{
	public static void packRows(byte[] data, Rectangle region, RawDataSettings rawDataSettings, TiffLookupTables lut)
	{
		// A region as wide as the image needs no packing, because its rows are already contiguous.
		if (region.getWidth() >= lut.getImageWidth())
		{
			return;
		}
		int bitSize = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
		int left = region.getLeft() * bitSize / 8;
		// The cropped row length in bytes runs from the byte holding the first pixel to the byte
		// holding the last bit of the last pixel. For example, with 4 bits per pixel, left 3 and
		// right 7, left is 12/8 = 1, (28-1)/8 = 3, and the length is 3-1+1 = 3 bytes.
		int scanLineLength = region.getRight() * bitSize - 1;

		scanLineLength /= 8;
		scanLineLength = scanLineLength - left + 1;

		byte[] tempLine = new byte[scanLineLength];

		// The source stride is taken as total length divided by image height. For example, 1200
		// bytes over 10 rows gives 120.
		int sourceScanLineLength = data.length / lut.getImageHeight();

		// Row 0 already starts at offset 0, so moving starts at row 1. Row i moves from i*stride
		// to i*scanLineLength; with stride 120 and length 3, row 2 moves from 240 to 6.
		for (int i = 1; i < region.getHeight(); i++)
		{
			int srcOff = i * sourceScanLineLength;
			int dstOff = i * scanLineLength;

			// The source row is copied straight across only when the destination range ends at or
			// before the source start; otherwise it goes through tempLine.
			if (dstOff + scanLineLength <= srcOff)
			{
				System.arraycopy(data, srcOff, data, dstOff, scanLineLength);
			}
			else
			{
				System.arraycopy(data, srcOff, tempLine, 0, scanLineLength);
				System.arraycopy(tempLine, 0, data, dstOff, scanLineLength);
			}
		}
	}

	/**
	 * ByteStore twin of the array packRows, with the same offsets, copying through ByteBuffer2.
	 */
	public static void packRows(ByteStore data, Rectangle region, RawDataSettings rawDataSettings, TiffLookupTables lut)
	{
		if (region.getWidth() >= lut.getImageWidth())
		{
			return;
		}
		int bitSize = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
		int left = region.getLeft() * bitSize / 8;
		int scanLineLength = region.getRight() * bitSize - 1;

		scanLineLength /= 8;
		scanLineLength = scanLineLength - left + 1;

		byte[] tempLine = new byte[scanLineLength];

		int sourceScanLineLength = data.getLength() / lut.getImageHeight();

		for (int i = 1; i < region.getHeight(); i++)
		{
			int srcOff = i * sourceScanLineLength;
			int dstOff = i * scanLineLength;

			if (dstOff + scanLineLength <= srcOff)
			{
				ByteBuffer2.copy(data, srcOff, data, dstOff, scanLineLength);
			}
			else
			{
				ByteBuffer2.copy(data, srcOff, tempLine, 0L, scanLineLength);
				ByteBuffer2.copy(tempLine, 0L, data, dstOff, scanLineLength);
			}
		}
	}

	public static byte[] extractRegion(ByteStore data, Rectangle region, RawDataSettings rawDataSettings,
			TiffLookupTables lut)
	{
		byte[] result;
		// For a whole-image region, a ByteArrayStore hands back its backing array, which the
		// caller then shares with the store. Any other store is copied in full into a new array.
		if (region.getWidth() >= lut.getImageWidth() && region.getHeight() >= lut.getImageHeight())
		{
			if (data instanceof ByteArrayStore)
			{
				result = (byte[]) data.getBackingArray();
			}
			else
			{
				result = (byte[]) AllocatorFactory.getSharedAllocator(2).createArray(byte.class, data.getLength());
				ByteBuffer2.copy(data, 0L, result, 0L, result.length);
			}
		}
		else
		{
			int bitSize = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
			// The result holds width*height*bits/8 bytes. For example, a 20x2 region at 24 bits
			// gives 120 bytes.
			result = (byte[]) AllocatorFactory.getSharedAllocator(2).createArray(byte.class, (region.getWidth() * region.getHeight() * bitSize) / 8);
			if (region.getWidth() == lut.getImageWidth())
			{
				// A full-width region is one contiguous run starting at row top. The offset is
				// computed in long.
				ByteBuffer2.copy(data, (((long) region.getTop() * lut.getImageWidth() * bitSize) / 8L), result, 0L, result.length);
			}
			else
			{
				// copy partial rows
				int rowLength = (region.getWidth() * bitSize) / 8;
				for (int y = region.getTop(); y < region.getBottom(); ++y)
				{
					// Each row is copied from (y*imageWidth+left)*bits/8. For example, with image
					// width 100, 24 bits and left 10, row 5 reads 60 bytes from 1530 and row 6
					// reads 60 bytes from 1830, landing at 0 and 60.
					ByteBuffer2.copy(data, (long) (y * lut.getImageWidth() + region.getLeft()) * bitSize / 8L, result, (long) (y - region.getTop()) * rowLength, rowLength);
				}
			}
		}
		return result;
	}

	public static byte[] extractRegion(byte[] data, Rectangle region, RawDataSettings rawDataSettings, TiffLookupTables lut)
	{
		byte[] result;
		if (region.getWidth() >= lut.getImageWidth() && region.getHeight() >= lut.getImageHeight())
		{
			// A whole-image region returns the input array itself, with no copy.
			result = data;
		}
		else
		{
			int bitSize = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
			result = (byte[]) AllocatorFactory.getSharedAllocator(2).createArray(byte.class, (region.getWidth() * region.getHeight() * bitSize) / 8);
			if (region.getWidth() == lut.getImageWidth())
			{
				System.arraycopy(data, (int) (((long) region.getTop() * lut.getImageWidth() * bitSize) / 8L), result, 0, result.length);
			}
			else
			{
				// copy partial rows
				int rowLength = (region.getWidth() * bitSize) / 8;
				for (int y = region.getTop(); y < region.getBottom(); ++y)
				{
					// This uses the same per-row offsets as the ByteStore version, in int
					// arithmetic.
					System.arraycopy(data, (y * lut.getImageWidth() + region.getLeft()) * bitSize / 8, result, ((y - region.getTop()) * rowLength), rowLength);
				}
			}
		}
		return result;
	}
}
