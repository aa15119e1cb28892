/*
 * Converts interleaved or planar 8-bit pixels from one colour profile to another through a
 * ColorTransform, remembering the result for each distinct input colour. initConverter builds the
 * transform and must run first, or both conversion paths throw ArgumentNullException. For each
 * pixel, the channel bytes are scaled to 0..1 and passed to convertCached. It either copies a
 * stored result or runs the transform and stores a copy, and the result is then scaled back to
 * bytes. The dictionary is shared by both paths and by every call on the instance, and nothing in
 * the class removes entries.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.imaging3.ArrayUtils2;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.colormanagement.StreamWrapper;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.colorprofile.transform.ColorTransform;
import com.aspose.slides.internal.iccformat.DataFormatException;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class CachedColorConverter extends ColorConverter
{
	/**
	 * Null until initConverter runs; both conversion methods check it before reading any pixel.
	 */
	private ColorTransform converter;
	/**
	 * Maps a snapshot of a normalised input colour to a private copy of its converted channels, so
	 * lookups still work after the per-call buffers are overwritten.
	 */
	private final Dictionary<DoubleArrayKey, double[]> cache = new Dictionary<DoubleArrayKey, double[]>();

	/**
	 * Only DataFormatException triggers the default-profile fallback; any other failure while
	 * loading propagates to the caller, with converter already pointing at the new transform.
	 */
	public final void initConverter(StreamWrapper sourceProfile, StreamWrapper destinationProfile, boolean enableBlackPointCompensation, boolean enablePerceptualPreview)
	{
		converter = new ColorTransform(true, enableBlackPointCompensation, enablePerceptualPreview);
		// An unreadable profile is replaced by the default one.
		try
		{
			converter.loadProfile(sourceProfile.getBaseStream());
		}
		catch (DataFormatException e)
		{
			converter.loadProfile(ShortConstants.defaultInputProfile().copy());
		}
		try
		{
			converter.loadProfile(destinationProfile.getBaseStream());
		}
		catch (DataFormatException e)
		{
			converter.loadProfile(ShortConstants.defaultOutputProfile().copy());
		}
	}

	@Override
	protected void convertLine(byte[] source, int sourceBufferOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride)
	{
		if (converter == null)
		{
			throw new ArgumentNullException("converter");
		}

		int sourceChannels = ChannelCount.getCount();
		int destinationChannels = ColorOptions.getCount();
		// Both buffers are reused for every pixel; convertCached copies whatever it keeps, so
		// reusing them does not alter stored entries.
		double[] colors = new double[sourceChannels];
		double[] converted = new double[destinationChannels];

		int sourcesOffset = sourceBufferOffset;
		int destinationsOffset = destinationBufferOffset;
		for (int j = 0; j < height; ++j)
		{
			int m = sourcesOffset;
			int k = destinationsOffset;
			for (int i = 0; i < width; ++i)
			{
				for (int n = 0; n < sourceChannels; ++n)
				{
					// A byte of 128 becomes 128 / 255, about 0.502; masking with 0xFF keeps bytes
					// above 127 from turning negative.
					colors[n] = (source[m++] & 0xFF) / 255.0;
				}

				convertCached(colors, converted);

				for (int n = 0; n < destinationChannels; ++n)
				{
					destination[k++] = TypeChecks.toByte(converted[n] * 255.0, 14);
				}
			}

			// The source row advances by sourceLineSize while the destination row advances by
			// destinationStride, so the two buffers may pad their rows differently.
			sourcesOffset += sourceLineSize;
			destinationsOffset += destinationStride;
		}
	}

	@Override
	protected void convertPlanes(IntRectangle rectangle, byte[][] sources, int sourcesOffset, int sourceStride, int width, int height, byte[] destination, int destinationBufferOffset, int destinationStride, int srcLineSize)
	{
		if (converter == null)
		{
			throw new ArgumentNullException("The converter is null");
		}

		int sourceChannels = ChannelCount.getCount();
		int destinationChannels = ColorOptions.getCount();
		double[] colors = new double[sourceChannels];
		double[] converted = new double[destinationChannels];

		int rowOffset = sourcesOffset;
		int destinationsOffset = destinationBufferOffset;
		for (int j = 0; j < height; ++j)
		{
			int k = destinationsOffset;
			// Columns run from the rectangle's left edge up to, but not including, its right edge,
			// while the destination is filled from the start of each destination row.
			for (int i = rectangle.getLeft(); i < rectangle.getRight(); ++i)
			{
				int m = rowOffset + i;
				// Each channel comes from its own plane.
				for (int n = 0; n < sourceChannels; ++n)
				{
					colors[n] = (sources[n][m] & 0xFF) / 255.0;
				}

				convertCached(colors, converted);

				for (int n = 0; n < destinationChannels; ++n)
				{
					destination[k++] = TypeChecks.toByte(converted[n] * 255.0, 14);
				}
			}

			rowOffset += srcLineSize;
			destinationsOffset += destinationStride;
		}
	}

	protected final void convertCached(double[] input, double[] output)
	{
		DoubleArrayKey key = new DoubleArrayKey(input);
		// A one-element array serves as the out parameter that tryGetValue fills on a hit.
		double[][] values = { null };
		boolean contained = this.cache.tryGetValue(key, values);
		double[] cachedValues = values[0];

		// On a hit the stored channels are copied into output. On a miss the transform writes into
		// output and a clone is stored, because output is the caller's reusable buffer.
		if (contained)
		{
			// The copy length is given in bytes.
			BlockCopyHelper.copyDoubles(cachedValues, 0, output, 0, cachedValues.length * TypeChecks.scaleOf(14));
		}
		else
		{
			converter.transform(input, output);
			cache.set_Item(key, ArrayUtils2.cloneDoubles(output));
		}
	}

	/**
	 * Dictionary key wrapping a copy of a channel array, compared element by element.
	 */
	static class DoubleArrayKey
	{
		private double[] values;

		public DoubleArrayKey(double[] value)
		{
			// Cloning here lets callers keep reusing their input buffer after the key is stored.
			values = ArrayUtils2.cloneDoubles(value);
		}

		@Override
		public boolean equals(Object obj)
		{
			if (this == obj)
			{
				return true;
			}

			if (obj == null || ObjectHelper.getType(this) != ObjectHelper.getType(obj))
			{
				return false;
			}

			DoubleArrayKey other = (DoubleArrayKey) obj;
			return valuesEqual(values, other.values);
		}

		@Override
		public int hashCode()
		{
			return hashOf(values);
		}

		/**
		 * Folds the element hashes with the multiplier 31, starting from 1, so an empty array
		 * hashes to 1 and a null one to 0.
		 */
		public static int hashOf(double[] array)
		{
			if (array == null)
			{
				return 0;
			}

			int hash = 1;
			for (int i = 0; i < array.length; ++i)
			{
				hash = 31 * hash + DoubleHelper.hashOf(array[i]);
			}
			return hash;
		}

		/**
		 * Null equals only null, and arrays of different lengths never match; because elements are
		 * compared by bit pattern, 0.0 and -0.0 count as different.
		 */
		public static boolean valuesEqual(double[] left, double[] right)
		{
			if (left == right)
			{
				return true;
			}

			if (left == null || right == null || left.length != right.length)
			{
				return false;
			}

			for (int i = 0; i < left.length; ++i)
			{
				// Elements are compared by bit pattern, which treats NaN as equal to NaN.
				if (Double.doubleToLongBits(left[i]) != Double.doubleToLongBits(right[i]))
				{
					return false;
				}
			}
			return true;
		}
	}
}
