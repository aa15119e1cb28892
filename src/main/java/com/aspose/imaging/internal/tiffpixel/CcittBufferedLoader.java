/*
 * Encodes ARGB pixels as bilevel CCITT fax data for TIFF compressions 2, 3 and 4, writing codes
 * through a BitWriter that feeds the processor. Each pixel's luminance is compared with the
 * current level of a BilevelPhaseState to find color changes. The runs between changes are written
 * either as one-dimensional run-length codes or as two-dimensional pass, vertical and horizontal
 * modes measured against the previous row's runs. A row can be split across calls to
 * readArgb32Pixels, so the position in the row, the open run, any pending horizontal run and the
 * reference-row cursor live in fields and carry over between calls.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.faxtables.CcittCodeTables;
import com.aspose.imaging.internal.fw.BilevelPhaseState;
import com.aspose.imaging.internal.fw.BitWriter;
import com.aspose.imaging.internal.fw.CodeEntry;
import com.aspose.imaging.internal.tiffrawloader.TiffBufferedRawLoader;

/**
 * CCITT encoder for TIFF compressions 2, 3 and 4.
 */
public class CcittBufferedLoader extends TiffBufferedRawLoader
{
    /**
     * Built with the row width and a flag that is true for photometric 0. The encoders call
     * advance at each color change and reset at each row end, and read getLevelValue after each.
     */
    private final BilevelPhaseState phase = new BilevelPhaseState(getWidth(),
            getOptions().getPhotometric() == 0);
    /**
     * Run lengths of the reference row, alternating in color; the first entry is 0 when the row
     * starts with a change. A 1D row writes its runs here, and in T.6 each block starts with the
     * single run {rowWidth}.
     */
    private int[] referenceRuns;
    /**
     * Runs of the row now being coded in 2D; it becomes referenceRuns once that row is complete.
     */
    private int[] codingRuns;
    private int codingRunIndex;
    /**
     * Cursor into referenceRuns. While a 1D row is being coded it is also the next free slot, and
     * it is reset to 0 at each row start.
     */
    private int refRunIndex;
    /**
     * Pixels encoded across all calls. The remainder by rowWidth is the position inside the
     * current row, and the remainder by the group size gives the row's place in its group.
     */
    private int codedPixels;
    /**
     * Position in the current row, advanced by both row encoders and reset to 0 when a row
     * completes.
     */
    private int pixelsInRow;
    /**
     * Length of the run left open at the end of the last call, continued by the next call.
     */
    private int currentRun;
    // a change left for horizontal mode, still waiting for the run after it
    private boolean pendingHorizontal;
    /**
     * Length of the pending first run, written together with the run that follows it.
     */
    private int pendingHorizontalRun;
    private int runPosition; // position reached on the reference row
    /**
     * Created on the first call with the processor given then; later calls reuse it.
     */
    private BitWriter bitWriter;

    public CcittBufferedLoader(TiffOptions options, int width, int height)
    {
        super(options, width, height);
    }

