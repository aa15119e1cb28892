/*
 * Handles RGB color mode 3 at 8 bits per channel using a Channel8Packer. With the raw factory, its
 * spec is mode 3, id 0 and 8 bits.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Channel8Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Rgb8RasterLoader extends RasterLoader
{
	public Rgb8RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 3, 8, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette iColorPalette) {
		return new Channel8Packer();
	}
}
