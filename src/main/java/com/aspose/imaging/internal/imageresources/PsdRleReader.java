/*
 * Decodes RLE-compressed PSD/PSB channel data one requested rectangle at a time. The data starts
 * with a table of compressed row lengths, one entry per row per channel, followed by the
 * compressed rows of each channel in turn. initRowBuffer loads the table into a window buffer and
 * builds one RowReader per channel with that channel's data and table offsets; decodeRow then
 * hands each request to the reader for the channel. All RowReaders share the owner's window, its
 * cursor and bufferLength, and refill the window from the stream when a needed table entry lies
 * outside it.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.compression.RleDecoderStream;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.sources.StreamSource;

/**
 * Reads psd image array in RLE format
 */
public final class PsdRleReader extends PsdPartialRasterLoader {
    /**
     * Size in bytes of the whole row-length table: height × channels × entry width.
     */
    private final int bufferSize;
    /**
     * Window over the row-length table; cursor and bufferLength record which part of the table it
     * holds.
     */
    private byte[] headerBuffer;
    /**
     * Table offset that headerBuffer[0] corresponds to.
     */
    private int cursor;
    /**
     * Number of valid bytes in headerBuffer, counted from cursor's table offset.
     */
    private int bufferLength;
    /**
     * One reader per channel, indexed by channel number.
     */
    private RowReader[] rows;
    /**
     * Width of one row-length table entry: 2 for version 1 headers, 4 for version 2.
     */
    private int bytesPerSample;

    public PsdRleReader(StreamContainer streamContainer,
                        long dataOffset,
                        PsdHeader header,
                        ScanlineWriter scanlineWriter,
                        StreamSource streamSource,
                        StreamSource alphaChannelStreamSource,
                        LoadOptions loadOptions) {
        super(streamContainer, dataOffset, header, scanlineWriter, streamSource, alphaChannelStreamSource,
                loadOptions);
        switch (header.getVersion()) {
            case 0x01:
                this.bytesPerSample = 2;
                break;
            case 0x02:
                this.bytesPerSample = 4;
                break;
            default:
                throw new PsdImageException("Unsupported PSD/PSB Header version");
        }

        // Computed in long and range-checked before narrowing; for example, height 100, 3 channels
        // and 2-byte entries give a 600-byte table.
        long tableSize = (long) this.getHeader().getHeight() * this.getHeader().getChannelCount() * this.bytesPerSample;
        if (tableSize < 0 || tableSize > Integer.MAX_VALUE) {
            throw new PsdImageException("The RLE header size exceeds the supported range.");
        }

        this.bufferSize = (int) tableSize;
    }

    @Override
    public long getOffset() {
        return 0;
    }

    /**
     * Reads part of the psd data rect from a stream
     *
     * @param startPoint Start of the rect in image
     * @param endPoint   End of the rect in image
     * @param rowIndex   Index of the channel reader
     * @param buffer     Where to put image array
     * @param bufferSize Buffer size
     * @param index      First readed array byte in array array
     * @param count      Bytes count contained in array
     */
    @Override
    protected void decodeRow(Point startPoint, Point endPoint, int rowIndex, byte[] buffer, int bufferSize, int[] index, int[] count) {
        // rowIndex selects the channel's RowReader, so initRowBuffer must have run first to fill
        // rows.
        rows[rowIndex].readRow(startPoint.Clone(), endPoint.Clone(), buffer, bufferSize, index, count);
    }

