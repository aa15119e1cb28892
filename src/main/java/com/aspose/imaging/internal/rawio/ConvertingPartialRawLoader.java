/*
 * Wraps a partial raw-data loader and converts each incoming block to the converter's destination
 * pixel format. It then hands the converted bytes, with the same area and positions, to the
 * wrapped loader.
 */
package com.aspose.imaging.internal.rawio;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;

public class ConvertingPartialRawLoader implements IPartialRawDataLoader
{
	private final PixelRowConverter converter;
	private final IPartialRawDataLoader loader;

	public ConvertingPartialRawLoader(PixelRowConverter converter, IPartialRawDataLoader loader)
	{
		this.converter = converter;
		this.loader = loader;
	}

	@Override
	public void process(Rectangle area, byte[] rawData, Point screenPos, Point scaledSize)
	{
		// The size is whole bytes per destination pixel times the area; for example, 32 bits per
		// pixel over a 10x4 area gives 4 * 40 = 160 bytes.
		byte[] colors = new byte[(converter.getDestinationFormat().getBitsPerPixel() / 8) * area.getWidth() * area.getHeight()];

		converter.convert(area, rawData, 0, colors, 0);
		this.loader.process(area, colors, screenPos, scaledSize);
	}

	@Override
	public void process(Rectangle area, byte[] rawData, Point screenPos, Point scaledSize, LoadOptions option)
	{
		// The LoadOptions argument is dropped, so this overload behaves like the four-argument
		// one.
		process(area, rawData, screenPos, scaledSize);
	}
}
