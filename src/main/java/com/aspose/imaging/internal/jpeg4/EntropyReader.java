package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.jpegmarkers.JpegMarker;

/**
 * Entropy reader class
 */
public class EntropyReader {
    /**
     * The buffer size
     */
    private static final int BUFFER_SIZE = 0x1000;

    /**
     * The source
     */
    private final SubStream source;
    /**
     * The lastByte
     */
    private byte lastByte;
    /**
     * The markerByte
     */
    private byte markerByte;
    /**
     * The current
     */
    private byte[]/*uint8_t*/ current;
    /**
     * The available
     */
    private int available;
    /**
     * The offset
     */
    private int offset;
    /**
     * The endOfData
     */
    private boolean endOfData;
    /**
     * The pendingByte
     */
    private int/*uint8_t*/ pendingByte;
    /**
     * The rstCount
     */
    private int rstCounter;
    /**
     * The markerOffset
     */
    private int markerOffset;

    /**
     * The buffer
     **/
    private byte[]/*uint8_t*/ buffer;

    /**
     * Initializes a new instance of the {@link EntropyReader} class.
     *
     * @param source The source.
     */
    public EntropyReader(SubStream source) {
        this.source = source;
        this.lastByte = 0;
        this.markerByte = 0;
        this.buffer = new byte[BUFFER_SIZE];
    }

    /**
     * Gets a value indicating whether end of data is reached
     *
     * @return {@code true} if this instance is end of data; otherwise, {@code false}.
     */
    public boolean getEndOfData() {
        return this.endOfData;
    }

    /**
     * @param endOfData the endOfData to set
     */
    public void setEndOfData(boolean endOfData) {
        this.endOfData = endOfData;
    }

    /**
     * @return the pendingByte
     */
    public int getPendingByte() {
        return this.pendingByte;
    }

    /**
     * @param pendingByte the pendingByte to set
     */
    public void setPendingByte(int pendingByte) {
        this.pendingByte = pendingByte;
    }

    // <summary>
    // Resets the rst counter.
    // </summary>
    public void resetRstCounter() {
        this.rstCounter = 0;
    }

    // <summary>
    // Advances the marker offset by the specified amount
    // </summary>
    // <param name="count">The count.</param>
    public void advanceMarkerOffset(int count) {
        this.markerOffset += count;
    }

    // <summary>
    // Skips the specified count
    // </summary>
    // <param name="countValue">The count.</param>
    public void skipBytes(int countValue) {
        int count = countValue;
        if (count > 0) {
            // Consumes whole buffers while the skip spans past them; if the source runs out, the
            // remaining count is dropped and the position stays at the end.
            while (count > this.available) {
                count -= this.available;
                if (!this.fillBuffer()) {
                    return;
                }
            }
        }

        // Only reached with count at or below available, so offset never passes the filled part of
        // the buffer.
        this.offset += count;
        this.available -= count;
    }

    // <summary>
    // Determines whether there is more data
    // </summary>
    // <returns><c>true</c> if has data; otherwise, <c>false</c>.</returns>
    public boolean hasData() {
        // Refills lazily, so true means at least one byte can be read from current at offset.
        return (this.available != 0) || this.fillBuffer();
    }

    // <summary>
    // Fills the buffer
    // </summary>
    // <returns>Whether fill was ok</returns>
    public boolean fillBuffer() {
        // Reads at most BUFFER_SIZE (4096) bytes; a zero or negative count means the source is
        // exhausted and leaves nothing available.
        int count = this.source.read(buffer, 0, BUFFER_SIZE);

        if (count <= 0) {
            this.available = 0;
            return false;
        }

        setBuffer(this.buffer, count);
        return true;
    }

    private void setBuffer(byte[] buf, int count) {
        this.current = buf;
        this.available = count;
        this.offset = 0;
    }

    // <summary>
    // Reads the short.
    // </summary>
    // <param name="value">The short.</param>
    // <returns>Whether read was ok</returns>
    public boolean readShort(int[] value) {
        // The value is built big-endian: bytes 0x12 then 0x34 give 0x1234.
        if (!this.hasData()) {
            value[0] = 0;
            return false;
        }

        this.available--;
        value[0] = (this.current[this.offset] & 0xFF) << 8;
        this.offset++;

        // Returns false here with only the high byte stored in value, so callers see a partial
        // value on a truncated stream.
        if (!this.hasData()) {
            return false;
        }

        this.available--;
        value[0] += this.current[this.offset] & 0xFF;
        this.offset++;

        return true;
    }

    // <summary>
    // Reads the byte.
    // </summary>
    // <param name="value">The byte value.</param>
    // <returns>Whether read was ok</returns>
    public boolean readByte(int[] value) {
        if (!this.hasData()) {
            value[0] = 0;
            return false;
        }

        this.available--;
        value[0] = this.current[this.offset] & 0xFF;
        this.offset++;

        return true;
    }

    // <summary>
    // Reads the specified number of bytes. Can read fewer bytes than specified.
    // </summary>
    // <param name="dst">The buffer.</param>
    // <param name="countValue">The count.</param>
    // <returns>Number of read bytes</returns>
    public int readBytes(byte[]/*uint8_t[] */ dst, int countValue) {
        // Copies only from the current buffer and never refills, so a return smaller than the
        // request does not mean the stream ended.
        int count = countValue;
        if (count > this.available) {
            count = this.available;
        }

        System.arraycopy(this.current, this.offset, dst, 0, count);
        this.offset += count;
        this.available -= count;

        return count;
    }

