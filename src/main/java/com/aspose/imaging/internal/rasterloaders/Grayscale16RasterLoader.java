/*
 * Handles Grayscale color mode 1 at 16 bits per channel. The base class combines that mode, the
 * factory's compression id and the depth into the spec, and scanlines go through a Gray16Packer.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Gray16Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Grayscale16RasterLoader extends RasterLoader
{
	public Grayscale16RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 1, 16, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette iColorPalette) {
		return new Gray16Packer();
	}
}