    /**
     * The rectangle is not read: pixels are taken as the next pixels in row order, continuing from
     * codedPixels.
     */
    @Override
    public void readArgb32Pixels(int[] pixels, Rectangle rectangle,
            IAdvancedBufferProcessor processor)
    {
        int rowWidth = getWidth();
        if (bitWriter == null)
        {
            bitWriter = new BitWriter(processor, rowWidth);
        }

        switch (getCompression()) {
            // CCITT modified Huffman
            case 2:
                // The whole buffer is coded in one call with no run array, because modified
                // Huffman never needs a reference row.
                encodeOneDimensionalRow(pixels, 0, pixels.length, rowWidth, bitWriter,
                        null, 0);
                break;
            // CCITT T.4
            case 3:
            {
                // Bit 2 of the T4 options asks for zero fill before each row header, bit 0 selects
                // 2D coding in groups, and bit 1 (uncompressed) is rejected.
                long faxT4Options = getOptions().getFaxT4Options();
                boolean byteAlign = (faxT4Options & 4L) == 4L;
                int rowsPerGroup = 1;

                if ((faxT4Options & 1L) == 1L)
                {
                    // With 2D coding a group spans one strip; without it every row is a one-row
                    // group and is coded 1D.
                    rowsPerGroup = getRowsPerStrip();
                }
                else if((faxT4Options & 2L) == 2L)
                {
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                }

                for (int i = 0, endOffset; i < pixels.length; i = endOffset)
                {
                    // Each step stops at the end of the current row. With rowWidth 100,
                    // codedPixels 250 and a 120-pixel buffer, endOffset = min(120, 0 + 100 - 50) =
                    // 50, which completes the row at pixel 300; the next step then starts a new
                    // row.
                    endOffset = MathUtils.min(pixels.length, i + rowWidth - codedPixels % rowWidth);
                    if (codedPixels % rowWidth == 0)
                    {
                        if (byteAlign)
                        {
                            // alignRemain is (bitCount % 8 - 4) wrapped into 0..7. A count of 5
                            // gives 1 zero bit, and a count of 2 gives -2 + 8 = 6.
                            int endOfRowByte = bitWriter.getBitCount();
                            int alignRemain = endOfRowByte % 8 - 4;

                            if (alignRemain < 0)
                            {
                                alignRemain += 8;
                            }

                            // An entry of alignRemain zero bits. first holds the bit count and
                            // second the bits, the same layout writeRowHeader uses.
                            CodeEntry alignment = new CodeEntry();
                            alignment.setSecond(0);
                            alignment.setFirst(alignRemain);
                            bitWriter.writeBits(alignment);
                        }

                        // A header goes out only at a row start, and the row number codedPixels /
                        // rowWidth decides its tag bit.
                        writeRowHeader(bitWriter, faxT4Options, rowsPerGroup, codedPixels / rowWidth);
                        // Each new row reads or writes the reference runs from the beginning.
                        refRunIndex = 0;
                    }

                    // first row of a group is coded one-dimensionally
                    if (codedPixels % (rowWidth * rowsPerGroup) < rowWidth)
                    {
                        // A fresh array is made only at a row start, so a row continued from an
                        // earlier call keeps writing at refRunIndex. The array holds rowWidth + 1
                        // entries: a zero-length leading run plus at most one run per pixel.
                        if (codedPixels % rowWidth == 0)
                            referenceRuns = new int[rowWidth + 1];

                        // With rowWidth 10 and rowsPerGroup 3, offsets 0–9 of a group take this
                        // branch, 10–19 take the 2D branch that keeps its runs, and 20–29 take the
                        // last branch.
                        codedPixels += encodeOneDimensionalRow(pixels, i, endOffset,
                                rowWidth,
                                bitWriter, referenceRuns, refRunIndex);
                    }
                    // two-dimensional coding; the row becomes the next reference row
                    else if (codedPixels % (rowWidth * rowsPerGroup) <
                            rowWidth * (rowsPerGroup - 1))
                    {
                        if (codedPixels % rowWidth == 0)
                        {
                            // A fresh run buffer for each row, sized like referenceRuns.
                            codingRuns = new int[rowWidth + 1];
                            codingRunIndex = 0;
                        }
                        // Single-element arrays carry the indices into and out of
                        // encodeTwoDimensionalRow, and are copied back to the fields afterwards.
                        int[] tmpRef = new int[]{refRunIndex};
                        int[] tmpCoding = new int[]{codingRunIndex};
                        codedPixels += encodeTwoDimensionalRow(pixels, i, endOffset,
                                rowWidth,
                                bitWriter, referenceRuns,
                                tmpRef, codingRuns, tmpCoding, true);
                        refRunIndex = tmpRef[0];
                        codingRunIndex = tmpCoding[0];
                        // Only a completed row becomes the reference; a partial row leaves the old
                        // reference in place for the next call.
                        if (codedPixels % rowWidth == 0)
                            referenceRuns = codingRuns;
                    }
                    // last row of a group, its runs are not kept
                    else
                    {
                        int[] tmpRef = new int[]{refRunIndex};
                        int[] tmpCoding = new int[]{codingRunIndex};
                        // Null coding runs, since the next group begins with a 1D row and never
                        // reads this one.
                        codedPixels += encodeTwoDimensionalRow(pixels, i, endOffset,
                                rowWidth,
                                bitWriter, referenceRuns,
                                tmpRef, null, tmpCoding, true);
                        refRunIndex = tmpRef[0];
                        codingRunIndex = tmpCoding[0];
                    }
                }
            }
                break;
            // CCITT T.6
            case 4:
            {
                // rowsPerGroup here is a pixel count, rowWidth * rowsPerBlock. rowsPerStrip is the
                // index of the image's last row, and lastGroupRemainingLength is the pixel offset
                // of a block's last row.
                int rowsPerBlock = getRowsPerStrip();
                int rowsPerGroup = rowWidth * rowsPerBlock;
                int rowsPerStrip = getHeight() - 1;
                int lastGroupRemainingLength = rowWidth * (rowsPerBlock - 1);
                for (int i = 0, endOffset; i < pixels.length; i = endOffset)
                {
                    if (codedPixels % rowWidth == 0)
                    {
                        refRunIndex = 0;
                    }

                    endOffset = MathUtils.min(pixels.length, i + rowWidth - codedPixels % rowWidth);

                    if (codedPixels % rowsPerGroup == 0)
                    {
                        // At each block start the reference is a single run of rowWidth, so the
                        // block's first row is coded against a row with no changes.
                        referenceRuns = new int[1];
                        referenceRuns[0] = rowWidth;
                    }

                    // rows before the last one of a block serve as reference for the next row
                    if (codedPixels < rowsPerStrip * rowWidth &&
                            codedPixels % rowsPerGroup < lastGroupRemainingLength)
                    {
                        if (codedPixels % rowWidth == 0)
                        {
                            codingRuns = new int[rowWidth + 1];
                            codingRunIndex = 0;
                        }
                        int[] tmpRef = new int[]{refRunIndex};
                        int[] tmpCoding = new int[]{codingRunIndex};
                        // advanceRowBits is false, so rows inside a block are not padded to a byte
                        // boundary.
                        codedPixels += encodeTwoDimensionalRow(pixels, i, endOffset,
                                rowWidth,
                                bitWriter, referenceRuns,
                                tmpRef, codingRuns, tmpCoding, false);
                        refRunIndex = tmpRef[0];
                        codingRunIndex = tmpCoding[0];
                        if (codedPixels % rowWidth == 0)
                            referenceRuns = codingRuns;
                    }
                    // last row of a block or of the image ends byte-aligned
                    else
                    {
                        int[] tmpRef = new int[]{refRunIndex};
                        int[] tmpCoding = new int[]{codingRunIndex};
                        // No runs are kept: the next row either starts a new block with a fresh
                        // reference, or does not exist.
                        codedPixels += encodeTwoDimensionalRow(pixels, i, endOffset,
                                rowWidth,
                                bitWriter, referenceRuns,
                                tmpRef, null, tmpCoding, true);
                        refRunIndex = tmpRef[0];
                        codingRunIndex = tmpCoding[0];
                    }
                }
            }
                break;
            default:
                // Any other compression value is rejected.
                throw new ArgumentOutOfRangeException(StringUtils2.format(
                        "Compression {0} is not supported", new Object[]{getCompression()}));
        }
    }

