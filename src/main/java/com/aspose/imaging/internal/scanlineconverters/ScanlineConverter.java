/*
 * Converts a byte stream of packed image rows, arriving in chunks of any size, restricting
 * conversion to an optional clip rectangle and leaving the per-pixel work to subclass hooks.
 * readPixels first consumes bytes to skip, then completes a pixel left pending from the previous
 * chunk, then calls convertData. convertData walks the chunk row by row, jumps over data outside
 * the clip via skipOutsideClip, calls decode for visible pixels and stores any leftover bytes with
 * storePending. One absolute bit position tracks progress across calls, and readRow must drain
 * whole pixels left when the output filled before the next readPixels. Readers chained through
 * copyFrom receive the same positioning and reading calls with the same starting output offset.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.bytestores.ByteArrayStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.fv.IPixelReader;

public abstract class ScanlineConverter implements IPixelReader
{
    private final int bitsPerPixel;
    private final int width;
    private final int height;
    /**
     * Bits per row including padding to a byte boundary, so every row starts byte-aligned.
     */
    private final long rowBits;
    /**
     * Padding at each row end, 0 to 7, e.g. width 3 at 1 bit per pixel gives 5.
     */
    private final long paddingBits;
    /**
     * Bytes carried over from an earlier call: either a private copy of an incomplete pixel or the
     * caller's store when the output filled first.
     */
    private ByteStore pendingData;
    /**
     * In the caller's-store case this holds the caller's end offset rather than a length.
     */
    private int pendingLength;
    private int pendingOffset;
    private int pendingBitOffset;
    /**
     * Unread bits of the pending data; bitsPerPixel or more means whole pixels are waiting for
     * readRow.
     */
    private long pendingBits;
    /**
     * Whole bytes to pass over before conversion, set for rows above the clip and for the rest of
     * a row left partway outside it.
     */
    private int bytesToSkip;
    /**
     * Absolute bit position where the clip region is next entered, or the image end when it will
     * not be entered again.
     */
    private long nextClipPosition;
    private final Rectangle clipRect;
    /**
     * Running total of endOffset over readPixels calls; getRowIndex returns it.
     */
    private int processedBytes;
    /**
     * Absolute position in the image stream, as row * rowBits + column * bitsPerPixel.
     */
    private long bitPosition;
    /**
     * Next reader in the chain; positioning and reading calls are forwarded to it.
     */
    private IPixelReader next;
    private int stride;

    protected ScanlineConverter(int bitsPerPixel, int width, int height, Rectangle rectangle) {
        this.clipRect = new Rectangle();
        this.width = width;
        this.height = height;
        // Example: width 3 at 12 bits per pixel is 36 bits, giving padding 4 and rowBits 40.
        long bits = ((long) this.width) * bitsPerPixel;
        this.paddingBits = (8 - (bits % 8)) % 8;
        // row length in bits, rounded up to whole bytes
        this.rowBits = (bits + 7) / 8 * 8;
        this.bitsPerPixel = bitsPerPixel;
        rectangle.CloneTo(this.clipRect);
        // Rows above the clip are passed over as whole bytes by the first readPixels calls.
        this.bytesToSkip = (int) (this.clipRect.getTop() * this.rowBits / 8);
    }

    /**
     * Example: rowBits 24, 8 bits per pixel and position 56 give row 2, column 1.
     */
    @Override
    public final Point getLocation() {
        int row = (int) (this.bitPosition / this.rowBits);
        return new Point((int) ((this.bitPosition % this.rowBits) / this.bitsPerPixel), row);
    }

    @Override
    public final int getRowIndex() {
        return this.processedBytes;
    }

    /**
     * Reports whether bytes from an earlier call are pending.
     */
    @Override
    public final boolean isEndOfRow() {
        return this.pendingData != null;
    }

    @Override
    public final int getStride() {
        return this.stride;
    }

    @Override
    public final void setRow(int stride) {
        this.stride = stride;
        if (this.next != null) {
            this.next.setRow(stride);
        }
    }

    protected final int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    /**
     * Continues converting whole pending pixels left when the previous readPixels ran out of
     * output room; an incomplete pending pixel is left for readPixels. The chained reader gets the
     * original start offset so it fills the same range.
     */
    @Override
    public final void readRow(int pixelsLength, int[] pixelsOffset) {
        int startPixelsOffset = pixelsOffset[0];
        if (this.pendingData != null && this.pendingBits >= this.bitsPerPixel) {
            convertData(pixelsLength, pixelsOffset, this.pendingData, this.pendingOffset, this.pendingLength);
        }
        if (this.next != null) {
            this.next.readRow(pixelsLength, new int[]{startPixelsOffset});
        }
    }

    /**
     * Clears the byte skip, so the next data is taken to start exactly at (x, y).
     */
    @Override
    public final void setPosition(int x, int y) {
        this.bitPosition = (y * this.rowBits) + ((long) x * this.bitsPerPixel);
        this.bytesToSkip = 0;
        if (this.next != null) {
            this.next.setPosition(x, y);
        }
    }

    /**
     * Appends the reader to the end of the chain: the first link takes it and gets the current
     * stride, and later ones are passed down; null is ignored.
     */
    @Override
    public final void copyFrom(IPixelReader pixelReader) {
        if (pixelReader != null) {
            if (this.next == null) {
                this.next = pixelReader;
                pixelReader.setRow(this.stride);
                return;
            }
            this.next.copyFrom(pixelReader);
        }
    }

    @Override
    public final void skip(int row) {
        this.bitPosition = row * this.rowBits;
        // Example: clip top 5, row 2 and rowBits 16 give 6 bytes to pass over; at or below the
        // clip top the value is zero or negative and readPixels skips nothing.
        this.bytesToSkip = (int) ((((long) this.clipRect.getTop() - row) * this.rowBits) / 8);
        if (this.next != null) {
            this.next.skip(row);
        }
    }

    @Override
    public final void readPixels(ByteStore byteStore, int endOffset, int pixelsLength, int[] pixelsOffset) {
        int startPixelsOffset = pixelsOffset[0];
        // Bytes are read from index 0 of the store up to endOffset.
        if (pixelsLength - pixelsOffset[0] <= 0) {
            throw new ArgumentOutOfRangeException("pixelsOffset", "Cannot convert raw data. Check the incoming array.");
        }
        if (endOffset < 0) {
            throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
        }
        int offset = 0;
        if (this.bytesToSkip > 0) {
            // A chunk shorter than the skip leaves the rest for later calls.
            int skipped = MathUtils.min(endOffset, this.bytesToSkip);
            offset += skipped;
            this.bitPosition += skipped * 8L;
            this.bytesToSkip -= skipped;
        } else if (this.pendingData != null) {
            // Whole pending pixels must be drained by readRow before new data arrives.
            if (this.pendingBits >= this.bitsPerPixel) {
                throw new FrameworkException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
            }
            // Bytes still needed for one pixel, rounded up; e.g. 24 bits per pixel with 8 pending
            // bits needs 2.
            long missingBytes = (this.bitsPerPixel - this.pendingBits + 7) / 8;
            long taken = MathUtils.min((long) endOffset - offset, missingBytes);
            long total = this.pendingLength + taken;
            // Pending bytes and new ones are joined in a fresh buffer so the pixel can be read
            // contiguously; it grows only by what this chunk supplies.
            byte[] buffer = new byte[(int) total];
            int index;
            for (index = 0; index < this.pendingLength; index++) {
                buffer[index] = this.pendingData.get(index);
            }
            for (; index < total; index++) {
                buffer[index] = byteStore.get(offset++);
                this.pendingLength++;
            }
            this.pendingData = new ByteArrayStore(buffer);
            this.pendingBits += taken * 8;
            // The pixel is converted only when this chunk supplied all missing bytes; otherwise it
            // stays pending with the added bytes.
            if (taken == missingBytes) {
                int row = (int) (this.bitPosition / this.rowBits);
                int column = (int) ((this.bitPosition % this.rowBits) / this.bitsPerPixel);
                int pendingPixels = (int) (this.pendingBits / this.bitsPerPixel);
                int count;
                if (this.clipRect.isEmpty()) {
                    count = MathUtils.min(this.width - column, pendingPixels);
                } else {
                    count = MathUtils.min(this.clipRect.getRight() - column, pendingPixels);
                }
                // A pixel at column 0 starts a row, so per-row state is reset first.
                if (column == 0) {
                    onRowStart();
                }
                // Pixels left of the clip go to skipPixels rather than decode, so a subclass's
                // running state still covers them.
                if (column < this.clipRect.getLeft()) {
                    int skipped = MathUtils.min(this.clipRect.getLeft() - column, count);
                    skipPixels(new ByteArrayStore(buffer), this.pendingOffset, this.pendingBitOffset, skipped);
                    this.bitPosition += (long) skipped * this.bitsPerPixel;
                } else {
                    int decoded = MathUtils.min(count, pixelsLength - pixelsOffset[0]);
                    decode(pixelsOffset, new ByteArrayStore(buffer), this.pendingOffset, this.pendingBitOffset, decoded);
                    // Reaching the row end jumps to the next row start, stepping over the padding
                    // bits.
                    if (column + decoded == this.width) {
                        row++;
                        this.bitPosition = row * this.rowBits;
                    } else {
                        this.bitPosition += (long) decoded * this.bitsPerPixel;
                    }
                }
                // the last byte is only partly used and is read again
                if (this.bitPosition % 8 > 0) {
                    offset--;
                }
                // Pending state is cleared only after the completed pixel has been handled.
                this.pendingData = null;
                this.pendingOffset = 0;
                this.pendingLength = 0;
                this.pendingBitOffset = 0;
                this.pendingBits = 0;
            }
        }
        // Bytes after the skipped or completed part are converted normally.
        if (offset < endOffset) {
            convertData(pixelsLength, pixelsOffset, byteStore, offset, endOffset);
        }
        this.processedBytes += endOffset;
        if (this.next != null) {
            // The chained reader gets the same chunk and the same starting output offset.
            this.next.readPixels(byteStore, endOffset, pixelsLength, new int[]{startPixelsOffset});
        }
    }

    @Override
    public final void readPixels(byte[] data, int endOffset, int pixelsLength, int[] pixelsOffset) {
        readPixels(new ByteArrayStore(data), endOffset, pixelsLength, pixelsOffset);
    }

    /**
     * Called before the first pixel of a row is decoded or skipped, so subclasses can reset
     * per-row state.
     */
    protected void onRowStart() {
    }

    /**
     * Called for pixels passed over before the clip, so subclasses can advance running state
     * without producing output; the default does nothing.
     */
    protected void skipPixels(ByteStore byteStore, int offset, int bitOffset, int count) {
    }

    /**
     * Must convert count pixels starting at offset and bitOffset and add count to pixelsOffset[0];
     * the callers rely on that to track output room.
     */
    protected abstract void decode(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count);

    /**
     * Runs only while the position is inside the image; past the last row the chunk is ignored and
     * storePending is not called.
     */
    private void convertData(int pixelsLength, int[] pixelsOffset, ByteStore byteStore, int offset, int endOffset) {
        int row = (int) (this.bitPosition / this.rowBits);
        int column = (int) ((this.bitPosition % this.rowBits) / this.bitsPerPixel);
        if (row < this.height && column < this.width) {
            int bitOffset = (int) (this.bitPosition % 8);
            long availableBits;
            // Bits left in the chunk after the part of the first byte already used; the loop stops
            // when less than one pixel is left or the output is full.
            for (availableBits = ((long) endOffset - offset) * 8 - bitOffset;
                 availableBits >= this.bitsPerPixel && pixelsOffset[0] < pixelsLength;
                 availableBits = ((long) endOffset - offset) * 8 - bitOffset) {
                int count = 0;
                if (this.clipRect.isEmpty()) {
                    count = MathUtils.min(this.width - column, (int) (availableBits / this.bitsPerPixel));
                } else {
                    // One-element arrays let skipOutsideClip move offset, column and row.
                    int[] offsetRef = {offset};
                    int[] columnRef = {column};
                    int[] rowRef = {row};
                    skipOutsideClip(byteStore, offsetRef, availableBits, columnRef, rowRef);
                    offset = offsetRef[0];
                    column = columnRef[0];
                    row = rowRef[0];
                    // Pixels are counted only when skipping has landed exactly at the clip entry;
                    // otherwise count stays 0 and the loop retries with the bits left.
                    if (this.bitPosition == this.nextClipPosition) {
                        bitOffset = (int) (this.bitPosition % 8);
                        count = countPixelsInClip(offset, endOffset, bitOffset, column);
                    }
                }
                int decoded = MathUtils.min(count, pixelsLength - pixelsOffset[0]);
                if (decoded > 0) {
                    if (column == 0) {
                        onRowStart();
                    }
                    decode(pixelsOffset, byteStore, offset, bitOffset, decoded);
                    // Whole bytes consumed; e.g. 3 pixels of 4 bits from bitOffset 4 advance 2
                    // bytes and leave bitOffset 0.
                    offset += (int) (((long) decoded * this.bitsPerPixel + bitOffset) / 8);
                    column += decoded;
                    this.bitPosition += (long) decoded * this.bitsPerPixel;
                    if (column == this.width) {
                        column = 0;
                        row++;
                        // The row's last byte is only partly filled, so it is stepped over along
                        // with the padding bits.
                        if (this.paddingBits > 0) {
                            offset++;
                            this.bitPosition += this.paddingBits;
                        }
                    }
                }
                bitOffset = (int) (this.bitPosition % 8);
            }
            storePending(byteStore, offset, endOffset, bitOffset, availableBits, column, row);
        }
    }

    /**
     * Advances position and offset toward nextClipPosition as far as the chunk allows: first in
     * whole rows, then to the row end, then in whole pixels. Example: 10 pixels of 8 bits per row,
     * a clip from column 2 of row 1, position 0 and 160 bits give target 96, so offset moves 12
     * bytes to row 1, column 2, and the two pixels before it go to skipPixels.
     */
    private void skipOutsideClip(ByteStore byteStore, int[] offset, long availableBits, int[] column, int[] row) {
        if (this.clipRect.contains(column[0], row[0])) {
            this.nextClipPosition = this.bitPosition;
        } else {
            // A new target is chosen only once the previous one has been reached or passed.
            if (this.bitPosition >= this.nextClipPosition) {
                if (row[0] < this.clipRect.getTop()) {
                    this.nextClipPosition = this.clipRect.getTop() * this.rowBits + (long) this.clipRect.getLeft() * this.bitsPerPixel;
                } else if (row[0] >= this.clipRect.getBottom()) {
                    this.nextClipPosition = this.height * this.rowBits;
                } else if (column[0] < this.clipRect.getLeft()) {
                    this.nextClipPosition = row[0] * this.rowBits + (long) this.clipRect.getLeft() * this.bitsPerPixel;
                } else if (row[0] + 1 == this.clipRect.getBottom()) {
                    this.nextClipPosition = this.height * this.rowBits;
                } else {
                    this.nextClipPosition = (row[0] + 1) * this.rowBits + (long) this.clipRect.getLeft() * this.bitsPerPixel;
                }
            }
            long target = MathUtils.min(this.bitPosition + availableBits / this.rowBits * this.rowBits, this.nextClipPosition);
            long remainingBits = availableBits - (target - this.bitPosition);
            // Leftover bits that reach past this row's end first move the target to the row end.
            if (target % this.rowBits + remainingBits >= this.rowBits) {
                long rowEnd = MathUtils.min(target + (this.rowBits - target % this.rowBits), this.nextClipPosition);
                remainingBits -= rowEnd - target;
                target = rowEnd;
            }
            long newPosition = MathUtils.min(target + remainingBits / this.bitsPerPixel * this.bitsPerPixel, this.nextClipPosition);
            int newRow = (int) (newPosition / this.rowBits);
            int newColumn = (int) (newPosition % this.rowBits / this.bitsPerPixel);
            int skippedBytes = (int) (newPosition / 8 - this.bitPosition / 8);
            offset[0] += skippedBytes;
            // When stopping inside a clip row, the pixels from the row start or the current column
            // up to the new column go to skipPixels, so a subclass's running state matches the
            // data passed over.
            if (newRow >= this.clipRect.getTop() && newRow < this.clipRect.getBottom() && newColumn < this.clipRect.getRight() && newColumn > 0) {
                if (row[0] < newRow) {
                    // Byte offset of the new position within its row, used to step back to the row
                    // start.
                    int rowOffset = (int) ((newPosition - newRow * this.rowBits) / 8);
                    onRowStart();
                    skipPixels(byteStore, offset[0] - rowOffset, 0, newColumn);
                } else {
                    if (column[0] == 0) {
                        onRowStart();
                    }
                    skipPixels(byteStore, offset[0] - skippedBytes, (int) (this.bitPosition % 8), newColumn - column[0]);
                }
            }
            column[0] = newColumn;
            row[0] = newRow;
            this.bitPosition = newPosition;
        }
    }

    /**
     * Whole pixels left in the chunk, capped at the clip's right edge.
     */
    private int countPixelsInClip(long offset, long endOffset, long bitOffset, int column) {
        return MathUtils.min((int) (((endOffset - offset) * 8 - bitOffset) / this.bitsPerPixel), this.clipRect.getRight() - column);
    }

    /**
     * Decides what outlives the chunk: nothing when it is fully consumed; a trailing incomplete
     * pixel, copied or dropped depending on the clip; or, when whole pixels remain because the
     * output ran out, a reference to the caller's store for readRow.
     */
    private void storePending(ByteStore byteStore, int offset, int endOffset, int bitOffset, long availableBits, int column, int row) {
        if (endOffset == offset) {
            this.pendingData = null;
            this.pendingLength = 0;
            this.pendingOffset = 0;
            this.pendingBitOffset = 0;
            this.pendingBits = 0;
        } else if (availableBits < this.bitsPerPixel) {
            // An incomplete pixel above, below or right of the clip is dropped, and bytesToSkip
            // then covers the rest of the row.
            if (!this.clipRect.isEmpty() && !this.clipRect.contains(column, row)
                    && (row < this.clipRect.getTop() || row >= this.clipRect.getBottom() || column >= this.clipRect.getRight())) {
                this.bitPosition += availableBits;
                // Example: rowBits 80 and a position 24 bits into the row leave 7 bytes to skip.
                this.bytesToSkip = (int) ((this.rowBits - this.bitPosition % this.rowBits) / 8);
                this.pendingData = null;
                this.pendingLength = 0;
                this.pendingOffset = 0;
                this.pendingBitOffset = 0;
                this.pendingBits = 0;
            } else {
                // keep a copy of the incomplete pixel for the next call
                this.pendingLength = (int) ((long) endOffset - offset);
                this.pendingData = new ByteArrayStore(new byte[this.pendingLength]);
                for (int index = 0; index < this.pendingLength; index++) {
                    this.pendingData.set(index, byteStore.get(offset++));
                }
                this.pendingOffset = 0;
                this.pendingBitOffset = bitOffset;
                this.pendingBits = availableBits;
            }
        } else {
            // Keeps the caller's store by reference; pendingLength holds the end offset that
            // readRow passes back to convertData.
            this.pendingLength = endOffset;
            this.pendingData = byteStore;
            this.pendingOffset = offset;
            this.pendingBitOffset = bitOffset;
            this.pendingBits = availableBits;
        }
    }
}
