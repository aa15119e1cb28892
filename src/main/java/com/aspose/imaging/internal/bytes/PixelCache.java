/*
 * Keeps an image's pixels in a CachedPixelRaster and rebuilds that cache for whole-image edits:
 * rotate/flip, arbitrary-angle rotation, crop and dither. For rotation and flipping,
 * loadPartialPixels pushes the current pixels into a PixelBuffer subclass, whose
 * fillRowsWithPalette stores each pixel at its transformed position. drawPixels then copies the
 * buffer into a fresh raster through BufferPixelWriter. Every path ends in replaceCache, which
 * installs the new raster as the pixel source, calls renderSource with its size and then runs the
 * onCompleted hook. Two static settings are shared by all instances: the cache mode picks where
 * buffers keep pixels (int array, byte array or stream), and the pixel limit caps each area
 * BufferPixelWriter copies.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.raster3.CachedPixelRaster;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dithering.Ditherer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowProcessor;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Represents a base class for image, used the raw data caching mechanisms.
 */
public abstract class PixelCache extends RasterImage2 {
    /**
     * Plain int constants, not instances. The static block registers the three values under names
     * with the Enum registry, and the private constructor prevents instances.
     */
    public static final class CacheMode extends Enum {
        public static final int Regular = 0;
        public static final int ByteArray = 1;
        public static final int Stream = 2;

        static {
            Enum.register(new SimpleEnum(CacheMode.class, Integer.class) {
                {
                    addConstant("RegularMode", 0L);
                    addConstant("ByteArrayMode", 1L);
                    addConstant("StreamMode", 2L);
                }
            });
        }

        private CacheMode() {
        }
    }

    /**
     * Process-wide setting read by every PixelBuffer constructor, so changing it affects only
     * buffers created afterwards. The default, Regular, tries an int array first.
     */
    private static int cacheMode = CacheMode.Regular;
    /**
     * Upper bound on width * height for each area BufferPixelWriter copies. Zero, the default, or
     * any negative value disables the check.
     */
    private static int maxPixels;

    public static int getCacheMode() {
        return cacheMode;
    }

    /**
     * Any int is accepted. A value other than Regular or ByteArray makes every new PixelBuffer use
     * a stream.
     */
    public static void setCacheMode(int value) {
        cacheMode = value;
    }

    public static int getMaxPixels() {
        return maxPixels;
    }

    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    protected PixelCache() {
        super();
    }

    protected PixelCache(ColorPaletteAccess palette) {
        super(palette);
    }

    @Override
    public final boolean isCachedSource() {
        // True once the pixel source has been replaced by a CachedPixelRaster, as happens after
        // invalidate or any whole-image operation that reaches replaceCache.
        return ValueConverter.isInstance2(getPixelSource(), CachedPixelRaster.class);
    }

    @Override
    public final void invalidate() {
        // An empty rectangle with null pixels makes writePixelRows render the current image into a
        // new cache and overlay nothing. If the source is already cached, the call does nothing.
        writePixelRows(Rectangle2.getEmpty().toRectangle(), (int[]) null);
    }

    @Override
    public final void setPixelValue(int x, int y, int value) {
        PixelHelper.setPixel(this, x, y, value);
    }

