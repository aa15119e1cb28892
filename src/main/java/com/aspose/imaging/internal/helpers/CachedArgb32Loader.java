/*
 * Wraps a partial ARGB pixel loader so that each delivered block is first handed, with the stored
 * palette, to the draw method of the ImageDataProvider entry registered for this instance, and
 * then passed to the wrapped loader with the same rectangle and points. The constructor registers
 * the instance with the image and release unregisters it, so each instance needs a matching
 * release call.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.encoding.ImageDataProvider;

public class CachedArgb32Loader implements IObjectWithBounds, IPartialArgb32PixelLoader
{
	private final Rectangle bounds = new Rectangle();
	private IPartialArgb32PixelLoader loader;
	private IColorPalette palette;

	public Size getSize()
	{
		return new Size(bounds.getWidth(), bounds.getHeight());
	}

	public Rectangle getBounds()
	{
		// Only the size of the given rectangle is reported; its origin is replaced by 0,0.
		return new Rectangle(0, 0, bounds.getWidth(), bounds.getHeight());
	}
	public int getWidth()
	{
		return bounds.getWidth();
	}
	public int getHeight()
	{
		return bounds.getHeight();
	}

	public CachedArgb32Loader(RasterImage image, Rectangle rectangle, IPartialArgb32PixelLoader loader, IColorPalette palette)
	{
		rectangle.CloneTo(this.bounds);
		this.palette = palette;

		this.init(image, loader);
	}

	@Override
	public void process(Rectangle rectangle, int[] argbData, Point topPoint, Point bottomPoint)
	{
		// The same argbData array goes to draw and then onward, so any change draw makes to it is
		// what the wrapped loader receives.
		ImageDataProvider.lookup(this).draw(this, rectangle, argbData, palette, null);
		loader.process(rectangle, argbData, topPoint, bottomPoint);
	}

	public void release()
	{
		ImageDataProvider.unregister(this);
	}

	private void init(RasterImage image, IPartialArgb32PixelLoader loader)
	{
		ImageDataProvider.register(this, image);
		this.loader = loader;
	}
}