    /**
     * Init buffer of psd array
     */
    @Override
    protected void initRowBuffer() {
        rows = new RowReader[this.getHeader().getChannelCount()];

        headerBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocateArray(byte.class, bufferSize);
        // Uses the length of the array actually returned, rounded down to an even count so a
        // 2-byte entry is never split; zero leaves nothing to read and throws.
        int rleHeaderSize = headerBuffer.length / 2 * 2;
        if (rleHeaderSize == 0) {
            throw new PsdImageException("The RLE header buffer allocated is too small. Cannot continue execution.");
        }

        // The seek, the table read and the per-channel scans run under the container's sync root
        // so they stay together relative to other code locking on it.
        synchronized (this.getContainer().getSyncRoot()) {
            this.getContainer().seek(this.getDataOffset(), 0);
            if (this.getContainer().read(headerBuffer, 0, rleHeaderSize) != rleHeaderSize) {
                throw new PsdImageException("Cannot load rle table header.");
            }
            // The window now holds table bytes 0 to rleHeaderSize-1, and cursor keeps its initial
            // 0.
            this.bufferLength = rleHeaderSize;

            int offset = 0;
            int tableOffset = 0;
            // Size of one channel's slice of the table: one entry per row.
            int rowBytesCount = this.getHeader().getHeight() * bytesPerSample;
            for (int i = 0; i < this.getHeader().getChannelCount(); i++) {
                // For each channel after the first, the previous channel's row lengths are summed.
                // This adds that channel's compressed size to offset and moves tableOffset to the
                // start of this channel's entries. With height 2, 2-byte entries and channel 0
                // lengths 5 and 7, channel 1 gets offset 12 and tableOffset 4.
                if (i > 0) {
                    // Single-element arrays act as in-out parameters; their values are written
                    // back to the locals and fields after the call.
                    int[] nextTableOffset = new int[]{tableOffset};
                    int[] nextCursor = new int[]{cursor};
                    int[] nextBufferLength = new int[]{bufferLength};
                    offset += RowReader.countRleBytes(this.getHeader().getHeight(), nextTableOffset, rowBytesCount, nextCursor, headerBuffer, this.getContainer(), this.getDataOffset(), bytesPerSample, nextBufferLength);
                    tableOffset = nextTableOffset[0];
                    this.cursor = nextCursor[0];
                    this.bufferLength = nextBufferLength[0];
                }
                // offset is relative to the end of the table; RowReader adds the data offset and
                // the table size.
                RowReader rowReader = new RowReader(this, offset, tableOffset, rowBytesCount, bytesPerSample);
                rows[i] = rowReader;
            }
        }
    }

    /**
     * Reads the rows of a single channel from the RLE data
     */
    private static class RowReader {
        private final PsdRleReader owner;
        /**
         * Holds height × entry width, the size of one channel's row-length table, which limits how
         * far a table refill reads.
         */
        private final int rowBytes;
        /**
         * Absolute stream position of this channel's first compressed row.
         */
        private final long startOffset;
        private final int tableBase;
        /**
         * Stream position of the compressed data of currentRow, used when the decoder is
         * restarted.
         */
        private long currentOffset;
        /**
         * Decoder over this channel's data; null makes readRow create a new one at currentOffset.
         */
        private RleDecoderStream stream;
        /**
         * Decoded bytes of currentRow already taken from the decoder.
         */
        private int rowRemainder;
        private int currentRow;
        private int bytesPerSample;

        /**
         * Init row reader
         *
         * @param owner      Origin psd rle reader
         * @param dataOffset Offset in data
         * @param tableBase  Base of the array row lengths table
         * @param rowBytes   Row length in bytes
         */
        RowReader(PsdRleReader owner, int dataOffset, int tableBase, int rowBytes, int bytesPerSample) {
            this.rowBytes = rowBytes;
            this.tableBase = tableBase;
            this.owner = owner;
            // The channel's data starts after the full table (bufferSize), plus the compressed
            // size of the channels before it.
            startOffset = owner.getDataOffset() + owner.bufferSize + dataOffset;
            currentOffset = startOffset;
            this.bytesPerSample = bytesPerSample;
        }

        /**
         * Sums the compressed byte counts of the given number of rows from the RLE table
         */
        static int countRleBytes(int rowCount, int[] tableOffset, int rowBytes, int[] bufferIndex, byte[] buffer, StreamContainer streamContainer, long dataOffset, int bytesPerSample, int[] bufferLength) {
            // Picks the routine by entry width. tableOffset, bufferIndex and bufferLength are
            // updated in place, so callers copy them back.
            if (bytesPerSample == 0x04) {
                return countRle32(rowCount, tableOffset, rowBytes, bufferIndex, buffer, streamContainer, dataOffset, bufferLength);
            }
            if (bytesPerSample == 0x02) {
                return countRle16(rowCount, tableOffset, rowBytes, bufferIndex, buffer, streamContainer, dataOffset, bufferLength);
            }

            throw new PsdDecodeException("Usupported RLE format");
        }

