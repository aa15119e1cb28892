/*
 * Converts rows of packed RGB ints into CCITT fax bit codes for TIFF compression value 2
 * (one-dimensional run codes per row), 3 (EOL-headed rows, optionally two-dimensional) or 4
 * (two-dimensional rows against a reference row). Each pixel's weighted sum is compared with
 * codeState's current value to find color changes. encodeHuffmanRow turns the runs between changes
 * into white or black run codes through writeRunCode. encodeChanges codes each change against the
 * previous row's run lengths through tryEncodePass and emitHorizontalMode. Row progress lives in
 * fields, so a row may be split across decodeInts calls, and all output goes through one
 * BitWriter.
 */
package com.aspose.slides.internal.codec3;

import com.aspose.slides.internal.bitstream.BitStateTracker;
import com.aspose.slides.internal.bitstream.BitWriter;
import com.aspose.slides.internal.bitstream.CodeTableEntry;
import com.aspose.slides.internal.codetables.CodeTables;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Encodes a raster image using CCITT (Group 3 / Group 4) compression for TIFF output.
 */
public class FaxEncoder extends com.aspose.slides.internal.tiff.TiffRasterDecoder {

    /**
     * Holds the current color: its value is compared with each pixel's weighted sum, and its index
     * picks the white (0) or black run-code table.
     */
    private final BitStateTracker codeState;
    /**
     * Run lengths of the reference row, in order from the row start; in case 4 it is reset to
     * {width}, one run spanning the whole row.
     */
    private int[] referenceChanges;
    /**
     * Run lengths recorded for the row being coded, in a fresh array of width + 1 slots per row.
     */
    private int[] currentChanges;
    private int currentChangeIndex;
    /**
     * Next unread slot in referenceChanges, reset to 0 at each row start.
     */
    private int referenceChangeIndex;
    /**
     * Pixels encoded over all calls, never reset: divided by the width it gives the row index, and
     * its remainder tells whether a row is starting.
     */
    private int columnPosition;
    /**
     * Pixels seen in the current row; reaching the width ends the row and sets it back to 0.
     */
    private int pixelCount;
    /**
     * Length of the run still open when a call ends, resumed by the next call on the same row.
     */
    private int runLength;
    /**
     * Position in the reference row reached by tryEncodePass, kept across changes and cleared at
     * row end.
     */
    private int pendingRun;
    private BitWriter bitWriter;

    public FaxEncoder(TiffOptions2 options, int width, int height)
    {
        super(options, width, height);
        codeState = new BitStateTracker(getWidth(),
                getOptions().getPhotometricInterpretation() == 0);
    }

