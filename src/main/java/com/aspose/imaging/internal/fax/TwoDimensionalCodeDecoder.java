/*
 * Decodes CCITT two-dimensionally coded rows, in which each colour change of the current row is
 * located relative to a reference row given as alternating run lengths. Owners call setChanges
 * with the previous row's runs, or with a single all-white run, and then call decodeLine. Pass,
 * vertical and horizontal mode codes move codingPos forward and write runs into the shared row
 * reader. At the same time refPos and changeIndex walk the reference runs in step. A null
 * reference set is reported as an error, and the line is then treated as finished.
 */
package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.internal.codetables.CcittCodeTables;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.PixelState;
import com.aspose.imaging.internal.fw.ReadResult;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

/**
 * The 2-D coding decoder.
 *
 */
class TwoDimensionalCodeDecoder extends StripDecoderBase {
    /**
     * The image width.
     */
    private final int width;
    /**
     * The reference line changes.
     */
    private int[] changes;
    /**
     * Position of changing element for current reference line.
     */
    private int changeIndex;
    /**
     * The reference position.
     */
    private int refPos;
    /**
     * The coding position.
     */
    private int codingPos;

    /**
     * Initializes a new instance of the {@link TwoDimensionalCodeDecoder} class.
     *
     * @param currentRow    Current line buffer.
     * @param width         Width of the image.
     * @param reader        The reader of bit sequence.
     * @param options       The loader.
     */
    public TwoDimensionalCodeDecoder(IRunLengthReader currentRow, int width, TiffStripDecoder reader, LoadOptions options) {
        super(reader, currentRow, options);
        this.width = width;
    }

    /**
     * Sets the reference changes.
     *
     * @param referenceChanges The reference changes.
     */
    public final void setChanges(int[] referenceChanges) {
        // Each new reference row restarts at pixel 0. The invariant kept by every mode is that
        // refPos equals the sum of the first changeIndex entries of changes, which is zero here.
        this.changes = referenceChanges;
        this.changeIndex = 0;
        this.refPos = 0;
        this.codingPos = 0;
    }

