package com.aspose.imaging.fileformats.cdr;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.VectorMultipageImage;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.imageloadoptions.CdrLoadOptions;
import com.aspose.imaging.imageoptions.CdrRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a CDR image.
 */
public class CdrImage extends VectorMultipageImage
        implements ICdrImage {
    /**
     * Shared with every page and disposed only by this image. Pages keep using it to load their
     * data on first use.
     */
    private final CdrReader reader;
    private final CdrDocument document;
    private final int pageCount;
    private final CdrImagePage firstPage;
    private final int height;
    private final CdrImagePage[] pages;
    private final int width;

    /**
     * Initializes a new instance of the {@link CdrImage} class.
     *
     * @param stream The stream with cdr file data.
     * @param options Image load options.
     */
    public CdrImage(InputStream stream, LoadOptions options) {
        this(Stream.fromJava(stream), options);
    }

    /**
     * Initializes a new instance of the {@link CdrImage} class.
     *
     * @param stream The stream with cdr file data.
     * @param options Image load options.
     */
    public CdrImage(Stream stream, LoadOptions options) {
        this.reader = new CdrReader(stream, ValueConverter.tryCast(options, CdrLoadOptions.class));
        // The document must be loaded before it is read, because size, version and page count all
        // come from it.
        this.reader.loadDocument();
        CdrDocument doc = this.reader.getDocument();
        this.document = doc;
        // Width and height are set before any page is built, because the page constructor copies
        // them as its starting size.
        this.height = ValueConverter.toInt(doc.getPageHeight());
        this.width = ValueConverter.toInt(doc.getPageWidth());

        // Below version 400 the stored page count is used as is. From 400 on, one fewer page is
        // exposed, so a stored count of 3 gives 2 pages. CdrImagePage uses the same threshold,
        // written 0x190, to shift page ids.
        if (doc.getVersion() < 400) {
            this.pageCount = doc.getPageCount();
        } else {
            this.pageCount = doc.getPageCount() - 1;
        }

        // A zero or negative count is rejected here, so pages[0] below always exists.
        if (this.pageCount <= 0) {
            throw new IndexOutOfRangeException("This document not be contained pages");
        }

        // Pages are created up front but load no content until they are used.
        this.pages = new CdrImagePage[this.pageCount];
        for (int i = 0; i < this.pageCount; i++) {
            this.pages[i] = new CdrImagePage(this, this.reader, i);
        }

        this.firstPage = this.pages[0];
    }

    /**
     * Gets the default page.
     *
     * @return The default page.
     */
    @Deprecated
    @Override
    public Image getDefaultPage() {
        if (this.pages.length > 0) {
            return this.pages[0];
        }
        return null;
    }

    /**
     * Gets a value indicating whether this instance is cached.
     *
     * @return true if this instance is cached; otherwise, false.
     */
    @Override
    public boolean isCached() {
        // Reports only the first page's state. Other pages may or may not be loaded.
        return this.firstPage != null && this.firstPage.isCached();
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
        return this.width;
    }

    /**
     * Gets the height.
     *
     * @return The height of image.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the number of pages in the multipage file.
     *
     * @return The page count of image.
     */
    @Override
    public final int getPageCount() {
        return this.pageCount;
    }

    /**
     * Gets the pages.
     *
     * @return pages of image.
     */
    @Override
    public final Image[] getPages() {
        return this.pages;
    }

    /**
     * Gets the cdr document.
     *
     * @return The cdr document.
     */
    @Override
    public final CdrDocument getCdrDocument() {
        return this.document;
    }

    /**
     * Gets the file format.
     *
     * @return A value that specifies the file format of the image.
     */
    @Override
    public long getFileFormat() {
        // CdrImagePage returns the same value, so both must change together.
        return 524288L;
    }

    /**
     * Gets the batch processing method delegate.
     * For CdrImage, always returns null.
     *
     * @return The batch processing method delegate.
     */
    @Override
    public PageExportingAction getPageExportingAction() {
        // Paired with the setter below, which always throws, so this is never anything but null.
        return null;
    }

    /**
     * Sets the batch processing method delegate.
     *
     * @param value The batch processing method delegate.
     */
    @Override
    public void setPageExportingAction(PageExportingAction value) {
        throw new NotSupportedException("CdrImage does not support batch export mode.");
    }

    /**
     * Gets the default options.
     *
     * @param args The arguments.
     * @return Default raster options.
     */
    @Override
    public ImageOptionsBase getDefaultOptions(Object[] args) {
        // Exactly three arguments are recognized: a Color, a width and a height. Any other count,
        // or any element that fails to convert, falls back to the base defaults.
        if (args.length != 3) {
            return super.getDefaultOptions(args);
        }

        Color color = new Color();
        try {
            // The color is cloned into a new instance, so later changes to the argument do not
            // reach the options.
            ValueConverter.unbox(args[0], Color.class).CloneTo(color);
        } catch (RuntimeException e) {
            return super.getDefaultOptions(args);
        }

        int width;
        try {
            width = Base64Encoder.toInt(args[1]);
        } catch (RuntimeException e) {
            return super.getDefaultOptions(args);
        }

        int height;
        try {
            height = Base64Encoder.toInt(args[2]);
        } catch (RuntimeException e) {
            return super.getDefaultOptions(args);
        }

        // The page width and height here come from the arguments, not from the document size.
        CdrRasterizationOptions rasterizationOptions = new CdrRasterizationOptions();
        rasterizationOptions.setBackgroundColor(color);
        rasterizationOptions.setPageWidth(width);
        rasterizationOptions.setPageHeight(height);

        return rasterizationOptions;
    }

    /**
     * Caches the data of the first page.
     */
    @Override
    public void cacheData() {
        // Only the first page is loaded. The other pages stay unloaded until used.
        if (this.firstPage != null) {
            this.firstPage.cacheData();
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
     * @param updateSame if set to <c>true</c> update same colors.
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
    protected void saveData(OutputStream stream) {
        throw new NotImplementedException();
    }
/**
     * Saves the data to stream.
     *
     * @param stream  The stream.
     */
    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException();
    }



    /**
     * Releases unmanaged and - optionally - managed resources
     */
    @Override
    protected void releaseManagedResources() {
        // The reader is disposed before base cleanup. Pages built from this image must not load
        // data after this point.
        this.reader.dispose();
        super.releaseManagedResources();
    }
}
