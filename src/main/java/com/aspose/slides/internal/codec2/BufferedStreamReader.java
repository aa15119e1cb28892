/*
 * Gives byte, unsigned-short, block and JPEG-marker reads over a source stream, fetching it in
 * 4096-byte chunks. fill moves the source to the end of the last chunk and reloads the buffer, and
 * every read calls it when the buffer runs dry. totalRead is the stream offset of the chunk start,
 * bufferPos the index into it, available the unread bytes left and lastRead the chunk length.
 * getPosition therefore adds totalRead and bufferPos. Source access runs while locked on the
 * object returned by source.copy().
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg.JpegMarker;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

/**
 * Reads a stream through a 4096-byte buffer and scans for JPEG markers.
 */
public class BufferedStreamReader implements com.aspose.slides.internal.render4.StreamWrapper {
    protected byte[] buffer;
    protected int bufferPos;
    protected int available;
    /**
     * The source this reader pulls chunks from.
     */
    public final StreamWrapper source;
    /**
     * Holds a marker byte that readByte returns ahead of the stream when it is non-zero.
     */
    private int pending;
    private int totalRead;
    private int lastRead;

    /**
     * @return the pending
     */
    public final int getPending() {
        return pending;
    }

    /**
     * @param value the pending to set
     */
    public final void setPending(int value) {
        pending = value;
    }

    public BufferedStreamReader(StreamWrapper source) {
        synchronized (source.copy()) {
            this.source = source;
            // Positions start at the source's current offset, and lastRead of 0 makes the first
            // fill read from there.
            totalRead = (int) this.source.getPosition();
            lastRead = 0;
        }
        buffer = new byte[4096];
    }

    private final Object lock = new Object();

    @Override
    public final Object getSyncRoot() {
        return source != null ? source.copy() : lock;
    }

    public final int getPosition() {
        return totalRead + bufferPos;
    }

    /**
     * Skips forward across chunk boundaries; for example available=100 and ptr=250 leaves 150
     * after one refill, so bufferPos becomes 150 and available 3946. Zero or negative values are
     * applied straight to bufferPos and available without a refill.
     */
    public final void skip(int ptr) {
        if (ptr > 0) {
            while (ptr > available) {
                ptr -= available;
                // If the stream ends mid-skip, the method returns with the buffer left empty.
                if (!this.fill()) {
                    return;
                }
            }
        }
        bufferPos += ptr;
        available -= ptr;
    }

    public final boolean hasRemaining() {
        if (available == 0) {
            return this.fill();
        }
        return true;
    }

    // не в интерфейсе
    public boolean fill() {
        // Adding lastRead first moves totalRead past the chunk just used, so consecutive fills
        // read consecutive chunks.
        synchronized (source.copy()) {
            totalRead += lastRead;
            source.setPosition(totalRead);
            lastRead = source.readRange(buffer, 0, 4096);
        }
        // On end of stream, bufferPos is cleared because totalRead already counts the consumed
        // chunk, so getPosition still reports the last position reached.
        if (lastRead <= 0) {
            available = 0;
            bufferPos = 0;
            return false;
        }
        available = lastRead;
        bufferPos = 0;
        return true;
    }

    /**
     * Reads a big-endian unsigned 16-bit value into value[0]; it returns false when the data runs
     * out, and after one byte value[0] keeps that byte shifted high.
     */
    public final boolean readUShort(int[] value) {
        if (!hasRemaining()) {
            value[0] = 0;
            return false;
        }

        available--;
        value[0] = (buffer[bufferPos++] & 255) << 8;
        if (!hasRemaining()) {
            return false;
        }
        available--;

        value[0] += buffer[bufferPos++] & 255;
        return true;
    }

    public final boolean readUByte(int[] value) {
        if (!hasRemaining()) {
            value[0] = 0;
            return false;
        }
        available--;
        value[0] = buffer[bufferPos++] & 255;
        return true;
    }

    /**
     * Copies size bytes, refilling as needed, and returns how many were copied; for example
     * available=10 and size=30 copies 10, refills and copies 20, returning 30. It returns 0 when
     * nothing can be read at the start.
     */
    public final int read(byte[] buffer, int offset, int size) {
        int count = size;

        if (available == 0) {
            if (!this.fill()) {
                return 0;
            }
        }
        while (count > available) {
            // bufferPos is not advanced here because the fill that follows resets it to 0.
            System.arraycopy(this.buffer, bufferPos, buffer, offset, available);
            offset += available;
            count -= available;
            if (!this.fill()) {
                return size - count;
            }
        }
        System.arraycopy(this.buffer, bufferPos, buffer, offset, count);
        bufferPos += count;
        available -= count;
        return size;
    }

    /**
     * Returns the pending marker if set, otherwise skips to the next 0xFF-prefixed marker.
     */
    public final byte readByte() {
        if (pending != 0) {
            byte result = (byte) pending;
            pending = 0;
            return result;
        } else {
            if (!this.hasRemaining()) {
                // Returns 0xd9 when no data remains before the scan starts.
                return (byte) 0xd9;
            } else {
                int[] val = new int[]{0};
                int b;
                boolean tempVar = !this.readUByte(val);
                b = val[0];
                if (tempVar) {
                    return 1;
                } else {
                    // Skips bytes up to the first 0xFF prefix.
                    while (b != 255) {
                        val[0] = b;
                        boolean tempVar2 = !this.readUByte(val);
                        b = val[0];
                        if (tempVar2) {
                            return 1;
                        }

                    }
                    // Skips any run of repeated 0xFF bytes, so FF FF C0 yields C0 as the candidate
                    // marker.
                    do {
                        val[0] = b;
                        boolean tempVar3 = !this.readUByte(val);
                        b = val[0];
                        if (tempVar3) {
                            return 1;
                        }

                    } while (b == 255);
                    // Returns 1 when the candidate byte is not a defined JpegMarker value, the
                    // same value returned when the stream ends mid-scan.
                    if (EnumBase.isDefined(TypeChecks.toType(JpegMarker.class), (byte) b)) {
                        return (byte) b;
                    } else {
                        return 1;
                    }
                }

            }

        }
    }

    /**
     * Rewinds the source and empties the buffer, so positions restart from 0 and the next read
     * refills. pending is left unchanged.
     */
    public final void reset() {
        synchronized (source.copy()) {
            source.resetPosition();
            totalRead = 0;
            lastRead = 0;
        }
        available = 0;
        bufferPos = 0;
    }

}
