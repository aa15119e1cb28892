/*
 * Sits between an image's partial ARGB pixel stream and a target loader, moving each block from
 * image coordinates into coordinates relative to a requested region. With interlacing on, blocks
 * must share one width and arrive top to bottom. Narrower blocks are widened to the region width,
 * skipped rows are sent as zero-filled blocks, and flush sends any rows still missing. The bottom
 * field counts the rows sent so far and links these steps, so flush belongs after the last process
 * call.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PixelLoader extends DisposableObject implements IPartialArgb32PixelLoader, LongTransform
{
	private final Rectangle region = new Rectangle();
	private Point offset;
	private IPartialArgb32PixelLoader loader;
	/**
	 * Count of region rows already sent to the target loader; each interlaced block must start
	 * exactly at this row.
	 */
	private int bottom = 0;

	private int rowWidth = -1;
	private boolean needsInterlace;

	public PixelLoader(RasterImage image, Rectangle rectangle, IPartialArgb32PixelLoader loader, IColorPalette palette)
	{
		this(image, rectangle, loader, palette, false);
	}

	public PixelLoader(RasterImage image, Rectangle rectangle, IPartialArgb32PixelLoader loader, IColorPalette palette, boolean needsInterlace)
	{
		Rectangle imageRectangle = image.getBounds();
		// The offset is the image origin minus the region origin. With the image at 0,0 and the
		// region at 10,20 it is -10,-20, so a block arriving at y=20 becomes y=0.
		final int offsetX = imageRectangle.getX() - rectangle.getX();
		final int offsetY = imageRectangle.getY() - rectangle.getY();
		this.offset = new Point(offsetX, offsetY);
		rectangle.CloneTo(this.region);
		// Interlacing stays off whenever the region equals the image bounds, whatever the flag
		// says.
		this.needsInterlace = !imageRectangle.equals(rectangle) && needsInterlace;
		this.initLoader(image, rectangle, loader, palette);
	}

	@Override
	public void process(final Rectangle rectangle, final int[] argbData, Point topPoint, Point bottomPoint)
	{
		// The caller's rectangle is shifted in place, so it holds region coordinates after this
		// call.
		rectangle.setX(rectangle.getX() + offset.getX());
		rectangle.setY(rectangle.getY() + offset.getY());

		if (needsInterlace)
		{
			flushPreviousRows(rectangle);
			processRows(rectangle, argbData, topPoint, bottomPoint);
		}
		else
		{
			loader.process(rectangle, argbData, topPoint, bottomPoint);
		}
	}

	public void flush()
	{
		if (needsInterlace)
		{
			if (bottom < region.getHeight())
			{
				final Rectangle rectangleEmpty = new Rectangle(0, bottom, region.getWidth(), region.getHeight() - bottom);
				this.processBlankRows(rectangleEmpty);
			}
		}
	}

	@Override
	public long transform(long accumulate)
	{
		long result = 0;
		// Delegates to the target loader when it also implements LongTransform; otherwise the
		// result is 0.
		LongTransform transform = ValueConverter.tryCast(loader, LongTransform.class);
		if (transform != null)
		{
			result += transform.transform(accumulate);
		}
		return result;
	}

	@Override
	protected void releaseManagedResources()
	{
		// Only the CachedArgb32Loader that initLoader creates is released here; a loader passed in
		// directly is left alone.
		if (loader instanceof CachedArgb32Loader)
		{
			((CachedArgb32Loader)loader).release();
			loader = null;
		}
		super.releaseManagedResources();
	}

	private void initLoader(RasterImage image, Rectangle rectangle, IPartialArgb32PixelLoader loader, IColorPalette palette)
	{
		// When RasterHelper.isEvaluation reports true, blocks go through a CachedArgb32Loader that
		// registers with the image and then passes them to the given loader.
		if (RasterHelper.isEvaluation(image))
		{
			this.loader = new CachedArgb32Loader(image, rectangle, loader, palette);
		}
		else
		{
			this.loader = loader;
		}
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
		// A block that starts below the rows sent so far leaves a gap, and zeroed rows fill it so
		// that bottom catches up.
		if (bottom < rectangle.getY())
		{
			final Rectangle rectangleEmpty = new Rectangle(0, bottom, region.getWidth(), rectangle.getY() - bottom);
			processBlankRows(rectangleEmpty);
		}
	}

	private void processRows(Rectangle rectangle, final int[] argbData, Point topPoint, Point bottomPoint)
	{
		// A block that starts above bottom, because it overlaps or arrives out of order, is
		// rejected.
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
			final int[] argbDataArray = new int[promotedRectangle.getWidth() * promotedRectangle.getHeight()];
			int dstOffset = rectangle.getX();
			int currentWidth = rectangle.getWidth();
			// Worked case: the region is x=10 and width 100, and the offset is -10. A block at
			// image x=30 with width 40 arrives as x=20. The tail is 110-70=40, so each row
			// advances 40+40+20=100, one full region row.
			int tailOffset = region.getRight() - (rectangle.getRight() - offset.getX());
			for (int h = 0; h < currentHeight; h++)
			{
				System.arraycopy(argbData, srcOffset, argbDataArray, dstOffset, currentWidth);
				dstOffset += currentWidth + tailOffset + rectangle.getX();
				srcOffset += currentWidth;
			}

			loader.process(promotedRectangle, argbDataArray, promotedRectangle.getLocation(), new Point(promotedRectangle.getRight(), promotedRectangle.getBottom()));
		}
		else
			loader.process(rectangle, argbData, topPoint, bottomPoint);

		this.bottom += currentHeight;
	}

	private void processBlankRows(Rectangle rectangle)
	{
		final int[] rawData = new int[rectangle.getWidth() * rectangle.getHeight()];

		// A new int array is all zeros, so the blank rows carry ARGB value 0.
		loader.process(rectangle, rawData, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));
		this.bottom += rectangle.getHeight();
	}
}
