/*
 * Base class for raster images made of several pages: it reports size, bit depth, alpha, opacity,
 * background color and XMP data from the default page, and spreads editing operations across the
 * pages. Where the default page is the image itself, the inherited single-image behavior is used
 * instead. Most editing operations take lockObject, bracket the work with beginOperation and
 * endOperation, apply the edit to the image's own pixels only when it is its own default page and
 * canDoAdjustments allows it, then apply it to each page that is a RasterImage. Several of them
 * then store the resulting size through updateDimensions. Subclasses supply the page array, the
 * page count and the default page, while the optional page exporting action lets callers receive
 * pages through exportPage and disposePage.
 */
package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.palette2.PaletteHelper;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.util.Arrays;
import java.util.List;

public abstract class RasterCachedMultipageImage extends RasterCachedImage implements IMultipageImage
{
	/**
	 * Callback used by exportPage and disposePage; while it is null, exportPage does nothing and
	 * disposePage leaves pages undisposed.
	 */
	private PageExportingAction pageExportingAction;

	protected RasterCachedMultipageImage(IColorPalette palette)
	{
		super(palette);
	}

	protected RasterCachedMultipageImage()
	{
	}

	@Override
	public int getHeight()
	{
		verifyNotDisposed();
		// Size comes from the default page, so an image with no default page reports 0 rather than
		// failing.
		return this.getDefaultPage() != null ? this.getDefaultPage().getHeight() : 0;
	}

	@Override
	public int getWidth()
	{
		verifyNotDisposed();
		return this.getDefaultPage() != null ? this.getDefaultPage().getWidth() : 0;
	}

	@Override
	public int getBitsPerPixel()
	{
		verifyNotDisposed();
		// Stays 0 when there is no default page, matching the width and height getters.
		int bitsPerPixel = 0;
		if (this.getDefaultPage() != null)
		{
			bitsPerPixel = this.getDefaultPage().getBitsPerPixel();
		}
		return bitsPerPixel;
	}

	@Override
	public final boolean isCached()
	{
		// With no pages, the inherited cache state decides the result.
		if (this.getPageCount() == 0)
		{
			return super.isCached();
		}

		// The result is true only if every page is cached, and the loop stops at the first page
		// that is not; for pages cached, uncached, cached it returns false after the second page.
		boolean cached = true;
		for (Image image : this.getPages())
		{
			cached = image.isCached();
			if (!cached)
			{
				break;
			}
		}

		return cached;
	}

	@Override
	public abstract int getPageCount();

	@Override
	public abstract Image[] getPages();
	
	@Override
	@Deprecated
	public abstract Image getDefaultPage();

	@Override
	public boolean hasAlpha() 
	{
		RasterImage image = ValueConverter.tryCast(this.getDefaultPage(), RasterImage.class);
		if (image != null)
		{
			return image.hasAlpha();
		}

		return false;
	}

	@Override
	public boolean isModified()
	{
		// When the image is its own default page, its own flag is the whole answer and the pages
		// are not examined.
		if (this.getDefaultPage() == this)
		{
			return super.isModified();
		}

		if (this.getPages() != null && this.getPages().length > 0)
		{
			int pageCount = getPageCount();
			// The loop is bounded by getPageCount but indexes the array returned by getPages, so a
			// subclass must keep the count no larger than that array.
			for (int i = 0; i < pageCount; i++)
			{
				if (this.getPages()[i].isModified())
				{
					return true;
				}
			}
		}

		// No page reported a change, so the answer falls back to the image's own modified flag.
		return super.isModified();
	}

	@Override
	public boolean hasTransparentColor()
	{
		// A default page that is not a RasterImage gives false here.
		RasterImage image = ValueConverter.tryCast(this.getDefaultPage(), RasterImage.class);
		if (image != null)
		{
			return image.hasTransparentColor();
		}

		return false;
	}

	@Override
	public float getImageOpacity()
	{
		// Checking for the self case first keeps the call from delegating back into this same
		// method.
		if (this.getDefaultPage() == this)
		{
			return super.getImageOpacity();
		}

		RasterImage image = ValueConverter.tryCast(this.getDefaultPage(), RasterImage.class);
		if (image != null)
		{
			return image.getImageOpacity();
		}

		// Reached when the default page is not a RasterImage, so the inherited opacity is
		// returned.
		return super.getImageOpacity();
	}

	@Override
	public Color getBackgroundColor()
	{
		if (this.getDefaultPage() == this)
		{
			return super.getBackgroundColor();
		}

		// Only the self case is handled separately; any other default page supplies the color
		// directly.
		return this.getDefaultPage().getBackgroundColor();
	}

