package com.aspose.slides.internal.tiffsubsampling;

import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

// Interleaved chroma subsampling codec for N-channels
class InterleavedSubsamplingCodec extends SubsamplingCodec implements ChromaEncoder
{
	public InterleavedSubsamplingCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		super(options, imageWidth, imageHeight);
	}

	@Override
	public final byte[] encodeInterleaved(byte[] src)
	{
		/*
		Every source block holds its Y samples, one Cb Cr pair and then one plane per extra sample:
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		Y1 Y2 Y3 Y4 Cb Cr E1 E2 E3 E4
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		and is written as pixel interleaved data:
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		Y1 Cb Cr E1
		Y2 Cb Cr E2
		Y3 Cb Cr E3
		Y4 Cb Cr E4
		~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		*/
		int channels = 3 + this.extraSamples;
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

				// Cb and Cr sit right after the block's Y samples; with 2x2 factors they are at
				// offsets 4 and 5.
				byte cb_comp = src[i + cb];
				byte cr_comp = src[i + cr];

				for (int y = 0; y < verticalFactor; y++)
				{
					for (int x = 0; x < horizontalFactor; x++)
					{
						int pixelIndex = horizontalFactor * bc + x + this.imageWidth * (this.verticalFactor * br + y);

						dst[channels * pixelIndex] = src[i];
						dst[channels * pixelIndex + 1] = cb_comp;
						dst[channels * pixelIndex + 2] = cr_comp;

						// Process extra samples
						for (int ext = 0; ext < this.extraSamples; ext++)
						{
							// For the Y sample at offset k, extra plane ext sits at k + (ext + 1)
							// * block + 2, which matches what PlanarSubsamplingCodec writes.
							dst[channels * pixelIndex + 3 + ext] = src[
									i + (ext + 1) * block + 2];
						}

						i++;
					}
				}

				// Skip chroma components
				i += this.extraSamples * block + 2;
			}
		}

		return dst;
	}

	@Override
	public final int getEncodedBlockSize()
	{
		// The same block size as PlanarSubsamplingCodec: 2x2 with one extra sample gives 4 * 2 + 2
		// = 10 bytes.
		return this.horizontalFactor * this.verticalFactor * (1 + this.extraSamples) + 2;
	}

	@Override
	public final long getEncodedSize()
	{
		return this.blockCols * this.blockRows * this.getEncodedBlockSize();
	}
}