    // <summary>
    // Reads the marker.
    // </summary>
    // <returns>Marker itself</returns>
    public byte readMarker() {
        // A marker found earlier by findMarker is returned first and then cleared; zero means
        // nothing is pending.
        if (this.pendingByte != 0) {
            final byte marker = (byte) this.pendingByte;
            this.pendingByte = 0;
            return marker;
        }

        // An exhausted stream is reported as the end-of-image code 0xD9, so callers stop cleanly.
        if (!this.hasData()) {
            // EOI marker
            return (byte) 0xD9;
        }

        int b = 0;
        int[] bPtr = new int[]{b};

        // Find 0xFF byte; skip any non-0xFFs.
        do {
            if (!this.readByte(bPtr)) {
                // Returns 1 when data runs out mid-search; 1 is also the result for codes that
                // JpegMarker does not define.
                return 1;
            }

            while (bPtr[0] != 0xFF) {
                bPtr[0] = b;
                if (!this.readByte(bPtr)) {
                    return 1;
                }
            }

            // Get marker code byte, swallowing any duplicate 0xFF fill bytes.
            // Extra
            // FFs are legal as pad bytes, so don't count them in markerOffset.
            do {
                bPtr[0] = b;
                if (!this.readByte(bPtr)) {
                    return 1;
                }
            } while (bPtr[0] == 0xFF);
        } while (bPtr[0] == 0);

        if (com.aspose.imaging.system.Enum.isDefined(JpegMarker.class, (byte) bPtr[0])) {
            return (byte) bPtr[0];
        }

        return 1;
    }

    // <summary>
    // Resets this instance
    // </summary>
    public void reset() {
        // Rewinds the source and drops the buffer reference, so the next read always calls
        // fillBuffer.
        this.source.rewind();
        this.available = 0;
        this.offset = 0;
        setBuffer(null, 0);
    }

    // <summary>
    // Reads the restart.
    // </summary>
    // <returns>Whether restart is ok</returns>
    public boolean readRestart() {
        // Uses a pending marker if there is one; otherwise scans forward to the next marker.
        if (this.pendingByte != 0 || this.findMarker()) {
            // Expected restart markers run 0xD0 to 0xD7 in sequence; for example, counter 3
            // expects 0xD3.
            if (this.pendingByte == 0xD0 + this.rstCounter) {
                this.pendingByte = 0;
            } else {
                if (!this.syncRestart(this.rstCounter)) {
                    return false;
                }
            }

            // The counter wraps modulo 8: after 7 comes 0.
            this.rstCounter = (this.rstCounter + 1) & 0x7;
            return true;
        }

        return false;
    }

    // <summary>
    // Finds the marker.
    // </summary>
    // <returns>Whether marker is found ok</returns>
    private boolean findMarker() {
        int b = 0;
        int[] bPtr = new int[]{b};

        while (true) {
            if (!this.readByte(bPtr)) {
                return false;
            }

            // Each skipped non-0xFF byte is counted in markerOffset; extra 0xFF fill bytes are not
            // counted.
            while (bPtr[0] != 0xFF) {
                this.markerOffset++;
                bPtr[0] = b;
                if (!this.readByte(bPtr)) {
                    return false;
                }
            }

            do {
                bPtr[0] = b;
                if (!this.readByte(bPtr)) {
                    return false;
                }
            } while (bPtr[0] == 0xFF);

            if (bPtr[0] != 0) {
                break;
            }

            // Both bytes of a stuffed 0xFF 0x00 pair are counted as skipped data.
            this.markerOffset += 2;
        }

        if (this.markerOffset != 0) {
            this.markerOffset = 0;
        }

        // The marker code is left pending so that readMarker or readRestart can consume it.
        this.pendingByte = bPtr[0];
        return true;
    }

    // <summary>
    // Synchronizes the restart.
    // </summary>
    // <param name="restartCount">The restartCount.</param>
    // <returns>Whether sync is ok</returns>
    private boolean syncRestart(int restartCount) {
        int rst;
        rst = this.pendingByte;

        while (true) {
            // 1 - discard the marker, 2 - scan for the next marker, 3 - leave the marker pending
            int action;
            // Codes below 0xC0 are not valid markers, so scanning continues past them.
            if (rst < 0xC0) {
                action = 2;
            } else if (rst >= 0xD0 && rst <= 0xD7) {
                // A restart one or two ahead of the expected one is kept pending, so decoding
                // resumes at that marker.
                if (rst == 0xD0 + ((restartCount + 1) & 7)
                        || rst == 0xD0 + ((restartCount + 2) & 7)) {
                    action = 3;
                } else if (rst == 0xD0 + ((restartCount - 1) & 7)
                        || rst == 0xD0 + ((restartCount - 2) & 7)) {
                    action = 2;
                } else {
                    // Any other restart code is discarded and the interval is taken as
                    // resynchronized.
                    action = 1;
                }
            } else {
                // Non-restart markers such as EOI are left pending for the caller.
                action = 3;
            }

            switch (action) {
                case 1:
                    this.pendingByte = 0;
                    return true;
                case 2:
                    if (!this.findMarker()) {
                        return false;
                    }

                    rst = this.pendingByte;
                    break;
                case 3:
                    return true;
            }
        }
    }
}
