/*
 * Handles Grayscale color mode 1 at 8 bits per channel with whatever compression factory is passed
 * in. Scanlines are copied by a Gray8Packer, and the palette argument is ignored.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Gray8Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Grayscale8RasterLoader extends RasterLoader
{
	public Grayscale8RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 1, 8, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette palette) {
		return new Gray8Packer();
	}
}
