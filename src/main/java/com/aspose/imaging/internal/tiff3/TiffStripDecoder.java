/*
 * Base for decoders that read strip-organized TIFF data. Its constructor requires both strip
 * offsets and strip byte counts with equal lengths, and throws TagErrorCodeException otherwise.
 * Every subclass therefore fails at construction rather than in decodeStrip.
 */
package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.tagerrors.TagErrorCodeException;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/// <summary>
/// Base Tiff codec.
/// </summary>
public abstract class TiffStripDecoder extends TiffCodec
{

	/// <summary>
	/// Ctor.
	/// </summary>
	/// <param name="options">Data options.</param>
	/// <param name="width">Image width.</param>
	/// <param name="height">Image height.</param>
	protected TiffStripDecoder(TiffDirectory options, int width, int height)
		
	{
		super(options, width, height);
		long[] offset = options.getStripOffsets();
		long[] bytesCount = options.getStripByteCounts();

		// Two empty arrays pass both checks, while offsets of length 3 against counts of length 2
		// fail the second check.
		if (offset == null || bytesCount == null)
		{
			throw new TagErrorCodeException("Cannot read image data. The strip offset counts or strip byte counts were undefined.");
		}

		if (offset.length != bytesCount.length)
		{
			throw new TagErrorCodeException("Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
		}
	}

	/**
	 * Implementations read from the given reader and push the rows covering rect into the filler.
	 */
	public abstract void decodeStrip(TiffStreamReader2 dataStream, Rectangle2 rect, PaletteRowFiller filler);
}
