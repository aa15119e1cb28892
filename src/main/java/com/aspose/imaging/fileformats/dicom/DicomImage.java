package com.aspose.imaging.fileformats.dicom;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IMultipageImageExt;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.DicomImageException;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.dicom.DicomPageLoader;
import com.aspose.imaging.internal.dicom3.DicomReader;
import com.aspose.imaging.internal.dicomwriting.DicomWriter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.R.DicomOptionsFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

/** 
 *  An object that represents a DICOM raster image or a set of DICOM raster images. 
 */
public final class DicomImage extends RasterCachedMultipageImage implements IMultipageImageExt
{
	/**
	 * Parameter name reported for an invalid page index.
	 */
	private static final String pageIndexKey = "pageIndex";

	/**
	 * The frame count in fileInfo is what getPageCount reports, so every change to dicomPages must
	 * adjust it by the same amount.
	 */
	private DicomImageInfo fileInfo;
	private List<DicomPage> dicomPages;
	private DicomPage activePage;
	/**
	 * Set only when pages are loaded from a stream; stays null for an image built from a canvas
	 * size.
	 */
	private DicomPageLoader pixelLoader;
	/**
	 *  Initializes a new instance of the DicomImage class. 
	 * 
	 * @param options  The image create options.
	 * @param width  The width of the canvas, in pixels.
	 * @param height  The height of the canvas, in pixels.
	 */
	public DicomImage(DicomOptions options, int width, int height)
	{
		// initializeCanvas replaces this default info with one sized width by height and holding a
		// single page.
		this.fileInfo = DicomImageInfo.createDefault();
		initializeCanvas(width, height);
		// Pixel access on the image is routed to whichever page is active at the time of the call.
		super.setPixelLoader( new PageRasterLoader(this));
	}

	/**
	 *  Initializes a new instance of the DicomImage class. 
	 * 
	 * @param stream The input stream containing the image.
	 * @param loadOptions  The image load options
	 * 
	 * @see #DicomImage(Stream, com.aspose.imaging.LoadOptions) 
	 */
	public DicomImage(java.io.InputStream stream, com.aspose.imaging.LoadOptions loadOptions)  
	{
            this(Stream.fromJava(stream), loadOptions);
        }

        /**
         * Internal constructor with Aspose.Imaging.System.IO.Stream argument.
         *
         * @param stream Input stream.
         * @param loadOptions Load options.
         */
	DicomImage(Stream stream, com.aspose.imaging.LoadOptions loadOptions)
	{
            this(new StreamContainer(stream), loadOptions);
        }
	
        
	/**
         *  Initializes a new instance of the DicomImage class. 
         * 
         * @param stream The input stream containing the image.
         * 
         * @see #DicomImage(Stream) 
         */
	public DicomImage(java.io.InputStream stream)
        {
            this(Stream.fromJava(stream));
        }

        /**
         * Internal constructor.
         *
         * @param stream Input stream.
         */
	DicomImage(Stream stream)
	{
            this(stream, new LoadOptions());
        }

	/**
	 *  Initializes a new instance of the DicomImage class. 
	 * 
	 * @param streamContainer The image stream container.
	 * @param loadOptions  The image load options.
	 * 
	 * @see #DicomImage(Stream, com.aspose.imaging.LoadOptions)
	 */
	private DicomImage(StreamContainer streamContainer, com.aspose.imaging.LoadOptions loadOptions)
	{
		this.fileInfo = DicomImageInfo.createDefault();
		// Null options fall back to defaults; caller options are stored as the tag before the
		// pages load.
		if (loadOptions == null)
		{
			loadOptions = new LoadOptions();
		}
		else
		{
			setTag(loadOptions);
		}

		setPixelLoader( new PageRasterLoader(this));
		// The container must be set before loadPages, which reads its base stream.
		setStreamContainer(streamContainer);
		loadPages(loadOptions);
		// Stores the options actually used, including the defaults made for a null argument.
		setTag(loadOptions);
	}