    @Override
    public void decodeInts(int[] pixels, IntRectangle region, ByteSink sink) {
        // Created once and bound to the first call's sink; sinks passed to later calls are not
        // used.
        if (bitWriter == null) {
            bitWriter = new BitWriter(sink, getWidth());
        }
        switch (getCompression()) {
            case 2:
                // The whole array is coded one-dimensionally and no run list is kept.
                encodeHuffmanRow(pixels, 0, pixels.length, getWidth(), bitWriter, null, 0);
                break;
            case 3: {
                long t4Options = getOptions().getT4Options();
                // Bit 0x4 requests fill bits before each EOL; bit 0x1 turns on two-dimensional
                // coding in groups of getRowsPerStrip() rows.
                boolean isByteAligned = ((t4Options & 0x4) == 0x4);
                int rowsPerGroup = 1;
                if ((t4Options & 0x1) == 0x1)
                {
                    rowsPerGroup = getRowsPerStrip();
                }
                else if ((t4Options & 0x2) == 0x2)
                {
                    throw new com.aspose.slides.exceptions.NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                }
                // Steps one row at a time; rowEnd shortens the last slice when pixels ends partway
                // through a row.
                for (int start = 0; start < pixels.length; start += getWidth()) {
                    int rowEnd = MathHelper.min(pixels.length, start + getWidth());
                    // Only a true row start gets fill bits and an EOL, so a row continued from an
                    // earlier call gets no second header.
                    if (columnPosition % getWidth() == 0) {
                        if (isByteAligned) {
                            // Fill bits are chosen so the bit position reaches 4 mod 8, letting
                            // the 12-bit EOL that follows end on a byte boundary (a 2D tag bit
                            // comes after it). For example, at position 13 the padding is
                            // (4 - 5 + 8) = 7 bits.
                            int padding = 4 - (bitWriter.getBitPosition() % 8);
                            if (padding < 0) padding += 8;
                            CodeTableEntry ctPadding = new CodeTableEntry();
                            ctPadding.setDistance(0);
                            ctPadding.setLength(padding);
                            bitWriter.writeBits(ctPadding);
                        }
                        // columnPosition / width is the row index, which writeRowHeader uses to
                        // mark the first row of each group.
                        writeRowHeader(bitWriter, t4Options, rowsPerGroup, columnPosition / getWidth());
                        referenceChangeIndex = 0;
                    }
                    // Within a group, the first row is coded one-dimensionally and its runs become
                    // the reference, middle rows are coded against the reference and then replace
                    // it, and the last row is coded without recording. With rowsPerGroup 1 the
                    // remainder is always below the width, so every row is one-dimensional.
                    // Example: width 100, 4 rows per group, columnPosition 250 gives remainder
                    // 250, not below 100 but below 300, so it is a middle row.
                    if (columnPosition % (getWidth() * rowsPerGroup) < getWidth()) {
                        if (columnPosition % getWidth() == 0)
                            referenceChanges = new int[getWidth() + 1];
                        columnPosition += encodeHuffmanRow(pixels, start, rowEnd, getWidth(), bitWriter, referenceChanges, referenceChangeIndex);
                    } else if (columnPosition % (getWidth() * rowsPerGroup) < getWidth() * (rowsPerGroup - 1)) {
                        if (columnPosition % getWidth() == 0) {
                            currentChanges = new int[getWidth() + 1];
                            currentChangeIndex = 0;
                        }
                        // Single-element arrays carry both indices into encodeChanges and bring
                        // back how far it advanced them.
                        int referenceIndexHolder[] = new int[1];
                        referenceIndexHolder[0] = referenceChangeIndex;
                        int currentIndexHolder[] = new int[1];
                        currentIndexHolder[0] = currentChangeIndex;
                        columnPosition += encodeChanges(pixels, start, rowEnd, getWidth(), bitWriter, referenceChanges, referenceIndexHolder, currentChanges, currentIndexHolder, true);
                        referenceChangeIndex = referenceIndexHolder[0];
                        currentChangeIndex = currentIndexHolder[0];
                        // This row's runs become the reference for the next row.
                        referenceChanges = currentChanges;
                    } else {
                        int referenceIndexHolder[] = new int[1];
                        referenceIndexHolder[0] = referenceChangeIndex;
                        int currentIndexHolder[] = new int[1];
                        currentIndexHolder[0] = currentChangeIndex;
                        // A group's last row records nothing because the next row starts a new
                        // group with a one-dimensional row.
                        columnPosition += encodeChanges(pixels, start, rowEnd, getWidth(), bitWriter, referenceChanges, referenceIndexHolder, null, currentIndexHolder, true);
                        referenceChangeIndex = referenceIndexHolder[0];
                        currentChangeIndex = currentIndexHolder[0];
                    }
                }
                break;
            }
            case 4:
                int rowsPerStrip = getRowsPerStrip();
                for (int start = 0; start < pixels.length; start += getWidth()) {
                    if (columnPosition % getWidth() == 0) {
                        referenceChangeIndex = 0;
                    }
                    int rowEnd = MathHelper.min(pixels.length, start + getWidth());
                    // Each strip starts from a reference of one run as long as the row.
                    if (columnPosition % (getWidth() * rowsPerStrip) == 0) {
                        referenceChanges = new int[1];
                        referenceChanges[0] = getWidth();
                    }
                    // A row is recorded as the next reference unless it is the image's last row or
                    // a strip's last row; recorded rows are coded with flushByteAtEnd false, the
                    // others with true.
                    if ((columnPosition < (getHeight() - 1) * getWidth()) && (columnPosition % (getWidth() * rowsPerStrip) < getWidth() * (rowsPerStrip - 1))) {
                        if (columnPosition % getWidth() == 0) {
                            currentChanges = new int[getWidth() + 1];
                            currentChangeIndex = 0;
                        }
                        int referenceIndexHolder[] = new int[1];
                        referenceIndexHolder[0] = referenceChangeIndex;
                        int currentIndexHolder[] = new int[1];
                        currentIndexHolder[0] = currentChangeIndex;
                        columnPosition += encodeChanges(pixels, start, rowEnd, getWidth(), bitWriter, referenceChanges, referenceIndexHolder, currentChanges, currentIndexHolder, false);
                        referenceChangeIndex = referenceIndexHolder[0];
                        currentChangeIndex = currentIndexHolder[0];
                        referenceChanges = currentChanges;
                    } else {
                        int referenceIndexHolder[] = new int[1];
                        referenceIndexHolder[0] = referenceChangeIndex;
                        int currentIndexHolder[] = new int[1];
                        currentIndexHolder[0] = currentChangeIndex;
                        columnPosition += encodeChanges(pixels, start, rowEnd, getWidth(), bitWriter, referenceChanges, referenceIndexHolder, null, currentIndexHolder, true);
                        referenceChangeIndex = referenceIndexHolder[0];
                        currentChangeIndex = currentIndexHolder[0];
                    }
                }
                break;
            default:
                throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException(StringUtil.format("Compression {0} is not supported", Enums.toEnumString(com.aspose.slides.internal.tiff2.Compression2.class, getCompression())));
        }
    }