    /**
     * Decodes a current line.
     */
    public final void decodeLine() {
        // Group 3 2-D rows that follow a recovered row arrive with null changes. The error goes
        // through the recovery mode, and codingPos is set to width so this line decodes nothing
        // more.
        if (changes == null) {
            this.reportError("Cannot perform 2d decoding. Missing changes from previous row.");
            this.codingPos = this.width;
            return;
        }

        while (this.codingPos < this.width) {
            // Mode codes are peeked with 7 bits; the table entry then supplies the actual code
            // length to skip.
            ReadResult code = bitReader.readBits(7, true).copy();
            if (code.status == 2) {
                // A non-zero flag on a failed read is used as the recovery mode for this error
                // instead of the configured one.
                if (code.flag != 0) {
                    this.handleError(code.flag, code.errorMessage);
                }
                else {
                    this.reportError(code.errorMessage);
                }
                this.codingPos = this.width;
                break;
            }
            PixelState state = PixelState.fromArray(CcittCodeTables.getModeCodes(), code.value);
            bitReader.skipBits(state.getSecondValue() & 0xFF);

            switch (state.getFirstValue()) {
                // Pass mode.
                case 1:
                    // Pass mode consumes both b1 and b2, so two more reference entries must
                    // remain.
                    if (this.changeIndex + 1 >= changes.length) {
                        // There is no more change available.
                        this.reportError("Cannot do pass. There is no more changes exist.");
                        this.codingPos = this.width;
                        break;
                    }
                    // Example: with refPos 0, changes {10, 5, ...} and codingPos 0, refPos becomes
                    // 15 and 15 pixels are skipped. No advance follows, so the colour stays the
                    // same after a pass.
                    refPos += changes[changeIndex++];
                    refPos += changes[changeIndex++];
                    int runLength = refPos - this.codingPos;

                    this.getCurrentLine().skip(runLength);
                    this.codingPos += runLength;
                    break;
                // Vertical modes.
                case 3:
                    // Case 3 places a1 directly under b1; cases 4 and 5 shift it right or left by
                    // the table count.
                    this.moveTo(0);
                    break;
                case 4:
                    this.moveTo(state.getCount());
                    break;
                case 5:
                    this.moveTo(-state.getCount());
                    break;
                // Horizontal mode.
                case 2:
                    // Horizontal mode carries two runs, with the current colour first. White codes
                    // use a 12-bit lookahead and black codes 13, so in phase 0 the first read is
                    // white and the second is black.
                    int firstRunBits = 13;
                    int secondRunBits = 12;
                    if (this.getCurrentLine().getPhase() == 0) {
                        firstRunBits = 12;
                        secondRunBits = 13;
                    }
                    if (this.checkRun(firstRunBits) && this.checkRun(secondRunBits)) {
                        // After both runs are written, reference pairs ending at or before the new
                        // codingPos are consumed, so the next b1 lies ahead of it.
                        while ((this.changeIndex < changes.length - 1 && this.refPos + changes[this.changeIndex] <= this.codingPos)) {
                            this.refPos += changes[this.changeIndex++]; // b1
                            this.refPos += changes[this.changeIndex++]; // b2
                        }
                    }
                    break;
                // End of line.
                case 12:
                    // An EOL fills the rest of the row with the current colour, which ends the
                    // loop.
                    int lastRun = this.width - this.codingPos;
                    if (lastRun > 0) {
                        this.getCurrentLine().skip(lastRun);
                        this.codingPos += lastRun;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks new run.
     *
     * @param firstRun The first run.
     * @return true if run is correct.
     */
    private boolean checkRun(int firstRun) {
        // Adds makeup codes into run until a terminating code arrives. That code writes the run,
        // advances the row to the next colour and moves codingPos forward.
        int run = 0;
        boolean result = true;
        boolean repeat = false;
        // The table follows the row phase, which changes after each terminating code's advance, so
        // the second call reads the opposite colour.
        int[] codeMap = CcittCodeTables.getWhiteCodes();
        if (this.getCurrentLine().getPhase() == 1) {
            codeMap = CcittCodeTables.getBlackCodes();
        }
        while (!repeat) {
            ReadResult code = this.bitReader.readBits(firstRun, true);
            int newCode = code.value;
            int status = code.status;
            // A zero or negative peeked value counts as a failure just like a bad status.
            if (newCode <= 0 || status != 0) {
                result = false;
                this.reportError(code.errorMessage);
                this.codingPos = this.width;
                break;
            }

            PixelState pixelState = PixelState.fromArray(codeMap, newCode);
            this.bitReader.skipBits(pixelState.getSecondValue() & 0xFF);
            switch (pixelState.getFirstValue()) {
                case 0:
                // Table state 0 and an EOL both abort horizontal mode and finish the row.
                case 12:
                    repeat = true;
                    result = false;
                    this.reportError("EOL has been found");
                    this.codingPos = this.width;
                    break;
                // Makeup codes.
                case 9:
                case 10:
                case 11:
                    run += pixelState.getCount();
                    break;
                // Terminating codes.
                case 7:
                case 8:
                    // Example: a makeup code of 128 followed by a terminating code of 3 writes a
                    // single run of 131.
                    run += pixelState.getCount();
                    this.getCurrentLine().skip(run);
                    this.getCurrentLine().advance();
                    this.codingPos += run;
                    repeat = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Moves linear position on specified quantity of pixels.
     *
     * @param offset Position's offset.
     */
    private void moveTo(int offset) {
        // b1 starts as refPos plus the next reference run, or as refPos itself when no runs
        // remain.
        int b1 = this.refPos;
        if (this.changeIndex < changes.length) {
            b1 += changes[changeIndex];
        }
        int idx = 1;
        // At the row start with a non-negative target, the first change is taken as b1 even at
        // pixel 0. Otherwise whole pairs are added until b1 lies past codingPos, which keeps the
        // colour parity. Example: with changes {10, 5, 20, ...} and codingPos 12, b1 moves from 10
        // to 35.
        if (this.codingPos > 0 || b1 + offset < 0) {
            while (changeIndex + idx + 1 < changes.length && (b1 <= this.codingPos || b1 + offset <= this.codingPos)) {
                b1 += changes[changeIndex + idx++];
                b1 += changes[changeIndex + idx++];
            }
        }
        int a1 = b1 + offset;
        int runLength = a1 - this.codingPos;
        // A run of zero or less is an error only after the first reference change; at changeIndex
        // 0 a zero-length opening run is still written.
        if (runLength <= 0 && this.changeIndex > 0) {
            this.reportError("Vertical code is incorrect.");
            this.codingPos = this.width;
        }
        else {
            this.getCurrentLine().skip(runLength);
            this.getCurrentLine().advance();
            // codingPos jumps to a1, and the reference position is then realigned relative to it.
            this.codingPos = a1;
            // A left shift can leave refPos beyond a1; in that case the last reference run is
            // given back.
            if (this.refPos > this.codingPos) {
                // Adjusting the reference position.
                if (changeIndex == 0) {
                    this.reportError("Cannot adjust reference position backwards. No more changes exist.");
                    this.codingPos = this.width;
                }
                else {
                    this.refPos -= changes[--changeIndex];
                }
            }
            else {
                // Otherwise refPos steps past b1 and then skips whole pairs ending at or before
                // codingPos, so the next b1 lies to the right.
                if (this.changeIndex < changes.length) {
                    this.refPos += changes[this.changeIndex++];
                    while (this.refPos < this.width && this.changeIndex < changes.length - 1 && this.refPos + changes[changeIndex] <= this.codingPos) {
                        this.refPos += changes[this.changeIndex++];
                        this.refPos += changes[this.changeIndex++];
                    }
                }
            }
        }
    }
}
