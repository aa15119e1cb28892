package com.aspose.imaging.fileformats.wmf;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateFontInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfEof;
import com.aspose.imaging.fileformats.wmf.objects.WmfEscape;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetWindowOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfScaleViewportExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfScaleWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapePostScript;
import com.aspose.imaging.imageoptions.MetafileRasterizationOptions;
import com.aspose.imaging.imageoptions.WmfRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.archive.StreamUtils;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.rasterizer.WmfRasterizer;
import com.aspose.imaging.internal.recording.MetaObjectHandles;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents WMF (Windows MetaFile) vector image and contains all it main properties.
 */

public class WmfImage extends MetaImage {
    /**
     * Header that owns width, height, inch and frame bounds; replaced wholesale by fromCore, so it
     * is never null after construction.
     */
    private MetaFileHeader imageCore;
    /**
     * Set only after a full read in cacheData, so later calls skip re-reading the data stream.
     */
    private boolean cacheLoaded;

    /**
     * Initializes a new instance of the {@link WmfImage} class.
     */

    public WmfImage() {
        this.imageCore = new MetaFileHeader();
    }

    public WmfImage(int width, int height) {
        this.imageCore = new MetaFileHeader(width, height);
    }

    /**
     * Wraps an existing header without copying it; changes made through this image show up in the
     * header passed in.
     */
    public static WmfImage fromCore(MetaFileHeader header) {
        WmfImage image = new WmfImage();
        image.imageCore = header;
        return image;
    }

    /**
     * Gets a value indicating whether this <see cref="T:Aspose.Imaging.Image" /> is cached.
     *
     * @return true if cached; otherwise, false.
     */

    @Override
    public boolean isCached() {
        // Cached means at least one record is present, not that cacheData ran; an image built only
        // from added records counts as cached.
        return this.getRecords().size() > 0;
    }

    /**
     * Gets the BMP bits per pixel.
     *
     * @return The bpp.
     */

    @Override
    public int getBitsPerPixel() {
        throw new NotImplementedException();
    }

    /**
     * Gets or sets the width of the metafile in pixels.
     *
     * @return The width of the metafile in pixels.
     */

    @Override
    public int getWidth() {
        return this.imageCore.getWidth3();
    }

    /**
     * Gets or sets the height of the metafile in pixels.
     *
     * @return The height of the metafile in pixels.
     */

    @Override
    public int getHeight() {
        return this.imageCore.getHeight2();
    }

    /**
     * Gets or sets the pixels per inch.
     *
     * @return The pixels per inch.
     */

    public int getInch() {
        return this.imageCore.getBitmapHeader().getInch();
    }

    public void setInch(int value) {
        this.imageCore.getBitmapHeader().setInch(value);
    }

    /**
     * Gets the format of the image.
     *
     * @return The file format.
     */

    @Override
    public long getFileFormat() {
        return 32768L;
    }

    /**
     * Gets the bounds of a picture that is enclosed by the metafile.
     *
     * @return The bounds.
     */

    public final Rectangle getFrameBounds() {
        return this.imageCore.getBitmapHeader().getFrameBounds();
    }

    public MetaFileHeader getCore() {
        return this.imageCore;
    }


    /**
     * Caches all data needed. Call this method when need to ensure that the necessary data is cached and loaded from the serialized
     * source.
     */

    @Override
    public void cacheData() {
        verifyNotDisposed();
        if (!cacheLoaded) {
            // The reader closes in finally, but the flag is set only after readImage returns, so a
            // failed read is retried on the next call.
            final WmfStreamReader reader = new WmfStreamReader(getDataStreamContainer().getBaseStream());
            try {
                reader.readImage(this);
            } finally {
                reader.close();
            }
            cacheLoaded = true;
        }
    }

    /**
     * Resizes the image to the specified width and height.
     *
     * @param width                    New width for the image.
     * @param height                   New height for the image.
     * @param resizeSettings the settings to use when resizing.
     */

    @Override
    public void resize(int width, int height, int resizeSettings) {
        // Only the header size changes; records are not rescaled and the resize settings argument
        // is ignored.
        MetaFileHeader wic = this.imageCore;
        wic.setWidth(width);
        wic.setHeight(height);
    }

    /**
     * Resizes the image to the specified width and height.
     *
     * @param width                    New width for the image.
     * @param height                   New height for the image.
     * @param settings the settings to use when resizing.
     */

