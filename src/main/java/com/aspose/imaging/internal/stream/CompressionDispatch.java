/*
 * Routes bitmap compress and decompress requests by compression code to the DXT1 codec, the only
 * scheme handled here, and sizes DXT1 buffers. Any other code raises NotSupportedException, whose
 * message names the code through the BitmapCompression enum.
 */
package com.aspose.imaging.internal.stream;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.bmp.BitmapCompression;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dxt.DxtBlockMath;
import com.aspose.imaging.internal.dxt.DxtCodec;
import com.aspose.imaging.internal.dxt.DxtConstants;
import com.aspose.imaging.system.EnumExtensions;

public final class CompressionDispatch
{
	// 827611204 is the 'DXT1' FourCC
	public static boolean isDxt1(long compression)
	{
		return compression == 827611204L;
	}

	public static int dxt1DataSize(int width, int height)
	{
		// Whole blocks only, 8 bytes each: a 10x6 image needs 3 by 2 blocks, so 48 bytes.
		return DxtBlockMath.blockCount(width) * DxtBlockMath.blockCount(height) * DxtConstants.BYTES_PER_BLOCK;
	}
 
	public static void compress(long compression, int[] pixels, byte[] rawData, Rectangle rectangle)
	{
		if (pixels == null)
			throw new ArgumentNullException("pixels");

		if (rawData == null)
			throw new ArgumentNullException("rawData");

		// The null checks come first, so a null buffer fails even for an unsupported code.
		if (compression == 827611204L)
			DxtCodec.compress(pixels, rawData, rectangle);
		else
			throw new NotSupportedException(StringUtils2.format("Compression {0} is not supported", new Object[] { EnumExtensions.toString(BitmapCompression.class, compression) }));
	}
 
	public static void decompress(long compression, int[] pixels, byte[] rawData, Rectangle rectangle)
	{
		if (pixels == null)
			throw new ArgumentNullException("pixels");

		if (rawData == null)
			throw new ArgumentNullException("rawData");

		if (compression == 827611204L)
			DxtCodec.decompress(pixels, rawData, rectangle.Clone());
		else
			throw new NotSupportedException(StringUtils2.format("Compression {0} is not supported", new Object[] { EnumExtensions.toString(BitmapCompression.class, compression) }));
	}
	
	private CompressionDispatch()
	{
	}
}