    /**
     * Codes one change of the current row against the reference runs and returns true when a
     * horizontal pair is needed. start is where the current run begins and b1 = start +
     * runLength[0] where it ends; pendingPosition and referenceIndex step through the reference
     * runs, first by one run, then back or forward two runs at a time so the index parity is kept.
     * While the next reference change (candidate) lies before b1, ofDefaultHigh() is written and
     * start moves to candidate. A gap of at most 3 between pendingPosition and b1 is written as
     * ofIndex(diff).
     */
    private static boolean tryEncodePass(int start, int[] runLength, int[] pendingPosition, int[] referenceChanges, int[] referenceIndex, BitWriter writer) {
        boolean horizontal = false;
        int b1 = start + runLength[0];
        boolean repeat = true;
        while (repeat) {
            repeat = false;
            if (referenceIndex[0] < referenceChanges.length) {
                pendingPosition[0] += referenceChanges[referenceIndex[0]++];
            }
            while ((pendingPosition[0] > start) && referenceIndex[0] > 2
                    && (pendingPosition[0] - referenceChanges[referenceIndex[0] - 1] - referenceChanges[referenceIndex[0] - 2] > start)) {
                pendingPosition[0] -= referenceChanges[referenceIndex[0] - 1] + referenceChanges[referenceIndex[0] - 2];
                referenceIndex[0] -= 2;
            }
            while ((start > 0) && pendingPosition[0] <= start && referenceIndex[0] < referenceChanges.length - 1) {
                pendingPosition[0] += referenceChanges[referenceIndex[0]++];
                pendingPosition[0] += referenceChanges[referenceIndex[0]++];
            }
            int candidate = pendingPosition[0];
            if (referenceIndex[0] < referenceChanges.length) {
                candidate += referenceChanges[referenceIndex[0]];
            }
            if (candidate < b1) {
                writer.writeBits(CodeTableEntry.ofDefaultHigh());
                // The skipped part is taken off the run, so the remaining run still ends at b1.
                runLength[0] -= candidate - start;
                start = candidate;
                pendingPosition[0] = candidate;
                referenceIndex[0]++;
                repeat = true;
            }
        }
        // Example: start 0, runLength 5 (b1 = 5), reference runs {3, 4}: pendingPosition becomes
        // 3, candidate 7 is not below 5, and diff = 3 - 5 = -2 is written with ofIndex(-2).
        int diff = pendingPosition[0] - b1;
        if (diff >= -3 && diff <= 3) {
            writer.writeBits(CodeTableEntry.ofIndex(diff));
        } else {
            // A larger gap undoes the last reference step so the next change resumes from the
            // earlier run.
            pendingPosition[0] -= referenceChanges[--referenceIndex[0]];
            horizontal = true;
        }
        return horizontal;
    }