	/**
	 * Gets the pages count.
	 * @return The pages count.
	 */
	@Override
	public int getPageCount()
	{
		// Comes from the file info, not from the size of the page list.
		return this.fileInfo.getNumberOfFrames();
	}

	/**
	 * Gets array of pages images. This property is read-only.
	 * @return Array of pages images.
	 */
	@Override
	public Image[] getPages()
	{
		if (this.dicomPages == null)
			return null;

		// Sized from the frame count, so this relies on the list holding exactly that many pages.
		Image[] frames = new Image[this.getPageCount()];
		int i = 0;
		Iterator<DicomPage> iterator = this.dicomPages.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DicomPage frame = iterator.next();
				frames[i++] = frame;
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable.
			if (ValueConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return frames;
	}

	/** 
	 * Gets default page.
	 * @deprecated Use DicomImage.ActivePage instead
	 * @return Default image page.
	 */
	@Override
	@Deprecated
	public Image getDefaultPage()
	{
		return this.getActivePage();
	}

	/**
	 *  Gets the Dicom file info. 
	 * 
	 * The file info.
	 * 
	 * @see DicomImageInfo  
	 */
	public final DicomImageInfo getFileInfo()
        {
            return this.fileInfo;
        }

        	/**
	 *  Gets all pages. 
	 * 
	 * All frames.
	 */
	public final DicomPage[] getDicomPages()
	{
            this.verifyNotDisposed();
            return this.dicomPages.toArray(new DicomPage[0]);
        }

        /**
	 * Gets active page. 
	 * 
	 * Active frame.
	 */
	public final DicomPage getActivePage()
        {
            this.verifyNotDisposed();
            return this.activePage;
        }

        /**
	 *  Sets the active page. 
	 * 
	 * @see #getActivePage()
	 * 
	 * @param value The value.
	 * @throws DicomImageException The active page belongs to another image.
         * @throws ArgumentNullException Active page
	 */
	public final void setActivePage(DicomPage value)
	{
            this.verifyNotDisposed();
            if (value == null)
            {
                throw new ArgumentNullException("ActivePage");
            }

            // The page must belong to this image, compared by reference; pages of another
            // DicomImage are rejected.
            if (value.getContainer() != this)
            {
                throw new DicomImageException("The active page cannot be set as it belongs to another image.");
            }

            this.activePage = value;
        }

        /**
	 *  Gets active page index.
	 * 
	 * @see #getActivePage() 
	 * 
	 * The active frame index.
	 * @throws ObjectDisposedException DicomImage is disposed.
	 */
	public final int getActivePageIndex()
        {
            this.verifyNotDisposed();
            DicomPage frame = this.getActivePage();
            // -1 means no page is active, e.g. after the last page was removed.
            return frame != null ? frame.getIndex() : -1;
        }

	/** 
	 * Gets the format of the image.
	 * @return The format of the image.
	 */	 
	@Override
	public long getFileFormat()
	{
            return 8192L;
        }

	/**
	 * Gets a value indicating whether this {@link Image} has an alpha channel.
	 * @return A value indicating whether this {@link DicomImage} has an alpha channel.
	 */
	@Override
	public boolean hasAlpha()
	{
            return super.hasAlpha();
        }

        /**
	 * Gets the batch page exporter. 
	 * 
	 * @return Always null, batch mode is not supported.
	 */
	@Override
	public PageExportingAction getPageExportingAction()
        {
            return null;
        }

        /**
	 * Sets the batch page exporter. 
	 * 
	 * Batch mode is not implemented for DICOM images.
	 * @param value The value.
	 * @throws NotSupportedException DicomImage not supports batch export mode.
	 */
	@Override
	public void setPageExportingAction(PageExportingAction value)
	{
            // Always throws; the getter always returns null for the same reason.
            throw new NotSupportedException("DicomImage does not support batch export mode.");
        }

        	/**
         * Gets the pixel loader for the image.
         *
         * @return The pixel loader for the image.
         */
	public final DicomPageLoader getPixelLoader()
        {
            return this.pixelLoader;
        }

	/**
	 * Adds new page. 
	 * 
	 * @param page The page.
	 */
	@Override
	public final void addPage(RasterImage page)
	{
            if (page == null)
            {
                throw new ArgumentNullException("page");
            }
            
            // The new page is appended after all existing ones; only the source pixels are copied,
            // not the source object.
            DicomPage newPage = this.addPage();
            Rectangle bounds = page.getBounds();
            newPage.saveArgb32Pixels(bounds, page.loadArgb32Pixels(bounds));
        }

	/**
	 * Saves every page to the path prefixed with its page number.
	 */
	public final void saveAll(String path, ImageOptionsBase valueOf)
	{
            this.verifyNotDisposed();
            // Numbering starts at 1 and goes before the path, e.g. "out.dcm" gives "1out.dcm",
            // then "2out.dcm".
            int pageIndex = 1;
            for (DicomPage frame : getDicomPages())
            {
                frame.save(StringUtils2.concat(new String[]{IntFormatter.format(pageIndex), path}), valueOf);
                pageIndex++;
            }
            updateStream(this.getDataStreamContainer().getBaseStream());
        }

    @Override
    public void setResolution(double x, double y)
    {
        throw new NotImplementedException("The method is not implemented");
    }

	public final void resizeProportional(int newWidth, int newHeight, int resizeType)
	{
            this.verifyNotDisposed();
            // Ratios come from the image size and are applied to each page, so pages of different
            // sizes keep their relative sizes.
            double widthRatio = (double) newWidth / (double) getWidth();
            double heightRatio = (double) newHeight / (double) getHeight();

            for (DicomPage frame : getDicomPages())
            {
                // 0.5 is added before conversion, e.g. ratio 0.5 on a 151-pixel page gives 75.5 +
                // 0.5 = 76.0.
                frame.resize(ValueConverter.toInt((widthRatio * frame.getWidth()) + 0.5), ValueConverter.toInt((heightRatio * frame.getHeight()) + 0.5), resizeType);
            }
        }

        /**
	 *  Adds new page. 
	 * 
	 * @return The created page.
	 */
	public final DicomPage addPage()
        {
             this.verifyNotDisposed();
             DicomPage frame = DicomPage.create(this);
             // The new page takes the old count as its index, so indexes run from 0 to count - 1.
             frame.setIndex_internalized(this.fileInfo.getNumberOfFrames());
             this.fileInfo.setNumberOfFrames(this.fileInfo.getNumberOfFrames() + 1);
             // Added last; the active page is left unchanged.
             this.dicomPages.addItem(frame);
             return frame;
         }

         /**
	 *  Inserts new frame at the specified position.
	 * 
	 * @param pageIndex The index to insert new frame.
	 * 
	 * @return The inserted page;
	 */
	public final DicomPage insertPage(int pageIndex)
	{
            this.verifyNotDisposed();
                if (pageIndex < 0)
            {
                throw new ArgumentOutOfRangeException(DicomImage.pageIndexKey, "Page index is less than 0.");
            }

            // A pageIndex equal to the page count is allowed and appends the page at the end.
            if (pageIndex > this.getPageCount())
            {
                throw new ArgumentOutOfRangeException(DicomImage.pageIndexKey, "Page index is greater than PageCount.");
            }

            DicomPage frame = DicomPage.create(this);
            this.dicomPages.insertItem(pageIndex, frame);
            int id = 0;
            Iterator<DicomPage> iterator = dicomPages.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    DicomPage page = iterator.next();
                    // Only pages from the insert point on are renumbered, e.g. inserting at 1 into
                    // pages 0,1,2 gives the new page 1 and moves the old 1 and 2 to 2 and 3.
                    if (id >= pageIndex)
                    {
                        page.setIndex_internalized(id);
                    }

                    id++;
                }
            }
            finally
            {
                if (ValueConverter.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }

            // The count is raised only after renumbering; the active page stays the same object,
            // though its index may have moved up.
            this.fileInfo.setNumberOfFrames(this.fileInfo.getNumberOfFrames() + 1);

            return frame;
        }

