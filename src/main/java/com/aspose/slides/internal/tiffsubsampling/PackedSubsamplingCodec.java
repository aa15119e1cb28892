package com.aspose.slides.internal.tiffsubsampling;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.tiffexceptions.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.StringUtil;

// Codec which packs per-pixel {Y, Cb, Cr} data into blocks of Y samples followed by averaged Cb and Cr
class PackedSubsamplingCodec extends SubsamplingCodec implements BlockEncoder
{
	public PackedSubsamplingCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		super(options, imageWidth, imageHeight);
	}

	@Override
	public final byte[] encode(byte[] src)
	{
		/*
		The source is pixel interleaved:
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		Y1 Cb1 Cr1
		Y2 Cb2 Cr2
		Y3 Cb3 Cr3
		Y4 Cb4 Cr4
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		Every block is written as its Y samples followed by the averaged Cb and Cr:
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		Y1 Y2 Y3 Y4 Cb Cr
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		*/
		int bytesPerPixel = 3;
		int pixels = this.imageWidth * this.imageHeight;
		int sourceUncompressedSize = bytesPerPixel * pixels;

		if (src == null)
			throw new ArgumentNullException("data");

		if (src.length < sourceUncompressedSize)
			throw new StripDataException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}",
					src.length, sourceUncompressedSize));

		int i = 0;
		byte[] dst = new byte[getEncodedBlockSize() * this.blockCols * this.blockRows];

		for (int br = 0; br < this.blockRows; br++)
		{
			for (int bc = 0; bc < this.blockCols; bc++)
			{
				// Calculate average Cb, Cr values for the block
				int cb_sum = 0, cr_sum = 0;
				int samples_add = 0;

				// Calculate Cb and Cr values from block
				for (int dy = 0; dy < this.verticalFactor; dy++)
				{
					int y = this.verticalFactor * br + dy;

					// The image-bounds checks only matter when a size is not a multiple of its
					// factor, which the constructor rejects; the average then divides by the
					// number of pixels actually read.
					if (y >= this.imageHeight) break;

					for (int dx = 0; dx < this.horizontalFactor; dx++)
					{
						int x = this.horizontalFactor * bc + dx;

						if (x >= this.imageWidth) break;

						int pixelIndex = bytesPerPixel * (x + this.imageWidth * y);

						dst[i++] = src[pixelIndex];

						// Calculate averages
						cb_sum += src[pixelIndex + 1] & 0xff;
						cr_sum += src[pixelIndex + 2] & 0xff;

						// Count only samples inside the image
						samples_add++;
					}
				}

				// Do chroma approximaton
				byte cb_comp = (byte)(cb_sum / samples_add);
				byte cr_comp = (byte)(cr_sum / samples_add);

				// Write chroma component to output
				dst[i++] = cb_comp;
				dst[i++] = cr_comp;
			}
		}

		return dst;
	}

	public final int getEncodedBlockSize()
	{
		return this.horizontalFactor * this.verticalFactor + 2;
	}
}
