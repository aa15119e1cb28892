/*
 * Reads and writes ARGB32 pixels held by a CacheSource, which keeps them either in an in-memory
 * PixelBuffer indexed by y * imageWidth + x or in a data stream at four bytes per pixel, so pixel
 * (x, y) starts at byte (y * imageWidth + x) * 4. Loading splits an oversized region into
 * horizontal bands, fills a PixelBuffer per band segment by segment, snaps pixels to the cache
 * palette when one is set, and hands each segment to the caller's partial loader. Saving writes
 * into the same layout. Read failures come back as CacheException values, which throw at once when
 * throwOnError is set.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.PixelBuffer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.memory.ArrayCopier;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class RasterCacheAccessor {
    /**
     * When true, creating a CacheException throws immediately, so the read methods never return a
     * non-null error.
     */
    private final boolean throwOnError;
    private final CacheSource cache;

    RasterCacheAccessor(boolean throwOnError, CacheSource cache) {
        this.throwOnError = throwOnError;
        this.cache = cache;
    }

    IRasterImageArgb32PixelLoader createLoader() {
        return new CachePixelLoader(this);
    }

    /**
     * Returns the first error met, or null once every band has been loaded; the band split keeps
     * each band's pixel count within int and its byte count within Integer.MAX_VALUE.
     */
    public CacheException loadPartialPixels(Rectangle rectangle, IPartialArgb32PixelLoader iPartialArgb32PixelLoader) {
        boolean isChunked = false;
        CacheException outException = null;
        int linePixelsCount = rectangle.getWidth() * rectangle.getHeight();
        long dataLen = (long) rectangle.getWidth() * rectangle.getHeight() * 4L;
        int chunks = MathUtils.min(4, rectangle.getHeight());
        int blockHeight = rectangle.getHeight();
        int blockWidth = rectangle.getWidth();
        List<Rectangle> blocks = new List<Rectangle>();
        // split the region into horizontal bands until each band fits into an int array
        while (linePixelsCount < 0 || dataLen > Integer.MAX_VALUE) {
            isChunked = true;
            // chunks starts at 4 but is doubled before first use, so a split gives at least 8
            // bands unless the height is smaller, and never less than one row per band. Example:
            // 50000 x 50000 overflows int, so chunks becomes 8, blockHeight 6250, giving
            // 312,500,000 pixels and 1,250,000,000 bytes, which fits and ends the loop.
            chunks = MathUtils.min(chunks * 2, rectangle.getHeight());
            blockHeight = rectangle.getHeight() / chunks;
            linePixelsCount = blockWidth * blockHeight;
            dataLen = (long) blockWidth * blockHeight * 4L;
        }
        if (isChunked) {
            for (int i = 0; i < chunks; i++) {
                blocks.addItem(new Rectangle(rectangle.getX(), rectangle.getY() + i * blockHeight, blockWidth, blockHeight));
            }
            // Integer division can leave rows over: a height of 50001 split into 8 bands of 6250
            // gets a ninth band holding the last row.
            int lastBlockHeight = rectangle.getHeight() - blockHeight * chunks;
            if (lastBlockHeight > 0) {
                blocks.addItem(new Rectangle(rectangle.getX(), rectangle.getY() + blockHeight * chunks, blockWidth, lastBlockHeight));
            }
        }
        else {
            blocks.addItem(rectangle.Clone());
        }

        Iterator iterator = blocks.iterator();
        try {
            while (iterator.hasNext()) {
                // Stops at the first band that fails; earlier bands have already been passed to
                // the loader.
                outException = loadPixelTile((Rectangle) iterator.next(), iPartialArgb32PixelLoader);
                if (outException != null) {
                    break;
                }
            }
        }
        finally {
            ((IDisposable) iterator).dispose();
        }

        return outException;
    }

    /**
     * Fills the buffer one segment at a time and delivers each before reading the next, so
     * segments before a failure are already delivered. Returns null on success.
     */
    private CacheException loadPixelTile(Rectangle rectangle, IPartialArgb32PixelLoader iPartialArgb32PixelLoader) {
        int linePixelsCount = rectangle.getWidth() * rectangle.getHeight();
        PixelBuffer buffer = cache.getBufferFactory().createBuffer(rectangle);
        try {
            Iterator iterator = buffer.getSegments(false).iterator();
            try {
                while (iterator.hasNext()) {
                    BufferSegment segment = (BufferSegment) iterator.next();
                    CacheException outException = null;
                    int left = segment.bounds.getLeft();
                    int top = segment.bounds.getTop();
                    int height = segment.bounds.getHeight();
                    int width = segment.bounds.getWidth();
                    int[] linePixels = segment.getInts();
                    // A segment spanning the full image width covers whole consecutive rows and is
                    // copied as one run; since width equals the image width here, top * width is
                    // the start of row top.
                    if (left == 0 && width == cache.getImageWidth()) {
                        if (cache.getMemoryPixels() != null) {
                            PixelBuffer.copy(cache.getMemoryPixels(), (long) top * width, linePixels, 0, (long) width * height);
                        }
                        else {
                            outException = readFromStream(linePixels, height * width * 4, top, width);
                        }
                    }
                    else {
                        // Partial-width segments are copied row by row, with the source offset
                        // advancing by the image width and the destination by the segment width.
                        // Example: image width 100, left 10, top 5 reads from 510, then 610, and
                        // so on.
                        if (cache.getMemoryPixels() != null) {
                            long offset = top * (long) cache.getImageWidth() + left;
                            for (long yOffset = 0; yOffset < height; yOffset++) {
                                PixelBuffer.copy(cache.getMemoryPixels(), offset, linePixels, yOffset * width, width);
                                offset += cache.getImageWidth();
                            }
                        }
                        else {
                            outException = readRegion(linePixels, left, top, width, height);
                        }
                    }

                    // The error is returned before the loader sees this segment, so a partly
                    // filled segment is never processed.
                    if (outException != null) {
                        return outException;
                    }

                    if (cache.getColorPalette() != null) {
                        convertToPalette(linePixels, cache.getColorPalette());
                    }

                    // The second point is one past the segment's last column and row.
                    iPartialArgb32PixelLoader.process(segment.bounds, linePixels, new Point(left, top), new Point(left + width, top + height));
                }
            }
            finally {
                if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        finally {
            buffer.dispose();
        }

        return null;
    }

    /**
     * Builds a CachedColorPalette for nearest-index lookups, then writes back the palette's ARGB
     * value for that index, mapping every pixel onto a palette colour in place.
     */
    private static void convertToPalette(int[] linePixels, IColorPalette palette) {
        CachedColorPalette cachedPalette = new CachedColorPalette(palette);
        for (int index = 0, len = linePixels.length; index < len; index++) {
            linePixels[index] = palette.getArgb32Color(cachedPalette.getNearestColorIndex(linePixels[index]));
        }
    }

    /**
     * Image.getFittingRectangle gives the rectangle actually written, derived from the requested
     * one, the pixel array and the image size. Full-width rows are written as one run; otherwise
     * each row goes to its own offset, with source stride pixelWidth and target stride imageWidth.
     */
    public void savePixels(Rectangle rectangle, int[] pixels) {
        int imageWidth = cache.getImageWidth();
        Rectangle validRectangle = Image.getFittingRectangle(rectangle, pixels, imageWidth, cache.getImageHeight());
        int left = validRectangle.getLeft();
        int right = validRectangle.getRight();
        int top = validRectangle.getTop();
        int pixelWidth = validRectangle.getWidth();
        int pixelHeight = validRectangle.getHeight();
        PixelBuffer memoryPixels = cache.getMemoryPixels();
        if (left == 0 && right == imageWidth) {
            if (memoryPixels != null) {
                // left is 0 and right equals the image width here, so pixelWidth is the image
                // width and top * pixelWidth is the start of row top.
                PixelBuffer.copy(pixels, 0, memoryPixels, top * pixelWidth, pixelWidth * pixelHeight);
            }
            else {
                writeToStream(pixels, pixelWidth * pixelHeight * 4, top, pixelWidth);
            }
        }
        else {
            if (memoryPixels != null) {
                long offset = top * (long) imageWidth + left;
                for (long i = 0; i < pixelHeight; i++) {
                    PixelBuffer.copy(pixels, i * pixelWidth, memoryPixels, offset, pixelWidth);
                    offset += imageWidth;
                }
            }
            else {
                writeRegion(pixels, left, top, pixelWidth, pixelHeight);
            }
        }
    }

    /**
     * Writes whole rows from row top as one continuous byte run. streamLength counts bytes still
     * to write and offset the bytes already written, so offset / 4 is the next pixel; each full
     * chunk carries 262,144 pixels.
     */
    private void writeToStream(int[] pixels, int streamLength, int top, int imageWidth) {
        // the data is transferred in chunks of at most 1 MiB
        byte[] data = new byte[MathUtils.min(1048576, streamLength)];
        long startPoint = top * (long) imageWidth * 4;
        StreamContainer stream = cache.getDataStreamContainer();
        stream.seek(startPoint, 0);
        int offset = 0;
        while (streamLength > 0) {
            int dataLen = MathUtils.min(1048576, streamLength);
            ArrayCopier.instance.copyIntsToBytes(pixels, offset / 4, data, 0, dataLen);
            stream.write(data, 0, dataLen);
            offset += dataLen;
            streamLength -= dataLen;
        }
    }

    /**
     * Seeks to each row's start before writing it; with image width 100, left 10 and top 5, the
     * first row starts at byte (500 + 10) * 4 = 2040.
     */
    private void writeRegion(int[] pixels, int left, int top, int pixelWidth, int pixelHeight) {
        byte[] data = new byte[pixelWidth * 4];
        StreamContainer stream = cache.getDataStreamContainer();

        for (int i = 0; i < pixelHeight; i++) {
            ArrayCopier.instance.copyIntsToBytes(pixels, i * pixelWidth, data, 0, data.length);
            stream.seek(((top + i) * (long) cache.getImageWidth() + left) * 4, 0);
            stream.write(data, 0, data.length);
        }
    }

    /**
     * Mirrors writeToStream; a short read yields a CacheException, whose constructor throws
     * instead of returning when throwOnError is set.
     */
    private CacheException readFromStream(int[] pixels, int streamLength, int top, int imageWidth) {
        byte[] data = new byte[MathUtils.min(1048576, streamLength)];
        long startPoint = top * (long) imageWidth * 4;
        StreamContainer stream = cache.getDataStreamContainer();
        stream.seek(startPoint, 0);
        int offset = 0;
        while (streamLength > 0) {
            int dataLen = MathUtils.min(1048576, streamLength);
            if (stream.read(data, 0, dataLen) != dataLen) {
                return new CacheException("Cannot read the cached color data. Cannot continue execution.", CacheException.ErrorKind.imageException, throwOnError);
            }

            ArrayCopier.instance.copyBytesToInts(data, 0, pixels, offset / 4, dataLen);
            offset += dataLen;
            streamLength -= dataLen;
        }

        return null;
    }

    /**
     * Row-by-row mirror of writeRegion that stops at the first row it cannot read in full.
     */
    private CacheException readRegion(int[] pixels, int left, int top, int pixelWidth, int pixelHeight) {
        byte[] data = new byte[pixelWidth * 4];
        StreamContainer stream = cache.getDataStreamContainer();
        int imageWidth = cache.getImageWidth();

        for (int i = 0; i < pixelHeight; i++) {
            stream.seek(((top + i) * (long) imageWidth + left) * 4, 0);
            if (stream.read(data, 0, data.length) != data.length) {
                return new CacheException("Cannot read the cached color data. Cannot continue execution.", CacheException.ErrorKind.imageException, throwOnError);
            }

            ArrayCopier.instance.copyBytesToInts(data, 0, pixels, i * pixelWidth, data.length);
        }

        return null;
    }

    /**
     * Describes a cache failure without being a Throwable, so it can be returned and thrown later
     * through throwError.
     */
    public static class CacheException {
        private final String message;
        private final int kind;

        CacheException(String message, int kind, boolean throwOnError) {
            this.message = message;
            this.kind = kind;
            if (throwOnError) {
                throwError();
            }
        }

        /**
         * imageException raises ImageException; any other kind, including outOfMemory, raises
         * OutOfMemoryError.
         */
        void throwError() {
            if (kind == ErrorKind.imageException) {
                throw new ImageException(message);
            }

            throw new OutOfMemoryError(message);
        }

        /**
         * Integer constants registered with the library's Enum support under the names given in
         * ErrorKindConstants.
         */
        public static final class ErrorKind extends com.aspose.imaging.system.Enum {
            public static final int outOfMemory = 0;
            public static final int imageException = 1;

            static {
                register(new ErrorKindConstants());
            }

            private static final class ErrorKindConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
                ErrorKindConstants() {
                    super(ErrorKind.class, Integer.class);
                    addConstant("OutOfMemoryException", outOfMemory);
                    addConstant("ImageException", imageException);
                }
            }

            private ErrorKind() {
            }
        }
    }

    /**
     * Adapts the accessor to IRasterImageArgb32PixelLoader; raw data is reported unavailable and
     * its methods throw NotSupportedException.
     */
    private static class CachePixelLoader implements IRasterImageArgb32PixelLoader {
        private final RasterCacheAccessor owner;

        CachePixelLoader(RasterCacheAccessor owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isRawDataAvailable() {
            return false;
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            throw new NotSupportedException();
        }

        @Override
        public void loadPartialArgb32Pixels(Rectangle region, IPartialArgb32PixelLoader iPartialArgb32PixelLoader) {
            // Any returned error is thrown here, so failures surface even when the owner was built
            // with throwOnError false.
            CacheException err = owner.loadPartialPixels(region, iPartialArgb32PixelLoader);
            if (err != null) {
                err.throwError();
            }
        }

        @Override
        public void loadRawData(Rectangle region, RawDataSettings rawDataSettings, IPartialRawDataLoader iPartialRawDataLoader) {
            throw new NotSupportedException();
        }
    }
}
