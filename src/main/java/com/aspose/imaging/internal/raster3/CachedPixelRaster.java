package com.aspose.imaging.internal.raster3;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.bytes.CachedColorMapper;
import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.PixelAreaValidator;
import com.aspose.imaging.internal.bytes.PixelBufferFactory;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.StreamCache;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.Stream;

/**
 * ARGB pixel raster whose pixels are kept in an {@code int[]}, a byte array or a {@link StreamCache},
 * depending on the {@link CacheMode} and on which allocation succeeds.
 */
public final class CachedPixelRaster extends RasterImage2 {
    /**
     * Backing-cache strategy used by {@link CachedPixelRaster} to hold pixel data.
     */
    public static final class CacheMode extends Enum {
        /**
         * Keeps the entire pixel buffer in a plain {@code int[]}.
         */
        public static final int REGULAR_MODE = 0;
        /**
         * Stores the pixel buffer as a byte array on the heap.
         */
        public static final int BYTE_ARRAY_MODE = 1;
        /**
         * Keeps the pixel buffer in a {@link StreamCache}.
         */
        public static final int STREAM_MODE = 2;

        static {
            Enum.register(new Enum.SimpleEnum(CacheMode.class, Integer.class) {
                {
                    addConstant("RegularMode", REGULAR_MODE);
                    addConstant("ByteArrayMode", BYTE_ARRAY_MODE);
                    addConstant("StreamMode", STREAM_MODE);
                }
            });
        }

        private CacheMode() {
        }
    }


    /**
     * Number of bytes per ARGB pixel (four 8-bit components) as stored in {@link #byteCache}.
     */
    private static final int BYTES_PER_PIXEL = 4;

    /**
     * Global default {@link CacheMode} applied when a new {@link CachedPixelRaster} is allocated.
     * Mutated through {@link #setCacheMode(int)}.
     */
    private static int cacheMode;

    /**
     * Logical pixel width of the raster.
     */
    private final int width;

    /**
     * Logical pixel height of the raster.
     */
    private final int height;

    /**
     * Byte cache used when {@link CacheMode#BYTE_ARRAY_MODE} is active.
     * {@code null} when pixels live in {@link #pixelCache} or in a {@link StreamCache}.
     */
    private byte[] byteCache;

    /**
     * Int cache used under {@link CacheMode#REGULAR_MODE}. {@code null} in byte-array or stream modes.
     */
    private int[] pixelCache;

    /**
     * Allocates a new raster of the given dimensions and initialises its pixel storage according
     * to {@link StreamCache#getCacheMode()} and the process-wide {@link #cacheMode}: regular int array,
     * byte buffer, or stream cache.
     *
     * @param width    destination width in pixels
     * @param height   destination height in pixels
     */
    public CachedPixelRaster(int width, int height) {
        this.width = width;
        this.height = height;
        allocateBuffers();
        setPixelSource(new PixelLoader(this));
    }

    /**
     * Wraps a caller-supplied {@code int[]} ARGB buffer as the pixel storage; reads and writes
     * reflect the same buffer with no copy.
     *
     * @param width    raster width in pixels
     * @param height   raster height in pixels
     * @param pixels   row-major ARGB pixel buffer
     */
    public CachedPixelRaster(int width, int height, int pixels[]) {
        this.width = width;
        this.height = height;
        this.pixelCache = pixels;
        setPixelSource(new PixelLoader(this));
    }

    /**
     * Returns the global default {@link CacheMode} used when a new raster is allocated.
     *
     * @return current {@link CacheMode} constant
     */
    public static int getCacheMode() {
        return cacheMode;
    }

    /**
     * Sets the global default {@link CacheMode}. Affects rasters allocated after this call.
     *
     * @param value {@link CacheMode} constant
     */
    public static void setCacheMode(int value) {
        cacheMode = value;
    }

    /**
     * Returns the raster width in pixels.
     */
    @Override
    public int getBitsPerPixel() {
        return width;
    }

    /**
     * Returns the raster height in pixels.
     */
    @Override
    public int getComponentCount() {
        return height;
    }

    /**
     * Returns 32, the bits per pixel of the {@code int}-packed ARGB payload of this raster.
     */
    @Override
    public int getWidth() {
        return 32;
    }

