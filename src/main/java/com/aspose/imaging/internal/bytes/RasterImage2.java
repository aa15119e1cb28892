package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.PixelConverter;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowTransformer;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.codec4.TableRowFiller;
import com.aspose.imaging.system.IDisposable;

/// <summary>
/// Represents raster image implementation.
/// </summary>
public abstract class RasterImage2 extends PixelRaster implements ProgressiveDecoder {
    /**
     * Never null while the image is alive, because the setter rejects null; releaseResources
     * clears it.
     */
    private ProgressiveDecoder pixelSource;
    private RowTransformer palette;
    private PixelConverter colorTable;
    private int bitsPerPixel;

    /// <summary>
    /// Initializes a new instance of the <see cref="RasterImage2"/> class.
    /// </summary>
    protected RasterImage2() {
        this.pixelSource = new DefaultPixelSource(this);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="RasterImage2"/> class from specified color model.
    /// </summary>
    /// <param name="colorModel">The reference to color model interface.</param>
    protected RasterImage2(ColorPaletteAccess colorModel) {
        super(colorModel);
        this.pixelSource = new DefaultPixelSource(this);
    }

    /// <summary>
    /// Gets the palette.
    /// </summary>
    /// <returns>The palette.</returns>
    public RowTransformer getPalette() {
        return this.palette;
    }

    /// <summary>
    /// Sets the palette.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setPalette(RowTransformer value) {
        this.palette = value;
    }

    /// <summary>
    /// Gets the color table.
    /// </summary>
    /// <returns>The color table.</returns>
    public PixelConverter getColorTable() {
        return this.colorTable;
    }