	@Override
	public void setBackgroundColor(Color value)
	{
		if (this.getDefaultPage() == this)
		{
			super.setBackgroundColor(value);
		}
		else
		{
			// The color is stored on the default page, not on the container, so the getter above
			// reads the same value back.
			this.getDefaultPage().setBackgroundColor(value);
		}
	}

	@Override
	public XmpPacketWrapper getXmpData()
	{
		if (this.getDefaultPage() == this)
		{
			return super.getXmpData();
		}

		// XMP data lives on the default page when that page is a RasterImage; otherwise the
		// container's own packet is used.
		RasterImage image = ValueConverter.tryCast(this.getDefaultPage(), RasterImage.class);
		if (image != null)
		{
			return image.getXmpData();
		}

		return super.getXmpData();
	}

	@Override
	public void setXmpData(XmpPacketWrapper dataValue)
	{
		if (this.getDefaultPage() == this)
		{
			super.setXmpData(dataValue);
		}
		else
		{
			// Writes go to the same place the getter reads from, so a value set here is returned
			// by getXmpData.
			RasterImage image = ValueConverter.tryCast(this.getDefaultPage(), RasterImage.class);
			if (image != null)
			{
				image.setXmpData(dataValue);
			}
			else
			{
				super.setXmpData(dataValue);
			}
		}
	}

	@Override
	public PageExportingAction getPageExportingAction()
	{
		return this.pageExportingAction;
	}

	@Override
	public void setPageExportingAction(PageExportingAction value)
	{
		this.pageExportingAction = value;
	}

	@Override
	public void adjustBrightness(int value)
	{
		synchronized (lockObject)
		{
			// The flag returned by doUseRecursion is passed to both beginOperation and
			// endOperation, so the two calls stay paired even when the body throws.
			final boolean doUseRecursion = this.doUseRecursion(11);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();
				
				// The image's own pixels are changed only when it is its own default page and
				// canDoAdjustments allows it; the pages are adjusted in either case.
				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.adjustBrightness(value);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : pages)
					{
						// Pages that are not RasterImage instances are skipped without error.
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.adjustBrightness(value);
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				// Any runtime failure, whether in the image's own adjustment or in any page, is
				// rethrown as an ImageException with the cause kept.
				throw new ImageException("Can't change brightness.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void adjustContrast(float value)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(12);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.adjustContrast(value);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : pages)
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.adjustContrast(value);
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't change contrast.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void adjustGamma(float red, float green, float blue)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(13);
			try
			{
				this.beginOperation(doUseRecursion);

				this.verifyNotDisposed();
				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.adjustGamma(red, green, blue);
				}
				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : pages)
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.adjustGamma(red, green, blue);
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't change gamma.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void adjustGamma(float gamma)
	{
		// The single value is used for all three channels, so the work and error handling are
		// those of the three-argument overload.
		this.adjustGamma(gamma, gamma, gamma);
	}

	@Override
	public void binarizeFixed(byte thresholdValue)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(7);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.binarizeFixed(thresholdValue);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					// The loop goes through getPagesAsEnumerable, so a subclass that overrides it
					// controls which pages are binarized.
					for (Image image : this.getPagesAsEnumerable())
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.binarizeFixed(thresholdValue);
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't binarize image.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void binarizeBradley(double brightnessDifference, int windowSize)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(9);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.binarizeBradley(brightnessDifference, windowSize);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : this.getPagesAsEnumerable())
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.binarizeBradley(brightnessDifference, windowSize);
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't binarize image.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void binarizeBradley(double brightnessDifference)
	{
		// Delegates to the two-argument overload, which holds the lock and does the per-page work.
		this.binarizeBradley(brightnessDifference, -1);
	}

	@Override
	public void binarizeOtsu()
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(8);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.binarizeOtsu();
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : this.getPagesAsEnumerable())
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.binarizeOtsu();
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't binarize image.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void crop(Rectangle rectangle)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(6);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				// The rectangle must be non-empty with non-negative position and size, and must
				// fit inside getBounds; these checks run before any pixels change.
				if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 ||
					rectangle.getHeight() < 0)
				{
					throw new ArgumentException("Rectangle incorrect.", "rectangle");
				}
				if (!this.getBounds().contains(rectangle))
				{
					throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
				}

