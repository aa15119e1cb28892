/*
 * Handles CMYK color mode 4 at 16 bits per channel with the given compression factory. Scanlines
 * are copied by a Channel16Packer, the same copier the 16-bit RGB loader uses.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.packers.Channel16Packer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;

public class Cmyk16RasterLoader extends RasterLoader
{
	public Cmyk16RasterLoader(PartialLoaderFactory factory)
	{
		super((short) 4, 16, factory);
	}

	@Override
	protected ScanlineCopier createPixelSource(IColorPalette iColorPalette) {
		return new Channel16Packer();
	}
}
