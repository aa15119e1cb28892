/*
 * Maps each packed pixel to a one-byte palette index through a CachingColorMap built from the
 * given palette.
 */
package com.aspose.slides.internal.pixelconvert;

import com.aspose.slides.internal.buffering.CachingColorMap;
import com.aspose.slides.internal.imaging.PaletteSource;
import com.aspose.slides.internal.imaging.ScanlineEncoder;

public class PaletteConverter extends PixelConverter
{
	/**
	 * The palette is kept beside the map, but convert reads only the map.
	 */
	private final PaletteSource palette;
	private final CachingColorMap mapper;

	public PaletteConverter(ScanlineEncoder encoder, PaletteSource palette)
	{
		super(encoder);
		this.palette = palette;
		this.mapper = new CachingColorMap(palette);
	}

	@Override
	protected byte[] convert(int[] pixels)
	{
		byte[] buffer = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++)
		{
			// Only the low eight bits of the index returned by the map are kept.
			buffer[i] = (byte)mapper.source(pixels[i]);
		}
		return buffer;
	}
}