    /**
     * Codes the run that ends at a1 = pixelsToPosition + runLength against the reference row. It
     * first moves runPosition to the next reference change b1 after a0, stepping back or forward
     * two runs at a time so the color direction stays the same. While the change after it, b2,
     * lies before a1, it writes pass codes, each moving a0 to b2 and shortening runLength to
     * match. If b1 - a1 is within -3..3 the vertical code for that offset is written; otherwise
     * the method steps back one run and returns true so the caller codes horizontally. runLength,
     * runPosition and refRunIndex are single-element in-out arrays.
     */
    private static boolean matchVerticalRun(int pixelsToPosition, int[] runLength,
                                            int[] runPosition, int[] referenceRuns,
                                            int[] refRunIndex, BitWriter writer)
    {
        boolean b0 = false;

        // end of the current run
        int targetPosition = pixelsToPosition + runLength[0];

        boolean skipRun;

        do
        {
            skipRun = false;

            // find next change on reference row after a0
            // control of runing index is used to prevent index of bound
            if (refRunIndex[0] < referenceRuns.length)
            {
                runPosition[0] += referenceRuns[refRunIndex[0]++];
            }

            // go back two steps while still past a0
            while (runPosition[0] > pixelsToPosition && refRunIndex[0] > 2 &&
                    runPosition[0] - referenceRuns[refRunIndex[0] - 1] -
                            referenceRuns[refRunIndex[0] - 2] > pixelsToPosition)
            {
                runPosition[0] -= referenceRuns[refRunIndex[0] - 1] +
                        referenceRuns[refRunIndex[0] - 2];
                refRunIndex[0] -= 2;
            }

            // go two steps forward until it is after a0
            while (pixelsToPosition > 0 && runPosition[0] <= pixelsToPosition &&
                    refRunIndex[0] < referenceRuns.length - 1)
            {
                runPosition[0] += referenceRuns[refRunIndex[0]++];
                runPosition[0] += referenceRuns[refRunIndex[0]++];
            }

            // tmpRun is b2, the change after b1. Past the end of the array the run is taken as 0,
            // which makes b2 = b1.
            int tmpRun = runPosition[0] +
                    (refRunIndex[0] < referenceRuns.length ? referenceRuns[refRunIndex[0]] : 0);

            if (tmpRun < targetPosition)
            {
                // pass mode: the reference run ends before the current one
                writer.writeBits(CodeEntry.createType4());
                // A pass consumes the pixels from a0 up to b2. For a0 = 10, b2 = 30 and run 35,
                // the run becomes 15 starting at a0 = 30, so a1 stays at 45.
                runLength[0] -= tmpRun - pixelsToPosition;
                pixelsToPosition = tmpRun;
                runPosition[0] = tmpRun;
                // Moves the cursor past the b1–b2 run so the next search starts from b2.
                refRunIndex[0]++;
                skipRun = true;
            }
        }
        while (skipRun);

        // offset of the reference change from the end of the current run
        int blackRun = runPosition[0] - targetPosition;

        // With a1 = 40, b1 = 42 gives offset 2 and a vertical code; b1 = 50 gives 10, which is out
        // of range.
        if (blackRun >= -3 && blackRun <= 3)
        {
            CodeEntry code = CodeEntry.fromTableIndex(blackRun);
            writer.writeBits(code);
        }
        else
        {
            // out of vertical range: step back and let the caller use horizontal mode
            runPosition[0] -= referenceRuns[--refRunIndex[0]];
            b0 = true;
        }

        return b0;
    }