        /**
         * Sums the compressed byte counts of rows from a table with 16-bit entries
         */
        private static int countRle16(int rowCount, int[] tableOffset, int rowBytes, int[] bufferIndex, byte[] buffer, StreamContainer streamContainer, long dataOffset, int[] bufferLength) {
            // Accumulates in long and lets toRleByteCount reject totals outside the int range.
            long result = 0;
            int chunkSize = (buffer.length / 2) * 2;
            for (int i = rowCount; i > 0; --i) {
                // Position of the wanted entry inside the window; it is read from the window only
                // if both of its bytes lie within the loaded bytes.
                int relativeIndex = tableOffset[0] - bufferIndex[0];
                if (relativeIndex >= 0 && relativeIndex + 1 < bufferLength[0]) {
                    int rowLength = BigEndianReader.readShort(buffer, relativeIndex);
                    result += rowLength;
                } else {
                    // Otherwise the window is refilled from the stream at this entry, reading no
                    // further than the end of the current channel's table slice. With rowBytes
                    // 200, tableOffset 350 and a large buffer, it reads 50 bytes.
                    long offset = dataOffset + tableOffset[0];
                    streamContainer.seek(offset, 0);
                    int readSize = MathUtils.min(chunkSize, rowBytes - (tableOffset[0] % rowBytes));
                    if (streamContainer.read(buffer, 0, readSize) != readSize) {
                        throw new PsdImageException("Cannot load rle table header.");
                    }

                    // The window now begins at this entry, so later entries are found relative to
                    // it.
                    bufferIndex[0] = tableOffset[0];
                    bufferLength[0] = readSize;
                    int rowLength = BigEndianReader.readShort(buffer, 0);
                    result += rowLength;
                }

                // Moves to the next row's entry; the caller sees the final offset through the
                // array.
                tableOffset[0] += 2;
            }

            return toRleByteCount(result);
        }

        private static int toRleByteCount(long total) {
            // Throws instead of truncating when the sum does not fit an int.
            if (total < Integer.MIN_VALUE || total > Integer.MAX_VALUE) {
                throw new PsdImageException("The RLE row lengths exceed the supported range.");
            }

            return (int) total;
        }

        /**
         * Sums the compressed byte counts of rows from a table with 32-bit entries
         */
        private static int countRle32(int rowCount, int[] tableOffset, int rowBytes, int[] bufferIndex, byte[] buffer, StreamContainer streamContainer, long rleHeaderOffset, int[] bufferLength) {
            long result = 0;
            int chunkSize = (buffer.length / 2) * 2;
            for (int i = rowCount; i > 0; --i) {
                int relativeIndex = tableOffset[0] - bufferIndex[0];
                // Same scheme as countRle16 with 4-byte entries: an entry comes from the window
                // only if all four of its bytes are loaded.
                if (relativeIndex >= 0 && relativeIndex + 3 < bufferLength[0]) {
                    int rowLength = BigEndianReader.readInt(buffer, relativeIndex);
                    result += rowLength;
                } else {
                    long offset = rleHeaderOffset + tableOffset[0];
                    streamContainer.seek(offset, 0);
                    // A refill stops at the end of the current channel's table slice, as in
                    // countRle16.
                    int readSize = MathUtils.min(chunkSize, rowBytes - (tableOffset[0] % rowBytes));
                    if (streamContainer.read(buffer, 0, readSize) != readSize) {
                        throw new PsdImageException("Cannot load rle table header.");
                    }

                    bufferIndex[0] = tableOffset[0];
                    bufferLength[0] = readSize;
                    int rowLength = BigEndianReader.readInt(buffer, 0);
                    result += rowLength;
                }
                tableOffset[0] += 4;
            }

            return toRleByteCount(result);
        }


