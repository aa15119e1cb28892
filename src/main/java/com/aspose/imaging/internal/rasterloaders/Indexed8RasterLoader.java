/*
 * Handles Indexed color mode 2 at 8 bits, the only depth the header check allows for that mode.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.PalettePacker;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Indexed8RasterLoader extends RasterLoader
{
	public Indexed8RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 2, 8, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette palette)
	{
		// This is the only loader whose copier uses the palette, so the palette passed to
		// createPartialIndexed goes straight into the PalettePacker.
		return new PalettePacker(palette);
	}
}