    /**
     * Writes ofDefaultLow(), then run1 with the table codeState.nextIndex() selects and run2 with
     * the table codeState.getIndex() selects.
     */
    private static void emitHorizontalMode(BitWriter writer, BitStateTracker codeState, int run1, int run2) {
        writer.writeBits(CodeTableEntry.ofDefaultLow());
        writeRunCode(writer, codeState.nextIndex(), run1);
        writeRunCode(writer, codeState.getIndex(), run2);
    }

    /**
     * Codes pixels[start, end) of the current row two-dimensionally and returns how many pixels it
     * consumed. Each color change ends a run, which is recorded in currentChanges when given. The
     * run then either completes a pending horizontal pair or goes to tryEncodePass; when that
     * returns true, the run waits in firstRun for the next one. At the row end the last run is
     * handled the same way, the writer is flushed, and the row counters are cleared.
     */
    private int encodeChanges(int[] pixels, int start, int end, int width, BitWriter writer, int[] referenceChanges, int[] referenceIndexHolder, int[] currentChanges, int[] currentIndexHolder, boolean flushByteAtEnd)
    {
        int currentValue = codeState.getCurrentValue();
        int run = runLength;
        boolean horizontal = false;
        int firstRun = 0;
        for (int i = start; i < end; i++)
        {
            int pixel = pixels[i];
            // Weights 30, 59 and 11 sum to 100, so the sum runs from 0 to 25500 and 12750 is half
            // that range; a larger gap from codeState's current value counts as a change.
            if (MathHelper.abs((pixel >> 16 & 0xFF) * 30 + (pixel >> 8 & 0xFF) * 59 + (pixel & 0xFF) * 11 - currentValue) > 12750)
            {
                if (currentChanges != null)
                {
                    currentChanges[currentIndexHolder[0]++] = run;
                }
                if (horizontal)
                {
                    emitHorizontalMode(writer, codeState, firstRun, run);
                    horizontal = false;
                }
                else
                {
                    int[] runHolder = new int[]{run};
                    int[] pendingHolder = new int[]{pendingRun};
                    // pixelCount - run is where the current run began.
                    horizontal = tryEncodePass(pixelCount - runHolder[0], runHolder, pendingHolder, referenceChanges, referenceIndexHolder, writer);
                    run = runHolder[0];
                    pendingRun = pendingHolder[0];
                    if (horizontal)
                    {
                        firstRun = run;
                    }
                }
                codeState.advance();
                currentValue = codeState.getCurrentValue();
                run = 0;
            }
            ++run;
            ++pixelCount;
            if (pixelCount == width)
            {
                if (currentChanges != null)
                {
                    currentChanges[currentIndexHolder[0]++] = run;
                }
                if (horizontal)
                {
                    emitHorizontalMode(writer, codeState, firstRun, run);
                    horizontal = false;
                }
                else
                {
                    int[] runHolder = new int[]{run};
                    int[] pendingHolder = new int[]{pendingRun};
                    horizontal = tryEncodePass(pixelCount - runHolder[0], runHolder, pendingHolder, referenceChanges, referenceIndexHolder, writer);
                    run = runHolder[0];
                    pendingRun = pendingHolder[0];
                    if (horizontal)
                    {
                        // No further change can come in this row, so an open horizontal request is
                        // closed with a zero-length second run.
                        codeState.advance();
                        emitHorizontalMode(writer, codeState, run, 0);
                    }
                }

                codeState.resetIndex();
                currentValue = codeState.getCurrentValue();

                if (flushByteAtEnd)
                {
                    writer.flushByte();
                }

                writer.flush();
                run = 0;
                pixelCount = 0;
                pendingRun = 0;
            }
        }

        // An unfinished run is carried into the next call, which continues the same row.
        runLength = run;
        return end - start;
    }

