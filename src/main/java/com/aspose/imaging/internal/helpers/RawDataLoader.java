/*
 * Does for raw byte pixel blocks what PixelLoader does for ARGB ints. Each block is shifted from
 * image coordinates into region coordinates and forwarded. With interlacing on, blocks must share
 * one width and are widened to the region width, skipped rows before a block are sent as
 * zero-filled blocks, and flush sends any rows still missing at the end. The incoming rectangle is
 * cloned rather than changed. The pixel size in bytes is inferred from each block's length instead
 * of being read from the settings.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;

public class RawDataLoader extends DisposableObject implements IPartialRawDataLoader
{
	private final Rectangle region = new Rectangle();
	private final Point offset;
	private IPartialRawDataLoader loader;
	private final boolean needsInterlace;
	private int bottom = 0;

	/**
	 * Bytes per pixel, inferred from the most recent interlaced block; it sizes every widened
	 * buffer and blank buffer.
	 */
	private int bytesPerPixel = 0;
	private int rowWidth = -1;

	public RawDataLoader(RasterImage image, RawDataSettings rawDataSettings, Rectangle rectangle, IPartialRawDataLoader loader)
	{
		this(image, rawDataSettings, rectangle, loader, false);
	}

	public RawDataLoader(RasterImage image, RawDataSettings rawDataSettings, Rectangle rectangle, IPartialRawDataLoader loader, boolean isDeinterlaceNecessary)
	{
		Rectangle imageRectangle = image.getBounds();
		final int offsetX = imageRectangle.getX() - rectangle.getX();
		final int offsetY = imageRectangle.getY() - rectangle.getY();
		this.offset = new Point(offsetX, offsetY);
		rectangle.CloneTo(this.region);
		// Interlacing applies only when the region differs from the image bounds and the flag is
		// set.
		this.needsInterlace = !imageRectangle.equals(rectangle) && isDeinterlaceNecessary;
		this.initLoader(image, rectangle, loader, rawDataSettings);
	}

	@Override
	public void process(Rectangle rectangle, byte[] rawData, Point topPoint, Point bottomPoint)
	{
		Rectangle normalizedRectangle = rectangle.Clone();
		normalizedRectangle.setX(normalizedRectangle.getX() + this.offset.getX());
		normalizedRectangle.setY(normalizedRectangle.getY() + this.offset.getY());

		if (needsInterlace)
		{
			// Example: a 40x2 block carried in 240 bytes gives 3 bytes per pixel. A block of zero
			// area makes this division throw ArithmeticException.
			this.bytesPerPixel = rawData.length / (normalizedRectangle.getWidth() * normalizedRectangle.getHeight());

			flushPreviousRows(normalizedRectangle);
			processRows(normalizedRectangle, rawData, topPoint, bottomPoint);
		}
		else
		{
			loader.process(normalizedRectangle, rawData, topPoint, bottomPoint);
		}
	}

	@Override
	public void process(Rectangle rectangle, byte[] rawData, Point topPoint, Point bottomPoint, LoadOptions loadOptions)
	{
		// The load options are ignored, and the block takes the same path as in the four-argument
		// overload.
		this.process(rectangle, rawData, topPoint, bottomPoint);
	}

	public void flush()
	{
		if (needsInterlace)
		{
			// Rows between bottom and the region height never arrived and are sent as one
			// zero-filled block. If no block arrived at all, bytesPerPixel is still 0 and that
			// block's array is empty.
			if (bottom < region.getHeight())
			{
				final Rectangle rectangleEmpty = new Rectangle(0, bottom, region.getWidth(), region.getHeight() - bottom);
				this.processBlankRows(rectangleEmpty);
			}
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		// Only the CachedRawDataLoader that initLoader creates is released here; a loader passed
		// in directly is left alone.
		if (loader instanceof CachedRawDataLoader)
		{
			((CachedRawDataLoader)loader).release();
			loader = null;
		}
		super.releaseManagedResources();
	}

	private void flushPreviousRows(Rectangle rectangle)
	{
		if (rowWidth < 0)
		{
			rowWidth = rectangle.getWidth();
		}
		else if (rowWidth != rectangle.getWidth())
		{
			throw new FrameworkException("Support only interlaced processing.");
		}
		// A block that starts below bottom leaves a gap, and zeroed rows of the full region width
		// fill it before the block itself is sent.
		if (bottom < rectangle.getY())
		{
			final Rectangle rectangleEmpty = new Rectangle(0, bottom, region.getWidth(), rectangle.getY() - bottom);
			processBlankRows(rectangleEmpty);
		}
	}

	private void processRows(Rectangle rectangle, final byte[] rawData, Point topPoint, Point bottomPoint)
	{
		// Blocks that overlap rows already sent, or arrive out of order, are rejected.
		if (this.bottom != rectangle.getY())
		{
			throw new FrameworkException("Incorrect current bottom.");
		}

		int srcOffset = 0;
		int currentHeight = rectangle.getHeight();

		if (rectangle.getWidth() < region.getWidth())
		{
			// Spread the narrower rows over rows of the full region width
			Rectangle promotedRectangle = new Rectangle(0, bottom, region.getWidth(), currentHeight);
			final byte[] rawDataArray = new byte[promotedRectangle.getWidth() * promotedRectangle.getHeight() * bytesPerPixel];
			// Every offset is a pixel offset scaled by bytesPerPixel. Each source row lands at the
			// block's x position in a row of the full region width, and the destination advances
			// by region width times bytesPerPixel per row, as in the ARGB version.
			int dstOffset = rectangle.getX() * bytesPerPixel;
			int currentWidthInBytes = rectangle.getWidth() * bytesPerPixel;
			int tailOffset = (region.getRight() - (rectangle.getRight() - offset.getX())) * bytesPerPixel;
			for (int h = 0; h < currentHeight; h++)
			{
				System.arraycopy(rawData, srcOffset, rawDataArray, dstOffset, currentWidthInBytes);
				dstOffset += currentWidthInBytes + tailOffset + rectangle.getX() * bytesPerPixel;
				srcOffset += currentWidthInBytes;
			}

			loader.process(promotedRectangle, rawDataArray, promotedRectangle.getLocation(), new Point(promotedRectangle.getRight(), promotedRectangle.getBottom()));
		}
		else
			loader.process(rectangle, rawData, topPoint, bottomPoint);

		this.bottom += currentHeight;
	}

	private void processBlankRows(Rectangle rectangle)
	{
		final byte[] rawData = new byte[rectangle.getWidth() * rectangle.getHeight() * bytesPerPixel];
		loader.process(rectangle.Clone(), rawData, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
		bottom += rectangle.getHeight();
	}

	private void initLoader(RasterImage image, Rectangle rectangle, IPartialRawDataLoader loader, RawDataSettings rawDataSettings)
	{
		// When RasterHelper.isEvaluation reports true, blocks go through a CachedRawDataLoader
		// that registers with the image and then passes them to the given loader.
		if (RasterHelper.isEvaluation(image))
		{
			this.loader = new CachedRawDataLoader(image, rectangle, loader, rawDataSettings);
		}
		else
		{
			this.loader = loader;
		}
	}
}
