/*
 * Holds a width-by-height image of 32-bit pixels in one of three backings chosen at construction:
 * an int array, a byte array with 4 bytes per pixel, or a cache stream from StorageFactory.
 * writePixels stores a clipped rectangle into whichever backing exists. The nested RowLoader,
 * installed as the pixel source, reads a rectangle back in the same layout, optionally remaps it
 * through the color model, and hands it to a PixelConsumer. Both directions use row-major order
 * with a stride of the full image width, so they must stay in step if the layout changes.
 */
package com.aspose.slides.internal.pixels;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.buffering.BufferAllocator;
import com.aspose.slides.internal.buffering.ByteConverter;
import com.aspose.slides.internal.buffering.CachingColorMap;
import com.aspose.slides.internal.buffering.ImageSource;
import com.aspose.slides.internal.buffering.MemoryLimits;
import com.aspose.slides.internal.buffering.PixelEncoder;
import com.aspose.slides.internal.buffering.PixelSourceBase;
import com.aspose.slides.internal.buffering.Point2;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.buffering.StorageFactory;
import com.aspose.slides.internal.caching.CacheReadException;
import com.aspose.slides.internal.rasters.PaletteSource;
import com.aspose.slides.internal.rasters.PixelConsumer;
import com.aspose.slides.internal.rasters.PixelLoader;
import com.aspose.slides.internal.rasters.ScanlineEncoder;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.MathHelper;

public final class PixelBuffer extends PixelSourceBase {
    private final int width;
    private final int height;
    private byte[] byteBuffer;
    /**
     * allocateBuffers sets at most one of intBuffer and byteBuffer; when both are null the pixels
     * live in the cache stream.
     */
    private int[] intBuffer;

    private static class RowLoader implements PixelLoader {
        private final PixelBuffer owner;

        public RowLoader(PixelBuffer owner) {
            this.owner = owner;
        }

        @Override
        public boolean canUseFastPath() {
            return false;
        }

        @Override
        public PixelEncoder getEncoder() {
            throw new NotImplementedException();
        }

