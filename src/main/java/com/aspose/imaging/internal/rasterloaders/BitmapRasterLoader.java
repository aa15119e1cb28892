/*
 * Handles Bitmap color mode 0 at 1 bit per pixel and copies its scanlines through a BitPacker. The
 * header check allows 1-bit depth only in this mode.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.BitPacker;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class BitmapRasterLoader extends RasterLoader
{
	public BitmapRasterLoader(PartialLoaderFactory factory)
	{
		super((short) 0, 1, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette palette) {
		return new BitPacker();
	}
}
