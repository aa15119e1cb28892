/*
 * Compresses fixed-width rows into byte run codes: a header 0 to 127 followed by that many plus
 * one literal bytes, or a negative header h followed by one byte repeated 1 - h times. compress
 * may receive a row in several pieces, since run state, row position and the last header's cache
 * position survive between calls, and emitLiteral and emitRepeat extend the previous header where
 * they can. Encoded bytes gather in dataCache and each finished row's encoded size goes into
 * rleBuffer; each buffer is handed to its processor when it runs out of room, and dataCache also
 * after every flushRows rows.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.IBufferProcessor;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.compressors.RleCompressorException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public class RleCompressor
{
    private final byte[] dataCache;
    private final byte[] rleBuffer;
    private final int rleBufferLimit;
    private final int flushRows;
    private final IBufferProcessor rleProcessor;
    private final IBufferProcessor dataProcessor;
    private final int rowWidth;
    private int dataCachePos;
    /**
     * Cache index of the most recent run header, or -1 when none may be extended; it is reset at
     * each row end, so runs never join across rows, and whenever the cache is handed off.
     */
    private int lastHeaderPos = -1;
    private byte lastByte;
    /**
     * Count of consecutive equal byte pairs; 2 means three identical bytes in a row, which is when
     * a replicate run begins.
     */
    private int runLength;
    /**
     * True once the row's first byte has been taken as lastByte; it stays set across compress
     * calls until the row ends.
     */
    private boolean hasByte;
    /**
     * Cleared after each flush of the open run, so the next segment rebases rowStart onto the
     * current data array.
     */
    private boolean hasRowStart;
    // 0 - none, 1 - literal run in progress, 2 - replicate run in progress
    private int matchState = 0;
    private int rowPos;
    private int rowCount;
    private int rowStart;
    /**
     * Encoded bytes produced so far for the current row, written to the table when the row ends.
     */
    private int rowBytes;
    private int rleBufferPos;
    /**
     * Row entries still expected in the table; reaching zero hands the table off even when
     * rleBuffer is not full.
     */
    private int rleRemaining;
    private final int entrySize;
    private final boolean useIntCounts;

    public RleCompressor(long dataCacheSize, int rowWidth, int flushRows, int rleTableSize, IBufferProcessor dataBufferProcessor, IBufferProcessor rleBufferProcessor, boolean useIntCounts)
    {
        if (dataCacheSize <= 0L)
        {
            throw new ArgumentOutOfRangeException("dataCacheSize", "Incorrect data cache size specified. Expected positive number.");
        }
        else if (rowWidth <= 0)
        {
            throw new ArgumentOutOfRangeException("rowWidth", "Incorrect row width specified. Expected positive number.");
        }
        else if (dataBufferProcessor == null)
        {
            throw new ArgumentNullException("dataBufferProcessor");
        }
        else if (rleBufferProcessor == null)
        {
            throw new ArgumentNullException("rleBufferProcessor");
        }

        this.useIntCounts = useIntCounts;
        // Each row size is stored as a 4-byte int or a 2-byte short, which sets the table's bytes
        // per row.
        if (useIntCounts)
        {
            this.entrySize = 4;
        }
        else
        {
            this.entrySize = 2;
        }

        this.flushRows = flushRows;
        this.dataProcessor = dataBufferProcessor;
        this.rleProcessor = rleBufferProcessor;
        this.rowWidth = rowWidth;
        this.rleRemaining = rleTableSize;

        this.dataCache = (byte[]) AllocatorFactory.getSharedAllocator(0).allocateArray(byte.class, dataCacheSize);
        // A cache of at least min(129, rowWidth+1) bytes is required, so one full literal header
        // plus its data can always fit once the cache is flushed.
        int minCacheSize = MathUtils.min(129, rowWidth + 1);

        if (this.dataCache.length < minCacheSize)
        {
            throw new RleCompressorException("Cannot continue execution. The buffer allocated for data cache is too small to continue.");
        }

        this.rleBuffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocateArray(byte.class, (long) rleTableSize * this.entrySize);
        // The table limit is its length rounded down to an even count; a table size of zero leaves
        // it 0 and is rejected below.
        this.rleBufferLimit = this.rleBuffer.length / 2 * 2;

        if (this.rleBufferLimit == 0)
        {
            throw new RleCompressorException("Cannot continue execution. The buffer allocated for rle table cache is too small to continue.");
        }
    }

    public IBufferProcessor getDataProcessor()
    {
        return this.dataProcessor;
    }

    public IBufferProcessor getRleProcessor()
    {
        return this.rleProcessor;
    }

    public static int rleBufferSize(int rows, int columns)
    {
        // Table size in bytes for rows * columns entries of 2 bytes each; for example 100 rows and
        // 3 columns give 600.
        return rows * 2 * columns;
    }

    /**
     * end is exclusive, start must lie inside data and the range must be nonempty. Whenever a row
     * completes or this call's input runs out, the open run is written, so a later call can
     * continue the same row from where it stopped.
     */
    public void compress(byte[] data, int start, int end)
    {
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }
        else if (end - start <= 0)
        {
            throw new ArgumentOutOfRangeException("data", "Expected nonzero length. The combination of dataEnd and offset gives negative length value.");
        }
        else if (start < data.length && start >= 0)
        {
            if (end > data.length)
            {
                throw new ArgumentOutOfRangeException("dataEnd", "Data end is the last non-inclusive ending byte. Expected maximal value equal to data.Length.");
            }
            else
            {
                IInterruptMonitor threadLocalInstance = InterruptMonitor.getThreadLocalInstance();
                // Input bytes of this call not yet written to the cache; the end-of-input flush
                // only happens while some remain.
                int inputLeft = end - start;

                while (end - start > 0)
                {
                    if (threadLocalInstance.isInterrupted())
                    {
                        throw new OperationInterruptedException("The operation has been interrupted");
                    }

                    if (!this.hasRowStart)
                    {
                        this.rowStart = start;
                        this.hasRowStart = true;
                    }

                    if (!this.hasByte)
                    {
                        // The row's first byte only primes lastByte; comparisons begin with the
                        // byte after it.
                        this.lastByte = data[start++];
                        this.hasByte = true;
                        this.rowPos++;
                    }

                    int n = MathUtils.min(end - start, this.rowWidth - this.rowPos);

                    for (int idx = 0; idx < n; idx++)
                    {
                        byte current = data[start++];

                        if (this.lastByte == current)
                        {
                            ++this.runLength;

                            if (this.runLength >= 2)
                            {
                                if (this.matchState == 1)
                                {
                                    // For A B C C C with rowStart 0, the third C leaves start at
                                    // 5, so the literal takes indices 0 to 2 and the replicate run
                                    // begins at index 3; inputLeft drops by those same three
                                    // bytes.
                                    int literalBytes = this.emitLiteral(data, this.rowStart, start - 3);
                                    this.rowBytes += literalBytes;
                                    inputLeft -= (start - this.rowStart - 2);
                                    this.rowStart = start - 2;
                                }

                                this.matchState = 2;
                            }
                        }
                        else
                        {
                            this.runLength = 0;

                            if (this.matchState == 2)
                            {
                                // A different byte ends the replicate run: it spans rowStart to
                                // start - 2, all equal to data[start - 2], and current becomes the
                                // first byte of the next segment.
                                int repeatBytes = this.emitRepeat(data[start - 2], start - this.rowStart - 1);
                                this.rowBytes += repeatBytes;
                                inputLeft -= (start - this.rowStart - 1);
                                this.rowStart = start - 1;
                                this.matchState = 0;
                            }
                            else
                            {
                                this.matchState = 1;
                            }
                        }

                        this.lastByte = current;
                    }

                    this.rowPos += n;

                    // The open run is written when the row is complete, or when this call's input
                    // ends with bytes still unwritten.
                    if (this.rowPos == this.rowWidth || start == end && inputLeft > 0)
                    {
                        int tail;

                        if (this.matchState == 0 || this.matchState == 1)
                        {
                            tail = this.emitLiteral(data, this.rowStart, start - 1);
                        }
                        else
                        {
                            tail = this.emitRepeat(data[start - 1], start - this.rowStart);
                        }

                        this.matchState = 0;
                        inputLeft -= start - this.rowStart;
                        this.rowBytes += tail;
                        // Only rowStart is rebased here; hasByte, lastByte, runLength and rowPos
                        // are reset only when the row is complete, so a split row keeps comparing
                        // across calls.
                        this.hasRowStart = false;

                        if (this.rowPos == this.rowWidth)
                        {
                            this.runLength = 0;
                            this.lastHeaderPos = -1;
                            this.hasByte = false;
                            this.rowPos = 0;

                            // store the compressed size of the finished row
                            if (this.useIntCounts)
                            {
                                BigEndianReader.write(this.rowBytes, this.rleBuffer, this.rleBufferPos);
                            }
                            else
                            {
                                BigEndianReader.write((short) this.rowBytes, this.rleBuffer, this.rleBufferPos);
                            }

                            this.rleBufferPos += this.entrySize;
                            --this.rleRemaining;
                            this.rowBytes = 0;

                            if (this.rleBufferPos == this.rleBufferLimit || this.rleRemaining == 0)
                            {
                                this.rleProcessor.processBuffer(this.rleBuffer, this.rleBufferPos);
                                this.rleBufferPos = 0;
                            }

                            ++this.rowCount;

                            // Every flushRows completed rows the encoded data is handed off;
                            // lastHeaderPos was already reset, so no header points into the
                            // emptied cache.
                            if (this.rowCount == this.flushRows)
                            {
                                this.rowCount = 0;
                                this.dataProcessor.processBuffer(this.dataCache, this.dataCachePos);
                                this.dataCachePos = 0;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            throw new ArgumentOutOfRangeException("offset", "Expected offset inside the data.");
        }
    }

    // Writes a replicate run, extending the previous replicate header when it holds the same byte.
    private int emitRepeat(byte value, int count)
    {
        // Only a replicate header can be extended: header h stores a run of 1 - h and ~h yields
        // that run minus 2, while a literal header (0 to 127) yields 128 or more and fails the
        // check. Example: a run of 5 has header 0xFC and ~ gives 3; adding 4 makes total 7, header
        // ~7 = 0xF8, which decodes to 9.
        if (this.lastHeaderPos >= 0 && this.dataCache[this.lastHeaderPos + 1] == value)
        {
            int headerCount = ~(this.dataCache[this.lastHeaderPos] & 0xFF) & 0xFF;

            if (headerCount < 126)
            {
                // The cap of 126 keeps the merged run at 128 bytes or fewer; whatever does not fit
                // stays in count for new headers.
                int total = MathUtils.min(headerCount + count, 126);
                count -= total - headerCount;
                this.dataCache[this.lastHeaderPos] = (byte) ~total;
            }
        }

        // Two bytes per run of up to 128; for example count 300 needs 6 bytes for runs of 128, 128
        // and 44.
        int needed = (count + 127) / 128 * 2;
        int produced = 0;
        int available = MathUtils.min(this.dataCache.length - this.dataCachePos, needed);

        while (count > 0)
        {
            int pairs = available / 2;

            for (int idx = 0; idx < pairs; idx++)
            {
                int run = MathUtils.min(128, count);
                this.lastHeaderPos = this.dataCachePos;
                this.dataCache[this.dataCachePos++] = (byte) -(run - 1);
                this.dataCache[this.dataCachePos++] = value;
                count -= run;
            }

            int written = pairs * 2;
            produced += written;

            // When the cache ran out of room it is handed off and the remaining runs start at its
            // front; the returned size counts only newly written bytes, so a fully merged run adds
            // 0.
            if (count > 0)
            {
                needed -= written;
                this.dataProcessor.processBuffer(this.dataCache, this.dataCachePos);
                this.dataCachePos = 0;
                this.lastHeaderPos = -1;
                available = MathUtils.min(this.dataCache.length, needed);
            }
        }

        return produced;
    }

    // Writes a literal run, appending to the previous literal header while it has room.
    private int emitLiteral(byte[] data, int start, int end)
    {
        int produced = 0;
        int remaining = end - start + 1;

        // Only a literal header below 127 has room: header n holds n + 1 bytes, so appending extra
        // bytes sets it to n + extra. Example: header 5 with 3 new bytes becomes 8, covering 9
        // bytes.
        if (this.lastHeaderPos >= 0 && (this.dataCache[this.lastHeaderPos] & 0xFF) < 127)
        {
            int headerLength = this.dataCache[this.lastHeaderPos] & 0xFF;
            int free = this.dataCache.length - this.dataCachePos;
            int total = MathUtils.min(headerLength + remaining, 127);
            int extra = total - headerLength;

            // The open run is always the last thing in the cache, so moving it to the front keeps
            // it whole, and the constructor's minimum cache size lets the longest run possible for
            // this row width fit afterwards.
            if (free < extra)
            {
                // flush everything before the open literal run and move that run to the front
                this.dataProcessor.processBuffer(this.dataCache, this.lastHeaderPos);
                System.arraycopy(this.dataCache, this.lastHeaderPos, this.dataCache, 0, headerLength + 1 + 1);
                this.dataCachePos = headerLength + 1 + 1;
                this.lastHeaderPos = 0;
            }

            for (int idx = 0; idx < extra; idx++)
            {
                this.dataCache[this.dataCachePos++] = data[start++];
            }

            produced += extra;
            this.dataCache[this.lastHeaderPos] = (byte) total;
            remaining = end - start + 1;
        }

        while (remaining > 0)
        {
            int run = MathUtils.min(128, remaining);

            // If a new header and its bytes do not fit, the whole cache is handed off and the same
            // run is retried on the empty cache.
            if (run + 1 <= this.dataCache.length - this.dataCachePos)
            {
                this.lastHeaderPos = this.dataCachePos;
                this.dataCache[this.dataCachePos++] = (byte) (run - 1);

                for (int idx = 0; idx < run; idx++)
                {
                    this.dataCache[this.dataCachePos++] = data[start++];
                }

                remaining -= run;
                produced += run + 1;
            }
            else
            {
                this.dataProcessor.processBuffer(this.dataCache, this.dataCachePos);
                this.dataCachePos = 0;
                this.lastHeaderPos = -1;
            }
        }

        return produced;
    }
}
