/*
 * Composite context whose compose leaves the destination raster unchanged, so drawing with it has
 * no visible effect while it still reads the transparency hint.
 */
package com.aspose.imaging.internal.blend2;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class EmptyBlendContext extends BlendContextBase
{
	public EmptyBlendContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints)
	{
		super(srcModel, dstModel, hints);
	}

	@Override
	public void compose(Raster src, Raster dstIn, WritableRaster dstOut)
	{
		// do nothing
	}
}