    /**
     * Writes the horizontal mode code followed by two runs. It is called after the second run ends
     * but before phase.advance, so the pending first run has the other color (getNextPhase) and
     * the second run has the current color.
     */
    private static void writeModeCodes(BitWriter writer, BilevelPhaseState phase,
                                       int horizontalRun1, int horizontalRun2)
    {
        writer.writeBits(CodeEntry.createType3());
        writeRunLength(writer, phase.getNextPhase(), horizontalRun1);
        writeRunLength(writer, phase.getPhase(), horizontalRun2);
    }

    /**
     * Codes pixels startOffset..endOffset of the current row in 2D and returns how many there
     * were. At each color change and at the row end, the finished run is stored in codingRuns if
     * one is given, and is then coded. A pending horizontal run is written together with this run;
     * otherwise matchVerticalRun tries pass and vertical codes and, if they fail, leaves this run
     * pending. The open run and the pending state are saved to fields at the end so a row can span
     * calls.
     */
    private int encodeTwoDimensionalRow(int[] sourceData, int startOffset, int endOffset,
                                        int rowWidth, BitWriter writer,
                                        int[] referenceRuns, int[] refRunIndex,
                                        int[] codingRuns, int[] codingRunIndex,
                                        boolean advanceRowBits)
    {
        int levelValue = phase.getLevelValue();
        int run = this.currentRun;
        boolean hasVertRun = pendingHorizontal;
        int vertRun = pendingHorizontalRun;

        for (int i = startOffset; i < endOffset; i++)
        {
            int pixel = sourceData[i];
            // The weights 30/59/11 give luminance 0..25500. A difference from the phase level
            // above 12750, half that span, counts as a color change; for example, pixel 0xFFFFFF
            // gives 25500, which is 25500 away from a level of 0.
            int lum = ((pixel >> 16) & 0xff) * 30 +
                    ((pixel >> 8) & 0xff) * 59 + (pixel & 0xff) * 11;

            if (MathUtils.abs(lum - levelValue) > 12750)
            {
                if (codingRuns != null)
                    codingRuns[codingRunIndex[0]++] = run;

                if (hasVertRun == true)
                {
                    writeModeCodes(writer, phase, vertRun, run);
                    hasVertRun = false;
                }
                else
                {
                    int[] parRun = new int[]{run};
                    int[] parPosition = new int[]{runPosition};
                    // pixelsInRow - run is a0, the start of the run that just finished.
                    hasVertRun = matchVerticalRun(pixelsInRow - parRun[0], parRun, parPosition, referenceRuns, refRunIndex, writer);
                    run = parRun[0];
                    runPosition = parPosition[0];
                    if (hasVertRun)
                        vertRun = run;
                }

                phase.advance();
                levelValue = phase.getLevelValue();
                run = 0;
            }
            run++;
            pixelsInRow++;

            if (pixelsInRow == rowWidth)
            {
                if (codingRuns != null)
                {
                    codingRuns[codingRunIndex[0]++] = run;
                }

                if (hasVertRun)
                {
                    writeModeCodes(writer, phase, vertRun, run);
                    hasVertRun = false;
                }
                else
                {
                    int[] parRun = new int[]{run};
                    int[] parPosition = new int[]{runPosition};
                    hasVertRun = matchVerticalRun(pixelsInRow - parRun[0], parRun, parPosition, referenceRuns, refRunIndex, writer);
                    run = parRun[0];
                    runPosition = parPosition[0];
                    if (hasVertRun)
                    {
                        // finish the row in horizontal mode
                        phase.advance();
                        // After the advance, getNextPhase is the last run's color, and the
                        // zero-length run gives the mode code its second run.
                        writeModeCodes(writer, phase, run, 0);
                        hasVertRun = false;
                    }
                }

                // The phase state is reset at every row end, before the fill and finishRow.
                phase.reset();
                levelValue = phase.getLevelValue();

                // The row is padded to a byte boundary only when asked; T.6 inner rows pass false.
                if (advanceRowBits)
                    writer.finishByte();
                writer.finishRow();

                run = 0;
                pixelsInRow = 0;
                // runPosition returns to the start of the reference row for the next row.
                runPosition = 0;
            }
        }

        currentRun = run;
        pendingHorizontal = hasVertRun;
        pendingHorizontalRun = vertRun;

        return endOffset - startOffset;
    }