	/** 
	 * Removes the page at specified index. 
	 * 
	 * @param pageIndex Index of the page.
	 * @throws ArgumentOutOfRangeException Page index must be greater than or equal to 0
	 * @throws ArgumentOutOfRangeException Page index must be less than page count
	 * @throws ObjectDisposedException The image is disposed.
	 * 
	 */
	public final void removePage(int pageIndex)
	{
            this.verifyNotDisposed();
            if (pageIndex < 0)
            {
                throw new ArgumentOutOfRangeException(DicomImage.pageIndexKey, "Page index is less than 0.");
            }

            if (pageIndex >= this.getPageCount())
            {
                throw new ArgumentOutOfRangeException(DicomImage.pageIndexKey, "Page index is equal to or greater than PageCount.");
            }
						// Read before removal, since afterwards the pages are renumbered and the
						// index no longer identifies the removed page.
						int oldActivePageIndex = this.getActivePageIndex();
            // Disposed first, while it can still be reached by index.
            this.dicomPages.get_Item(pageIndex).dispose();
            this.dicomPages.removeAt(pageIndex);
            this.fileInfo.setNumberOfFrames(this.fileInfo.getNumberOfFrames() - 1);
            int id = 0;
            Iterator<DicomPage> iterator = dicomPages.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    DicomPage page = iterator.next();
                    // Pages after the removed one shift down, e.g. removing 1 from pages 0,1,2,3
                    // renumbers the old 2 and 3 as 1 and 2.
                    if (id >= pageIndex)
                    {
                        page.setIndex_internalized(id);
                    }

                    id++;
                }
            }
            finally
            {
                if (ValueConverter.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
						
						// Only a removed active page is replaced: the first remaining page becomes
						// active, or null when none is left.
						if (oldActivePageIndex == pageIndex)
						{
							this.activePage = this.fileInfo.getNumberOfFrames() > 0 ? this.dicomPages.get_Item(0) : null;
						}
        }
	/**
	 * These overrides add nothing and only pass each call to the base class.
	 */
	@Override
	public void rotate(float angle, boolean expand, Color backgroundColor)
	{
		super.rotate(angle, expand, backgroundColor);
	}
	@Override
	public void resize(int width, int height, int resizeType)
	{
		super.resize(width, height, resizeType);
	}

	@Override
	public void resizeWidthProportionally(int newWidth, int resizeType)
	{
		super.resizeWidthProportionally(newWidth, resizeType);
	}

	@Override
	public void resizeHeightProportionally(int newHeight, int resizeType)
	{
		super.resizeHeightProportionally(newHeight, resizeType);
	}

	@Override
	public void rotateFlip(int rotateFlipType)
	{
		super.rotateFlip(rotateFlipType);
	}

	@Override
	public void dither(int ditheringMethod, int bitsPerPixel, IColorPalette palette)
	{
		super.dither(ditheringMethod, bitsPerPixel, palette);
	}

	@Override
	public void crop(Rectangle rectangle)
	{
		super.crop(rectangle);
	}

	@Override
	public void crop(int left, int top, int right, int bottom)
	{
		super.crop(left, top, right, bottom);
	}

	@Override
	public void binarizeFixed(byte threshold)
	{
		super.binarizeFixed(threshold);
	}

	@Override
	public void binarizeOtsu()
	{
		super.binarizeOtsu();
	}

	@Override
	public void binarizeBradley(double brightness, int threshold)
	{
		super.binarizeBradley(brightness, threshold);
	}

	@Override
	public void grayscale()
	{
		super.grayscale();
	}

	/// <summary>
	/// Adjusts the gamma of the image with a single value
	/// </summary>
	/// <param name = "gammaRedBlue">The value of gamma correction</param>
	@Override
	public void adjustGamma(float gammaRedBlue)
	{
		super.adjustGamma(gammaRedBlue);
	}



	/// <summary>
	/// Adjusts the gamma of the image per channel
	/// </summary>
	/// <param name = "gammaRed">The value of gamma correction for red (for grayscale images - all channels)</param>
	/// <param name = "gammaGreen">The value of gamma correction for green</param>
	/// <param name = "gammaBlue">The value of gamma correction for blue</param>
	@Override
	public void adjustGamma(float gammaRed, float gammaGreen, float gammaBlue)
	{
		super.adjustGamma(gammaRed, gammaGreen, gammaBlue);
	}

	@Override
	public void adjustBrightness(int brightness)
	{
		super.adjustBrightness(brightness);
	}

	@Override
	public void adjustContrast(float contrast)
	{
		super.adjustContrast(contrast);
	}

	@Override
	public void filter(Rectangle rectangle, FilterOptionsBase options)
	{
		super.filter(rectangle, options);
	}

	@Override
        public void resize(int newWidth, int newHeight, ImageResizeSettings settings)
	{
		super.resize(newWidth, newHeight, settings);
	}

	@Override
        public void saveToStream(Stream stream, ImageOptionsBase options, Rectangle imageSize)
	{
                super.saveToStream(stream, options, imageSize);
	}

	@Override
	public void cacheData()
	{
		super.cacheData();
	}

        	/**
	 * Loads the DicomImage from the specified stream container.
	 * 
	 * @param container The stream container which holds data stream.
	 * @param loadOptions The load options.
	 * 
	 * @return The DicomImage.
         */
	public static DicomImage fromContainer(StreamContainer container, LoadOptions loadOptions)
        {
            // A null loadOptions is replaced by default options in the constructor.
            return new DicomImage(container, loadOptions);
        }

        /**
	 * Updates the dimensions that are cached in different properties.
	 * @param width The image width.
	 * @param height The image height.
	 */	 
	@Override
	protected void updateDimensions(int width, int height)
        {

        }

        /**
	 * Saves the pixels into the image object.
	 * @param bounds Source area of pixels.
	 * @param pixels Loaded pixels with default ARGB 32bpp 8 8 8 8 pixel format.
	 */
	@Override
	protected void savePixelsInternal(Rectangle bounds, int[] pixels)
	{
            this.verifyNotDisposed();
            // Pixels go only to the active page; with no active page they are dropped without
            // error.
            DicomPage frame = this.getActivePage();
            if (frame == null)
            {
                return;
            }

            frame.saveArgb32Pixels(bounds, pixels);
        }

        /**
	 * Saves the image data to the specified stream without updating properties.
	 * @param stream The stream to save image data.
	 */	 
	@Override
	protected void saveData(Stream stream)
        {
            // Default options are always used here and are closed even if writing throws.
            DicomOptions options = DicomOptionsFactory.createDefaultOptions();
            try
            {
                // The header is written first with the page count, then each page in list order,
                // then finish; that order must be kept.
                DicomWriter writer = new DicomWriter(stream, this.getBounds(), this.getThreadSettings(), options, this.getPageCount());
                writer.write();
                Iterator<DicomPage> iterator = dicomPages.iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        writer.writeFrame(iterator.next());
                    }
                }
                finally
                {
                    if (ValueConverter.isInstance(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }

                writer.finish();
            }
            finally
            {
                options.close();
            }
        }

        /**
	 * Releases all managed resources, including the pixel loader.
	 */
	@Override
	protected void releaseManagedResources()
        {
            if (this.pixelLoader != null)
            {
                // The loader is disposed before the base class releases its own resources.
                this.pixelLoader.dispose();
            }

            super.releaseManagedResources();
        }

	private void loadPages(com.aspose.imaging.LoadOptions loadOptions)
	{
            // Loading needs a base stream; this is checked before any file info is read.
            if (this.getDataStreamContainer().getBaseStream() == null)
            {
                throw new ArgumentNullException("The stream is null.");
            }

            this.fileInfo = DicomImageInfo.createDefault();
            // Starts at 1, the value kept if the reader does not set a frame count.
            this.fileInfo.setNumberOfFrames(1);
            DicomReader reader = new DicomReader(this.getDataStreamContainer().getBaseStream(), this.fileInfo);
            reader.openDataSet();
            this.pixelLoader = reader.getDataSetReader();
            int pageCount = 1;
            // At least one page is created; a count of 0 or less from the reader still gives a
            // single page.
            if (this.fileInfo.getNumberOfFrames() > 0)
            {
                pageCount = this.fileInfo.getNumberOfFrames();
            }

            this.fileInfo.setNumberOfFrames(pageCount);
            this.dicomPages = new List<DicomPage>(pageCount);
            for (int i = 0; i < pageCount; i++)
            {
                this.dicomPages.addItem(new DicomPage(this, i, loadOptions));
            }

            // The first page is active after loading.
            this.activePage = this.dicomPages.get_Item(0);
        }

        private void initializeCanvas(int width, int height)
        {
            // Replaces any file info set earlier, so width, height and the single frame count come
            // only from these arguments.
            this.fileInfo = DicomImageInfo.createDefault();
            this.fileInfo.setWidth(width);
            this.fileInfo.setHeight(height);
            this.fileInfo.setNumberOfFrames(1);
            this.activePage = DicomPage.create(this);
            this.activePage.setIndex_internalized(0);
            List<DicomPage> list = new List<DicomPage>();
            list.addItem(this.activePage);
            this.dicomPages = list;
        }

        /**
         * Every call looks up the owner's active page at call time, so switching pages changes
         * what is loaded; with no active page it reports no raw data and loads nothing.
         */
        private static class PageRasterLoader implements IRasterImageArgb32PixelLoader
        {

            private final DicomImage owner;

            public PageRasterLoader(DicomImage owner)
            {
                this.owner = owner;
            }

            /**
             * Checks is raw data available.
             *
             * @return Availability of raw data.
             */
            @Override
            public final boolean isRawDataAvailable()
            {
                DicomPage frame = this.owner.activePage;
                return frame == null ? false : frame.isRawDataAvailable();
            }

            /**
             * Gets the raw data settings.
             *
             * @return The raw data settings.
             */
            @Override
            public final RawDataSettings getRawDataSettings()
            {
                DicomPage frame = this.owner.activePage;
                return frame == null ? null : frame.getRawDataSettings();
            }

            /**
             * Loads image partial data by ARGB 32bpp pixel format 8 8 8 8.
             *
             * @param area The area of pixels.
             * @param partialLineLoader The partial pixel loader.
             */
            @Override
            public final void loadPartialArgb32Pixels(Rectangle area, IPartialArgb32PixelLoader partialLineLoader)
            {
                // Disposal is checked before the active page is read.
                this.owner.verifyNotDisposed();
                DicomPage frame = this.owner.activePage;
                if (frame == null)
                {
                    return;
                }
                frame.loadPartialArgb32Pixels(area, partialLineLoader);
            }

            /**
             * Loads whole image data as RawData.
             *
             * @param area The area of pixels.
             * @param rawDataSettings The raw data settings.
             * @param partialLineLoader The partial line loader interface.
             */
            @Override
            public final void loadRawData(Rectangle area, RawDataSettings rawDataSettings, IPartialRawDataLoader partialLineLoader)
            {
                this.owner.verifyNotDisposed();
                DicomPage frame = this.owner.activePage;
                if (frame == null)
                {
                    return;
                }

                frame.loadRawData(area, rawDataSettings, partialLineLoader);
            }

        }
}
