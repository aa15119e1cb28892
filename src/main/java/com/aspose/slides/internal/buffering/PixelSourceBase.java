/*
 * Base class for image sources that serve pixels either as int arrays or as raw scanline bytes,
 * with every read routed through a replaceable PixelSource delegate. By default the delegate is a
 * DefaultPixelSource that calls back into readPixels and readRawPixels. Those split the rectangle
 * with PixelRegionProcessor and hand each piece, with a newly allocated buffer, to a consumer or
 * encoder. Public entry points check disposal, copy the caller's rectangle and pass it through
 * intersectWithSize before reading. getPixels assembles the pieces into one array through
 * IntPixelCollector, and writing is left to subclasses through writePixels.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.ih.ImageLoadException;
import com.aspose.slides.internal.iy.ClipRegion;
import com.aspose.slides.internal.iy.PaletteSource;
import com.aspose.slides.internal.iy.PixelAction;
import com.aspose.slides.internal.iy.PixelConsumer;
import com.aspose.slides.internal.iy.PixelSource;
import com.aspose.slides.internal.iy.ScanlineEncoder;
import com.aspose.slides.internal.iy.Transformation;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

public abstract class PixelSourceBase extends ImageSource implements PixelSource {
    /**
     * Starts as a DefaultPixelSource bound to this object, so reads loop back into
     * readPixels/readRawPixels until setPixelSource installs another delegate; releaseManaged sets
     * it to null.
     */
    private PixelSource pixelSource = new DefaultPixelSource(this);
    private ClipRegion clipRegion;
    private Transformation transformation;
    private int pixelFormat;

    protected PixelSourceBase() {
    }

    protected PixelSourceBase(PaletteSource psource) {
        super(psource);
    }

    @Override
    public RawDataSettings createRawDataSettings() {
        // The delegate fills in the base settings, and this object's clip region, transformation
        // and pixel format then override them when they are set.
        RawDataSettings rds = pixelSource.createRawDataSettings();
        if (clipRegion != null) {
            rds.setClipRegion(clipRegion);
        }
        if (transformation != null) {
            rds.setTransformation(transformation);
        }
        // Zero counts as no pixel format chosen, so only a non-zero value replaces the delegate's
        // format.
        if (pixelFormat != 0) {
            rds.setPixelFormat(pixelFormat);
        }
        return rds;
    }

    @Override
    public boolean isCacheable() {
        // Checked before the delegate is used, because releaseManaged sets the delegate to null.
        checkDisposed();
        return pixelSource.isCacheable();
    }

    public boolean isLocked() {
        return false;
    }

    public void setLocked(boolean value) {
    }

    public PixelSource getPixelSource() {
        return pixelSource;
    }

    public void setPixelSource(PixelSource value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // Passing the current delegate again does nothing, so a delegate still in use is never
        // disposed; a different one replaces it after the old one is disposed if it implements
        // IDisposable.
        if (value != pixelSource) {
            IDisposable disposable = TypeChecks.tryCast(pixelSource, IDisposable.class);
            if (disposable != null) {
                disposable.dispose();
            }

            pixelSource = value;
        }
    }

    /**
     * Splits rect into regions, and for each region IntPixelReader hands the consumer a
     * background-filled array; the default delegate's readPixelsTo ends here.
     */
    public void readPixels(Rectangle2 rect, PixelConsumer action) {
        IntPixelReader pixelReader = new IntPixelReader(this, action);
        PixelRegionProcessor.process(rect.copy(), pixelReader);
    }

    /**
     * Raw counterpart of readPixels: each region gets a zeroed byte buffer sized by
     * createRawBuffer and is passed to the encoder.
     */
    public void readRawPixels(Rectangle2 rect, ScanlineEncoder action, RawDataSettings rawDataSettings) {
        RawPixelWriter rawPixelWriterl = new RawPixelWriter(this, action, rawDataSettings);
        PixelRegionProcessor.process(rect.copy(), rawPixelWriterl);
    }

    public int[] createPixelArray(Rectangle2 r) {
        // Background is 0 unless a color model exists, in which case it is that model's color at
        // index 0.
        int backColor = 0;

        if (getColorModel() != null) {
            backColor = getColorModel().getColor(0);
        }

        int[] pixels;
        try {
            // Width times height is computed in long so the multiplication itself cannot wrap; an
            // OverflowException is reported as OutOfMemoryException.
            pixels = new int[(int) ((long) r.getWidth() * r.getHeight())];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = backColor;
        }
        return pixels;
    }

    public byte[] createRawBuffer(Rectangle2 rect, RawDataSettings rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        long scanWidth;
        // If the region spans the full image width, getDataSize() of the settings is used as the
        // bytes per row; otherwise only the bytes covering the requested columns are counted.
        if (rect.getLeft() == 0 && rect.getRight() == getWidth()) {
            scanWidth = rawDataSettings.getDataSize();
        } else {
            // byte span of the requested columns, rounded out to whole bytes
            int bpp = rawDataSettings.getPixelFormat().getBitsPerPixel();
            // For example, at 4 bits per pixel with columns 3 to 6: left=12/8=1 and
            // right=(24+7)/8=3, so each row needs 2 bytes.
            int left = bpp * rect.getLeft() / 8;
            int right = (bpp * rect.getRight() + 7) / 8;
            scanWidth = right - left;
        }

        // Rows times bytes per row, kept in long, with the same overflow mapping as
        // createPixelArray.
        long bufferSize = scanWidth * rect.getHeight();
        try {
            return new byte[(int) bufferSize];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
    }

    @Override
    public void readPixelsTo(Rectangle2 r, PixelConsumer action) {
        checkDisposed();
        // A copy is passed because readPixelsImpl clips its argument in place, and the caller's
        // rectangle must stay unchanged.
        readPixelsImpl(r.copy(), true, action);
    }

    public int[] getPixels(Rectangle2 rect) {
        checkDisposed();

        // The collector keeps the requested rectangle as its bounds, so the array has that size.
        // The result stays null if no region overlapping rect is consumed.
        IntPixelCollector pixelCollector = new IntPixelCollector(rect.copy());
        readPixelsImpl(rect.copy(), true, pixelCollector);
        return pixelCollector.getPixels();
    }

    public int[] getPixelsCopy(Rectangle2 rect) {
        return getPixels(rect.copy());
    }

    @Override
    public void readRawPixelsTo(Rectangle2 r, RawDataSettings rawDataSettings, ScanlineEncoder f) {
        checkDisposed();
        readRawPixelsImpl(r.copy(), true, rawDataSettings, f);
    }

    public void setPixels(Rectangle2 rect, int[] pixels) {
        checkDisposed();
        // lockImage is always true here, so writePixelsImpl always forwards to the subclass's
        // writePixels.
        writePixelsImpl(rect.copy(), pixels, true);
    }

    public void setPixelsCopy(Rectangle2 rect, int[] pixels) {
        setPixels(rect.copy(), pixels);
    }

    /**
     * Splits rect and asks the current delegate to read each piece; with the default delegate this
     * comes back into readPixels, which splits again.
     */
    protected void readPixelsInto(Rectangle2 rect, PixelConsumer action) {
        PixelSourceAction pixelSourceAction = new PixelSourceAction(pixelSource, action);
        PixelRegionProcessor.process(rect.copy(), pixelSourceAction);
    }

    /**
     * Implemented by subclasses to store pixels into rect; in this class it is reached only
     * through setPixels and setPixelsCopy.
     */
    protected abstract void writePixels(Rectangle2 rect, int[] pixels);

    @Override
    protected void releaseManaged() {
        // The delegate is disposed if it is disposable and then cleared, before the base class
        // releases its own resources.
        IDisposable disposable = TypeChecks.tryCast(pixelSource, IDisposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        pixelSource = null;
        super.releaseManaged();
    }

    private int[] readPixelsImpl(Rectangle2 rect, boolean lockImage, PixelConsumer action) {
        checkDisposed();
        // Clips in place: intersectWithSize works on a copy, and its result is copied back into
        // rect.
        intersectWithSize(rect.copy()).copyTo(rect);

        int[] errorSource = new int[1];
        return readPixelsCore(rect.copy(), errorSource, lockImage, action);
    }

    private void writePixelsImpl(Rectangle2 rect, int[] pixels, boolean lockImage) {
        checkDisposed();
        if (lockImage) {
            writePixels(rect.copy(), pixels);
        }
    }

    private int[] readPixelsCore(Rectangle2 rect, int[] errorSource, boolean lockImage, PixelConsumer action) {
        int[] pixels = null;
        readPixelsInto(rect.copy(), action);
        return pixels;
    }

    private byte[] readRawPixelsImpl(Rectangle2 rect, boolean lockImage, RawDataSettings rawDataSettings, ScanlineEncoder scanlineEncoder) {
        checkDisposed();
        intersectWithSize(rect.copy()).copyTo(rect);

        byte[] errorSource = new byte[4];
        byte[] pixels = new byte[8];

        readRawPixelsCore(rect.copy(), errorSource, lockImage, rawDataSettings, scanlineEncoder);
        return errorSource;
    }

    private byte[] readRawPixelsCore(Rectangle2 rect, byte[] errorSource, boolean lockImage, RawDataSettings rawDataSettings, ScanlineEncoder scanlineEncoder) {
        byte[] pixels = null;
        // Raw reads go straight to the delegate without splitting here; the default delegate
        // splits in readRawPixels.
        pixelSource.readRawPixelsTo(rect.copy(), rawDataSettings, scanlineEncoder);
        return pixels;
    }

    /**
     * Fallback delegate: it reports itself cacheable, supplies settings with the default color
     * space and a stride of 4 bytes per pixel, and forwards reads to the owner.
     */
    private static class DefaultPixelSource implements PixelSource {
        private final PixelSourceBase owner;

        public DefaultPixelSource(PixelSourceBase owner) {
            this.owner = owner;
        }

        @Override
        public boolean isCacheable() {
            return true;
        }

        @Override
        public RawDataSettings createRawDataSettings() {
            RawDataSettings rawDataSettings = new RawDataSettings();
            rawDataSettings.setColorSpace(ColorSpace.getDefault());
            // For example, a 100-pixel-wide image gives a stride of 400 bytes per row.
            rawDataSettings.setStride(owner.getWidth() * 4);
            return rawDataSettings;
        }

        @Override
        public void readPixelsTo(Rectangle2 rect, PixelConsumer action) {
            owner.readPixels(rect.copy(), action);
        }

        @Override
        public void readRawPixelsTo(Rectangle2 rect, RawDataSettings rawDataSettings, ScanlineEncoder action) {
            owner.readRawPixels(rect.copy(), action, rawDataSettings);
        }
    }

    private static class IntPixelReader implements PixelAction {
        private final PixelConsumer consumer;
        private final PixelSourceBase owner;

        public IntPixelReader(PixelSourceBase owner, PixelConsumer consumer) {
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public void apply(Rectangle2 rect) {
            final int[] pixels = owner.createPixelArray(rect.copy());
            // The last argument is the bottom-right corner, not a size. For example, rect
            // (10,20,5,5) passes (15,25).
            consumer.consume(rect.copy(), pixels, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
        }
    }

    private static class RawPixelWriter implements PixelAction {
        private final ScanlineEncoder writer;
        private final RawDataSettings settings;
        private final PixelSourceBase owner;

        public RawPixelWriter(PixelSourceBase owner, ScanlineEncoder writer, RawDataSettings settings) {
            this.owner = owner;
            this.writer = writer;
            this.settings = settings;
        }

        @Override
        public void apply(Rectangle2 rect) {
            // The buffer comes from createRawBuffer, so its length depends on whether the region
            // spans the full image width.
            final byte[] pixels = owner.createRawBuffer(rect.copy(), settings);
            writer.encode(rect.copy(), pixels, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
        }
    }

    /**
     * Assembles the pieces it receives into one row-major int array covering bounds.
     */
    private static class IntPixelCollector implements PixelConsumer {
        private int[] pixels;
        private Rectangle2 bounds = new Rectangle2();

        public IntPixelCollector(Rectangle2 bounds) {
            bounds.copyTo(this.bounds);
        }

        public int[] getPixels() {
            return pixels;
        }

        @Override
        public void consume(Rectangle2 rect, int[] pixels, Point2 offset, Point2 size) {
            // A piece exactly matching bounds is adopted as-is, without copying, and replaces
            // anything collected so far.
            if (rect.equals(TypeChecks.copy(bounds))) {
                this.pixels = pixels;
            } else {
                Rectangle2 isect = Rectangle2.intersect(bounds.copy(), rect.copy()).copy();
                // Pieces with no positive-area overlap with bounds are ignored.
                if (isect.getWidth() > 0 && isect.getHeight() > 0) {
                    if (this.pixels == null) {
                        try {
                            // Allocated on the first partial overlap with the full bounds size;
                            // allocation failures are reported as ImageLoadException.
                            this.pixels = new int[(int) ((long) bounds.getWidth() * bounds.getHeight())];
                        } catch (java.lang.OutOfMemoryError e) {
                            throw new ImageLoadException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        } catch (OverflowException e) {
                            throw new ImageLoadException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        }
                    }

                    if (rect.getLeft() == bounds.getLeft() && rect.getRight() == bounds.getRight()) {
                        // same columns: rows are contiguous, copy in one block
                        int src = 0;
                        // If the piece starts above bounds, dst is negative and becomes a source
                        // skip instead. For example, bounds top 10 and width 8 with a piece at top
                        // 7 give dst=-24, so src=24 (three rows skipped) and dst=0.
                        int dst = (rect.getTop() - bounds.getTop()) * bounds.getWidth();

                        if (dst < 0) {
                            src = dst * -1;
                            dst = 0;
                        }

                        // Copies only the overlapping area, isect width times height elements.
                        System.arraycopy(pixels, src, this.pixels, dst, isect.getWidth() * isect.getHeight());
                    } else {
                        // Different columns, so the copy goes row by row: srcOffset skips piece
                        // rows above bounds and piece columns left of bounds, while dy and dx are
                        // the destination row and column inside bounds.
                        int srcOffset = 0;
                        int dy = rect.getTop() - bounds.getTop();
                        if (dy < 0) {
                            srcOffset = (bounds.getTop() - rect.getTop()) * rect.getWidth();
                            dy = 0;
                        }

                        int dx = rect.getLeft() - bounds.getLeft();
                        if (dx < 0) {
                            srcOffset = srcOffset + dx * -1;
                            dx = 0;
                        }

                        for (int i = 0; i < isect.getHeight(); i++) {
                            int srcIndex = srcOffset + i * rect.getWidth();
                            // dy is post-incremented, so each pass moves down one destination row.
                            // For example, bounds (0,0,10,10) and piece (4,2,3,3) put the first
                            // row at 2*10+4=24 and the next at 34.
                            int copyOffset = dy++ * bounds.getWidth() + dx;
                            System.arraycopy(pixels, srcIndex, this.pixels, copyOffset, isect.getWidth());
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter that turns each region from PixelRegionProcessor into a readPixelsTo call on the
     * stored delegate.
     */
    private static class PixelSourceAction implements PixelAction {
        private final PixelSource source;
        private final PixelConsumer consumer;

        public PixelSourceAction(PixelSource source, PixelConsumer consumer) {
            this.source = source;
            this.consumer = consumer;
        }

        @Override
        public void apply(Rectangle2 rect) {
            source.readPixelsTo(rect.copy(), consumer);
        }
    }
}