    @Override
    public final void rotateFlip(int rotateFlipType) {
        // Codes 0 and 14 return without copying anything, leaving the cache unchanged. Every other
        // accepted code is handled in a pair that shares one buffer class.
        if (rotateFlipType == 14 || rotateFlipType == 0) {
            return;
        }
        PixelBuffer buffer = null;
        try {
            // The 90-degree variants build the buffer with height and width swapped, so a 300x200
            // image yields a 200x300 buffer. The flips and the 180-degree case keep the image
            // size.
            switch (rotateFlipType) {
                case 3:
                case 13: {
                    buffer = new RotateCw90FlipCache(getHeight(), getWidth());
                    break;
                }
                case 2:
                case 12: {
                    buffer = new Rotate180Cache(getWidth(), getHeight());
                    break;
                }
                case 1:
                case 15: {
                    buffer = new RotateCw90Cache(getHeight(), getWidth());
                    break;
                }
                case 5:
                case 11: {
                    buffer = new RotateCcw90Cache(getHeight(), getWidth());
                    break;
                }
                case 7:
                case 9: {
                    buffer = new RotateCcw90FlipCache(getHeight(), getWidth());
                    break;
                }
                case 6:
                case 8: {
                    buffer = new FlipVerticalCache(getWidth(), getHeight());
                    break;
                }
                case 4:
                case 10: {
                    buffer = new FlipHorizontalCache(getWidth(), getHeight());
                    break;
                }
                default: {
                    throw new CodecFailureException("Unsupported rotate flip operation.");
                }
            }
            // loadPartialPixels feeds the whole image to the buffer's fillRowsWithPalette.
            // drawPixels then copies the finished buffer into a new raster sized to the buffer and
            // installs it.
            loadPartialPixels(getBounds().toRectangle(), buffer);
            drawPixels(buffer.getWidth(), buffer.getHeight(), buffer);
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    @Override
    public void applyFilter(float angle, boolean needEntireImage, int backgroundColor) {
        checkNotDisposed();
        PixelBuffer buffer = null;
        try {
            // Despite the variable name, the value is a normalized angle in degrees in [0, 360);
            // for example, -30 becomes 330. RotatedCache converts it to radians itself.
            float radians = RotatedCache.normalizeAngle(angle);
            // Normalized values are never negative, so only an angle of exactly zero, including
            // any whole multiple of 360, falls below Float.MIN_VALUE and skips the work.
            if (radians < Float.MIN_VALUE) {
                return;
            }
            // With needEntireImage the buffer is enlarged to enclose the rotated image. Otherwise
            // it keeps the current width and height.
            buffer = RotatedCache.createRotated(getWidth(), getHeight(), radians, needEntireImage, backgroundColor);
            loadPartialPixels(getBounds().toRectangle(), buffer);
            drawPixels(buffer.getWidth(), buffer.getHeight(), buffer);
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    @Override
    public void cropTo(Rectangle2 rectangle) {
        checkNotDisposed();
        // A rectangle that is empty or has a negative origin or size is rejected before the bounds
        // check. Both checks throw ArgumentException naming the rectangle parameter.
        if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0
                || rectangle.getWidth() < 0 || rectangle.getHeight() < 0) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }
        if (!getBounds().contains(rectangle.toRectangle())) {
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
        }
        CachedPixelRaster image = null;
        try {
            // The new raster is sized to the crop, and the pixels read from the crop area are
            // written at its origin, so the crop's top-left corner becomes pixel (0, 0).
            image = new CachedPixelRaster(rectangle.getWidth(), rectangle.getHeight());
            int[] pixels = this.readPixelArray(rectangle.toRectangle());
            image.writePixels(new Rectangle2(Point2.getEmpty().copy(), rectangle.getSize().copy()), pixels);
        } catch (RuntimeException ex) {
            if (image != null) {
                image.dispose();
            }
            throw new CodecFailureException("Can't clone cache image.", ex);
        }
        // replaceCache runs outside the try, so exceptions from renderSource or onCompleted reach
        // the caller unwrapped.
        replaceCache(image);
    }

    @Override
    public void dither(int ditheringMethod, int bitsPerPixel, ColorPaletteAccess palette) {
        checkNotDisposed();
        CachedPixelRaster image = null;
        try {
            // The new raster has the current size. The ditherer is given a CachedPixelWriter over
            // it, and loadPartialPixels supplies the source pixels over the full bounds.
            image = new CachedPixelRaster(getWidth(), getHeight());
            CachedPixelWriter writer = new CachedPixelWriter(image);
            Ditherer result = Ditherer.dither(ditheringMethod, bitsPerPixel, palette, getWidth(), getHeight(), getBounds().toRectangle(), writer);
            loadPartialPixels(getBounds().toRectangle(), result);
        } catch (RuntimeException ex) {
            if (image != null) {
                image.dispose();
            }
            throw new CodecFailureException("Can't perform dithering.", ex);
        }
        replaceCache(image);
    }

    /**
     * Package-level factory for a RowProcessor that collects tiles into a new width by height
     * raster and installs it as the cache when finish is called.
     */
    RowProcessor createWriter(int width, int height) {
        return new CacheTileWriter(this, width, height);
    }

    /**
     * Called by replaceCache after each non-null raster is installed, with that raster's width and
     * height, so subclasses can react to the new pixels and size.
     */
    protected abstract void renderSource(int sourceWidth, int sourceHeight);

    /**
     * Hook run at the end of every replaceCache, even when the raster is null. It does nothing
     * here.
     */
    protected void onCompleted() {
    }

    @Override
    protected final void writePixelRows(Rectangle2 rectangle, int[] pixels) {
        // On the first write the source is not a cache yet, so a full-size CachedPixelRaster is
        // built and installed before the new pixels can be kept.
        if (!ValueConverter.isInstance2(this.getPixelSource(), CachedPixelRaster.class)) {
            CachedPixelRaster image = null;
            try {
                image = new CachedPixelRaster(this.getWidth(), this.getHeight());
                // The new raster keeps a reference to the current source.
                image.setPixelSource(this.getSource());
                // When the pixels cover the whole image they are written directly. Otherwise the
                // whole current image is first rendered into the raster, so areas outside the
                // rectangle keep their old pixels, and the new pixels are laid on top.
                if (Rectangle2.isSameBounds(rectangle, getBounds()) && pixels != null) {
                    image.writePixels(rectangle.toRectangle(), pixels);
                } else {
                    CachedPixelWriter writer = new CachedPixelWriter(image);
                    this.renderRegion(this.getBounds().toRectangle(), writer);
                    if (pixels != null) image.writePixels(rectangle.toRectangle(), pixels);
                }
            } catch (RuntimeException e) {
                if (image != null) image.dispose();
                throw e;
            }
            replaceCache(image);
        } else {
            // When the source is already cached, pixels go straight into the existing raster. Null
            // pixels, as sent by invalidate, change nothing.
            if (pixels != null) {
                CachedPixelRaster image = ValueConverter.tryCast(this.getPixelSource(), CachedPixelRaster.class);
                image.writePixels(rectangle.toRectangle(), pixels);
            }
        }
    }

    @Override
    protected void onPaletteChanged(ColorPaletteAccess oldPalette, ColorPaletteAccess newPalette) {
        // The cached raster holds its own palette reference, so it is updated before the base
        // class handles the change. An uncached source is left to the base class.
        if (ValueConverter.isInstance2(this.getPixelSource(), CachedPixelRaster.class)) {
            ValueConverter.tryCast(this.getPixelSource(), CachedPixelRaster.class).setPaletteAccess(newPalette);
        }
        super.onPaletteChanged(oldPalette, newPalette);
    }

    /**
     * Every cache change passes through here, so the order is fixed: install the source, call
     * renderSource with its size, then run onCompleted. With null, setPixelSource receives null
     * and renderSource is skipped.
     */
    protected void replaceCache(CachedPixelRaster image) {
        setPixelSource(image);
        if (image != null) renderSource(image.getWidth(), image.getHeight());
        this.onCompleted();
    }

    private void drawPixels(int width, int height, PixelBuffer buffer) {
        // The raster takes the buffer's size. For 90-degree turns and entire-image rotations this
        // differs from the current image size.
        CachedPixelRaster image = new CachedPixelRaster(width, height);
        try {
            image.setPixelSource(this.getSource());
            BufferPixelWriter writer = new BufferPixelWriter(buffer, image);
            // RasterLoader.loadRows drives the BufferPixelWriter over the full rectangle, and the
            // writer copies the buffer's pixels into the raster.
            RasterLoader.loadRows(new Rectangle2(0, 0, width, height), writer);
        } catch (RuntimeException e) {
            image.dispose();
            throw e;
        }
        replaceCache(image);
    }

    /**
     * Destination storage for a transform. Subclasses implement fillRowsWithPalette to store
     * incoming pixels at transformed positions, with buffer pixel (x, y) at index x + y * width.
     * Storage is either one int per pixel or four bytes per pixel at byte offset index * 4.
     */
    private static abstract class PixelBuffer extends DisposableBase implements PaletteRowFiller {
        /**
         * Set only when neither array was allocated. The buffer owns it and releases it on
         * dispose.
         */
        private SubStream stream = null;
        private int[] pixels = null;
        private byte[] bytes = null;
        private final int width;
        private final int height;

        protected PixelBuffer(int width, int height) {
            super();
            this.width = width;
            this.height = height;
            // Computed in int. For example, 1000x500 gives 500000 pixels, or 2000000 bytes in the
            // byte and stream forms.
            int pixelCount = width * height;
            // Falls back from an int array to a byte array to a stream when allocation fails.
            if (PixelCache.getCacheMode() == CacheMode.Regular) {
                pixels = allocInts(pixelCount);
            }
            if (pixels == null) {
                int byteCount = pixelCount * 4;
                if (PixelCache.getCacheMode() == CacheMode.ByteArray) {
                    bytes = allocBytes(byteCount);
                }
                if (bytes == null) {
                    stream = StreamCache.allocate((long) byteCount);
                    // The position is reset to the start; the writers also seek to each pixel's
                    // offset before writing.
                    stream.rewind();
                }
            }
        }

        public int[] getPixels() {
            return pixels;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public SubStream getStream() {
            return stream;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Receives the pixels of one source area in row-major order, and area.getSourceX and
         * getSourceY give its position in the source image. None of the subclasses here read start
         * or end.
         */
        @Override
        public abstract void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end);

        @Override
        protected void disposeManaged() {
            // Only the stream is released explicitly; the arrays are left to garbage collection.
            if (stream != null) {
                stream.dispose();
            }
            super.disposeManaged();
        }

        /**
         * Returns null instead of throwing when the heap cannot hold the array, which lets the
         * constructor fall back to other storage.
         */
        private static int[] allocInts(int length) {
            int[] data = null;
            try {
                data = new int[length];
            } catch (OutOfMemoryError ignored) {
            }
            return data;
        }

        /**
         * Follows the same contract as allocInts: null on OutOfMemoryError.
         */
        private static byte[] allocBytes(int length) {
            byte[] data = null;
            try {
                data = new byte[length];
            } catch (OutOfMemoryError ignored) {
            }
            return data;
        }
    }

    /**
     * Unlike the other buffers, this one pulls pixels: for each of its own pixels it finds the
     * matching position in the incoming area, or uses the background color when that position
     * falls outside.
     */
    private static class RotatedCache extends PixelBuffer {
        private final float angleRadians;
        private final int background;

        private RotatedCache(int width, int height, double degrees, int background) {
            super(width, height);
            // The angle arrives in degrees and is stored in radians; fillRowsWithPalette uses its
            // negation.
            this.angleRadians = (float) (degrees * Math.PI / 180.0);
            this.background = background;
        }

        /**
         * With needEntireImage the size comes from rotatedBounds. For example, a 100x100 image at
         * 45 degrees becomes 142x142, since ceil(100 * 0.7071 + 100 * 0.7071) = ceil(141.42) =
         * 142. Otherwise the size is unchanged.
         */
        public static RotatedCache createRotated(int width, int height, float angleDegrees, boolean needEntireImage, int backgroundColor) {
            if (needEntireImage) {
                Size2 bounds = rotatedBounds(width, height, angleDegrees);
                return new RotatedCache(bounds.getWidth(), bounds.getHeight(), angleDegrees, backgroundColor);
            }
            return new RotatedCache(width, height, angleDegrees, backgroundColor);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            // sourceWidth and sourceHeight are the buffer's own size, the output being filled,
            // while area sizes the incoming pixels. The mapping is centred on both, so the middle
            // of the buffer always reads the middle of the area.
            int sourceWidth = getWidth();
            int sourceHeight = getHeight();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            // Start index of each area row, so a hit at (sourceX, sourceY) reads
            // pixels[rowOffsets[sourceY] + sourceX].
            int[] rowOffsets = rowOffsets(areaWidth, areaHeight);
            int offsetX = sourceWidth / 2;
            int offsetY = sourceHeight / 2;
            int centerX = areaWidth / 2;
            int centerY = areaHeight / 2;
            double c = MathUtils.cos(-angleRadians);
            double s = MathUtils.sin(-angleRadians);
            // Each output pixel is offset from the buffer centre, turned with the sine and cosine
            // of the negated angle, shifted to the area centre and rounded. Positions outside the
            // area get the background. For a 4x4 buffer and area, output (2, 2) gives dx = dy = 0
            // and reads area pixel (2, 2) at any angle.
            if (sourceIntPixels != null) {
                int buf = 0;
                for (int y = 0; y < sourceHeight; y++) {
                    int dy = y - offsetY;
                    for (int x = 0; x < sourceWidth; x++) {
                        int dx = x - offsetX;
                        int sourceX = ValueConverter.toInt(MathUtils.round((s * dx - c * dy) + centerX));
                        int sourceY = ValueConverter.toInt(MathUtils.round((c * dx + s * dy) + centerY));
                        if (sourceX >= 0 && sourceX < areaWidth && sourceY >= 0 && sourceY < areaHeight) {
                            sourceIntPixels[buf++] = pixels[rowOffsets[sourceY] + sourceX];
                            continue;
                        }
                        sourceIntPixels[buf++] = background;
                    }
                }
            } else if (sourceBytePixels != null) {
                int buf = 0;
                // The byte form stores each pixel as four big-endian bytes at offset index * 4,
                // which BufferPixelWriter reads with EndianConverter.readInt32BigEndian.
                byte[] backgroundBytes = EndianConverter.toBytesBigEndian(background);
                for (int y = 0; y < sourceHeight; y++) {
                    int dy = y - offsetY;
                    for (int x = 0; x < sourceWidth; x++) {
                        int dx = x - offsetX;
                        int sourceX = ValueConverter.toInt(MathUtils.round((s * dx - c * dy) + centerX));
                        int sourceY = ValueConverter.toInt(MathUtils.round((c * dx + s * dy) + centerY));
                        if (sourceX >= 0 && sourceX < areaWidth && sourceY >= 0 && sourceY < areaHeight) {
                            EndianConverter.writeBigEndian(pixels[rowOffsets[sourceY] + sourceX], sourceBytePixels, buf << 2);
                        } else {
                            ArrayHelper.copyBytes(backgroundBytes, 0, sourceBytePixels, buf << 2, 4);
                        }
                        buf++;
                    }
                }
            } else {
                int buf = 0;
                // The stream form writes ByteConverter.getInt32Bytes output, which
                // BufferPixelWriter reads back with ByteConverter.readInt32Raw.
                byte[] backgroundBytes = ByteConverter.getInt32Bytes(background);
                for (int y = 0; y < sourceHeight; y++) {
                    int dy = y - offsetY;
                    for (int x = 0; x < sourceWidth; x++) {
                        int dx = x - offsetX;
                        int sourceX = ValueConverter.toInt(MathUtils.round((s * dx - c * dy) + centerX));
                        int sourceY = ValueConverter.toInt(MathUtils.round((c * dx + s * dy) + centerY));
                        byte[] bytes;
                        if (sourceX >= 0 && sourceX < areaWidth && sourceY >= 0 && sourceY < areaHeight) {
                            bytes = ByteConverter.getInt32Bytes(pixels[rowOffsets[sourceY] + sourceX]);
                        } else {
                            bytes = backgroundBytes;
                        }
                        // Each pixel seeks to its own offset, index * 4, before writing its four
                        // bytes, so the position left by earlier writes does not matter.
                        getStream().seek(buf << 2, 0);
                        getStream().write(bytes, 0, 4);
                        buf++;
                    }
                }
            }
        }

        /**
         * Wraps the angle into [0, 360) by whole turns: -30 becomes 330, 725 becomes 5 and 360
         * becomes 0.
         */
        public static float normalizeAngle(float value) {
            if (value < 0) {
                do {
                    value += 360;
                } while (value < 0);
            } else {
                while (value >= 360) {
                    value -= 360;
                }
            }
            return value;
        }

        /**
         * Folds a [0, 360) angle into [0, 90] while keeping the absolute values of its sine and
         * cosine: 120 becomes 60, 200 becomes 20 and 300 becomes 60.
         */
        private static float foldAngle(float value) {
            float angle = value <= 180 ? value : 360 - value;
            if (angle > 90) {
                angle = 180 - angle;
            }
            return angle;
        }

        /**
         * Folding keeps both sine and cosine non-negative, so each sum is an enclosing extent, and
         * each is rounded up to a whole pixel.
         */
        private static Size2 rotatedBounds(int width, int height, float degrees) {
            float angle = (float) (foldAngle(degrees) * Math.PI / 180.0);
            int h = ValueConverter.toInt(MathUtils.ceiling(width * MathUtils.cos(angle) + height * MathUtils.sin(angle)));
            int w = ValueConverter.toInt(MathUtils.ceiling(width * MathUtils.sin(angle) + height * MathUtils.cos(angle)));
            return new Size2(w, h);
        }

        /**
         * offsets[row] = row * rectWidth; for example, width 5 and count 3 give {0, 5, 10}.
         */
        private static int[] rowOffsets(int rectWidth, int count) {
            int[] offsets = new int[count];
            int rowIndex = 0;
            for (int row = 0; row < offsets.length; row++) {
                offsets[row] = rowIndex;
                rowIndex += rectWidth;
            }
            return offsets;
        }
    }

    /**
     * The buffer is the same size as the image. Source pixel (x, y) goes to row height - 1 - y in
     * the same column, so on a 10-pixel-tall image row 0 becomes row 9.
     */
    private static class FlipVerticalCache extends PixelBuffer {
        public FlipVerticalCache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int height = this.getHeight();
            int width = this.getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            // Position of the incoming area within the source image. It is added to the loop
            // coordinates so that partial areas land at the right place.
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            // buf walks the incoming pixels in row-major order, one step per pixel, in all three
            // storage forms.
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[x + startX + (height - (y + startY) - 1) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (x + startX + (height - (y + startY) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((x + startX + (height - (y + startY) - 1) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * The buffer is the same size as the image. Source pixel (x, y) goes to column width - 1 - x
     * in the same row, so on an 8-pixel-wide image column 0 becomes column 7.
     */
    private static class FlipHorizontalCache extends PixelBuffer {
        public FlipHorizontalCache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int height = this.getHeight();
            int width = this.getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[width - (x + startX) - 1 + (y + startY) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (width - (x + startX) - 1 + (y + startY) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((width - (x + startX) - 1 + (y + startY) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with height and width swapped. Source pixel (x, y) goes to column y, row height - 1 -
     * x of the buffer. For a 3x2 image the buffer is 2x3, and source (0, 0) lands at column 0, row
     * 2, index 4.
     */
    private static class RotateCw90FlipCache extends PixelBuffer {
        public RotateCw90FlipCache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int height = this.getHeight();
            int width = this.getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[y + startY + (height - (x + startX) - 1) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (y + startY + (height - (x + startX) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((y + startY + (height - (x + startX) - 1) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with height and width swapped. Source pixel (x, y) goes to column width - 1 - y, row
     * height - 1 - x of the buffer. For a 3x2 image (a 2x3 buffer), source (0, 0) lands at column
     * 1, row 2, index 5.
     */
    private static class RotateCcw90FlipCache extends PixelBuffer {
        public RotateCcw90FlipCache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int height = this.getHeight();
            int width = this.getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[width - (y + startY) - 1 + (height - (x + startX) - 1) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (width - (y + startY) - 1 + (height - (x + startX) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((width - (y + startY) - 1 + (height - (x + startX) - 1) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with height and width swapped. Source pixel (x, y) goes to column y, row x of the
     * buffer, so the axes are exchanged. For a 3x2 image (a 2x3 buffer), source (2, 0) lands at
     * column 0, row 2, index 4.
     */
    private static class RotateCcw90Cache extends PixelBuffer {
        public RotateCcw90Cache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int width = getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    // Buffer column, fixed for the whole source row.
                    int yy = y + startY;
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[yy + (x + startX) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    int yy = y + startY;
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (yy + (x + startX) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    int yy = y + startY;
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((yy + (x + startX) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * The buffer is the same size as the image. Source pixel (x, y) goes to (width - 1 - x, height
     * - 1 - y), so on a 4x3 image (0, 0) lands at index 3 + 2 * 4 = 11.
     */
    private static class Rotate180Cache extends PixelBuffer {
        public Rotate180Cache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int height = getHeight();
            int width = getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[width - (x + startX) - 1 + (height - (y + startY) - 1) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (width - (x + startX) - 1 + (height - (y + startY) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((width - (x + startX) - 1 + (height - (y + startY) - 1) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with height and width swapped. Source pixel (x, y) goes to column width - 1 - y, row x
     * of the buffer. For a 3x2 image (a 2x3 buffer), source (0, 0) lands at index 1 and (2, 1)
     * lands at column 0, row 2, index 4.
     */
    private static class RotateCw90Cache extends PixelBuffer {
        public RotateCw90Cache(int i, int j) {
            super(i, j);
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
            int width = getWidth();
            int rectWidth = area.getWidth();
            int rectHeight = area.getHeight();
            int buf = 0;
            int startY = area.getSourceY();
            int startX = area.getSourceX();
            int[] sourceIntPixels = getPixels();
            byte[] sourceBytePixels = getBytes();
            if (sourceIntPixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        sourceIntPixels[width - (y + startY) - 1 + (x + startX) * width] = pixels[buf++];
                    }
                }
            } else if (sourceBytePixels != null) {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        EndianConverter.writeBigEndian(pixels[buf++], sourceBytePixels, (width - (y + startY) - 1 + (x + startX) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < rectHeight; y++) {
                    for (int x = 0; x < rectWidth; x++) {
                        getStream().seek((width - (y + startY) - 1 + (x + startX) * width) * 4, 0);
                        getStream().write(ByteConverter.getInt32Bytes(pixels[buf++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Copies a filled PixelBuffer into the CachedPixelRaster built by drawPixels. Both have the
     * same size, so the raster width also serves as the buffer's row stride.
     */
    private static class BufferPixelWriter implements RowPreparer {

        private final PixelBuffer buffer;
        private final CachedPixelRaster image;

        public BufferPixelWriter(PixelBuffer buffer, CachedPixelRaster image) {
            this.buffer = buffer;
            this.image = image;
        }

        @Override
        public void prepareRow(Rectangle2 area) {
            // With a positive limit, a larger area is refused before any copy. For example, a
            // limit of 1000000 rejects a 1200x900 area of 1080000 pixels.
            if (PixelCache.getMaxPixels() > 0 && area.getWidth() * area.getHeight() > PixelCache.getMaxPixels()) {
                throw new OutOfMemoryException();
            }
            int width = area.getWidth();
            int height = area.getHeight();
            int startX = area.getSourceX();
            int startY = area.getSourceY();
            int dstWidth = this.image.getWidth();
            int dstHeight = this.image.getHeight();
            if (this.buffer.getPixels() != null) {
                // An area covering the whole raster takes the int array as it is; any other area
                // is copied out row by row into a new array.
                if (startX == 0 && startY == 0 && width == dstWidth && height == dstHeight) {
                    this.image.writePixels(area.toRectangle(), this.buffer.getPixels());
                } else {
                    int[] pixelBuffer = new int[width * height];
                    int[] bufPixels = this.buffer.getPixels();
                    for (int y = 0; y < height; y++) {
                        int yBuf = y * width;
                        int yImg = (y + startY) * dstWidth;
                        for (int x = 0; x < width; x++) {
                            // dstWidth is also the buffer's stride, so pixel (x + startX, y +
                            // startY) sits at index x + startX + (y + startY) * dstWidth.
                            pixelBuffer[x + yBuf] = bufPixels[x + startX + yImg];
                        }
                    }
                    this.image.writePixels(area.toRectangle(), pixelBuffer);
                }
            } else if (this.buffer.getBytes() != null) {
                int[] pixelBuffer = new int[width * height];
                byte[] bufPixels = this.buffer.getBytes();
                for (int y = 0; y < height; y++) {
                    int yBuf = y * width;
                    int yImg = (y + startY) * dstWidth;
                    for (int x = 0; x < width; x++) {
                        // Reverses the big-endian packing used when the byte array was filled.
                        pixelBuffer[x + yBuf] = EndianConverter.readInt32BigEndian(bufPixels, (x + startX + yImg) * 4);
                    }
                }
                this.image.writePixels(area.toRectangle(), pixelBuffer);
            } else {
                byte[] bytesBuffer = new byte[4];
                int[] pixelBuffer = new int[width * height];
                // Reads from an in-memory copy of the whole buffer stream. The copy is built for
                // each area and disposed in the finally block.
                SubStream sourceStream = new SubStream(new MemoryStream(this.buffer.getStream().toArray()));
                try {
                    for (int y = 0; y < height; y++) {
                        int yBuf = y * width;
                        int yImg = (y + startY) * dstWidth;
                        for (int x = 0; x < width; x++) {
                            int inputPosition = (x + startX + yImg) * 4;
                            int outputPosition = x + yBuf;
                            sourceStream.seek(inputPosition, 0);
                            // A short read means the data ended before this pixel's four bytes, so
                            // the copy stops with a CodecFailureException.
                            if (sourceStream.read(bytesBuffer) != bytesBuffer.length) {
                                throw new CodecFailureException("Cannot read color data. Unable to continue execution.");
                            }
                            pixelBuffer[outputPosition] = ByteConverter.readInt32Raw(bytesBuffer, 0);
                        }
                    }
                } finally {
                    if (sourceStream != null) sourceStream.dispose();
                }
                this.image.writePixels(area.toRectangle(), pixelBuffer);
            }
        }
    }

    /**
     * Collects tiles into its own raster. finish hands that raster to the owner, and dispose frees
     * it only when finish was never reached.
     */
    private static class CacheTileWriter extends DisposableBase implements RowProcessor {

        private final PixelCache owner;
        private CachedPixelRaster image;

        public CacheTileWriter(PixelCache owner, int width, int height) {
            this.image = new CachedPixelRaster(width, height);
            this.owner = owner;
        }

        @Override
        public void processRow(int[] pixels, Rectangle2 bounds, Point2 imagePoint, Point2 tileOffset) {
            // Each tile is written at its own bounds in the raster, which is installed as the
            // cache only at finish.
            this.image.writePixels(bounds.toRectangle(), pixels);
        }

        @Override
        public void finish() {
            PixelCache owner = this.owner;
            // Ownership passes to the owner here. Clearing the field keeps disposeManaged from
            // freeing a raster that is now the owner's cache.
            owner.replaceCache(this.image);
            this.image = null;
        }

        @Override
        protected void disposeManaged() {
            // The field is null after finish; otherwise the unused raster is released.
            if (this.image != null) {
                this.image.dispose();
            }
            super.disposeManaged();
        }
    }
}
