/*
 * Handles RGB color mode 3 at 32 bits per channel. Scanlines are copied through a Channel32Packer,
 * and the palette argument is ignored.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Channel32Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Rgb32RasterLoader extends RasterLoader
{
	public Rgb32RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 3, 32, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette iColorPalette) {
		return new Channel32Packer();
	}
}