    /**
     * Writes each run as a modified Huffman code in the current phase color as soon as it ends,
     * and pads and finishes the writer at the row end. When an array is given, runs are stored
     * into codingRuns starting at codingRunIndex. The final index is saved in refRunIndex so a row
     * continued in the next call appends after the runs already stored. Returns the number of
     * pixels consumed.
     */
    private int encodeOneDimensionalRow(int[] sourceData, int startOffset, int endOffset,
                                        int rowWidth, BitWriter writer, int[] codingRuns, int codingRunIndex)
    {
        int levelValue = phase.getLevelValue();
        int run = this.currentRun;
        for (int i = startOffset; i < endOffset; i++)
        {
            int pixel = sourceData[i];
            int lum = ((pixel >> 16) & 0xff) * 30 +
                    ((pixel >> 8) & 0xff) * 59 + (pixel & 0xff) * 11 - levelValue;

            if (lum < 0)
                lum = -lum;
            if (lum > 12750)
            {
                // The first pixel of a row records a zero-length run when it already differs from
                // the starting level.
                if (codingRuns != null)
                    codingRuns[codingRunIndex++] = run;

                writeRunLength(writer, phase.getPhase(), run);

                phase.advance();
                levelValue = phase.getLevelValue();
                run = 0;
            }

            run++;
            pixelsInRow++;

            if (pixelsInRow == rowWidth)

            {
                if (codingRuns != null)
                    codingRuns[codingRunIndex++] = run;

                writeRunLength(writer, phase.getPhase(), run);
                // Every 1D row ends byte-aligned.
                writer.finishByte();
                writer.finishRow();
                phase.reset();
                levelValue = phase.getLevelValue();
                run = 0;
                pixelsInRow = 0;
            }
        }
        currentRun = run;
        refRunIndex = codingRunIndex;
        return endOffset - startOffset;
    }


