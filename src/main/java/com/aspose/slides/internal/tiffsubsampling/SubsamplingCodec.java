package com.aspose.slides.internal.tiffsubsampling;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.tiffexceptions.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.tiff3.IntArrayValue;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

// Internal chroma subsampling codec
public class SubsamplingCodec
{
	protected final int horizontalFactor;
	protected final int verticalFactor;
	protected final int imageWidth;
	protected final int imageHeight;
	protected final int blockCols;
	protected final int blockRows;

	protected final int extraSamples;

	public SubsamplingCodec(TiffOptions2 options)
	{
		this(options, (int)options.getImageWidth(), (int)options.getImageLength());
	}

	public SubsamplingCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		if (options == null)
			throw new ArgumentNullException("options");

		// Photometric 6 and 8 are the only interpretations allowed; anything else throws before a
		// factor is read.
		if (options.getPhotometricInterpretation() != 6 && options.getPhotometricInterpretation() != 8)
			throw new StripDataException("Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces.");

		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		// The first subsampling value is the horizontal factor and the second is the vertical one;
		// a factor of 0 fails at the width modulo with an ArithmeticException.
		this.horizontalFactor = options.getYCbCrSubsampling()[0] & 0xffff;
		this.verticalFactor = options.getYCbCrSubsampling()[1] & 0xffff;

		if (this.imageWidth % this.horizontalFactor != 0)
			throw new StripDataException(
					StringUtil
							.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1} factor.",
									this.imageWidth, this.horizontalFactor));
		if (this.imageHeight % this.verticalFactor != 0)
			throw new StripDataException(
					StringUtil
							.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1} factor.",
									this.imageHeight, this.verticalFactor));

		this.extraSamples = countExtraSamples(options);

		// Because both sizes are multiples of their factors, the rounding up never adds a partial
		// block; 640x480 at 2x2 gives 320x240 blocks.
		this.blockCols = (this.imageWidth + this.horizontalFactor - 1) / this.horizontalFactor;
		this.blockRows = (this.imageHeight + this.verticalFactor - 1) / this.verticalFactor;
	}

	public final byte[] expandChroma(byte[] src)
	{
		int i = 0;
		// Each chroma value in src is written to the whole horizontalFactor x verticalFactor block
		// it covers, so src needs getBlockCount() values.
		byte[] dst = new byte[this.imageWidth * this.imageHeight];

		for (int br = 0; br < this.blockRows; br++)
		{
			for (int bc = 0; bc < this.blockCols; bc++)
			{
				// Write every chroma element to all pixels of its block
				byte chroma = src[i];

				for (int y = 0; y < verticalFactor; y++)
				{
					for (int x = 0; x < horizontalFactor; x++)
					{
						dst[horizontalFactor * bc + x + this.imageWidth * (this.verticalFactor * br + y)] = chroma;
					}
				}

				i++;
			}
		}

		return dst;
	}

	public final byte[] subsampleChroma(byte[] src)
	{
		int i = 0;
		int uncompressedBlockSize = this.imageWidth * this.imageHeight;

		// The subsampling method is simply average weighting values of samples across
		// block of each chroma channel such as for default YCbCr subsampling case
		// B=C1  C2  C3  C4
		//   5   4   1   10   {Cb} > 20 / 4 = 5
		//   6   2   3   3    {Cb} > 14 / 4 = 3
		//   9   3   4   5    {Cb} > 21 / 4 = 5
		if (src == null)
			throw new ArgumentNullException("data");

		if (src.length < uncompressedBlockSize)
			throw new StripDataException(StringUtil.format("Invalid data buffer lenght {0}. Must be at least {1}",
					src.length, uncompressedBlockSize));

		byte[] dst = new byte[this.blockCols * this.blockRows];

		for (int br = 0; br < this.blockRows; br++)
		{
			for (int bc = 0; bc < this.blockCols; bc++)
			{
				// The short sum holds up to 4 x 4 x 255 = 4080, which covers the largest factors
				// of 4.
				short chromaSum = 0;
				short chromaCount = 0;

				for (int y = 0; y < verticalFactor; y++)
				{
					for (int x = 0; x < horizontalFactor; x++)
					{
						chromaSum += src[horizontalFactor * bc + x + this.imageWidth * (this.verticalFactor * br + y)] & 0xff;
						chromaCount++;
					}
				}

				dst[i++] = (byte)(chromaSum / chromaCount);
			}
		}

		return dst;
	}

	// Returns number blocks in image
	public final int getBlockCount()
	{
		return this.blockCols * this.blockRows;
	}

	/**
	 * Compressions 6 and 7 skip block encoding, the same exemption the validator uses for
	 * subsampling checks.
	 */
	public static BlockEncoder createCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		// Packed YCbCr codec
		if (options.getPhotometricInterpretation() == 6
				&& options.getCompression() != 7 && options.getCompression() != 6)
		{
			// Extra samples are stored in planes after the chroma pair
			if (countExtraSamples(options) > 0)
				return new PlanarSubsamplingCodec(options, imageWidth, imageHeight);
			return new PackedSubsamplingCodec(options, imageWidth, imageHeight);
		}
		// All other images use the default encoder
		return new DefaultBlockEncoder(options);
	}

	public static ChromaEncoder createSubsamplingCodec(TiffOptions2 options, int imageWidth, int imageHeight)
	{
		// Default packed YCbCr codec
		if (options.getPhotometricInterpretation() == 6
				&& options.getCompression() != 7 && options.getCompression() != 6)
			// The options has extra samples so use interleaved encoding
			if (countExtraSamples(options) > 0)
				return new InterleavedSubsamplingCodec(options, imageWidth, imageHeight);
		// For typical YCbCr 3 channel image use default codec
			else
				return new ThreeChannelSubsamplingCodec(options, imageWidth, imageHeight);
		// All other images use the default encoder
		return new DefaultChromaEncoder(options);
	}

	// Returns count of extra channels in image
	public static int countExtraSamples(TiffOptions2 options)
	{
		// Tag 338 holds extra samples; its array length is the count, and a missing or empty tag
		// gives 0.
		IntArrayValue extraTag = TypeChecks.asType(options.getTag(338), IntArrayValue.class);

		if (extraTag != null && extraTag.getData() != null && extraTag.getData().length > 0)
			return extraTag.getData().length;
		else
			return 0;
	}
}
