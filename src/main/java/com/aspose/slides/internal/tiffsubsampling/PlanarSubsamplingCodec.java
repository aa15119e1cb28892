/*
 * Packs pixel-interleaved YCbCr samples with extra channels into one record per block: the block's
 * Y samples, one averaged Cb Cr pair, then one plane per extra sample. Factors, image size and
 * block counts come from SubsamplingCodec, and the layout matches what
 * InterleavedSubsamplingCodec.encodeInterleaved reads back.
 */
package com.aspose.slides.internal.tiffsubsampling;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.tiffexceptions.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.StringUtil;

// YCbCr block encoder for images with extra samples
class PlanarSubsamplingCodec extends SubsamplingCodec implements BlockEncoder
{
	public PlanarSubsamplingCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		super(options, imageWidth, imageHeight);
	}

	@Override
	public final byte[] encode(byte[] src)
	{
		int extraBytes = this.extraSamples;
		int bytesPerPixel = 3 + extraBytes;
		int pixels = this.imageWidth * this.imageHeight;
		// The source holds 3 + extraSamples bytes per pixel, so a 4x2 image with one extra sample
		// needs 32 bytes.
		int sourceUncompressedSize = bytesPerPixel * pixels;
		int block = this.horizontalFactor * this.verticalFactor;

		if (src == null)
			throw new ArgumentNullException("data");

		if (src.length < sourceUncompressedSize)
			throw new StripDataException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}",
					src.length, sourceUncompressedSize));

		int i = 0;
		byte[] dst = new byte[getEncodedBlockSize() * this.blockCols * this.blockRows];

		// Block rows/cols coordinates
		for (int br = 0; br < this.blockRows; br++)
		{
			for (int bc = 0; bc < this.blockCols; bc++)
			{
				// Calculate avg Cb, Cr values for block
				short cb_sum = 0;
				short cr_sum = 0;
				short chromaCount = 0;

				// Calculate Cb and Cr values from block
				for (int y = 0; y < verticalFactor; y++)
				{
					for (int x = 0; x < horizontalFactor; x++)
					{
						int x_ = horizontalFactor * bc + x;
						int y_ = verticalFactor * br + y;

						if (y_ >= this.imageHeight || x_ >= this.imageWidth)
							continue;

						chromaCount++;
						int pixelIndex = bytesPerPixel * (x_ + this.imageWidth * y_);
						cb_sum += src[pixelIndex + 1] & 0xff;
						cr_sum += src[pixelIndex + 2] & 0xff;
					}
				}

				// This is a truncating average, and chromaCount is at least 1 because the first
				// pixel of every block lies inside the image; for example, Cb values 10, 11, 11,
				// 11 give 43 / 4 = 10.
				byte cb_comp = (byte)(cb_sum / chromaCount);
				byte cr_comp = (byte)(cr_sum / chromaCount);

				for (int y = 0; y < verticalFactor; y++)
				{
					for (int x = 0; x < horizontalFactor; x++)
					{
						int x_ = horizontalFactor * bc + x;
						int y_ = verticalFactor * br + y;

						int index = bytesPerPixel * (x_ + this.imageWidth * y_);

						// Copy Y
						dst[i] = src[index];

						// Copy extra samples into the planes after Cb and Cr
						for (int ei = 0; ei < extraBytes; ei++)
						{
							// With 2x2 factors and one extra sample the record is Y0-Y3 Cb Cr
							// E0-E3, so the extra sample of the k-th Y at record offset k lands at
							// k + 4 + 2, which is offset 6 + k.
							dst[i + (ei + 1) * block + 3 - 1] = src[index + 3 + ei];
						}

						i++;
					}
				}

				// Store Cb Cr components after the Y samples of the block
				dst[i++] = cb_comp;
				dst[i++] = cr_comp;

				// Skips the extra planes already written so that i points at the next record, 10
				// bytes on in that example.
				i += extraBytes * block;
			}
		}

		return dst;
	}

	public final int getEncodedBlockSize()
	{
		return this.horizontalFactor * this.verticalFactor * (1 + this.extraSamples) + 2;
	}
}