				// Counts every page, including skipped non-raster ones, so the index in the error
				// message is the page's position in the page list; a failure on the third page
				// reports index 2.
				int frameIndex = 0;

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.crop(rectangle);
				}
				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : this.getPagesAsEnumerable())
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							try
							{
								raster.crop(rectangle);
							}
							catch (RuntimeException e)
							{
								throw new ImageException(
									StringUtils2.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(frameIndex)}),
									e);
							}
						}

						frameIndex++;
					}

					// The stored size is taken from the rectangle, and this happens only when
					// there is at least one page.
					this.updateDimensions(rectangle.getWidth(), rectangle.getHeight());
				}
			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't crop image.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void crop(int x, int y, int width, int height)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(6);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				// This overload does not check its arguments; any invalid values surface as
				// failures from the per-page crop calls.
				int frameIndex = 0;

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.crop(x, y, width, height);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : this.getPagesAsEnumerable())
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							try
							{
								raster.crop(x, y, width, height);
							}
							catch (RuntimeException e)
							{
								throw new ImageException(
									StringUtils2.concat(new String[]{"Can't crop image. Frame index: ", IntFormatter.format(frameIndex)}),
									e);
							}
						}

						frameIndex++;
					}

					// The new size is read back from the default page after cropping rather than
					// taken from the width and height arguments.
					this.updateDimensions(this.getDefaultPage().getWidth(), this.getDefaultPage().getHeight());
				}
			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't crop image.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void dither(int paletteDitheringAlgorithm, int ditheringMethod, IColorPalette fixedPalette)
	{
		synchronized (lockObject)
		{
			try
			{
				// Unlike the other operations, dithering always passes true to beginOperation and
				// endOperation instead of asking doUseRecursion.
				this.beginOperation(true);
				this.verifyNotDisposed();
				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.dither(paletteDitheringAlgorithm, ditheringMethod, fixedPalette);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : pages)
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.dither(paletteDitheringAlgorithm, ditheringMethod, fixedPalette);
						}
					}
				}
			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't dither image.", ex);
			}
			finally
			{
				this.endOperation(true);
			}
		}
	}

	@Override
	public void grayscale()
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(10);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();
				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.grayscale();
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : pages)
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.grayscale();
						}
					}
				}

			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't grayscale image.", ex);
			}
			finally
			{
				// The end call passes doUseRecursion, matching the begin call.
				this.endOperation(doUseRecursion);
			}
		}
	}


	@Override
	public void rotate(float angle, boolean initSize, Color fillColor)
	{
		final boolean doUseRecursion = this.doUseRecursion(14);
		try
		{
			this.beginOperation(doUseRecursion);
			this.verifyNotDisposed();
			// The starting size is read before anything is rotated, because getWidth and getHeight
			// read the default page.
			int newWidth = this.getWidth();
			int newHeight = this.getHeight();

			if (this.getDefaultPage() == this && this.canDoAdjustments())
			{
				super.rotate(angle, initSize, fillColor);
			}

			Image[] pages = this.getPages();
			if (pages != null && pages.length > 0)
			{
				for (Image image : pages)
				{
					RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
					if (raster != null)
					{
						raster.rotate(angle, initSize, fillColor);
						// The stored size only grows to fit the largest rotated page. For a 100 by
						// 50 image whose pages become 50 by 100, the width stays 100 and the
						// height becomes 100.
						if (raster.getWidth() > newWidth)
						{
							newWidth = raster.getWidth();
						}
						if (raster.getHeight() > newHeight)
						{
							newHeight = raster.getHeight();
						}
					}
				}
			}

			this.updateDimensions(newWidth, newHeight);

		}
		catch (RuntimeException ex)
		{
			throw new ImageException("Can't rotate image.", ex);
		}
		finally
		{
			this.endOperation(doUseRecursion);
		}
	}

	@Override
	public void rotateFlip(int rotateFlipType)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(15);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				// Iterates the raw page array; only RasterImage pages are flipped, and the stored
				// size is then copied from the default page.
				for (Image image : this.getPages())
				{
					RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
					if (raster != null)
					{
						raster.rotateFlip(rotateFlipType);
					}
				}
				this.updateDimensions(this.getDefaultPage().getWidth(), this.getDefaultPage().getHeight());
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Deprecated
	public void rotateFlipAll(int rotateFlipType) 
	{
		// Same as rotateFlip, which already applies the flip to all pages.
		this.rotateFlip(rotateFlipType);
	}

	/**
	 * Calls the inherited single-image resize directly, bypassing this class's per-page override,
	 * so a subclass can resize its own pixel data alone.
	 */
	protected void resizeMain(int newWidth, int newHeight, int resizeType) 
	{
		super.resize(newWidth, newHeight, resizeType);
	}

	/**
	 * Reaches the inherited rotateFlip without touching the pages.
	 */
	protected void rotateFlipMain(int rotateFlipType) 
	{
		super.rotateFlip(rotateFlipType);
	}

	/**
	 * Reaches the inherited crop without touching the pages or updating the stored size.
	 */
	protected void cropMain(int x, int y, int width, int height) 
	{
		super.crop(x, y, width, height);
	}

	@Override
	public void resize(int newWidth, int newHeight, int resizeType)
	{
		// This method does not lock or call beginOperation, and exceptions from the pages
		// propagate unwrapped.
		this.verifyNotDisposed();

		if (this.getDefaultPage() == this && this.canDoAdjustments())
		{
			super.resize(newWidth, newHeight, resizeType);
		}

		Image[] pages = this.getPages();
		if (pages != null && pages.length > 0)
		{
			for (Image image : this.getPagesAsEnumerable())
			{
				RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
				if (raster != null)
				{
					raster.resize(newWidth, newHeight, resizeType);
				}
			}
			// The stored size becomes the requested size only when there is at least one page.
			this.updateDimensions(newWidth, newHeight);
		}
	}

	@Override
	public void resize(int newWidth, int newHeight, ImageResizeSettings settings)
	{
		this.verifyNotDisposed();

		if (this.getDefaultPage() == this && this.canDoAdjustments())
		{
			super.resize(newWidth, newHeight, settings);
		}

		Image[] pages = this.getPages();
		if (pages != null && pages.length > 0)
		{
			// Each RasterImage page is resized with the same settings; pages of other types keep
			// their size.
			for (Image image : this.getPagesAsEnumerable())
			{
				RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
				if (raster != null)
				{
					raster.resize(newWidth, newHeight, settings);
				}
			}
		}
	}

	@Override
	public void resizeWidthProportionally(int newWidth, int resizeType)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(1);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();
				// Starts at 0, so if no page is a RasterImage the stored height becomes 0.
				int newHeight = 0;

				for (Image image : this.getPages())
				{
					RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
					if (raster != null)
					{
						raster.resizeWidthProportionally(newWidth, resizeType);
						// The stored height is the tallest page after resizing; if pages report
						// heights 50 and 75, the image becomes newWidth by 75.
						if (newHeight < raster.getHeight())
						{
							newHeight = raster.getHeight();
						}
					}
				}

				this.updateDimensions(newWidth, newHeight);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void resizeHeightProportionally(int newHeight, int resizeType)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(2);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();
				// Mirrors resizeWidthProportionally: the stored width is the widest page after
				// resizing, and 0 if no page is a RasterImage.
				int newWidth = 0;

				for (Image image : this.getPagesAsEnumerable())
				{
					RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
					if (raster != null)
					{
						raster.resizeHeightProportionally(newHeight, resizeType);
						if (newWidth < raster.getWidth())
						{
							newWidth = raster.getWidth();
						}
					}
				}

				this.updateDimensions(newWidth, newHeight);

			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void replaceColor(int oldColor, byte tolerance, int newColor)
	{
		// Runs without the lock or operation bracketing; any page failure propagates as thrown.
		this.verifyNotDisposed();

		if (this.getDefaultPage() == this && this.canDoAdjustments())
		{
			super.replaceColor(oldColor, tolerance, newColor);
		}

		Image[] pages = this.getPages();
		if (pages != null && pages.length > 0)
		{
			for (Image image : this.getPagesAsEnumerable())
			{
				RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
				if (raster != null)
				{
					raster.replaceColor(oldColor, tolerance, newColor);
				}
			}
		}
	}

	@Override
	public void replaceNonTransparentColors(int color)
	{
		// Same flow as replaceColor: the image's own pixels change only in the self case, then
		// each RasterImage page is changed.
		this.verifyNotDisposed();

		if (this.getDefaultPage() == this && this.canDoAdjustments())
		{
			super.replaceNonTransparentColors(color);
		}

		Image[] pages = this.getPages();
		if (pages != null
			&& pages.length > 0)
		{
			for (Image image : this.getPagesAsEnumerable())
			{
				RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
				if (raster != null)
				{
					raster.replaceNonTransparentColors(color);
				}
			}
		}
	}

	@Override
	public void filter(Rectangle rectangle, FilterOptionsBase options)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(3);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();

				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.filter(rectangle, options);
				}

				Image[] pages = this.getPages();
				if (pages != null && pages.length > 0)
				{
					for (Image image : this.getPagesAsEnumerable())
					{
						RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
						if (raster != null)
						{
							raster.filter(rectangle, options);
						}
					}
					// A container with a palette gets a new one built from the filtered default
					// page with the same number of entries, so indexed output matches the filtered
					// colors. The cast requires the default page to be a RasterImage.
					if (this.getPalette() != null)
					{
						// Rebuild the palette from the filtered default page
						IColorPalette palette = PaletteHelper.createPalette((RasterImage)
									this.getDefaultPage(), this.getPalette().getEntriesCount());

						// If no palette could be built, the existing palette is kept.
						if (palette != null)
						{
							this.setPalette(palette);
						}
					}
				}
			}
			catch (RuntimeException ex)
			{
				throw new ImageException("Can't apply filter to image.", ex);
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	public void normalizeAngle(boolean expand, Color backgroundColor)
	{
		synchronized (lockObject)
		{
			final boolean doUseRecursion = this.doUseRecursion(15);
			try
			{
				this.beginOperation(doUseRecursion);
				this.verifyNotDisposed();
				for (Image image : this.getPagesAsEnumerable())
				{
					RasterImage raster = ValueConverter.tryCast(image, RasterImage.class);
					if (raster != null)
					{
						raster.normalizeAngle(expand, backgroundColor);
					}
				}

				// The stored size is copied from the default page after all pages are processed.
				this.updateDimensions(this.getDefaultPage().getWidth(), this.getDefaultPage().getHeight());
			}
			finally
			{
				this.endOperation(doUseRecursion);
			}
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		synchronized (lockObject)
		{
			try
			{
				// Pages are disposed under the lock, and null entries are skipped.
				this.beginOperation();
				Image[] pages = this.getPages();
				if (pages != null)
				{
					for (Image page : pages)
					{
						if (page != null)
						{
							page.dispose();
						}
					}
				}
			}
			finally
			{
				this.endOperation();
			}
		}
		// The inherited release runs after the lock is released and after every page has been
		// disposed.
		super.releaseManagedResources();
	}

	@Override
	protected void savePixelsInternal(Rectangle rectangle, int[] pixels)
	{
		// There must be a default page to receive the pixels; without one, a
		// NullReferenceException is thrown.
		if (this.getDefaultPage() == null)
		{
			throw new NullReferenceException("Cannot save pixels as no active page exists.");
		}

		if (this.getDefaultPage() == this)
		{
			// When the image is its own default page, its own buffer receives the pixels.
			// Otherwise a RasterImage default page receives them as ARGB32, and any other page
			// type receives nothing.
			super.savePixelsInternal(rectangle, pixels);
		}
		else if (ValueConverter.isInstance2(this.getDefaultPage(), RasterImage.class))
		{
			((RasterImage) this.getDefaultPage()).saveArgb32Pixels(rectangle, pixels);
		}
	}

	protected void savePixelsInternalMain(Rectangle rectangle, int[] pixels)
	{
		super.savePixelsInternal(rectangle, pixels);
	}

	@Override
	public void cacheData()
	{
		synchronized (lockObject)
		{
			try
			{
				this.beginOperation();
				// Caching is either the image's own, in the self case, or per page, never both.
				if (this.getDefaultPage() == this && this.canDoAdjustments())
				{
					super.cacheData();
				}
				else
				{
					for (Image page : this.getPages())
					{
						// Pages with empty bounds are skipped, so nothing is loaded for zero-sized
						// pages.
						if (Rectangle.op_Inequality(page.getBounds(), Rectangle.getEmpty()))
						{
							page.cacheData();
						}
					}
				}

			}
			finally
			{
				this.endOperation();
			}
		}
	}

	/**
	 * Hook consulted by every operation that could touch the image's own pixels; returning false
	 * makes them change only the pages.
	 */
	protected boolean canDoAdjustments() { return true;  }

	/**
	 * Gives a fixed-size list view of the array from getPages; several operations iterate through
	 * it, so an override changes which pages they touch.
	 */
	protected List<Image> getPagesAsEnumerable() {
		return Arrays.asList(this.getPages());
	}
	
	@Override
	public void setOwner(Object owner)
	{
		// The owner is set on the image first and then passed to each non-null page, so pages and
		// container report the same owner.
		super.setOwner(owner);
		if (this.getPages() != null)
		{
			for (Image image : this.getPages())
			{
				if (image != null)
				{
					image.setOwner(owner);
				}
			}
		}
	}

	public final void exportPage(int index, Image page)
	{
		// Hands the page and its index to the registered action; with no action set the call has
		// no effect.
		PageExportingAction action = this.getPageExportingAction();
		if (action != null)
		{
			action.invoke(index, page);
		}
	}

	// The page is disposed only when a page exporting action is set
	public final void disposePage(int index, Image page)
	{
		// Pairs with exportPage: pages are released only after an action has been able to receive
		// them.
		if (this.getPageExportingAction() != null)
		{
			page.dispose();
		}
	}
}