    @Override
    public void resize(int width, int height, ImageResizeSettings settings) {
        this.resize(width, height, 0);
    }

    /**
     * Rotates, flips, or rotates and flips the image.
     *
     * @param rotateFlipType A <see cref="T:Aspose.Imaging.RotateFlipType"></see> value that specifies the type of rotation and flip
     *                       to apply to the image.
     */

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();
    }

    /**
     * Sets the palette of the image.
     *
     * @param palette  The palette.
     * @param sourceCanContainTransparency the source palette can contain transparency index.
     */

    @Override
    public void setPalette(IColorPalette palette, boolean sourceCanContainTransparency) {
        throw new NotImplementedException();
    }

    @Override
    public String[] getUsedFonts() {
        // Loads records lazily so the font scan sees the whole file.
        if (!isCached())
            this.cacheData();

        MetaObjectList records = this.getRecords();
        List<String> result = new ArrayList<String>(records.size());
        for (MetaObject metaRecord : (Iterable<MetaObject>) records) {
            if (ValueConverter.isInstance2(metaRecord, WmfCreateFontInDirect.class)) {
                WmfCreateFontInDirect fontRecord = (WmfCreateFontInDirect) metaRecord;
                String fontName = fontRecord.getLogFont().getFacename();
                // Keeps the first occurrence of each face name; a list of 3 records naming "A",
                // "B", "A" yields "A", "B".
                if (!result.contains(fontName)) {
                    result.add(fontName);
                }
            }
        }
        return result.toArray(new String[0]);
    }


    /**
     * Gets the default rasterization options.
     *
     * @param args Options and parameters, which needed to get the default options
     * @return Image rasterization options.
     */

    @Override
    public ImageOptionsBase getDefaultOptions(Object[] args) {
        // Expects exactly background color, page width and page height; any other count, or any
        // argument that fails conversion, falls back to the base defaults.
        if (args.length != 3)
            return super.getDefaultOptions(args);

        Color backgroundColor = new Color();
        try {
            ValueConverter.requireNonNull(args[0], Color.class).CloneTo(backgroundColor);
        } catch (RuntimeException e) {
            return super.getDefaultOptions(args);
        }
        int pageWidth;
        try {
            pageWidth = Base64Encoder.toInt32(args[1]);
        } catch (RuntimeException e) {
            return super.getDefaultOptions(args);
        }

        int pageHeight;
        try {
            pageHeight = Base64Encoder.toInt32(args[2]);
        } catch (RuntimeException e) {
            return super.getDefaultOptions(args);
        }

        WmfRasterizationOptions options = new WmfRasterizationOptions();
        options.setBackgroundColor(backgroundColor);
        options.setPageWidth(pageWidth);
        options.setPageHeight(pageHeight);
        return options;
    }

    /**
     * Crops the image according to the specified rectangle.
     *
     * @param rectangle The rectangle to use to crop the image.
     */

    @Override
    public void crop(Rectangle rectangle) {
        this.verifyNotDisposed();

        // Containment is checked against the size only, with origin moved to zero, so the
        // rectangle is in image-relative coordinates.
        RectangleF bounds = this.imageCore.getBitmapHeader().getBounds();
        RectangleF imageBounds = new RectangleF(PointF.getEmpty(), bounds.getSize());
        if (!imageBounds.contains(RectangleF.to_RectangleF(rectangle))) {
            throw new ArgumentOutOfRangeException("rectangle",
                    "The rectangle must entirely contained within the image bounds.");
        }
        this.resizeCanvas(rectangle);
    }

    /**
     * Resizes the canvas of the metafile according to the specified rectangle. If the canvas is increased the image is extended with
     * alpha channel color.
     *
     * @param rectangle The rectangle to use to resize the canvas.
     */

    @Override
    public void resizeCanvas(Rectangle rectangle) {
        this.verifyNotDisposed();

        RectangleF bounds = this.imageCore.getBitmapHeader().getBounds();
        // Negative offsets are clamped to zero for the new frame origin, but the offset record
        // below still uses the raw X and Y.
        int canvasDx = Math.max(rectangle.getX(), 0);
        int canvasDy = Math.max(rectangle.getY(), 0);
        float imageWindowExtX = rectangle.getWidth();
        float imageWindowExtY = rectangle.getHeight();
        float imageWindowOrgX = bounds.getX();
        float imageWindowOrgY = bounds.getY();
        // A header that is not valid gets a frame at the origin, keeping only the width and
        // height.
        RectangleF newFrame = this.imageCore.isValid()
                ? new RectangleF(imageWindowOrgX + canvasDx, imageWindowOrgY + canvasDy, imageWindowExtX, imageWindowExtY)
                : new RectangleF(PointF.getEmpty(), new RectangleF(imageWindowOrgX + canvasDx, imageWindowOrgY + canvasDy, imageWindowExtX, imageWindowExtY).getSize());
        this.imageCore.getBitmapHeader()
                .setFrame(
                        this.imageCore.getBitmapHeader().createFrame(newFrame));
        this.imageCore.getBitmapHeader().setSize(new Size(
                this.imageCore.getBitmapHeader().convertLength(rectangle.getWidth()),
                this.imageCore.getBitmapHeader().convertLength(rectangle.getHeight())));
        // The header is updated before the records are loaded, so the new frame is written even if
        // reading fails afterwards.
        if (!this.isCached()) {
            this.cacheData();
        }

        // Index of the last window-setup record; -1 when none is found, so the new records go at
        // position 0.
        int idx = -1;
        int mri = 0;
        float windowExtX = 0;
        float windowExtY = 0;
        MetaObjectList recordList = this.getRecords();
        for (final Object record : recordList) {
            if (ValueConverter.isInstance2(record, WmfSetWindowExt.class)
                    || ValueConverter.isInstance2(record, WmfSetWindowOrg.class)
                    || ValueConverter.isInstance2(record, WmfOffsetWindowOrg.class)
                    || ValueConverter.isInstance2(record, WmfScaleViewportExt.class)) {
                idx = mri;
                // Exact type match, so subclasses of WmfSetWindowExt count toward idx but not
                // toward the largest extent.
                if (ObjectUtils.getType(record) == ValueConverter.getTypeInfo(WmfSetWindowExt.class)) {
                    PointF wext = Point.to_PointF(((WmfSetWindowExt) record).getPoint());
                    windowExtX = wext.getX() > windowExtX ? wext.getX() : windowExtX;
                    windowExtY = wext.getY() > windowExtY ? wext.getY() : windowExtY;
                }
            }
            mri++;
        }

        // With no window extent record the factor becomes 1, so the crop offset is used as is.
        if (windowExtX == 0) {
            windowExtX = bounds.getWidth();
        }
        if (windowExtY == 0) {
            windowExtY = bounds.getHeight();
        }

        // Maps pixel offsets into logical units; window extent 2000 over bounds width 1000 gives
        // fx 2, so an X of 10 becomes 20.
        float fx = windowExtX / bounds.getWidth();
        float fy = windowExtY / bounds.getHeight();
        int insertIdx = idx + 1;
        WmfOffsetWindowOrg offsetWindowOrg = new WmfOffsetWindowOrg();
        offsetWindowOrg
                .setPoint(new Point(ValueConverter.toInt(MathUtils.round(rectangle.getX() * fx)),
                        ValueConverter.toInt(MathUtils.round(rectangle.getY() * fy))));
        // Offset goes directly after the last window-setup record and the scale record follows it,
        // so both apply after the file's own setup.
        recordList.insertItem(insertIdx++, offsetWindowOrg);
        WmfScaleWindowExt scaleWindowExt = new WmfScaleWindowExt();
        // The cast to short truncates widths above 32767, as WMF record fields are 16-bit.
        scaleWindowExt.setXNum((short) rectangle.getWidth());
        scaleWindowExt.setXDenom(ValueConverter.toShort(bounds.getWidth()));
        scaleWindowExt.setYNum((short) rectangle.getHeight());
        scaleWindowExt.setYDenom(ValueConverter.toShort(bounds.getHeight()));
        recordList.insertItem(insertIdx, scaleWindowExt);
    }

    /**
     * On end-of-file, object handle indices are reassigned over all earlier records and the next
     * free index is stored in the header flags before the end record is added.
     */
    public int addRecord(WmfObject record) {
        if (ValueConverter.isInstance2(record, WmfEof.class)) {
            MetaFileHeader wic = this.imageCore;
            MetaObjectList rl = this.getRecords();
            wic.setFlags(replaceIndexes(rl));
        }

        final MetaObjectList recordList = this.getRecords();
        return recordList.addItem(record);
    }

    public final String getPostScript() {
        String escape = StringUtils2.Empty;
        // Loads records lazily; an image built only from added records is scanned as is.
        if (!isCached())
            this.cacheData();
        MetaObjectList cachedRecords = this.getRecords();
        for (Object mr : cachedRecords) {
            // escape function 37 carries PostScript data
            if (ValueConverter.isInstance2(mr, WmfEscape.class)
                    && ((WmfEscape) mr).getEscapeType() == 37) {
                WmfEscapePostScript ps = ValueConverter.tryCast(((WmfEscape) mr).getEscapeRecord(), WmfEscapePostScript.class);
                if (ps != null) {
                    // PostScript parts are joined in record order; with no matching escape the
                    // result is empty.
                    escape = StringUtils2.concat(escape, ps.getPostScriptPart());
                }
            }
        }

        return escape;
    }

    /**
     * Creates raster graphics (e.g. <see cref="T:Aspose.Imaging.RasterImage"></see>) which represents current vector.
     *
     * @param options Rasterization options. <see cref="T:Aspose.Imaging.ImageOptions.MetafileRasterizationOptions"></see> for more details.
     * @return The builder instance which holds the raster metafile segment.
     */

    @Override
    public PathBuilder createRaster(MetafileRasterizationOptions options) {
        WmfRasterizationOptions rasterizationOptions = ValueConverter.tryCast(options, WmfRasterizationOptions.class);
        // Non-WMF options fall back to render mode 0, WmfRecordsOnly.
        int renderMode = rasterizationOptions != null ? rasterizationOptions.getRenderMode() : 0;
        PathBuilder result = new EmfRecordHolder(this.imageCore);
        WmfRasterizer.exportWmf(result.compact(), this, this.getDataStreamContainer(), renderMode);
        return result;
    }

    @Override
    public PageSegment rasterizeVector(ImageOptionsBase imageOptions, int logicalDpi,
                                         Rectangle imageClipRectangle) {
        PageSegment segment;
        WmfRasterizer rasterizer = new WmfRasterizer(this, logicalDpi);
        // Locks on the shared stream container when present so concurrent renders do not
        // interleave reads; without one the image itself is locked.
        synchronized (this.getDataStreamContainer() == null ? this : this.getDataStreamContainer().getSyncRoot()) {
            segment = rasterizer.renderContent(imageOptions.getVectorRasterizationOptions(), imageClipRectangle);
        }
        return segment;
    }

    /**
     * Sets the core metafile producer.
     *
     * @param handle The handle.
     */

    @Override
    public final void setCore(PathBuilder handle) {
        throw new NotImplementedException();
    }

    /**
     * Saves the image data to the specified stream without changing the format.
     *
     * @param stream The stream.
     */

    @Override
    protected synchronized void saveData(Stream stream) {
        Stream destStream = stream;
        String tempFileName = StringUtils2.Empty;
        try {
            // When the image came from a stream, output goes to a temp file first and is then
            // copied, so the source is not overwritten while it is still being read.
            boolean useTemporaryFile = this.dataStreamContainer != null;
            if (useTemporaryFile) {
                tempFileName = PathResolver.getTempFileName();
                destStream = new FileStream(tempFileName, 2);
            }

            final StreamContainer container = new StreamContainer(destStream);
            try {
                new WmfStreamWriter(container).writeImage(this);
            } finally {
                container.close();
            }

            if (useTemporaryFile) {
                // Rewind before copying, since the writer leaves the position at the end.
                destStream.setPosition(0L);
                StreamUtils.writeWithKey(destStream, stream, "image.wmf");
            }
        } finally {
            try {
                // Only a temp stream is disposed and deleted; the caller's stream stays open.
                if (destStream != stream) {
                    StreamUtils.flushStream(destStream);
                    destStream.dispose();
                    FileUtils.delete(tempFileName);
                }
            } catch (Throwable e) {
                // cleanup failures are ignored
            }
        }
    }

    /**
     * Assigns handle indices across the list and returns the next unused index.
     */
    static int replaceIndexes(MetaObjectList rl) {
        MetaObjectHandles.assignIndices(rl);
        return MetaObjectHandles.getNextIndex(rl);
    }
}