        @Override
        public void readRows(Rectangle2 rectangle, PixelConsumer scanline) {
            int imgSize = rectangle.getWidth() * rectangle.getHeight();
            // A positive pixel limit caps the rectangle area; a limit of zero or less means no
            // cap.
            if (MemoryLimits.getPixelLimit() > 0 && imgSize > MemoryLimits.getPixelLimit()) {
                throw new OutOfMemoryException();
            }
            int left = rectangle.getLeft();
            int right = rectangle.getRight();
            int top = rectangle.getTop();
            int bottom = rectangle.getBottom();
            int height = rectangle.getHeight();
            int width = rectangle.getWidth();
            int[] buffer = new int[imgSize];

            // A rectangle spanning full rows is contiguous in the backing and starts at top *
            // width. For example, width 100, top 3 and height 2 copy 200 pixels starting at index
            // 300.
            if (left == 0 && right == owner.width) {
                if (owner.intBuffer != null) {
                    System.arraycopy(owner.intBuffer, top * right, buffer, 0, right * height);
                } else if (owner.byteBuffer != null) {
                    int area = right * height;
                    int offset = top * right * 4;
                    for (int i = 0; i < area; i++) {
                        int pixel = ByteConverter.readInt(owner.byteBuffer, offset);
                        buffer[i] = pixel;
                        offset += 4;
                    }
                } else {
                    // For the stream backing, bytes are read in chunks rounded down to whole
                    // pixels. A 10-byte allocation gives 8-byte chunks, and an allocation under 4
                    // bytes cannot hold one pixel, hence the exception.
                    int len = right * height * 4;
                    byte[] chunkBuf = BufferAllocator.allocate(len);
                    int chunkSize = chunkBuf.length / 4 * 4;
                    if (chunkSize == 0) {
                        throw new OutOfMemoryException(
                                "The buffer allocated is too small to continue partial loading.");
                    }
                    int offset = top * right * 4;
                    int bufIndex = 0;
                    while (len > 0) {
                        int currentSize = com.aspose.slides.ms.System.MathHelper.min(len, chunkSize);
                        owner.getCacheStream().seek(offset, 0);
                        // A short read means the cache stream lacks data for this range, and it is
                        // treated as fatal.
                        if (owner.getCacheStream().read(chunkBuf, 0, currentSize) != currentSize) {
                            throw new CacheReadException("Cannot read the cached color data. Cannot continue execution.");
                        }
                        // After each read, chunkSize equals the bytes just read, so the unpack
                        // loop converts only those; only the final chunk can be smaller.
                        chunkSize = currentSize;
                        offset += currentSize;
                        len -= currentSize;
                        for (int k = 0; k < chunkSize; k += 4) {
                            int p = ByteConverter.readInt(chunkBuf, k);
                            buffer[bufIndex++] = p;
                        }
                    }
                }
            } else if (owner.intBuffer != null) {
                // For partial rows, each row starts at (top + y) * width + left, so the offset
                // advances by the full image width per row. With width 100, left 10 and top 2 it
                // starts at 210, then 310.
                int offset = top * owner.width + left;
                for (int y = 0; y < height; y++) {
                    System.arraycopy(owner.intBuffer, offset, buffer, y * width, width);
                    offset += owner.width;
                }
            } else if (owner.byteBuffer != null) {
                int k = 0;
                for (int y = 0; y < height; y++) {
                    int offset = ((top + y) * owner.width + left) * 4;
                    for (int x = 0; x < width; x++) {
                        int p = ByteConverter.readInt(owner.byteBuffer, offset);
                        buffer[k++] = p;
                        offset += 4;
                    }
                }
            } else {
                int currentSize = width * 4;
                byte[] chunkBuf = BufferAllocator.allocate(currentSize);
                int chunkSize = chunkBuf.length / 4 * 4;
                if (chunkSize == 0) {
                    throw new OutOfMemoryException("The buffer allocated is too small to continue partial loading.");
                }
                int l = 0;
                for (int y = 0; y < height; y++) {
                    // k is reset to the chunk size for each row and shrinks to what remains of
                    // that row, so a row is read in one or more chunks and a read never runs into
                    // the next row's storage.
                    int k = chunkSize;
                    int offset = ((top + y) * owner.width + left) * 4;
                    int len = currentSize;
                    while (len > 0) {
                        k = com.aspose.slides.ms.System.MathHelper.min(len, k);
                        owner.getCacheStream().seek(offset, 0);
                        if (owner.getCacheStream().read(chunkBuf, 0, k) != k) {
                            throw new CacheReadException("Cannot read the cached color data. Cannot continue execution.");
                        }
                        offset += k;
                        len -= k;
                        for (int i = 0; i < k; i += 4) {
                            int p = ByteConverter.readInt(chunkBuf, i);
                            buffer[l++] = p;
                        }
                    }
                }
            }

            // When a color model is set, every pixel is replaced by a palette color before
            // delivery.
            if (owner.getColorModel() != null) {
                applyPalette(buffer);
            }
            // The consumer receives copies of the rectangle and its location, plus right and
            // bottom as the far corner.
            scanline.accept(rectangle.copy(), buffer, rectangle.getLocation().copy(), new Point2(right, bottom));
        }

        @Override
        public void drawRows(Rectangle2 rectangle, PixelEncoder encoder, ScanlineEncoder drawer) {
            throw new NotImplementedException();
        }

        private void applyPalette(int[] buffer) {
            PaletteSource model = owner.getColorModel();
            CachingColorMap map = new CachingColorMap(model);
            for (int i = 0; i < buffer.length; i++) {
                // findIndex picks a palette index for the pixel value, and getColor turns that
                // index back into a color.
                int index = map.findIndex(buffer[i]);
                buffer[i] = model.getColor(index);
            }
        }
    }

    /**
     * This field is static, so it governs every instance: a value of 0 lets allocateBuffers try an
     * int array, and 1 a byte array.
     */
    private static int allocationMode = 0;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        allocateBuffers();

        // The RowLoader keeps a reference to this buffer and reads its current backing on every
        // readRows call.
        setPixelSource(new RowLoader(this));
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isOpaque() {
        throw new NotImplementedException();
    }

    @Override
    public void flush() {
        throw new NotImplementedException();
    }

    @Override
    protected void setColorModel(Stream2 model) {
        throw new NotImplementedException();
    }

