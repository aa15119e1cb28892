/*
 * Expands packed records, each holding a block's Y samples followed by one Cb and one Cr, into Y
 * Cb Cr triples per pixel, copying the block's chroma pair to every pixel. This reverses the
 * layout that PackedSubsamplingCodec.encode writes.
 */
package com.aspose.slides.internal.tiffsubsampling;

import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

// Expands subsampled YCbCr blocks into three-channel pixels
class ThreeChannelSubsamplingCodec extends SubsamplingCodec implements ChromaEncoder
{
	public ThreeChannelSubsamplingCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		super(options, imageWidth, imageHeight);
	}

	@Override
	public final byte[] encodeInterleaved(byte[] src)
	{
		int channels = 3;
		int block = this.horizontalFactor * this.verticalFactor;
		int i = 0;
		byte[] dst = new byte[channels * this.imageWidth * this.imageHeight];

		// Encoding source pixels and chroma pairs of every block into Y Cb Cr pixels
		for (int br = 0; br < this.blockRows; br++)
		{
			for (int bc = 0; bc < this.blockCols; bc++)
			{
				int cb = block;
				int cr = block + 1;

				// Chroma is read relative to the record start before i advances, so with 2x2
				// factors Cb is at i + 4 and Cr at i + 5.
				byte cb_comp = src[i + cb];
				byte cr_comp = src[i + cr];

				for (int y = 0; y < verticalFactor; y++)
				{
					for (int x = 0; x < horizontalFactor; x++)
					{
						int pixelIndex = horizontalFactor * bc + x + this.imageWidth * (this.verticalFactor * br + y);

						dst[channels * pixelIndex] = src[i++];
						dst[channels * pixelIndex + 1] = cb_comp;
						dst[channels * pixelIndex + 2] = cr_comp;
					}
				}

				// Skip chroma components
				i += 2;
			}
		}

		return dst;
	}

	@Override
	public final int getEncodedBlockSize()
	{
		return this.horizontalFactor * this.verticalFactor + 2;
	}

	@Override
	public final long getEncodedSize()
	{
		// For example, a 4x2 image with 2x2 factors gives 2 blocks of 6 bytes, 12 in all.
		return this.blockCols * this.blockRows * this.getEncodedBlockSize();
	}
}
