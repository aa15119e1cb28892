/*
 * Handles CMYK color mode 4 at 8 bits per channel with the given compression factory. Scanlines go
 * through a Channel8Packer, which the 8-bit RGB loader also uses.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Channel8Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Cmyk8RasterLoader extends RasterLoader
{
	public Cmyk8RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 4, 8, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette iColorPalette) {
		return new Channel8Packer();
	}
}
