package com.aspose.imaging.internal.tiff3;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.BufferedByteWriter;
import com.aspose.imaging.internal.options2.TiffDirectory;

/// <summary>
/// Base Tiff codec.
/// </summary>
public abstract class TiffRowDecoder extends TiffCodec
{

	/// <summary>
	/// Ctor.
	/// </summary>
	/// <param name="options">Data options.</param>
	/// <param name="width">Image width.</param>
	/// <param name="height">Image height.</param>
	protected TiffRowDecoder(TiffDirectory options, int width, int height)
		
	{
		super(options, width, height);
	}

	/**
	 * Encodes one row of ARGB pixels for the given area and passes the output bytes to the filler,
	 * which writes them as strip data.
	 */
	public abstract void decodeRow(int[] input, Rectangle2 rect, BufferedByteWriter filler);
}