    @Override
    protected void writePixels(Rectangle2 area, int[] pixels) {
        // Clips the area to the image bounds, so the coordinates read below are already inside
        // the image.
        area = ImageSource.getIntersectionForPixels(area.copy(), pixels, width, height);
        int left = area.getLeft();
        int right = area.getRight();
        int top = area.getTop();

        // These locals shadow the image size: this.width is the image row stride, while width is
        // the clipped rectangle's.
        int width = area.getWidth();
        int height = area.getHeight();

        // Full-width rectangles are written as one contiguous block starting at top * width, which
        // mirrors the read path in RowLoader.
        if (left == 0 && right == this.width) {
            if (this.intBuffer != null) {
                System.arraycopy(pixels, 0, this.intBuffer, top * right, right * height);
                return;
            }
            if (this.byteBuffer != null) {
                int area2 = right * height;
                int offset = top * right * 4;
                for (int i = 0; i < area2; i++) {
                    ByteConverter.writeInt(pixels[i], this.byteBuffer, offset);
                    offset += 4;
                }
                return;
            }
            // For the stream backing, pixels are packed into whole-pixel chunks and written at the
            // matching byte offset. A 10-byte allocation gives 8-byte chunks, so two pixels are
            // written per call.
            int len = right * height * 4;
            byte[] chunk = BufferAllocator.allocate(len);
            int chunkSize = chunk.length / 4 * 4;
            if (chunkSize == 0) {
                throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
            }

            int offset = top * right * 4;
            int index = 0;
            while (len > 0) {
                int currentSize = MathHelper.min(chunkSize, len);
                for (int i = 0; i < currentSize; i += 4) {
                    ByteConverter.writeInt(pixels[index++], chunk, i);
                }
                getCacheStream().seek(offset, 0);
                getCacheStream().write(chunk, 0, currentSize);
                offset += currentSize;
                len -= currentSize;
            }
            return;
        }

        if (this.intBuffer != null) {
            // Each clipped row lands at (top + y) * image width + left, while source rows sit back
            // to back at y * width.
            int offset = top * this.width + left;
            for (int y = 0; y < height; y++) {
                System.arraycopy(pixels, y * width, this.intBuffer, offset, width);
                offset += this.width;
            }
            return;
        }

        if (this.byteBuffer != null) {
            int index = 0;
            for (int y = 0; y < height; y++) {
                int offset = ((top + y) * this.width + left) * 4;
                for (int x = 0; x < width; x++) {
                    ByteConverter.writeInt(pixels[index++], this.byteBuffer, offset);
                    offset += 4;
                }
            }
            return;
        }

        // The stream is written row by row so each seek jumps over the columns outside the
        // rectangle; index runs continuously through the source pixels.
        int len = width * 4;
        byte[] chunk = BufferAllocator.allocate(len);
        int chunkSize = chunk.length / 4 * 4;
        if (chunkSize == 0) {
            throw new OutOfMemoryException("The buffer allocated is too small to continue partial saving.");
        }

        int index = 0;
        for (int y = 0; y < height; y++) {
            int offset = ((top + y) * this.width + left) * 4;
            int len2 = len;
            while (len2 > 0) {
                int currentSize = MathHelper.min(len2, chunkSize);
                for (int i = 0; i < currentSize; i += 4) {
                    ByteConverter.writeInt(pixels[index++], chunk, i);
                }
                getCacheStream().seek(offset, 0);
                getCacheStream().write(chunk, 0, currentSize);
                offset += currentSize;
                len2 -= currentSize;
            }
        }
    }

    private void allocateBuffers() {
        int area = width * height;
        // Storage mode 1 sends the pixels to a stream of area * 4 bytes and skips both arrays.
        if (StorageFactory.getStorageMode() == 1) {
            setStream(StorageFactory.createStream(area * 4));
        } else {
            try {
                // The int array is tried only when allocationMode is 0. An OutOfMemoryError from
                // the allocation is caught, which leaves intBuffer null so the byte-array branch
                // runs.
                if (allocationMode != 0) {
                    throw new OutOfMemoryException();
                }
                intBuffer = new int[area];
            } catch (OutOfMemoryError e) {
                // falling to smaller buffers
            }

            if (intBuffer == null) {
                int byteCount = area * 4;
                try {
                    // The byte array is tried only when allocationMode is 1. If it stays null, a
                    // stream of area * 4 bytes is the last resort.
                    if (allocationMode != 1) {
                        throw new OutOfMemoryException();
                    }
                    byteBuffer = new byte[byteCount];
                } catch (OutOfMemoryError e) {
                    // falling to disk buffer
                }
                if (byteBuffer == null) {
                    setStream(StorageFactory.createStream(byteCount));
                }
            }
        }
    }
}
