/*
 * Base for converters whose source pixels are palette indices. setup derives masks and packing
 * counts from the inherited sampleBits and srcBits and wraps the target palette. convertLine then
 * computes the starting bit shift and hands the per-pixel work to the subclass's convertPixels.
 * setup must run before convertLine, because the shift uses valuesPerByte.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public abstract class IndexedPixelConverter extends ColorConverter
{
	protected int indexMask;
	protected CachedPalette palette;
	protected int unusedBits;
	protected int indexStride;
	protected int bytesPerUnit;
	protected int valuesPerByte;

	@Override
	protected void setup()
	{
		if (sampleBits <= 8 && this.targetPalette == null)
		{
			throw new ArgumentNullException("DestinationColorPalette");
		}

		palette = new CachedPalette(this.targetPalette);
		// The mask is 2 to the power sampleBits, minus 1, so sampleBits 4 gives 15.
		indexMask = TypeChecks.toInt(MathHelper.pow(2.0, sampleBits), 14) - 1;
		// These are integer divisions: sampleBits 4 with srcBits 8 gives 2 values per byte,
		// indexStride 2, bytesPerUnit 1 and 4 unused bits.
		valuesPerByte = 8 / sampleBits;
		indexStride = srcBits / sampleBits;
		bytesPerUnit = srcBits / 8;
		unusedBits = 8 - sampleBits;
	}

	/**
	 * With sampleBits 4, srcBits 4 and valuesPerByte 2, a sourceStride of 0 gives shift 4 and a
	 * sourceStride of 4 gives shift 0, so earlier slots sit in the higher bits.
	 */
	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		// The last argument is the bit shift of the first value within its byte.
		convertPixels(source, sourceBufferOffset, sourceStride, width, height, destination, destinationBufferOffset, destinationStride,
				(valuesPerByte - sourceStride / srcBits % valuesPerByte - 1) * sampleBits);
	}

	protected abstract void convertPixels(byte[] source, int sourceBufferOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride, int shift);
}
