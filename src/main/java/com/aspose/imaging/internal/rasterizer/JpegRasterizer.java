/*
 * Places a raster image on a new page of a PDF writer as JPEG data, plus a separate alpha stream
 * when some pixel is not fully opaque. render opens the page, hands the page two writer callbacks
 * and then closes the page, so the callbacks capture the image and quality they need. Images with
 * the same hash code get one raster id from the cache map. The transparency scan installs its own
 * thread-local interrupt monitor and interrupts it on the first non-opaque pixel; an
 * OperationInterruptedException from that load is swallowed, and the previous monitor is put back
 * afterwards.
 */
package com.aspose.imaging.internal.rasterizer;

import com.aspose.imaging.Color;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.pdf.PdfWriter2;
import com.aspose.imaging.internal.serialization3.SubStream;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

public class JpegRasterizer {
    /**
     * Maps image hash codes to raster ids taken from nextId, so an image drawn on several pages
     * gets one id; entries live as long as this rasterizer.
     */
    private final IntMap cache = new IntMap();

    /**
     * An empty size means the page takes the image's pixel size; any other size is copied into
     * newSize, e.g. a 640x480 image with size 300x200 gives a 300x200 page while the raster keeps
     * 640x480 pixels.
     */
    public final void render(final RasterImage image, PdfWriter2 pdfWriter, SizeF size, final int quality) {
        SizeF newSize = Size.to_SizeF(image.getSize());
        if (SizeF.op_Inequality(size, SizeF.getEmpty())) {
            size.CloneTo(newSize);
        }
        pdfWriter.beginPage(newSize.getWidth(), newSize.getHeight());
        // Encodes the whole image as JPEG at the given quality, writing through a SubStream at
        // offset 0 of the stream the page supplies.
        Action<Stream> writeJpeg = new Action<Stream>() {
            @Override
            public void invoke(Stream stream) {
                Color transparentColor = image.getTransparentColor();
                try {
                    // Use white as the transparent color while encoding; the previous one is restored afterwards
                    image.setTransparentColor(Color.getWhite());
                    JpegOptions jpegOptions = new JpegOptions();
                    try {
                        jpegOptions.setQuality(quality);
                        image.saveToStream(new SubStream(stream, 0L), jpegOptions, image.getBounds());
                    } finally {
                        jpegOptions.close();
                    }
                } finally {
                    // Runs in finally, so the image's own transparent color comes back even when
                    // encoding throws.
                    image.setTransparentColor(transparentColor);
                }
            }
        };
        // Stays null for opaque images, so the page gets the JPEG with no alpha stream.
        Action<Stream> writeAlpha = null;
        if (hasTransparentPixels(image)) {
            writeAlpha = new Action<Stream>() {
                @Override
                public void invoke(Stream stream) {
                    StreamPixelWriter streamPixelWriter = new StreamPixelWriter(stream);
                    image.loadPartialArgb32Pixels(image.getBounds(), streamPixelWriter);
                }
            };
        }
        // Pixel size and page size are passed separately, letting drawRaster place a 640x480
        // raster on a page of another size.
        pdfWriter.getCurrentPage().drawRaster(getCacheKey(image), new Size2(image.getWidth(), image.getHeight()),
                new SizeF2(newSize.getWidth(), newSize.getHeight()), writeJpeg, writeAlpha);
        pdfWriter.endPage();
    }

    private int getCacheKey(RasterImage image) {
        // Keyed on hashCode, so two images with equal hash codes share one id.
        int objectId = image.hashCode();
        int[] outValue = new int[] { 0 };
        boolean containsKey = this.cache.tryGetValue(objectId, outValue);
        int cacheKey = outValue[0];
        if (containsKey)
            return cacheKey;

        cacheKey = this.cache.nextId();
        this.cache.put(objectId, cacheKey);
        return cacheKey;
    }

    /**
     * Skips the pixel scan when the image reports neither alpha nor a transparent color.
     */
    private static boolean hasTransparentPixels(RasterImage image) {
        if (!image.hasAlpha() && !image.hasTransparentColor())
            return false;
        TransparencyDetector detector = new TransparencyDetector();
        try {
            try {
                image.loadPartialArgb32Pixels(image.getBounds(), detector);
            } catch (OperationInterruptedException e) {
                // Operation cancelled
            }
            // The flag is set before the interrupt, so an early stop still yields true.
            return detector.isTransparent();
        } finally {
            // Must run even on failure, since the constructor replaced the thread's interrupt
            // monitor.
            detector.dispose();
        }
    }

    // Writes the alpha byte of each pixel to the stream.
    private static class StreamPixelWriter implements IPartialArgb32PixelLoader {
        /**
         * 85 * 1024 = 87040 bytes, the same size as the array allocated in the constructor.
         */
        private static final int BUFFER_SIZE = 85 * 1024;
        private final Stream stream;
        private final byte[] buffer;

        public StreamPixelWriter(Stream stream) {
            this.stream = stream;
            this.buffer = (byte[]) AllocatorFactory.createAllocator(0).allocateArray(byte.class, 87040L);
        }

        @Override
        public final void process(Rectangle areaRectangle, int[] argb32PixelData, Point sourceTopLeft, Point targetTopLeft) {
            int processed = 0;
            int total = argb32PixelData.length;
            // Copies alpha in chunks of at most buffer.length; e.g. 200000 pixels go out as 87040,
            // 87040 and 25920 bytes.
            while (processed < total) {
                int count = MathUtils.min(buffer.length, total - processed);
                for (int i = 0; i < count; i++) {
                    // The arithmetic shift puts alpha in the low 8 bits and the byte cast drops
                    // the sign-extended upper bits.
                    buffer[i] = (byte) (argb32PixelData[processed + i] >> 24);
                }
                stream.write(buffer, 0, count);
                processed += count;
            }
        }
    }

    private static class TransparencyDetector implements IPartialArgb32PixelLoader, IDisposable {
        private final IInterruptMonitor previousMonitor;
        private final IInterruptMonitor monitor;
        private boolean transparent = false;

        /**
         * Replaces the thread's interrupt monitor with a fresh one; dispose has to be called to
         * restore the previous monitor.
         */
        public TransparencyDetector() {
            previousMonitor = InterruptMonitor.getThreadLocalInstance();
            monitor = new InterruptMonitor();
            InterruptMonitor.setThreadLocalInstance(monitor);
        }

        public final boolean isTransparent() {
            return transparent;
        }

        @Override
        public final void process(Rectangle areaRectangle, int[] argb32PixelData, Point sourceTopLeft, Point targetTopLeft) {
            // Later chunks are ignored once a non-opaque pixel has been found.
            if (isTransparent())
                return;

            for (int argb32Pixel : argb32PixelData) {
                // Any alpha below 0xff counts, e.g. 0x80FF0000 is half-transparent and sets the
                // flag.
                if (((argb32Pixel >>> 24) & 0xff) != 0xff) {
                    transparent = true;
                    monitor.interrupt();
                    return;
                }
            }
        }

        @Override
        public final void dispose() {
            InterruptMonitor.setThreadLocalInstance(previousMonitor);
        }
    }
}