    /**
     * Writes the EOL code, value 1 in 12 bits. With 2D coding it is shifted left and given one
     * more bit, set when rowsWrote starts a group: with rowsPerGroup 4, row 0 gets value 3 in 13
     * bits and row 1 gets value 2.
     */
    private void writeRowHeader(BitWriter writer, long faxT4Options,
                                int rowsPerGroup, int rowsWrote)
    {
        CodeEntry eol = new CodeEntry();
        eol.setSecond(1);
        eol.setFirst(12);

        // with 2D encoding the EOL code carries a tag bit, set for the rows coded one-dimensionally
        if ((faxT4Options & 1L) == 1L)
        {
            eol.setSecond(eol.getSecond() * 2);
            if (rowsWrote % rowsPerGroup == 0)
            {
                eol.setSecond(eol.getSecond() + 1);
            }

            eol.setFirst(eol.getFirst() + 1);
        }

        writer.writeBits(eol);
    }

    /**
     * Splits a run into codes, largest first: repeated copies of extended makeup entry 12, then
     * one extended makeup code, then a makeup code from the color table, then a terminating code
     * indexed by what remains. Color 0 uses the white table and any other value the black one.
     */
    private static void writeRunLength(BitWriter writer, int color, int length)
    {
        int[] tab = color == 0 ? CcittCodeTables.whiteCodes() : CcittCodeTables.blackCodes();
        
        CodeEntry entry = CodeEntry.fromArray(CcittCodeTables.extendedMakeupCodes(), 12);

        while (length >= entry.getThird())
        {
            length -= entry.getThird();
            writer.writeBits(entry);
        }

        if (length >= CodeEntry.fromArray(CcittCodeTables.extendedMakeupCodes(), 0).getThird())
        {
            // (length >> 6) - 28 maps 1792..1855 to index 0 and 1856..1919 to index 1, continuing
            // in 64-pixel steps.
            entry = CodeEntry.fromArray(CcittCodeTables.extendedMakeupCodes(), (length >> 6) - 28);
            writer.writeBits(entry);
            length -= entry.getThird();
        }

        if (length >= CodeEntry.fromArray(tab, 64).getThird())
        {
            // (length >> 6) + 63 maps 64..127 to index 64 and 128..191 to index 65. What remains
            // after subtracting the entry's length indexes the terminating code.
            entry = CodeEntry.fromArray(tab, (length >> 6) + 63);
            writer.writeBits(entry);
            length -= entry.getThird();
        }

        entry = CodeEntry.fromArray(tab, length);
        writer.writeBits(entry);
    }

    /**
     * Only the ARGB path is encoded; raw input always throws.
     */
    @Override
    public void readRawData(byte[] pixels, Rectangle rectangle,
                            IAdvancedBufferProcessor processor,
                            RawDataSettings rawDataSecttings) {
        throw new NotImplementedException();
    }
}