    /**
     * Throws {@link NotImplementedException}; not supported by this raster.
     */
    @Override
    public boolean isPremultiplied() {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; not supported by this raster.
     */
    @Override
    public void loadPixelRows(int startY, int numberOfRows, ColorPaletteAccess paletteAccess) {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; not supported by this raster.
     */
    @Override
    public void flush() {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; not supported by this raster.
     */
    @Override
    public void fillRow(int y) {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; this operation is not supported by {@link CachedPixelRaster}.
     */
    @Override
    public void applyScale(float scale) {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; this operation is not supported by {@link CachedPixelRaster}.
     */
    @Override
    public final void cropTo(Rectangle2 rectangle) {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; this operation is not supported by {@link CachedPixelRaster}.
     */
    @Override
    public void cropBorders(int left, int top, int right, int bottom) {
        throw new NotImplementedException();
    }

    /**
     * Throws {@link NotImplementedException}; this raster does not load from a {@link Stream}.
     */
    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotImplementedException();
    }

    /**
     * Writes a rectangle of ARGB pixels into the raster's storage: the {@link #pixelCache}, the
     * {@link #byteCache}, or, when neither exists, the stream through a chunked intermediate buffer
     * whose usable length is a multiple of {@link #BYTES_PER_PIXEL}.
     *
     * @param srcRectangle target rectangle inside the raster
     * @param srcPixels    ARGB buffer matching {@code srcRectangle}
     * @throws OutOfMemoryException if the intermediate buffer is too small to hold one pixel
     */
    @Override
    protected void writePixelRows(Rectangle2 srcRectangle, int[] srcPixels) {
        // The validator checks the rectangle against the raster's own width and height before any
        // offset below is computed from it.
        PixelAreaValidator.checkPixelsArea(srcRectangle.getRectangle(), srcPixels, width, height).readPixelArray(srcRectangle);
        int x = srcRectangle.getX();
        int width = srcRectangle.getSourceWidth();
        int y = srcRectangle.getY();
        int w = srcRectangle.getWidth();
        int h = srcRectangle.getHeight();
        // Only a window that starts at column 0 and spans the full raster width is contiguous in
        // storage; any other window must be written row by row.
        if (x != 0 || width != this.width) {
            // Partial width and we cannot use byte array optimization
            if (pixelCache != null) {
                // set each row
                int y2 = y * this.width + x;
                int srcPos = 0;
                for (int i = 0; i < h; i++) {
                    System.arraycopy(srcPixels, srcPos, pixelCache, y2, w);
                    y2 += this.width;
                    srcPos += w;
                }
            } else if (byteCache != null) {
                // set rows one by one
                int srcPixPos = 0;
                for (int row = 0; row < h; row++) {
                    // Byte offset of the row start, e.g. row 2, x=3, width 10 gives (2*10+3)*4 =
                    // 92; pixels are stored big-endian, four bytes each.
                    int dstPos = ((y + row) * this.width + x) * BYTES_PER_PIXEL;
                    for (int col = 0; col < w; col++) {
                        EndianConverter.writeBigEndian(srcPixels[srcPixPos++], byteCache, dstPos);
                        dstPos += BYTES_PER_PIXEL;
                    }
                }
            } else {
                int dataOffset;
                int nextBlockSize;
                int rowBytes = w * BYTES_PER_PIXEL;
                // The allocator may return fewer bytes than requested, so the real buffer length
                // drives the chunking below rather than rowBytes.
                byte[] byteBuffer = MemoryUtils.allocateBytes(rowBytes);
                int bufferLength = byteBuffer.length;
                // Rounding down to a whole number of pixels keeps every chunk pixel-aligned, e.g.
                // a 10-byte buffer gives 8 usable bytes, two pixels.
                int maxLength = bufferLength / BYTES_PER_PIXEL * BYTES_PER_PIXEL;
                // A buffer shorter than four bytes cannot hold a single pixel, and the loop below
                // would never make progress.
                if (maxLength == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }

                int srcPos = 0;
                for (int row = 0; row < h; row++) {
                    int position = ((y + row) * this.width + x) * BYTES_PER_PIXEL;
                    nextBlockSize = rowBytes;
                    // The chunk size is reset for every row because the previous row's last chunk
                    // may have been shortened by the min below.
                    bufferLength = maxLength;
                    // The chunks of a row are written at successive stream positions, e.g.
                    // rowBytes 40 with maxLength 16 gives writes of 16, 16 and 8 bytes.
                    for (dataOffset = 0; nextBlockSize > 0; nextBlockSize -= bufferLength) {
                        bufferLength = MathUtils.min(bufferLength, nextBlockSize);
                        for (int i = 0; i < bufferLength; i += BYTES_PER_PIXEL) {
                            // dataOffset stays 0 here, so each chunk is packed at the start of the
                            // buffer and written from there.
                            EndianConverter.writeBigEndian(srcPixels[srcPos++], byteBuffer, i + dataOffset);
                        }

                        // Seeking before every write is required because rows of a partial window
                        // are not adjacent in the stream.
                        getStream().seek(position, 0);
                        getStream().write(byteBuffer, dataOffset, bufferLength);
                        position += bufferLength;
                    }
                }
            }
        } else {
            if (pixelCache != null) {
                // fast copy operation in case of full width images
                System.arraycopy(srcPixels, 0, pixelCache, y * width, width * h);
            } else if (byteCache != null) {
                // sequential byte copy in case of full width images
                int srcPos = 0;
                // Full-width rows are adjacent, so a single running byte offset covers all h rows
                // without recomputing per row.
                int dstPostionStart = y * width * BYTES_PER_PIXEL;
                int length = width * h;
                for (int i = 0; i < length; i++) {
                    EndianConverter.writeBigEndian(srcPixels[srcPos++], byteCache, dstPostionStart);
                    dstPostionStart += BYTES_PER_PIXEL;
                }
            } else {
                int bytesForUnpack = width * h * BYTES_PER_PIXEL;
                int bufferSize = -1;
                byte[] byteBuffer = MemoryUtils.allocateBytes(bytesForUnpack);
                int incompletedBufferSize = byteBuffer.length;
                // Same pixel alignment as in the partial path: the usable chunk is the largest
                // multiple of four that fits the returned buffer.
                int maxMultipleBlockSize = incompletedBufferSize / BYTES_PER_PIXEL * BYTES_PER_PIXEL;
                if (maxMultipleBlockSize == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
                }
                int offset = y * width * BYTES_PER_PIXEL;
                int bytesLeft = bytesForUnpack;
                incompletedBufferSize = maxMultipleBlockSize;
                int imgIndex = 0;
                while (bytesLeft > 0) {
                    bufferSize = MathUtils.min(bytesLeft, incompletedBufferSize);
                    for (int i = 0; i < bufferSize; i += BYTES_PER_PIXEL) {
                        EndianConverter.writeBigEndian(srcPixels[imgIndex++], byteBuffer, i);
                    }

                    getStream().seek(offset, 0);
                    getStream().write(byteBuffer, 0, bufferSize);
                    offset += bufferSize;
                    bytesLeft -= bufferSize;
                    // Once a short final chunk occurs, bytesLeft is already zero, so carrying
                    // bufferSize forward does not shrink any later write.
                    incompletedBufferSize = bufferSize;
                }
            }
        }
    }

    /**
     * Allocates the pixel storage: a {@link StreamCache} when its cache mode is 1; otherwise an
     * {@code int[]} under {@link CacheMode#REGULAR_MODE}, else a byte buffer under
     * {@link CacheMode#BYTE_ARRAY_MODE}, and finally a {@link StreamCache} when neither was allocated.
     */
    private void allocateBuffers() {
        // width * height is int arithmetic; very large rasters overflow before any allocation is
        // attempted.
        int length = width * height;
        // A stream cache mode of 1 bypasses the heap arrays entirely and allocates width*height*4
        // bytes of stream.
        if (StreamCache.getCacheMode() == 1) {
            setStream(StreamCache.allocate(length * BYTES_PER_PIXEL));
        } else {
            try {
                // Throwing an OutOfMemoryException here is a way to skip the int array; it only
                // works if that type is caught as an OutOfMemoryError below.
                if (cacheMode != CacheMode.REGULAR_MODE) {
                    throw new OutOfMemoryException();
                }

                pixelCache = new int[length];
            } catch (OutOfMemoryError e) {
                // we could not allocate due to out of memory exception
            }

            // An int array that could not be allocated falls through to the byte array, and
            // failing that to the stream, so exactly one store ends up set.
            if (pixelCache == null) {
                try {
                    // Length is converted to bytes before the mode check so the stream fallback
                    // below also receives the byte count.
                    length *= BYTES_PER_PIXEL;
                    if (cacheMode != CacheMode.BYTE_ARRAY_MODE) {
                        throw new OutOfMemoryException();
                    }

                    byteCache = new byte[length];
                } catch (OutOfMemoryError e) {
                    // we could not allocate due to out of memory exception
                }

                if (byteCache == null) {
                    setStream(StreamCache.allocate(length));
                }
            }
        }
    }

    /**
     * {@link ProgressiveDecoder} that reads requested pixel rectangles out of the owner's int cache,
     * byte cache or stream, maps them through the owner's palette when present, and delivers the
     * result through {@link PaletteRowFiller}.
     */
    private static class PixelLoader implements ProgressiveDecoder {
        private final CachedPixelRaster owner;

        public PixelLoader(CachedPixelRaster owner) {
            this.owner = owner;
        }

        /**
         * Always returns {@code false}.
         */
        @Override
        public boolean isDeferred() {
            return false;
        }

        /**
         * Throws {@link NotImplementedException}; settings are not exposed by this decoder.
         */
        @Override
        public RawDataSettings2 getSettings() {
            throw new NotImplementedException();
        }

        /**
         * Extracts {@code sourceRectangle} out of the owner's backing store and hands it to
         * {@code painter}, applying the owner's palette when present. Full-width windows are copied
         * in one run; partial-width windows are read row by row. Stream-backed rasters are read in
         * chunks through an intermediate buffer.
         *
         * @param sourceRectangle requested rectangle
         * @param painter         palette-aware sink for the ARGB rows
         * @throws OutOfMemoryException if the pixel count exceeds a positive {@link PixelBufferFactory#getThreshold()},
         *                              or the intermediate buffer is too small to hold one pixel
         */
        @Override
        public void decodeInto(Rectangle2 sourceRectangle, PaletteRowFiller painter) {
            // A threshold of zero or less disables the limit; otherwise large requests are refused
            // before the output array is allocated.
            if (PixelBufferFactory.getThreshold() > 0 && sourceRectangle.getWidth() * sourceRectangle.getHeight() > PixelBufferFactory.getThreshold()) {
                throw new OutOfMemoryException();
            }

            int x = sourceRectangle.getX();
            int width = sourceRectangle.getSourceWidth();
            int y = sourceRectangle.getY();
            int height = sourceRectangle.getSourceHeight();
            int loadedHeight = sourceRectangle.getHeight();
            int loadedWidth = sourceRectangle.getWidth();
            // The output holds only the loaded window, loadedWidth by loadedHeight, regardless of
            // the source width.
            int[] pixels = new int[loadedWidth * loadedHeight];
            // The source width, not the loaded width, decides whether the window is full-width and
            // therefore contiguous in storage.
            if (x != 0 || width != owner.width) {
                // Partial width and we cannot use byte array optimization
                if (owner.pixelCache != null) {
                    // set each row
                    int startIndex = y * owner.width + x;
                    for (int j = 0; j < loadedHeight; j++) {
                        System.arraycopy(owner.pixelCache, startIndex, pixels, j * loadedWidth, loadedWidth);
                        startIndex += owner.width;
                    }
                } else if (owner.byteCache != null) {
                    // set rows one by one
                    int imgPos = 0;
                    for (int row = 0; row < loadedHeight; row++) {
                        int position = ((y + row) * owner.width + x) * BYTES_PER_PIXEL;
                        for (int column = 0; column < loadedWidth; column++) {
                            pixels[imgPos++] = EndianConverter.readInt32BigEndian(owner.byteCache, position);
                            position += BYTES_PER_PIXEL;
                        }
                    }
                } else {
                    int nextBlockSize;
                    int bytesForUnpack = loadedWidth * BYTES_PER_PIXEL;
                    byte[] byteBuffer = MemoryUtils.allocateBytes(bytesForUnpack);
                    // The chunk size is rounded down to whole pixels so that every decoded int
                    // comes from four complete bytes.
                    int incompletedBufferSize = byteBuffer.length / BYTES_PER_PIXEL * BYTES_PER_PIXEL;
                    if (incompletedBufferSize == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }


                    int bufferSize;
                    int offset;
                    int imgIndex = 0;
                    for (int row = 0; row < loadedHeight; row++) {
                        // The chunk size is reset per row because the last chunk of the previous
                        // row may have been shorter.
                        bufferSize = incompletedBufferSize;
                        offset = ((y + row) * owner.width + x) * BYTES_PER_PIXEL;
                        nextBlockSize = bytesForUnpack;
                        while (nextBlockSize > 0) {
                            bufferSize = MathUtils.min(nextBlockSize, bufferSize);
                            owner.getStream().seek(offset, 0);
                            // A short read would leave stale bytes in the buffer and misalign the
                            // pixels, so it aborts decoding.
                            if (owner.getStream().read(byteBuffer, 0, bufferSize) != bufferSize) {
                                throw new CodecFailureException("Cannot read the cached color data. Cannot continue execution.");
                            }

                            offset += bufferSize;
                            nextBlockSize -= bufferSize;
                            for (int i = 0; i < bufferSize; i += BYTES_PER_PIXEL) {
                                pixels[imgIndex++] = EndianConverter.readInt32BigEndian(byteBuffer, i);
                            }
                        }
                    }
                }
            } else {
                if (owner.pixelCache != null) {
                    // fast copy operation in case of full width images
                    System.arraycopy(owner.pixelCache, y * width, pixels, 0, width * loadedHeight);
                } else if (owner.byteCache != null) {
                    // sequential byte copy in case of full width images
                    int pixelsPos = 0;
                    int position = y * width * BYTES_PER_PIXEL;
                    int length = width * loadedHeight;
                    for (int i = 0; i < length; i++) {
                        pixels[pixelsPos++] = EndianConverter.readInt32BigEndian(owner.byteCache, position);
                        position += BYTES_PER_PIXEL;
                    }
                } else {
                    int bytesForUnpack = width * loadedHeight * BYTES_PER_PIXEL;
                    byte[] byteBuffer = MemoryUtils.allocateBytes(bytesForUnpack);
                    int incompletedBufferSize = byteBuffer.length / BYTES_PER_PIXEL * BYTES_PER_PIXEL;
                    if (incompletedBufferSize == 0) {
                        throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                    }
                    int position = y * width * BYTES_PER_PIXEL;
                    int nextBlockSize = bytesForUnpack;
                    int bufferSize = incompletedBufferSize;
                    int imgIndex = 0;
                    while (nextBlockSize > 0) {
                        bufferSize = MathUtils.min(nextBlockSize, bufferSize);
                        owner.getStream().seek(position, 0);
                        // The read length is checked for every chunk; any shortfall aborts the
                        // load rather than returning partial data.
                        if (owner.getStream().read(byteBuffer, 0, bufferSize) != bufferSize) {
                            throw new CodecFailureException("Cannot read the cached color data. Cannot continue execution.");
                        }
                        position += bufferSize;
                        nextBlockSize -= bufferSize;
                        for (int i = 0; i < bufferSize; i += BYTES_PER_PIXEL) {
                            pixels[imgIndex++] = EndianConverter.readInt32BigEndian(byteBuffer, i);
                        }
                    }
                }
            }

            // Pixels are snapped to palette colours only when the owner has a colour model.
            if (owner.getColorModel() != null) {
                applyPalette(pixels);
            }

            painter.fillRowsWithPalette(sourceRectangle.getRectangle(), pixels, sourceRectangle.getBounds().getOrigin(), new Point2(width, height));
        }

        /**
         * Throws {@link NotImplementedException}; not supported by this decoder.
         */
        @Override
        public void process(Rectangle2 rectangle, RawDataSettings2 settings, RowWriter writer) {
            throw new NotImplementedException();
        }

        /**
         * Maps each ARGB value to its nearest palette index via {@link CachedColorMapper}
         * and replaces the pixel with the palette-resolved colour.
         *
         * @param pixels ARGB pixel buffer, mutated in place
         */
        private void applyPalette(int[] pixels) {
            ColorPaletteAccess colorPalette = owner.getColorModel();
            // A single mapper is reused across the buffer so that lookups within one call share
            // its cache.
            CachedColorMapper mapper = new CachedColorMapper(colorPalette);
            for (int i = 0; i < pixels.length; i++) {
                int argb = pixels[i];
                int paletteIndex = mapper.findColorIndex(argb);
                pixels[i] = colorPalette.mapIndex(paletteIndex);
            }
        }
    }
}
