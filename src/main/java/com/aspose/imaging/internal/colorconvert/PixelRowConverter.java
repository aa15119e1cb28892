/*
 * Base for converters that turn a packed, row-padded pixel stream into ARGB ints, one chunk of
 * bytes per readPixels call. It tracks the absolute bit position in the image (bitOffset) across
 * calls, drops whole rows above the clip at byte level, and inside fillPixels walks to the next
 * readable position with advanceWithinClip, handing clipped pixels to skipPixels and readable ones
 * to the subclass's convertPixels. A pixel split across chunks, or bytes left over once the output
 * is full, are kept as pending data; readPixels completes a split pixel, while whole pending
 * pixels must be drained by readRowObject before the next readPixels call.
 */
package com.aspose.imaging.internal.colorconvert;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.bytearrays.ByteArrayStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.fv.IPixelReaderExt;

/**
 * ARGB raster converter base.
 */
public abstract class PixelRowConverter implements IPixelReaderExt
{
    /**
     * The width
     */
    private final int width;

    /**
     * The height
     */
    private final int height;

    /**
     * The rowStrideBits
     */
    private final long rowStrideBits;

    /**
     * The rowPaddingBits
     */
    private final long rowPaddingBits;

    /**
     * The pendingData
     */
    private ByteStore pendingData;

    /**
     * The pendingLength
     */
    private int pendingLength;

    /**
     * The pendingOffset
     */
    private int pendingOffset;

    /**
     * The pendingBitOffset
     */
    private int pendingBitOffset;

    /**
     * The pendingBitCount
     */
    private long pendingBitCount;

    /**
     * Bytes still to drop at the start of later chunks before any pixel is read; it starts at clip
     * top rows times the stride in bytes, e.g. top 2 with a 40-bit stride gives 10.
     */
    private int skipBytes;

    /**
     * Absolute bit position of the next pixel that fillPixels may read; equal to bitOffset while
     * the position is inside the clip rectangle.
     */
    private long nextClipOffset;

    /**
     * The clipRectangle
     */
    private final Rectangle clipRectangle = new Rectangle();

    /**
     * The colorsFilled
     */
    private int colorsFilled;

    /**
     * The bitOffset
     */
    private long bitOffset;

    /**
     * The rowOffset
     */
    private long rowOffset;

    /**
     * Bits per pixel of the converted image.
     */
    private final int bitsPerPixel;

    /**
     * The pixel stride
     */
    private int pixelStride;

    /**
     * Creates a converter for the given pixel layout and clip rectangle.
     */
    protected PixelRowConverter(final int bitsPerPixel, final int width, final int height, final Rectangle rectangle)
    {
        this.width = width;
        this.height = height;
        // Rows are padded to a whole byte: width 3 at 12 bits gives rowBits 36, rowPaddingBits 4
        // and rowStrideBits 40; the long product keeps a large width*bpp from overflowing int.
        long rowBits = (long)this.width * bitsPerPixel;
        this.rowPaddingBits = (8 - rowBits % 8) % 8;
        this.rowStrideBits = (rowBits + 7) / 8 * 8;
        this.bitsPerPixel = bitsPerPixel;
        // The clip is copied into this object's own rectangle; an empty rectangle means fillPixels
        // reads without clipping.
        rectangle.CloneTo(this.clipRectangle);
        this.skipBytes = (int)(this.clipRectangle.getTop() * this.rowStrideBits / 8);
    }
    
    /**
     * Gets the location.
     *
     * @return the location.
     */
    @Override
    public final Point getLocation()
    {
        // Row and column are derived from the absolute bit offset; the column counts whole pixels
        // from the row start.
        int rowIndex = (int)(this.bitOffset / this.rowStrideBits);
        int columnIndex = (int)((this.bitOffset % this.rowStrideBits) / this.bitsPerPixel);
        return new Point(columnIndex, rowIndex);
    }
    
    /**
     * Gets the sum of the end offsets processed so far.
     * 
     * @return the processed total.
     */
    @Override
    public final int getRowIndex()
    {
        // colorsFilled is the running sum of the endOffset arguments of readPixels, so it counts
        // bytes offered, not pixels written.
        return this.colorsFilled;
    }

