package com.aspose.imaging.fileformats.cdr;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrPage;
import com.aspose.imaging.imageoptions.CdrRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exporters.CdrVectorRasterizer;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a CDR image page.
 */
public class CdrImagePage extends VectorImage
        implements ICdrImage {
    private final CdrImage parentImage;
    private final CdrReader reader;
    private final int pageNumber;
    /**
     * Width and height start as the parent image size. They may be replaced by the page's own size
     * on first access.
     */
    private int width;
    private int height;
    private boolean cached = false;

    /**
     * Initializes a new instance of the {@link CdrImagePage} class.
     *
     * @param parentImage The parent image.
     * @param reader The reader.
     * @param pageNumber The page number.
     */
    CdrImagePage(CdrImage parentImage, CdrReader reader, int pageNumber) {
        this.parentImage = parentImage;
        this.pageNumber = pageNumber;
        this.reader = reader;
        // This relies on the parent having set its width and height before it builds its pages.
        this.width = parentImage.getWidth();
        this.height = parentImage.getHeight();
    }

    /**
     * Gets the parent cdr image.
     *
     * @return The parent image.
     */
    public final CdrImage getParentImage() {
        return this.parentImage;
    }

    /**
     * Gets the page number.
     *
     * @return The page number.
     */
    public final int getPageNumber() {
        return this.pageNumber;
    }

    /**
     * Gets a value indicating whether this instance fetched data.
     *
     * @return {@code true} if this instance fetched data; otherwise, {@code false}.
     */
    @Override
    public boolean isCached() {
        return this.cached;
    }

    /**
     * Gets the number of bits per pixel.
     *
     * @return The number of bits per pixel.
     */
    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    /**
     * Gets the width.
     *
     * @return The width of image.
     */
    @Override
    public int getWidth() {
        // First access loads the page and then reads its own size. The size lookup searches the
        // loaded document, so loading must come first.
        if (!this.cached) {
            this.cacheData();
            this.updatePageSize();
        }

        return width;
    }

    /**
     * Gets the height.
     *
     * @return The height of image.
     */
    @Override
    public int getHeight() {
        // Same lazy sequence as getWidth. Whichever getter runs first does the load and size
        // update for both.
        if (!this.cached) {
            this.cacheData();
            this.updatePageSize();
        }

        return this.height;
    }

    /**
     * Gets the file format.
     *
     * @return A value that specifies the file format of the image.
     */
    @Override
    public long getFileFormat() {
        return 524288L;
    }

    /**
	 * Creates the data buffer.
	 * 
	 * @param options   The options.
	 * @param pageIndex Index of the page.
	 * @param bounds    The bounds.
	 * @return PageSegment.
	 */
	@Override
	public PageSegment createDataBuffer(ImageOptionsBase options, int pageIndex, Rectangle bounds) {
		// Only CDR rasterization options are accepted. Any other vector options type raises
		// ArgumentException.
		CdrRasterizationOptions cdrRasterizationOptions = ValueConverter.tryCast(options.getVectorRasterizationOptions(),
				CdrRasterizationOptions.class);
		if (cdrRasterizationOptions == null)
			throw new ArgumentException("options is not CdrRasterizationOptions");

		// The rasterizer gets the pageIndex argument, not this page's own number.
		return new CdrVectorRasterizer(this, pageIndex).rasterizeCdr(cdrRasterizationOptions, bounds);
	}

	/**
     * Gets the cdr document.
     *
     * @return The cdr document.
     */
    @Override
    public final CdrDocument getCdrDocument() {
        // Read through the shared reader on every call, not cached in this page.
        return this.reader.getDocument();
    }

    /**
     * Caches the page data.
     */
    @Override
    public synchronized void cacheData () {
        // Synchronized so concurrent callers load the page once. The cached flag is set only after
        // ensurePageLoaded returns, so a load that throws is tried again on the next call.
        if (!this.cached) {
            // 0x190 is 400, the threshold CdrImage uses to drop one page from the count. From that
            // version page ids start one higher, so page 0 loads id 1.
            if (this.reader.getVersion() >= 0x190) {
                this.reader.ensurePageLoaded(this.pageNumber + 1);
            } else {
                this.reader.ensurePageLoaded(this.pageNumber);
            }

            this.updatePageSize();
            this.cached = true;
        }
    }

    /**
     * Resizes the specified new width.
     *
     * @param newWidth     The new width.
     * @param newHeight    The new height.
     * @param resizeType   Type of the resize.
     */
    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        throw new NotImplementedException();
    }

    /**
     * Resizes the specified new width.
     *
     * @param newWidth The new width.
     * @param newHeight The new height.
     * @param settings The settings.
     */
    @Override
    public void resize(int newWidth, int newHeight, ImageResizeSettings settings) {
        throw new NotImplementedException();
    }

    /**
     * Rotate, flip or rotate and flip the image without resizing.
     * Not implemented for this image.
     *
     * @param rotateFlipType Type of the rotate flip.
     */
    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();
    }

    /**
     * Sets the palette.
     *
     * @param palette The palette.
     * @param updateSame if set to {@code true} update same colors.
     */
    @Override
    public void setPalette(IColorPalette palette, boolean updateSame) {
        throw new NotImplementedException();
    }

    /**
     * Saves the data to stream.
     *
     * @param stream The stream.
     */
    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }

    /**
     * Updates the size of the page.
     */
    private void updatePageSize() {
        // Uses the same id offset as cacheData, so both address the same page.
        final CdrPage cdrPage = this.reader.getDocument().findPageById(
                this.reader.getVersion() >= 0x190 ? this.pageNumber + 1 : this.pageNumber);
        // A missing page or a non-positive dimension keeps the size already held, which is the
        // parent size.
        if (cdrPage != null && cdrPage.getPageWidth() > 0 && cdrPage.getPageHeight() > 0) {
            this.width = ValueConverter.toInt(cdrPage.getPageWidth());
            this.height = ValueConverter.toInt(cdrPage.getPageHeight());
        }
    }
}
