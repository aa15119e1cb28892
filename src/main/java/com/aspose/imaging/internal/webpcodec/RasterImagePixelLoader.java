package com.aspose.imaging.internal.webpcodec;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;

/**
 * Provides access to the pixel data of a raster image.
 */
public class RasterImagePixelLoader implements IRasterImageArgb32PixelLoader
{
	/**
	 * May be null; loadPartialArgb32Pixels then returns without calling the loader.
	 */
	private final RasterImage rasterImage;

	/**
	 * Initializes a new instance of the {@link RasterImagePixelLoader} class.
	 *
	 * @param rasterImage The raster image to process.
	 */
	public RasterImagePixelLoader(final RasterImage rasterImage)
	{
		this.rasterImage = rasterImage;
	}

	/**
	 * <p>Gets a value indicating whether raw pixel data is available. This loader always returns false,
	 * so {@link #loadPartialArgb32Pixels(Rectangle, IPartialArgb32PixelLoader)} should be used.</p>
	 */
	@Override
	public final boolean isRawDataAvailable()
	{
		return false;
	}

	/**
	 * Gets the raw data settings of the image pixels. Not supported by this loader, see {@link #isRawDataAvailable()}.
	 */
	@Override
	public final RawDataSettings getRawDataSettings()
	{
		throw new NotSupportedException();
	}

	/**
	 * Loads raw pixel data. Not supported by this loader, see {@link #isRawDataAvailable()}.
	 *
	 * @param area    The area.
	 * @param loader  The loader.
	 */
	@Override
	public final void loadRawData(Rectangle area, RawDataSettings rawDataSettings, IPartialRawDataLoader loader)
	{
		throw new NotSupportedException();
	}

	/**
	 * Loads the partial pixels as ARGB32 pixel data array.
	 *
	 * @param area   The area.
	 * @param loader The loader.
	 */
	@Override
	public void loadPartialArgb32Pixels(final Rectangle area, IPartialArgb32PixelLoader loader)
	{
		// The corners are derived from the area itself, so the callback gets exactly the requested
		// rectangle in one call.
		final Point topLeft = new Point(area.getLeft(), area.getTop());
		final Point bottomRight = new Point(area.getRight(), area.getBottom());
		// With a null image the loader is never invoked, and the caller receives no pixels for the
		// area.
		if (this.rasterImage != null)
		{
			// The whole area is loaded into one array; large areas are not split into segments
			// here.
			int[] ints = this.rasterImage.loadArgb32Pixels(area);
			loader.process(area, ints, topLeft, bottomRight);
		}
	}
}
