/*
 * Handles Grayscale color mode 1 at 32 bits per channel, the highest depth the header check
 * accepts. Scanlines are copied through a Gray32Packer, and the palette argument is ignored.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Gray32Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Grayscale32RasterLoader extends RasterLoader
{
	public Grayscale32RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 1, 32, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette palette) {
		return new Gray32Packer();
	}
}