    protected final int getBitsPerPixel()
    {
        return this.bitsPerPixel;
    }

    /**
     * Gets a value indicating whether some data is pending.
     *
     * @return {@code true} in case there is pending data; otherwise, {@code false}.
     */
    @Override
    public final boolean isEndOfRow()
    {
        return this.pendingData != null;
    }

    /**
     * Gets the pixel stride.
     *
     * @return the stride to move by.
     */
    @Override
    public final int getStride()
    {
        return this.pixelStride;
    }
    
    /**
     * Sets the pixel stride.
     */
    @Override
    public final void setRow(int value)
    {
        this.pixelStride = value;
    }
    
    /**
     * Gets the row offset.
     *
     * @return the offset to start from.
     */
    @Override
    public final long getOffset()
    {
        return this.rowOffset;
    }
    
    /**
     * Sets the row offset.
     *
     * @param value
     *            the offset to set.
     */
    @Override
    public final void setOffset(final long value)
    {
        this.rowOffset = value;
    }

    /**
     * Fills colors from the pending data when at least one whole pixel is pending.
     *
     * @param colors
     *            the colors buffer.
     * @param count
     *            the count of pixels to fill.
     */
    @Override
    public final void readRowObject(final Object colors, final int count, final int[] outIndex)
    {
        // Fewer pending bits than one pixel means a split pixel that only readPixels can complete,
        // so nothing is converted here; pendingLength acts as the end offset because pending data
        // is either the caller's stream with its end offset or a copy starting at index 0.
        if (this.pendingData != null && this.pendingBitCount >= this.bitsPerPixel)
        {
            this.fillPixels(colors, count, outIndex, this.pendingData, this.pendingOffset, this.pendingLength);
        }
    }

    /**
     * Moves to the given pixel position.
     *
     * @param x
     *            the x coordinate.
     * @param y
     *            the y coordinate.
     */
    @Override
    public final void setPosition(int x, int y)
    {
        // Positioning clears skipBytes, so the next chunk is read from this position instead of
        // first dropping rows above the clip.
        this.bitOffset = y * this.rowStrideBits + (long)x * this.bitsPerPixel;
        this.skipBytes = 0;
    }

    /**
     * Moves to the start of the given row.
     */
    @Override
    public final void skip(final int row)
    {
        // skipBytes becomes the bytes between this row and the clip top; for a row at or below the
        // top it is zero or negative and readPixels skips nothing. Example: top 5, row 2 and a
        // 40-bit stride give 3*40/8 = 15 bytes.
        this.bitOffset = row * this.rowStrideBits;
        this.skipBytes = (int)((this.clipRectangle.getTop() - (long)row) * this.rowStrideBits / 8);
    }

