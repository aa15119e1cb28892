/*
 * Handles RGB color mode 3 at 16 bits per channel. Its Channel16Packer is shared with the 16-bit
 * CMYK loader, so only the mode in the spec differs.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Channel16Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Rgb16RasterLoader extends RasterLoader
{
	public Rgb16RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 3, 16, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette iColorPalette)
	{
		return new Channel16Packer();
	}
}