    /// <summary>
    /// Sets the color table.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setColorTable(PixelConverter value) {
        this.colorTable = value;
    }

    /// <summary>
    /// Gets the number of bits per pixel.
    /// </summary>
    /// <value>
    /// The bits per pixel.
    /// </value>
    public int getBitsPerPixel2() {
        return this.bitsPerPixel;
    }

    /// <summary>
    /// Sets the bits per pixel.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setBitsPerPixel(int value) {
        this.bitsPerPixel = value;
    }

    /// <summary>
    /// Gets raw data settings used by this instance.
    /// </summary>
    @Override
    public RawDataSettings2 getSettings() {
        // The settings come from the pixel source, then this image's palette, bit depth and color
        // table are written over them.
        RawDataSettings2 settings = this.pixelSource.getSettings();
        settings.setPalette(this.palette);
        settings.setBitsPerPixel(this.bitsPerPixel);
        settings.setColorTable(this.colorTable);

        return settings;
    }

    /// <summary>
    /// Gets the default pixel format.
    /// </summary>
    public RenderSettings getDefaultPixelFormat() {
        return RenderSettings.getDefault();
    }

    /// <summary>
    /// Gets the size of the palette.
    /// </summary>
    /// <value>
    /// The size of the palette.
    /// </value>
    public int getPaletteSize() {
        return 0;
    }

    /// <summary>
    /// Gets a value indicating whether the pixel source is available.
    /// </summary>
    /// <returns></returns>
    @Override
    public boolean isAvailable() {
        // Throws if the image is already disposed, before the pixel source is consulted.
        checkNotDisposed();

        return this.pixelSource.isAvailable();
    }

    /// <summary>
    /// Gets or sets the horizontal resolution.
    /// </summary>
    public double getHorizontalResolution() {
        // Always 96; the setter below stores nothing.
        return 96;
    }

    public void setHorizontalResolution(double value) {

    }

    /// <summary>
    /// Gets or sets the vertical resolution.
    /// </summary>
    public double getVerticalResolution() {
        return 96;
    }

    public void setVerticalResolution(double value) {

    }

    /// <summary>
    /// Gets or sets a value indicating whether pixel alpha is premultiplied.
    /// </summary>
    /// <value>
    /// <c>true</c> if pixel alpha is premultiplied; otherwise, <c>false</c>.
    /// </value>
    public boolean isPremultiplied() {
        return false;
    }

    public void setPremultiplied(boolean value) {

    }

    /// <summary>
    /// Gets or sets the pixel row alignment.
    /// </summary>
    /// <value>
    /// The pixel row alignment.
    /// </value>
    public int getRowAlignment() {
        return 0;
    }

    public void setRowAlignment(int value) {

    }

    /// <summary>
    /// Gets or sets pixel source used by this instance.
    /// </summary>
    public ProgressiveDecoder getPixelSource() {
        return this.pixelSource;
    }

    public void setPixelSource(ProgressiveDecoder value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // Assigning the same source again is a no-op, which keeps it from being disposed while
        // still in use.
        if (value != this.pixelSource) {
            // The replaced source is disposed here, so this image owns any disposable source it
            // holds.
            IDisposable disposableSource = ValueConverter.tryCast(pixelSource, IDisposable.class);
            if (disposableSource != null) {
                disposableSource.dispose();
            }

            this.pixelSource = value;
        }
    }

    /// <summary>
    /// Load first stored pixel rows without a palette access provider.
    /// </summary>
    /// <param name="rows">The number of rows to load.</param>
    public void loadPixels(int rows, int rectAreaMaxBytesThreshold) {
        this.loadPixelRows(rows, rectAreaMaxBytesThreshold, null);
    }

    /// <summary>
    /// Start rows loading implementation.
    /// </summary>
    /// <param name="rows">Number of pixel rows.</param>
    /// <param name="provider">The palette access provider.</param>
    protected abstract void loadPixelRows(int rows, int rectAreaMaxBytesThreshold, ColorPaletteAccess provider);

    /// <summary>
    /// Decodes data for specified rectangle to external color palette.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="loader">The table row loader.</param>
    public void readPixelsWithLoader(Rectangle2 rect, PaletteRowFiller loader) {
        PixelArrayReader interactionInterface = new PixelArrayReader(this, loader);
        // The rectangle is copied so that the processor cannot alter the caller's instance.
        RegionProcessor.process(rect.copy(), interactionInterface);
    }

    /// <summary>
    /// Decodes data for specified rectangle to external buffer.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="rawLoader">The raw data loader.</param>
    /// <param name="rawDataSettings">The raw data settings.</param>
    public void readRawData(Rectangle2 rect, RowWriter rawLoader, RawDataSettings2 rawDataSettings) {
        RawDataReader interactionInterface = new RawDataReader(this, rawLoader, rawDataSettings);
        RegionProcessor.process(rect.copy(), interactionInterface);
    }

    /// <summary>
    /// Creates the filled pixel array.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <returns></returns>
    public int[] createFilledPixelArray(Rectangle2 rect) {
        int color = 0;
        if (this.getColorModel() != null) {
            // The color at index 0 is the fill value; without a color model the fill is 0.
            color = this.getColorModel().getColor(0);
        }
        int[] pixels = null;
        try {
            // The product is taken in long to avoid int overflow; the narrowing cast then
            // truncates, and a negative result makes the array allocation throw.
            pixels = new int[(int) ((long) rect.getWidth() * rect.getHeight())];
        } catch (OverflowException e) {
            OutOfMemoryException exOOM = new OutOfMemoryException();
            throw exOOM;
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = color;
        }
        return pixels;
    }

    /// <summary>
    /// Creates the raw data buffer.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="rawDataSettings">The raw data settings.</param>
    /// <returns></returns>
    public byte[] createRawDataBuffer(Rectangle2 rect, RawDataSettings2 rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        // if full-width rect specified -> no need to calculate byte length difference
        int xEndFullBytes = rect.getLeft();
        int xEndBits = rect.getRight();
        long byteLength;

        // A rectangle that starts at 0 and whose right edge equals getBitsPerPixel takes the full
        // line size from the settings.
        if (xEndFullBytes == 0 && xEndBits == this.getBitsPerPixel()) {
            byteLength = rawDataSettings.getLineSize();
        } else {
            // Truncate left side
            int startBpp = rawDataSettings.getPixelFormat().getBitsPerPixel();
            // The start byte is rounded down, so a partial first byte is kept; at 4 bits per pixel
            // and left 3, the start is 12 / 8 = 1.
            int startOffset = startBpp * xEndFullBytes / 8;

            // Keep only significant bits from the right. Everything else shall be truncated in the line buffer
            int endOffset = (startBpp * xEndBits + 7) / 8;
            byteLength = endOffset - startOffset;
        }

        // The buffer holds all rows back to back with no padding between them.
        byteLength *= rect.getHeight();

        byte[] pixels = null;
        try {
            pixels = new byte[(int) byteLength];
        } catch (OverflowException e) {
            OutOfMemoryException exOOM = new OutOfMemoryException();
            throw exOOM;
        }
        return pixels;
    }

    /// <summary>
    /// Gets the pixel color from the specified position.
    /// </summary>
    /// <param name="x">The x-coordinate of the pixel to retrieve.</param>
    /// <param name="y">The y-coordinate of the pixel to retrieve.</param>
    public int getPixel(int x, int y) {
        checkNotDisposed();

        Rectangle2 rect = new Rectangle2(x, y, 1, 1);
        PixelCollector collector = new PixelCollector(rect.copy());
        readPixelsInternal(rect.copy(), true, collector);
        // A missing or empty result is reported as an evaluation-mode failure, not as an
        // out-of-range coordinate.
        if ((collector.getPixels() == null) || (collector.getPixels().length == 0)) {
            throw new CodecBaseException("Cannot get pixel in evaluation mode. Please set license first.");
        }

        return collector.getPixels()[0];
    }

    public int getPixelAt(int x, int y) {
        return getPixel(x, y);
    }

    /// <summary>
    /// Sets the pixel color at the specified position.
    /// </summary>
    /// <param name="x">The x-coordinate of the pixel to set.</param>
    /// <param name="y">The y-coordinate of the pixel to set.</param>
    /// <param name="color">The color.</param>
    public void setPixel2(int x, int y, int color) {
        checkNotDisposed();

        Rectangle2 rect = new Rectangle2(x, y, 1, 1);
        this.writePixelsInternal(rect, new int[]{color}, true);
    }

    public void setPixelAt(int x, int y, int color) {
        setPixel2(x, y, color);
    }

    /// <summary>
    /// Gets the pixel colors row by its Y axis position.
    /// </summary>
    /// <param name="y">The y.</param>
    /// <returns>Pixel array.</returns>
    public int[] getRow(int y) {
        checkNotDisposed();

        // The row width is taken from getBitsPerPixel, which this class uses as the image width.
        Rectangle2 rect = new Rectangle2(0, y, this.getBitsPerPixel(), 1);
        PixelCollector collector = new PixelCollector(rect.copy());
        readPixelsInternal(rect.copy(), true, collector);
        return collector.getPixels();
    }

    /// <summary>
    /// Sets the pixel colors to row specified by Y axis position.
    /// </summary>
    /// <param name="y">The y.</param>
    /// <param name="values">The pixel values.</param>
    public void setRow(int y, int[] values) {
        checkNotDisposed();

        this.writePixelsInternal(new Rectangle2(0, y, this.getBitsPerPixel(), 1), values, true);
    }

    /// <summary>
    /// Decodes data for specified rectangle to external buffer.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <param name="loader">The loader callback.</param>
    @Override
    public void decodeInto(Rectangle2 rect, PaletteRowFiller loader) {
        checkNotDisposed();

        readPixelsInternal(rect.copy(), true, loader);
    }

    public void readPixelsInto(Rectangle2 rect, TableRowFiller callback) {
        checkNotDisposed();

        readPixelsInternal(rect.copy(), true, new CallbackPixelLoader(callback));
    }

    /// <summary>
    /// Reads the pixels of the specified rectangle into an array.
    /// </summary>
    /// <param name="rect">Pixels rectangle to read.</param>
    public int[] readPixelArray(Rectangle2 rect) {
        checkNotDisposed();

        PixelCollector collector = new PixelCollector(rect.copy());
        readPixelsInternal(rect.copy(), true, collector);
        return collector.getPixels();
    }

    /// <summary>
    /// Gets the pixel array. Same as <b>readPixelArray</b>.
    /// </summary>
    /// <param name="rect">The rectangle.</param>
    /// <returns></returns>
    public int[] getPixelArray(Rectangle2 rect) {
        return readPixelArray(rect.copy());
    }

    /// <summary>
    /// Reads all pixels into array of <see cref="CmykColor"/>.
    /// </summary>
    /// <param name="rect">Pixels rectangle to read.</param>
    /// <returns><see cref="CmykColor"/> array.</returns>
    public CmykColor[] readColors(Rectangle2 rect) {
        checkNotDisposed();

        PixelCollector collector = new PixelCollector(rect.copy());
        readPixelsInternal(rect.copy(), true, collector);
        int[] pixelData = collector.getPixels();
        CmykColor[] colors = null;
        if (pixelData != null) {
            colors = ColorConverter.fromInts(pixelData);
        }

        return colors;
    }

    /// <summary>
    /// Reads raw data of the specified rectangle and sends it to the loader.
    /// </summary>
    /// <param name="rect">Pixels rectangle to read.</param>
    /// <param name="settings">Required raw data settings.</param>
    /// <param name="rawDataLoader">The external buffer loader to which all row data is sent.</param>
    @Override
    public void decodeRaw(Rectangle2 rect, RawDataSettings2 settings, RowWriter rawDataLoader) {
        checkNotDisposed();

        readRawInternal(rect.copy(), true, settings, rawDataLoader);
    }

    public void writeRaw(byte[] data, int dataStartIndex, Rectangle2 rect, RawDataSettings2 rawDataSettings) {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Save pixels into specified rectangle. Pixel format and pixels array must correspond to each other.
    /// </summary>
    /// <param name="rect">Rectangle to write pixels to.</param>
    /// <param name="pixels">Array of pixels.</param>
    public void writePixels(Rectangle2 rect, int[] pixels) {
        checkNotDisposed();

        this.writePixelsInternal(rect.copy(), pixels, true);
    }

    /// <summary>
    /// Writes the pixels.
    /// </summary>
    /// <param name="rect">The rect.</param>
    /// <param name="pixels">The pixels.</param>
    public void writePixelArray(Rectangle2 rect, int[] pixels) {
        this.writePixels(rect.copy(), pixels);
    }

    /// <summary>
    /// Writes the array of <see cref="CmykColor"/> into specified rectangle.
    /// </summary>
    /// <param name="rect">Pixels rectangle write to.</param>
    /// <param name="colors"><see cref="CmykColor"/> array to write colors from.</param>
    public void writeColors(Rectangle2 rect, CmykColor[] colors) {
        this.writePixels(rect.copy(), ColorConverter.toInts(colors));
    }

    public void setResolution(double xResolution, double yResolution) {

    }

    /// <summary>
    /// Sets the palette provider.
    /// </summary>
    /// <param name="colors">The colors provider.</param>
    /// <param name="updatePixels">If set to <c>true</c> re-apply pixels provider against new palette.</param>
    @Override
    public void setPalette(ColorPaletteAccess colors, boolean updatePixels) {
        // With updatePixels, the pixels are read under the old model and written back under the
        // new one, so they are remapped rather than reinterpreted.
        if (updatePixels) {
            // replace palette and recalculate indexed pixels for new palette
            Rectangle2 rect = getColorData();
            int[] pixels = readPixelArray(rect);
            setColorModel(colors);
            writePixels(rect, pixels);
        } else {
            setColorModel(colors);
        }
    }

    @Override
    public void setPixel(int x, int y, int color) {
        throw new NotImplementedException();
    }

    public void cropTo(Rectangle2 rect) {
        throw new NotImplementedException();
    }

    public void setByteValue(byte value) {
        throw new NotImplementedException();
    }

    public void flipHorizontal() {
        throw new NotImplementedException();
    }

    public void flipVertical() {
        throw new NotImplementedException();
    }

    public void rotate(int degree) {
        throw new NotImplementedException();
    }

    public void adjustBrightness(float bright) {
        throw new NotImplementedException();
    }

    public void adjustColors(float r, float g, float b) {
        throw new NotImplementedException();
    }

    public void adjustContrast(float contrast) {
        throw new NotImplementedException();
    }

    public void cropBorders(int left, int right, int top, int bottom) {
        // Width and height shrink by both margins; getComponentCount serves as the height.
        this.cropTo(new Rectangle2(left, top, getBitsPerPixel() - left - right, getComponentCount() - top - bottom));
    }

    public void applyFilter(float size, boolean colorFilter, int param) {
        throw new NotImplementedException();
    }

    public void applyScale(float scaleFactor) {
        applyFilter(scaleFactor, true, 0);
    }

    protected void readPixelsThrough(Rectangle2 rect, PaletteRowFiller loader) {
        PixelSourceLoader interactionInterface = new PixelSourceLoader(this.pixelSource, loader);
        RegionProcessor.process(rect.copy(), interactionInterface);
    }

    protected abstract void writePixelRows(Rectangle2 rect, int[] pixels);

    /// <summary>
    /// Disposes the pixel source and releases the resources of the base class.
    /// </summary>
    @Override
    protected void releaseResources() {
        // The pixel source is disposed before the base class releases its own resources, and the
        // field is then cleared.
        IDisposable disposableSource = ValueConverter.tryCast(pixelSource, IDisposable.class);
        if (disposableSource != null) {
            disposableSource.dispose();
        }

        this.pixelSource = null;
        super.releaseResources();
    }

    private static void validatePixelArgs(Rectangle2 bounds, int[] pixels, Point2 startPoint, Point2 endPoint) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        // Only writes that cover the whole rectangle are accepted; a start point other than the
        // top-left corner is rejected.
        if (Point2.notEquals(startPoint, bounds.getLocation())) {
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.notEquals(endPoint, new Point2(bounds.getRight(), bounds.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // The int product can overflow for very large rectangles; a longer array is allowed.
        int expectedSize = bounds.getWidth() * bounds.getHeight();
        if (pixels.length < expectedSize) {
            throw new ArgumentOutOfRangeException("pixels",
                    StringUtils2.concat(new String[]{"The pixels array cannot have less values than specified rectangle. Expected at least ",
                            IntFormatter.format(expectedSize), " integer values."}));
        }
    }

    private static void validateRawArgs(Rectangle2 bounds, byte[] context, Point2 startPoint, Point2 endPoint, RawDataSettings2 settings) {
        if (context == null) {
            throw new ArgumentNullException("data");
        }

        if (settings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        if (Point2.notEquals(startPoint, bounds.getLocation())) {
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.notEquals(endPoint, new Point2(bounds.getRight(), bounds.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // Truncate left side
        int startOffset = (bounds.getLeft() * settings.getPixelFormat().getBitsPerPixel()) / 8;

        // Keep only significant bits from the right. Everything else shall be truncated in the line buffer
        int widthBytes = (((bounds.getRight() * settings.getPixelFormat().getBitsPerPixel()) - 1) / 8 - startOffset) + 1;

        if (settings.getLineSize() < widthBytes) {
            throw new ArgumentOutOfRangeException("rawDataSettings",
                    StringUtils2.concat(new String[]{"The line size for raw data settings is incorrect. Expected ",
                            IntFormatter.format(widthBytes), " bytes at least."}));
        }

        int expectedSize = settings.getLineSize() * bounds.getHeight();
        // A single row needs only its significant bytes, not the full line stride.
        if (bounds.getHeight() == 1) {
            expectedSize = widthBytes;
        }

        if (context.length < expectedSize) {
            throw new ArgumentOutOfRangeException("data",
                    StringUtils2.concat(new String[]{"The raw data array cannot have less values than specified rectangle. Expected at least ",
                            IntFormatter.format(expectedSize), " raw data values."}));
        }
    }

    private int[] readPixelsInternal(Rectangle2 rect, boolean autoAdjustRectBounds, PaletteRowFiller loader) {
        checkNotDisposed();

        // The region lookup writes its adjusted bounds back into rect before the read.
        getRegionPixels(rect.copy()).copyTo(rect);
        int[] pixels = new int[1];
        return loadPixelsIntoArray(rect.copy(), pixels, autoAdjustRectBounds, loader);
    }

    private void writePixelsInternal(Rectangle2 rect, int[] pixels, boolean autoAdjustRectBounds) {
        checkNotDisposed();

        if (autoAdjustRectBounds) {
            this.writePixelRows(rect.copy(), pixels);
        }
    }

    private int[] loadPixelsIntoArray(Rectangle2 rect, int[] pixels, boolean autoAdjustRectBounds,
                                      PaletteRowFiller loader) {
        pixels = null;
        // The decoded pixels reach the caller only through the loader; this method always returns
        // null.
        readPixelsThrough(rect.copy(), loader);

        return pixels;
    }

    private byte[] readRawInternal(Rectangle2 rect, boolean autoAdjustRectBounds, RawDataSettings2 settings,
                                   RowWriter rawDataLoader) {
        checkNotDisposed();

        // As with pixel reads, the rectangle is first adjusted to the region bounds.
        getRegionPixels(rect.copy()).copyTo(rect);
        byte[] data = new byte[4];
        byte[] spareBuffer = new byte[8];
        writeRawInternal(rect.copy(), data, autoAdjustRectBounds, settings, rawDataLoader);

        return data;
    }

    private byte[] writeRawInternal(Rectangle2 rect, byte[] data, boolean autoAdjustRectBounds,
                                    RawDataSettings2 settings, RowWriter rawDataLoader) {
        data = null;
        // Raw data is passed to the loader by the pixel source; the returned array is always null.
        pixelSource.decodeRaw(rect.copy(), settings, rawDataLoader);

        return data;
    }

    private static class CallbackPixelLoader implements PaletteRowFiller {
        private final TableRowFiller callback;

        public CallbackPixelLoader(TableRowFiller callback) {
            this.callback = callback;
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
            // The rectangle and points are copied so that the callback cannot modify the caller's
            // values.
            callback.fillRowsWithTable(rect.copy(), pixels, start.copy(), end.copy());
        }
    }

    private static class RawDataValidator implements RowWriter {
        private final RowWriter delegate;
        private final RasterImage2 owner;
        private final RawDataSettings2 settings;

        public RawDataValidator(RasterImage2 owner, RawDataSettings2 settings, RowWriter delegate) {
            this.delegate = delegate;
            this.owner = owner;
            this.settings = settings;
        }

        @Override
        public void writeRow(Rectangle2 rect, byte[] data, Point2 start, Point2 end) {
            // Each row is validated before it reaches the delegate, so the delegate only receives
            // correctly sized data.
            RasterImage2.validateRawArgs(rect.copy(), data, start.copy(), end.copy(), settings);
            delegate.writeRow(rect.copy(), data, start.copy(), end.copy());
        }

        @Override
        public void writeRowWithOptions(Rectangle2 rect, byte[] data, Point2 start, Point2 end, PixelColorSettings options) {
           throw new NotImplementedException();
        }
    }

    /**
     * Gathers rows delivered in pieces into a single array covering bufferRect, laid out row by
     * row.
     */
    private static class PixelCollector implements PaletteRowFiller {
        private int[] pixels;
        private Rectangle2 bufferRect = new Rectangle2();

        public PixelCollector(Rectangle2 rect) {
            rect.copyTo(this.bufferRect);
        }

        public int[] getPixels() {
            return this.pixels;
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
            // A delivery matching the whole rectangle is kept as is, without copying, so later
            // changes to the source array show through.
            if (rect.equals(this.bufferRect)) {
                // shortcut
                this.pixels = pixels;
            } else {
                Rectangle2 intersect = Rectangle2.intersect(this.bufferRect, rect);
                // Rows that do not overlap the buffer are ignored.
                if ((intersect.getWidth() > 0) && (intersect.getHeight() > 0)) {
                    // row is appendable, join
                    if (this.pixels == null) {
                        // create buffer on demand with allowed length
                        try {
                            // The buffer is allocated only when the first partial row arrives,
                            // sized width times height of the target.
                            this.pixels = new int[(int) ((long) this.bufferRect.getWidth() * this.bufferRect.getHeight())];
                        } catch (OutOfMemoryError e) {
                            CodecBaseException exCodecBaseEx = new CodecBaseException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                            throw exCodecBaseEx;
                        } catch (OverflowException e) {
                            CodecBaseException exCodecBaseEx = new CodecBaseException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                            throw exCodecBaseEx;
                        }
                    }

                    if ((rect.getLeft() == this.bufferRect.getLeft()) && (rect.getRight() == this.bufferRect.getRight())) {
                        // copy block of pixels rows at once
                        int srcOffset = 0;
                        // A row block that starts above the buffer gets a negative offset, so the
                        // copy begins that many pixels into the source instead.
                        int dstOffset = (rect.getTop() - this.bufferRect.getTop()) * this.bufferRect.getWidth();
                        if (dstOffset < 0) {
                            srcOffset = dstOffset * -1;
                            dstOffset = 0;
                        }

                        System.arraycopy(pixels, srcOffset, this.pixels, dstOffset, intersect.getWidth() * intersect.getHeight());
                    } else {
                        // copy row by row
                        int srcOffset = 0;

                        // y - offset
                        int dstYOffset = rect.getTop() - this.bufferRect.getTop();
                        if (dstYOffset < 0) {
                            // Source rows above the buffer are skipped by whole source rows, using
                            // the source width as the stride.
                            srcOffset = (this.bufferRect.getTop() - rect.getTop()) * rect.getWidth();
                            dstYOffset = 0;
                        }

                        // x - offset
                        int dstXOffset = rect.getLeft() - this.bufferRect.getLeft();
                        if (dstXOffset < 0) {
                            // Source columns to the left of the buffer are skipped within each
                            // row.
                            srcOffset += dstXOffset * -1;
                            dstXOffset = 0;
                        }

                        int rowsCount = intersect.getHeight();
                        int rowLength = intersect.getWidth();
                        int srcStride = rect.getWidth();
                        int dstStride = this.bufferRect.getWidth();
                        for (int rows = 0; rows < rowsCount; rows++) {
                            int srcPos = srcOffset + (rows * srcStride);
                            // Each copied row advances the destination row by one.
                            int dstPos = dstYOffset++ * dstStride + dstXOffset;
                            System.arraycopy(pixels, srcPos, this.pixels, dstPos, rowLength);
                        }
                    }
                }
            }
        }
    }

    private static class ValidatingPixelLoader implements PaletteRowFiller {
        private final PaletteRowFiller delegate;
        private final RasterImage2 owner;

        public ValidatingPixelLoader(RasterImage2 owner, PaletteRowFiller delegate) {
            this.delegate = delegate;
            this.owner = owner;
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 rect, int[] pixels, Point2 start, Point2 end) {
            // Checks each row for a non-null array of sufficient size and whole-rectangle points
            // before passing it on.
            RasterImage2.validatePixelArgs(rect.copy(), pixels, start.copy(), end.copy());
            delegate.fillRowsWithPalette(rect.copy(), pixels, start.copy(), end.copy());
        }
    }

    private static class RawDataReader implements RowPreparer {
        private final RowWriter rawLoader;
        private final RasterImage2 owner;
        private final RawDataSettings2 settings;

        public RawDataReader(RasterImage2 owner, RowWriter rawLoader, RawDataSettings2 settings) {
            this.owner = owner;
            this.rawLoader = rawLoader;
            this.settings = settings;
        }

        @Override
        public void prepareRow(Rectangle2 rect) {
            // A zero-filled buffer sized for the rectangle is handed to the loader in place of
            // decoded bytes.
            byte[] data = owner.createRawDataBuffer(rect.copy(), settings);
            rawLoader.writeRow(rect.copy(), data, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
        }
    }

    private static class PixelArrayReader implements RowPreparer {
        private final PaletteRowFiller loader;
        private final RasterImage2 owner;

        public PixelArrayReader(RasterImage2 owner, PaletteRowFiller loader) {
            this.owner = owner;
            this.loader = loader;
        }

        @Override
        public void prepareRow(Rectangle2 rect) {
            // The loader receives a rectangle filled with palette index 0, not decoded data.
            int[] values = owner.createFilledPixelArray(rect.copy());
            loader.fillRowsWithPalette(rect.copy(), values, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
        }
    }

    private static class DefaultPixelSource implements ProgressiveDecoder {
        private final RasterImage2 owner;

        public DefaultPixelSource(RasterImage2 owner) {
            this.owner = owner;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public RawDataSettings2 getSettings() {
            RawDataSettings2 settings = new RawDataSettings2();
            settings.setPixelFormat(RenderSettings.getArgb32());
            // Four bytes per pixel for ARGB32; getBitsPerPixel is taken as the width, so a width
            // of 10 gives a line size of 40.
            settings.setLineSize(owner.getBitsPerPixel() * 4);

            return settings;
        }

        @Override
        public void decodeInto(Rectangle2 rect, PaletteRowFiller loader) {
            // The default source reads back through the owner, which fills pixels with a constant
            // value.
            owner.readPixelsWithLoader(rect.copy(), loader);
        }

        @Override
        public void decodeRaw(Rectangle2 rect, RawDataSettings2 settings, RowWriter rawLoader) {
            owner.readRawData(rect.copy(), rawLoader, settings);
        }
    }

    private static class PixelSourceLoader implements RowPreparer {
        private final ProgressiveDecoder source;
        private final PaletteRowFiller loader;

        public PixelSourceLoader(ProgressiveDecoder source, PaletteRowFiller loader) {
            this.source = source;
            this.loader = loader;
        }

        @Override
        public void prepareRow(Rectangle2 rect) {
            source.decodeInto(rect.copy(), loader);
        }
    }
}