    /**
     * Fills colors from a raw stream.
     *
     * @param stream
     *            the raw pixel stream.
     * @param endOffset
     *            the ending offset (in bytes).
     * @param colors
     *            the colors.
     * @param count
     *            the count of pixels to fill.
     */
    @Override
    public final void readPixels(final ByteStore stream, final int endOffset, final Object colors, final int count, final int[] outIndex)
    {
        if (colors == null)
        {
            throw new ArgumentNullException("colors");
        }

        // At least one free slot must remain between outIndex[0] and count.
        if ((count - outIndex[0]) <= 0)
        {
            throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
        }

        if (endOffset < 0)
        {
            throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
        }

        int streamOffset = 0;

        // Leading skip bytes are consumed first; when the chunk is shorter than what remains, the
        // rest carries over to later calls, and any bytes after the skip in this chunk go straight
        // to fillPixels.
        if (this.skipBytes > 0)
        {
            int skip = MathUtils.min(endOffset, this.skipBytes);
            streamOffset += skip;
            this.bitOffset += skip * 8;
            this.skipBytes -= skip;
        }
        else
        {
            if (this.pendingData != null)
            {
                // A whole pending pixel here means readRowObject was not called after the output
                // filled, and this order of calls is enforced by throwing.
                if (this.pendingBitCount >= this.bitsPerPixel)
                {
                    throw new FrameworkException("The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
                }

                // Only enough bytes to complete one pixel are taken: with 24 bpp and 8 pending
                // bits, 16 more bits means 2 bytes. If the chunk is shorter, the bytes are
                // appended and the pixel stays pending for the next call.
                long bitsNeeded = this.bitsPerPixel - this.pendingBitCount;
                long bytesNeeded = (bitsNeeded + 7) / 8;
                long bytesToRead = MathUtils.min((long)endOffset - streamOffset, bytesNeeded);
                long totalCount = bytesToRead + this.pendingLength;
                // Pending bytes are copied first from index 0 and the new bytes after them, so buf
                // holds the split pixel contiguously.
                byte[] buf = new byte[(int)totalCount];

                int i = 0;
                for (; i < this.pendingLength; i++)
                {
                    buf[i] = this.pendingData.get(i);
                }

                for (; i < totalCount; i++)
                {
                    buf[i] = stream.get(streamOffset++);
                    this.pendingLength = this.pendingLength + 1;
                }

                this.pendingData = new ByteArrayStore(buf);

                this.pendingBitCount += 8L * bytesToRead;
                // Once complete, the pixel is skipped when it lies left of the clip or converted
                // otherwise, and bitOffset moves past it, or to the next row start when the row
                // ends.
                if (bytesToRead == bytesNeeded)
                {
                    int rowIndex = (int)(this.bitOffset / this.rowStrideBits);
                    int columnIndex = (int)((this.bitOffset % this.rowStrideBits) / this.bitsPerPixel);
                    long pixelCount = this.pendingBitCount / this.bitsPerPixel;
                    int width = 0;
                    if (this.clipRectangle.isEmpty())
                    {
                        width = MathUtils.min(this.width - columnIndex, (int)pixelCount);
                    }
                    else
                    {
                        width = MathUtils.min(this.clipRectangle.getRight() - columnIndex, (int)pixelCount);
                    }
                    if (columnIndex == 0)
                    {
                        startRow();
                    }
                    if (columnIndex < this.clipRectangle.getLeft())
                    {
                        // skip pixels
                        int skipCount = MathUtils.min(this.clipRectangle.getLeft() - columnIndex, width);
                        this.skipPixels(new ByteArrayStore(buf), this.pendingOffset, this.pendingBitOffset, skipCount);
                        this.bitOffset += (long)skipCount * this.bitsPerPixel;
                    }
                    else
                    {
                        // read pixels
                        int countColorsToFill = MathUtils.min(width, count - outIndex[0]);
                        this.convertPixels(colors, outIndex, new ByteArrayStore(buf), this.pendingOffset, this.pendingBitOffset, countColorsToFill);
                        if (columnIndex + countColorsToFill == this.width)
                        {
                            // next row
                            rowIndex++;
                            this.bitOffset = rowIndex * this.rowStrideBits;
                        }
                        else
                        {
                            this.bitOffset += (long)countColorsToFill * this.bitsPerPixel;
                        }
                    }
                    // If the pixel ended mid-byte, the last byte taken also holds the start of the
                    // next pixel, so streamOffset steps back to let fillPixels read that byte
                    // again at the right bit offset.
                    if (this.bitOffset % 8 > 0)
                    {
                        streamOffset--;
                    }

                    this.pendingData = null;
                    this.pendingLength = 0;
                    this.pendingOffset = 0;
                    this.pendingBitOffset = 0;
                    this.pendingBitCount = 0;
                }
            }
        }

        if (streamOffset < endOffset)
        {
            this.fillPixels(colors, count, outIndex, stream, streamOffset, endOffset);
        }

        // Added in full even when skip bytes or pending data consumed part of the chunk.
        this.colorsFilled += endOffset;
    }

    @Override
    public final void readPixelsBytes(final byte[] buffer, final int endOffset, final Object colors, final int count, final int[] outIndex)
    {
        ByteStore stream = new ByteArrayStore(buffer);
        this.readPixels(stream, endOffset, colors, count, outIndex);
    }

    /**
     * Called when conversion or replay starts at column 0; the default does nothing.
     */
    protected void startRow()
    {
    }

    /**
     * Receives pixels that are passed over by clipping so stateful subclasses can keep up; the
     * default ignores them.
     */
    protected void skipPixels(final ByteStore stream, final int streamOffset, final int bitInByte, final int count)
    {
    }

    /**
     * Implementations write count ARGB ints into destination starting at outIndex[0], incrementing
     * outIndex[0] per pixel, reading from streamOffset at bit bitInByte.
     */
    protected abstract void convertPixels(final Object destination, final int[] outIndex, final ByteStore stream, final int streamOffset, final int bitInByte, final int count);

    /**
     * Fills colors from a raw stream into the specified destination array.
     *
     * @param colors
     *            the destination array.
     * @param count
     *            the count of pixels to fill.
     * @param stream
     *            the raw pixel stream.
     * @param streamOffset
     *            the starting offset (in bytes).
     * @param endOffset
     *            the ending offset (in bytes).
     */
    private void fillPixels(final Object colors, final int count, final int[] outIndex, final ByteStore stream, final int streamOffset, final int endOffset)
    {
        int streamOffsetLocal = streamOffset;
        // Stops without touching pending state when the position is already past the last row or
        // column.
        int rowIndex = (int)(this.bitOffset / this.rowStrideBits);
        int columnIndex = (int)((this.bitOffset % this.rowStrideBits) / this.bitsPerPixel);
        if (rowIndex >= this.height || columnIndex >= this.width)
        {
            return;
        }

        // Usable bits: the whole bytes left, minus the bits of the first byte already consumed by
        // the previous pixel.
        long bitsLeftInStream = ((long)endOffset - streamOffsetLocal) * 8;
        int bitOffsetInByte = (int)(this.bitOffset % 8);
        bitsLeftInStream -= bitOffsetInByte;

        // Each pass converts at most one run, to the row end without a clip or to the clip's right
        // edge with one; passes that only move the position through clipped data convert nothing.
        while (bitsLeftInStream >= this.bitsPerPixel && outIndex[0] < count)
        {
            int pixelsToRead = 0;
            if (this.clipRectangle.isEmpty())
            {
                pixelsToRead = MathUtils.min(this.width - columnIndex, (int)(bitsLeftInStream / this.bitsPerPixel));
            }
            else
            {
                int[] streamOffsetRef = new int[] { streamOffsetLocal };
                int[] columnIndexRef = new int[] { columnIndex };
                int[] rowIndexRef = new int[] { rowIndex };
                this.advanceWithinClip(stream, streamOffsetRef, bitsLeftInStream, columnIndexRef, rowIndexRef);
                streamOffsetLocal = streamOffsetRef[0];
                columnIndex = columnIndexRef[0];
                rowIndex = rowIndexRef[0];

                // Pixels are read only once advanceWithinClip has landed on its target, which
                // means inside the clip.
                if (this.bitOffset == this.nextClipOffset)
                {
                    bitOffsetInByte = (int)(this.bitOffset % 8);
                    pixelsToRead = this.computeAvailablePixels(streamOffsetLocal, endOffset, bitOffsetInByte, columnIndex);
                }
            }

            int countColorsToFill = MathUtils.min(pixelsToRead, count - outIndex[0]);
            if (countColorsToFill > 0)
            {
                if (columnIndex == 0)
                {
                    startRow();
                }

                // fill pixels
                this.convertPixels(colors, outIndex, stream, streamOffsetLocal, bitOffsetInByte, countColorsToFill);
                // The byte advance covers the converted bits, counted from the bit offset within
                // the current byte.
                streamOffsetLocal += (int)(((long)countColorsToFill * this.bitsPerPixel + bitOffsetInByte) / 8);
                columnIndex += countColorsToFill;
                this.bitOffset += (long)countColorsToFill * this.bitsPerPixel;
                if (columnIndex == this.width)
                {
                    columnIndex = 0;
                    rowIndex++;
                    // Padding bits finish the partly used last byte of the row, so the next row
                    // starts at the next byte: width 3 at 12 bpp ends 36 bits in, 4 bits into byte
                    // 4, and the increment moves to byte 5 with bitOffset 40.
                    if (this.rowPaddingBits > 0)
                    {
                        streamOffsetLocal++;
                        this.bitOffset += this.rowPaddingBits;
                    }
                }
            }

            bitOffsetInByte = (int)(this.bitOffset % 8);
            bitsLeftInStream = ((long)endOffset - streamOffsetLocal) * 8 - bitOffsetInByte;
        }

        // Whatever the loop could not consume, an incomplete pixel or pixels without output room,
        // is recorded for the next call.
        this.storePendingData(stream, streamOffsetLocal, endOffset, bitOffsetInByte, bitsLeftInStream, columnIndex, rowIndex);
    }

    /**
     * Moves bitOffset, streamOffsetRef, columnIndexRef and rowIndexRef forward through data
     * outside the clip, as far as this chunk reaches and no further than nextClipOffset. Example
     * with 8 bpp, width 5 (stride 40) and clip left 2, top 1: from row 0 column 0 with 10 bytes
     * the target is 40+16 = 56, so the position moves 7 bytes to row 1 column 2, and the 2 pixels
     * left of the clip are passed to skipPixels from the row start at byte 5.
     */
    private void advanceWithinClip(final ByteStore stream, final int[] streamOffsetRef, final long bitsLeftInStream, final int[] columnIndexRef, final int[] rowIndexRef)
    {
        if (this.clipRectangle.contains(columnIndexRef[0], rowIndexRef[0]))
        {
            // can read data
            this.nextClipOffset = this.bitOffset;
        }
        else
        {
            // A new target is chosen only once the previous one has been reached, so a single
            // target can span several chunks.
            if (this.bitOffset >= this.nextClipOffset)
            {
                int bottom = this.clipRectangle.getBottom();
                int top = this.clipRectangle.getTop();
                int left = this.clipRectangle.getLeft();

                // Targets by case: above the clip, the top row's left edge; at or below the
                // bottom, the image end; in a clip row left of the clip, that row's left edge;
                // right of the clip in the last clip row, the image end; otherwise the next row's
                // left edge.
                if (rowIndexRef[0] < top)
                {
                    // advance to the top
                    this.nextClipOffset = top * this.rowStrideBits + left * this.bitsPerPixel;
                }
                else if (rowIndexRef[0] >= bottom)
                {
                    // past the bottom skip the whole stream
                    this.nextClipOffset = this.height * this.rowStrideBits;
                }
                else
                {
                    // skip a row or advance to a left point
                    if (columnIndexRef[0] < left)
                    {
                        // before the left edge, advance to the left
                        this.nextClipOffset = rowIndexRef[0] * this.rowStrideBits + left * this.bitsPerPixel;
                    }
                    else if (rowIndexRef[0] + 1 == bottom)
                    {
                        // advance to the end of the stream
                        this.nextClipOffset = this.height * this.rowStrideBits;
                    }
                    else
                    {
                        // advance to the next row
                        this.nextClipOffset = (rowIndexRef[0] + 1) * this.rowStrideBits + left * this.bitsPerPixel;
                    }
                }
            }

            // skip the data that cannot be read
            long skippedBitsByRow = this.bitOffset + (bitsLeftInStream / this.rowStrideBits) * this.rowStrideBits;
            // The skip reaches as far as the chunk allows: whole rows first, capped at the target,
            // then the leftover bits; leftover bits that would cross a row end are first spent
            // reaching that row end, and the rest is rounded down to whole pixels, again capped.
            long skippedBits = MathUtils.min(skippedBitsByRow, this.nextClipOffset);
            long skippedBitsInByte = bitsLeftInStream - (skippedBits - this.bitOffset);
            if (skippedBits % this.rowStrideBits + skippedBitsInByte >= this.rowStrideBits)
            {
                long rowEnd = MathUtils.min(skippedBits + (this.rowStrideBits - skippedBits % this.rowStrideBits), this.nextClipOffset);
                skippedBitsInByte -= rowEnd - skippedBits;
                skippedBits = rowEnd;
            }
            long newBitOffset = MathUtils.min(skippedBits + skippedBitsInByte / this.bitsPerPixel * this.bitsPerPixel, this.nextClipOffset);
            int newRowIndex = (int)(newBitOffset / this.rowStrideBits);
            int newColumnIndex = (int)((newBitOffset % this.rowStrideBits) / this.bitsPerPixel);

            // The stream moves by the change in the byte index of the position, which accounts for
            // positions that start or end mid-byte.
            int diff = (int)(newBitOffset / 8 - this.bitOffset / 8);
            streamOffsetRef[0] += diff;

            // Skipped pixels are replayed through skipPixels only when the new position is mid-row
            // inside the clip's rows and left of its right edge; landing at column 0 needs no
            // replay.
            if (newRowIndex >= this.clipRectangle.getTop() && newRowIndex < this.clipRectangle.getBottom() && newColumnIndex < this.clipRectangle.getRight() && newColumnIndex > 0)
            {
                if (rowIndexRef[0] < newRowIndex)
                {
                    // beginning is the byte offset of the new position within its row, so
                    // streamOffset minus beginning is where that row starts in this chunk, and all
                    // newColumnIndex pixels of the row are replayed.
                    int beginning = (int)((newBitOffset - newRowIndex * this.rowStrideBits) / 8);
                    startRow();
                    this.skipPixels(stream, streamOffsetRef[0] - beginning, 0, newColumnIndex);
                }
                else
                {
                    if (columnIndexRef[0] == 0)
                    {
                        startRow();
                    }

                    // In the same row only the pixels between the old and new column are replayed,
                    // starting at the old byte and bit position.
                    this.skipPixels(stream, streamOffsetRef[0] - diff, (int)(this.bitOffset % 8), newColumnIndex - columnIndexRef[0]);
                }
            }

            columnIndexRef[0] = newColumnIndex;
            rowIndexRef[0] = newRowIndex;
            this.bitOffset = newBitOffset;
        }
    }

    private int computeAvailablePixels(final long streamOffset, final long endOffset, final long bitOffsetInByte, final int columnIndex)
    {
        // Whole pixels left in the chunk, but no further than the clip's right edge.
        return MathUtils.min((int)(((endOffset - streamOffset) * 8 - bitOffsetInByte) / this.bitsPerPixel), this.clipRectangle.getRight() - columnIndex);
    }

    private void storePendingData(final ByteStore stream, int streamOffset, final int endOffset, final int bitOffsetInByte, final long bitsLeftInStream, final int columnIndex, final int rowIndex)
    {
        // Everything was consumed, so nothing is pending.
        if (endOffset == streamOffset)
        {
            this.pendingData = null;
            this.pendingLength = 0;
            this.pendingOffset = 0;
            this.pendingBitOffset = 0;
            this.pendingBitCount = 0;
        }
        else if (bitsLeftInStream < this.bitsPerPixel)
        {
            // A partial pixel outside the clip rows, or right of the clip, will never be read: its
            // bits count as passed, and skipBytes is set to the bytes left to the row end so the
            // next call drops them.
            if (!this.clipRectangle.isEmpty() && !this.clipRectangle.contains(columnIndex, rowIndex) && !(rowIndex >= this.clipRectangle.getTop() && rowIndex < this.clipRectangle.getBottom() && columnIndex < this.clipRectangle.getRight()))
            {
                // skip incompleted pixel
                this.bitOffset += bitsLeftInStream;
                this.skipBytes = (int)((this.rowStrideBits - this.bitOffset % this.rowStrideBits) / 8);
                this.pendingData = null;
                this.pendingLength = 0;
                this.pendingOffset = 0;
                this.pendingBitOffset = 0;
                this.pendingBitCount = 0;
            }
            else
            {
                // A partial pixel is copied into a buffer of its own starting at index 0, which is
                // where readPixels appends the next chunk's bytes.
                this.pendingLength = (int)((long)endOffset - streamOffset);
                this.pendingData = new ByteArrayStore(new byte[this.pendingLength]);
                for (int i = 0; i < this.pendingLength; i++)
                {
                    this.pendingData.set(i, stream.get(streamOffset++));
                }
                this.pendingOffset = 0;
                this.pendingBitOffset = bitOffsetInByte;
                this.pendingBitCount = bitsLeftInStream;
            }
        }
        else
        {
            // Whole pixels remain because the output is full: the caller's stream itself is kept
            // with its offsets, so it must stay unchanged until readRowObject drains it.
            this.pendingData = stream;
            this.pendingLength = endOffset;
            this.pendingOffset = streamOffset;
            this.pendingBitOffset = bitOffsetInByte;
            this.pendingBitCount = bitsLeftInStream;
        }
    }
}