    /**
     * Codes pixels[start, end) one-dimensionally and returns end - start. Each color change writes
     * the ended run with the current color's table. The row end writes the last run, pads to a
     * byte and flushes. When changes is not null, each run length is stored from changeOffset on;
     * the advanced offset stays local to this method.
     */
    private int encodeHuffmanRow(int[] pixels, int start, int end, int width, BitWriter writer, int[] changes, int changeOffset)
    {
        int currentValue = codeState.getCurrentValue();
        int run = runLength;

        for (int i = start; i < end; ++i)
        {
            int pixel = pixels[i];
            // Same change test as encodeChanges, with the absolute value taken by hand.
            int diff = ((pixel >> 16 & 0xFF) * 30) + (((pixel >> 8) & 0xFF) * 59) + ((pixel & 0xFF) * 11) - currentValue;
            if (diff < 0)
            {
                diff = -diff;
            }

            if (diff > 12750)
            {
                if (changes != null)
                {
                    changes[changeOffset++] = run;
                }
                writeRunCode(writer, codeState.getIndex(), run);
                codeState.advance();
                currentValue = codeState.getCurrentValue();
                run = 0;
            }
            ++run;
            ++pixelCount;

            if (pixelCount == width)
            {
                if (changes != null)
                {
                    changes[changeOffset++] = run;
                }
                writeRunCode(writer, codeState.getIndex(), run);
                // Every one-dimensional row ends on a byte boundary.
                writer.flushByte();
                writer.flush();
                codeState.resetIndex();
                currentValue = codeState.getCurrentValue();
                run = 0;
                pixelCount = 0;
            }
        }
        runLength = run;
        return end - start;
    }

    /**
     * Writes a 12-bit EOL with distance 1. With two-dimensional coding the distance is doubled and
     * gains 1 on each group's first row, giving 13 bits whose last bit marks a one-dimensional
     * row. Example with 4 rows per group: row 8 gives distance 3, row 9 gives 2.
     */
    private void writeRowHeader(BitWriter writer, long t4Options, int rowsPerGroup, int row) {
        CodeTableEntry ctEol = new CodeTableEntry();
        ctEol.setDistance(1);
        ctEol.setLength(12);
        if ((t4Options & 0x1) == 0x1) {
            ctEol.setDistance(ctEol.getDistance() * 2);
            if ((row % rowsPerGroup) == 0)
                ctEol.setDistance(ctEol.getDistance() + 1);
            ctEol.setLength(ctEol.getLength() + 1);
        }
        writer.writeBits(ctEol);
    }

    /**
     * Writes a run as make-up codes followed by one terminating code, taken from the white table
     * when color is 0 and the black table otherwise. Entry 12 of the extended make-up table is
     * repeated while the run reaches its code. Then comes at most one extended entry at (run >> 6)
     * - 28, at most one ordinary make-up entry at (run >> 6) + 63, and the terminating entry at
     * index run. Each written entry's getCode() is taken off the run. Example: run 200, if it
     * reaches entry 64's code, uses make-up index 66.
     */
    private static void writeRunCode(BitWriter writer, int color, int run) {
        int[] codes;
        if (color == 0)
        {
            codes = CodeTables.getWhiteCodes();
        }
        else
        {
            codes = CodeTables.getBlackCodes();
        }
        CodeTableEntry entry = CodeTableEntry.fromTable(CodeTables.getExtendedMakeupCodes(), 12);
        while (run >= entry.getCode())
        {
            run -= entry.getCode();
            writer.writeBits(entry);
        }
        if (run >= CodeTableEntry.fromTable(CodeTables.getExtendedMakeupCodes(), 0).getCode())
        {
            entry = CodeTableEntry.fromTable(CodeTables.getExtendedMakeupCodes(), (run >> 6) - 28);
            writer.writeBits(entry);
            run -= entry.getCode();
        }
        if (run >= CodeTableEntry.fromTable(codes, 64).getCode())
        {
            entry = CodeTableEntry.fromTable(codes, (run >> 6) + 63);
            writer.writeBits(entry);
            run -= entry.getCode();
        }
        entry = CodeTableEntry.fromTable(codes, run);
        writer.writeBits(entry);
    }

    /**
     * Only int pixels can be encoded; byte input throws.
     */
    @Override
    public void decodeBytes(byte[] destination, IntRectangle bounds, ByteSink collector,
                            com.aspose.slides.internal.imaging3.RenderSettings settings)
    {
        throw new com.aspose.slides.exceptions.NotImplementedException();
    }
}
