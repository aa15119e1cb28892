/*
 * Passes each pixel of a row through an IRasterReader and packs the four bytes it returns into
 * ARGB ints. The decoder is reset at the start of each row, and it also consumes the pixels that
 * are skipped.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IRasterReader;

public class DecoderPixelReader extends PixelRowConverter
{
	private final IRasterReader decoder;

	public DecoderPixelReader(int bitsPerPixel, int width, int height, Rectangle clip, IRasterReader decoder)
	{
		super(bitsPerPixel, width, height, clip.Clone());
		this.decoder = decoder;
	}

	@Override
    protected void convertPixels(Object dest, int[] destIdx, ByteStore src, int srcIdx, int columnOffset,
                                 int pixelCount)
	{
		int[] d = ValueConverter.checkedCast(dest, int[].class);
		for (int i = 0; i < pixelCount; i++)
		{
			// the decoder advances the position it is given
			int[] position = new int[] { srcIdx };
			byte[] pixel = decoder.readRow(src, position);
			// Copying the advanced position back lets the next pixel start where this one's
			// encoded bytes ended, however many bytes the decoder consumed.
			srcIdx = position[0];
			// Decoded bytes 0 to 2 are red, green and blue, and byte 3 is alpha.
			int value = ((pixel[3] & 255) << 24) | ((pixel[0] & 255) << 16) | ((pixel[1] & 255) << 8) |
					(pixel[2] & 255);
			d[destIdx[0]++] = value;
		}
	}

	@Override
    protected void startRow()
	{
		this.decoder.reset();
	}

	@Override
    protected void skipPixels(ByteStore src, int srcIdx, int destIdx, int pixelCount)
	{
		this.decoder.decodeInto(src, srcIdx, destIdx, pixelCount);
	}
}
