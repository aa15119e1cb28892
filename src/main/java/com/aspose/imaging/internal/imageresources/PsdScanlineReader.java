/*
 * Accepts ARGB pixel blocks through process and writes them out as planar PSD channel data. The
 * ScanlineCopier extracts one channel's samples into the row buffer, and each full buffer is
 * flushed to the subclass's writeRow at the matching position in that channel's plane. release
 * must be called first to allocate the buffer. streamPosition advances by the bytes written per
 * channel, so blocks must arrive in order from top to bottom. Single-channel data is written to
 * every plane the header declares.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public abstract class PsdScanlineReader extends PsdRasterSource implements PartialPixelLoader {
    /**
     * Bytes in one channel plane (bytes per row × height), used as the distance between
     * consecutive planes.
     */
    private final long rowCount;
    private final ScanlineCopier processor;

    /**
     * Number of planes filled separately: the header's full channel count for color modes 3 and 4,
     * otherwise 1, in which case a single buffer is copied to every plane.
     */
    private final int channelCount;

    /**
     * Marks 1-bit rows whose width is not a multiple of 8; such rows end in pad bits, so runs stop
     * at the row end and skip that last byte.
     */
    private final boolean unalignedBits;
    private byte[] rowBuffer;
    private int rowBufferLimit;
    /**
     * Bytes filled so far; for single-channel data a partial buffer is kept across process calls.
     */
    private int rowBufferOffset;
    /**
     * Start of the next row to write within plane 0; plane i lies rowCount × i bytes further on.
     */
    private long streamPosition;
    /**
     * Set once onDispose has run, so repeated dispose calls do nothing.
     */
    private boolean disposed;

    PsdScanlineReader(StreamContainer streamContainer, long offset, PsdHeader psdHeader, ScanlineCopier processor) {
        super(streamContainer, offset, psdHeader);
        this.processor = processor;
        rowCount = (long) this.getBytesPerPixel() * psdHeader.getHeight();
        streamPosition = this.getOffset();

        this.unalignedBits = psdHeader.getDepth() == 1 && psdHeader.getWidth() % 8 != 0;

        switch (this.getPsdHeader().getColorMode())
        {
            case 3: case 4:
                channelCount = this.getPsdHeader().getChannelCount();
                break;
            default:
                channelCount = 1;
                break;
        }
    }

    public Rectangle getBounds() {
        return new Rectangle(0, 0, this.getPsdHeader().getWidth(), this.getPsdHeader().getHeight());
    }

    @Override
    public void dispose() {
        disposeOnce();
        GarbageCollector.keepAlive(this);
    }

    /**
     * Allocates one channel plane's worth of bytes from the shared allocator. Above depth 8 the
     * usable limit is rounded down to whole samples (1001 bytes at depth 16 give 1000), and a zero
     * limit throws. onInit runs afterwards.
     */
    @Override
    public final void release() {

        int height = this.getPsdHeader().getHeight();
        int bufferSize = this.getBytesPerPixel() * height;
        this.rowBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, bufferSize);
        this.rowBufferLimit = this.rowBuffer.length;
        if (this.getPsdHeader().getDepth() > 8) {
            int wordSize = this.getPsdHeader().getDepth() / 8;
            this.rowBufferLimit = this.rowBuffer.length / wordSize * wordSize;
            if (this.rowBufferLimit == 0) {
                throw new FrameworkException("Too small bytes allocated. Cannot continue execution.");
            }
        }

        this.onInit();
    }

    @Override
    public void process(Rectangle rectangle, int[] pixels, Point start, Point stop) {
        int written = 0;
        int width = rectangle.getWidth();
        int left = rectangle.getLeft();
        short sourceDepth = this.getPsdHeader().getDepth();
        int destWidth = this.getPsdHeader().getWidth();
        // The whole pixel array is consumed, and x positions are derived on the assumption that
        // its rows are as wide as the rectangle.
        int destOffset = pixels.length;
        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();
        for (int i = 0; i < this.channelCount; i++) {
            if (interruptMonitor.isInterrupted()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }

            int pixelIndex = 0;
            long pos = this.streamPosition + this.rowCount * i;
            while (pixelIndex < destOffset) {
                if (interruptMonitor.isInterrupted()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }

                // Image x of the current pixel and its bit offset within the byte; at depth 1 and
                // x = 13 the offset is 5.
                int destX = pixelIndex % width + left;
                int leftBits = (destX * sourceDepth) % 8;

                // Pixels that still fit in the buffer after the bits already used in the current
                // byte.
                int numPixels = (this.rowBufferLimit - this.rowBufferOffset) * 8 - leftBits;
                int divided = numPixels / sourceDepth;
                if (this.unalignedBits) {
                    divided = MathUtils.min(divided, destWidth - destX);
                }
                divided = MathUtils.min(divided, destOffset - pixelIndex);
                processor.copyScanline(i, pixels, pixelIndex, divided, rowBuffer, rowBufferOffset, leftBits);

                pixelIndex += divided;
                // Advances by whole bytes; a partly filled byte is completed by the next run
                // through leftBits.
                this.rowBufferOffset += (leftBits + divided * sourceDepth) / 8;
                // After the last pixel of a padded 1-bit row, steps past the pad bits.
                if (this.unalignedBits && destX + divided == destWidth) {
                    this.rowBufferOffset++;
                }

                // A full buffer is flushed at pos, and pos then moves on by the bytes written.
                if (this.rowBufferOffset == this.rowBufferLimit) {
                    this.flushRow(i, pos);
                    written += this.rowBufferOffset;
                    pos += this.rowBufferOffset;
                    this.rowBufferOffset = 0;
                }
            }

            // Leftover bytes are flushed at once for multi-channel data, or for single-channel
            // data when this block ends at the image's bottom-right corner; otherwise they stay
            // buffered for the next call.
            if (rowBufferOffset > 0) {
                if (this.channelCount > 1 || stop.getX() == destWidth && stop.getY() == getPsdHeader().getHeight()) {
                    flushRow(i, pos);
                    written += rowBufferOffset;
                    this.rowBufferOffset = 0;
                }
            }
        }
        // Advances by the bytes written per channel, so the next block continues where this one
        // ended in every plane.
        this.streamPosition += written / channelCount;
    }

    /**
     * Writes count bytes from buffer at position, which already includes the channel plane's
     * offset.
     */
    protected abstract void writeRow(int channel, long position, byte[] buffer, int count);

    protected void onInit() {
    }

    protected void onDispose() {
    }

    private void disposeOnce() {
        if (!disposed) {
            try {
                onDispose();
            } finally {
                disposed = true;
            }
        }
    }

    /**
     * Single-channel data is written to every plane the header declares, each rowCount bytes
     * apart.
     */
    private void flushRow(int channelNumber, long position) {
        if (this.channelCount == 1) {
            for (int i = 0; i < this.getPsdHeader().getChannelCount(); ++i) {
                this.writeRow(i, position + rowCount * i, rowBuffer, rowBufferOffset);
            }
        } else {
            this.writeRow(channelNumber, position, rowBuffer, rowBufferOffset);
        }
    }
}
