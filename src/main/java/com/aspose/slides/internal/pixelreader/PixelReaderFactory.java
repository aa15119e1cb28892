/*
 * Chooses an Encoder for an image from the subsampling value in the JPEG options and, for most
 * values, from the BufferedImage type constant. Only the values 0 to 4 are accepted, and any other
 * value raises ArgumentOutOfRangeException.
 */
package com.aspose.slides.internal.pixelreader;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;

import java.awt.image.BufferedImage;

public class PixelReaderFactory
{
	// Returns null when no encoder fits the image type.
	public static Encoder createConverter(BufferedImage bitmap, JpegEncoderOptions options)
	{
		Encoder result = null;
		switch (options.getSubsampling())
		{
			case 0:
				// Type 10 is TYPE_BYTE_GRAY. Type 13 is TYPE_BYTE_INDEXED and is taken only when
				// its buffer holds bytes, which is DataBuffer.TYPE_BYTE, value 0.
				if (bitmap.getType() == 10)
				{
					result = new SingleChannelBytes();
				}
				else if (bitmap.getType() == 13 && bitmap.getRaster().getDataBuffer().getDataType() == 0)
				{
					result = new SingleChannelBytes();
				}
				break;
			case 1:
				// Types 1 and 2 are TYPE_INT_RGB and TYPE_INT_ARGB, 4 is TYPE_INT_BGR, 5 is
				// TYPE_3BYTE_BGR and 6 is TYPE_4BYTE_ABGR. Each one gets a reader that matches its
				// buffer layout.
				if (bitmap.getType() == 1 || bitmap.getType() == 2)
				{
					result = new PackedIntBgrResampler();
				}
				else if (bitmap.getType() == 4)
				{
					result = new PackedIntResampler();
				}
				else if (bitmap.getType() == 5)
				{
					result = new ResamplingReader();
				}
				else if (bitmap.getType() == 6)
				{
					result = new IntResamplingReader();
				}
				break;
			case 2:
			case 3:
				// Here the choice ignores the image type and depends only on whether
				// ColorConversion reports itself available.
				if (ColorConversion.isAvailable())
				{
					result = new ColorConvertedBytes();
				}
				break;
			case 4:
				if (bitmap.getType() == 5)
				{
					result = new SwapChannelsBytes();
				}
				else if (bitmap.getType() == 1)
				{
					result = new PackedIntToRgbBytes();
				}
				break;
			default:
				throw new ArgumentOutOfRangeException("dstColorType");
		}
		return result;
	}
}