        /**
         * Read a single row from psd array
         *
         * @param start      Start of the rect in image
         * @param end        End of the rect in image
         * @param buffer     Where to put image array
         * @param bufferSize Buffer size
         * @param index      First readed array byte in array array
         * @param count      Bytes count contained in array
         */
        public void readRow(Point start, Point end, byte[] buffer, int bufferSize, int[] index, int[] count) {
            // Depth is in bits per sample; startBytePerscanline turns start.X into a byte offset
            // within a decoded row. For example, x 10 at depth 16 gives 20.
            int bitsPerChannel = this.owner.getHeader().getDepth();
            int startBytePerscanline = (start.getX() * bitsPerChannel) / 8;
            // The decoder only moves forward, so it restarts when a different row is asked for, or
            // when the wanted start byte of the current row has already been passed.
            if (currentRow != start.getY() || (start.getY() == currentRow && startBytePerscanline < this.rowRemainder)) {
                // Rewinds to the channel start, then adds the compressed lengths of every row
                // above start.Y.
                currentOffset = startOffset;
                if (start.getY() > 0) {
                    int[] tableOffset = new int[]{tableBase};
                    int[] cursor = new int[]{this.owner.cursor};
                    int[] bufferLength = new int[]{this.owner.bufferLength};
                    int rleBytes = countRleBytes(start.getY(), tableOffset, rowBytes, cursor, this.owner.headerBuffer, this.owner.getContainer(), this.owner.getDataOffset(), bytesPerSample, bufferLength);
                    this.owner.cursor = cursor[0];
                    this.owner.bufferLength = bufferLength[0];
                    currentOffset += rleBytes;
                }
                rowRemainder = 0;
                currentRow = start.getY();
                // Dropping the decoder makes the next block build one at the new offset.
                stream = null;
            }

            if (stream == null) {
                // The decoder is limited to the compressed bytes of the rows from currentRow to
                // the bottom of the channel.
                int startOfTable = tableBase + currentRow * bytesPerSample;
                int rowsLeft = owner.getHeader().getHeight() - currentRow;
                int[] rleStart = new int[]{startOfTable};
                int[] cursor = new int[]{this.owner.cursor};
                int[] bufferLength = new int[]{this.owner.bufferLength};
                int totalRleBytes = countRleBytes(rowsLeft, rleStart, rowBytes, cursor, this.owner.headerBuffer, this.owner.getContainer(), this.owner.getDataOffset(), bytesPerSample, bufferLength);
                this.owner.cursor = cursor[0];
                this.owner.bufferLength = bufferLength[0];

                // Seeks the container first so the decoder built on its base stream starts at
                // currentOffset.
                this.owner.getContainer().seek(currentOffset, 0);
                stream = new RleDecoderStream(new StreamContainer(this.owner.getContainer().getBaseStream()), totalRleBytes);
            }

            int rowStride = owner.getRowStride();
            int readCount;
            // Bytes still to decode are the bytes up to and including the last pixel of end.X-1 in
            // its row, minus the part of the current row already consumed, plus one stride for
            // each further row. With end.X 10, depth 8, a single row and nothing consumed, this is
            // 10.
            int targetOffset = 1 + ((end.getX() - 1) * bitsPerChannel + bitsPerChannel - 1) / 8 - this.rowRemainder + ((end.getY() - start.getY() - 1) * rowStride);
            // Offset of the requested start within the data about to be decoded.
            int targetLength = startBytePerscanline - this.rowRemainder;
            boolean skipping;
            do {
                skipping = false;
                // Each read decodes at most bufferSize bytes into the start of the caller's
                // buffer; 0 bytes means the compressed data ran out.
                readCount = stream.read(buffer, 0, MathUtils.min(targetOffset, bufferSize));
                if (readCount == 0) {
                    throw new PsdImageException("The stream has no more information in the compressed data. Possibly the data is corrupt.");
                }

                targetOffset -= readCount;
                // Turns the bytes read into a row position. With stride 100, remainder 30 and 150
                // bytes read, currentRow advances by 1 and the remainder becomes 80.
                int consumed = readCount + rowRemainder;
                int localRemainder = consumed % rowStride;
                currentRow += consumed / rowStride;
                rowRemainder = localRemainder;
                // The requested start lies beyond this chunk, so read the next one
                if (targetLength >= bufferSize) {
                    // Each discarded chunk brings the requested start that much closer.
                    targetLength -= readCount;
                    skipping = true;
                }
            }
            while (skipping);

            // index tells the caller where the requested data begins in buffer, and count how many
            // decoded bytes buffer holds.
            index[0] = targetLength;
            count[0] = readCount;
        }
    }
}
