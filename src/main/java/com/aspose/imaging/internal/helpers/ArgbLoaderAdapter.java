/*
 * Lets a raster image pixel loader act as a RegionSaver: saving a region asks the raster loader to
 * load that region's ARGB pixels and deliver them to the stored partial pixel loader.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Rectangle;

public class ArgbLoaderAdapter implements RegionSaver
{
	private final IRasterImageArgb32PixelLoader rasterLoader;
	private final IPartialArgb32PixelLoader pixelLoader;

	public ArgbLoaderAdapter(IRasterImageArgb32PixelLoader rasterLoader, IPartialArgb32PixelLoader pixelLoader)
	{
		this.rasterLoader = rasterLoader;
		this.pixelLoader = pixelLoader;
	}
	@Override
	public void saveRegion(Rectangle rect)
	{
		rasterLoader.loadPartialArgb32Pixels(rect, pixelLoader);
	}
}
