/*
 * Decodes one row of modified-Huffman run lengths. It picks the white or black code table from the
 * row's phase and writes each finished run into the shared run-length row. Subclasses call
 * decodeRow from their decodeLine loops. The fields pixelPos and pendingRun persist between calls,
 * so a row resumes where it stopped unless the row reader reports a row start.
 */
package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.codetables.CcittCodeTables;
import com.aspose.imaging.internal.fw.PixelState;
import com.aspose.imaging.internal.fw.ReadResult;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.fw.IRunLengthReader;

/**
 * The base class for all decoders based on encoded rows.
 *
 */
abstract class EncodedRowDecoder extends CcittDecoderBase {
    private final int width;
    /**
     * Sum of makeup code lengths waiting for the terminating code that completes the run; it is
     * reset to zero once the run is written.
     */
    private int pendingRun;
    /**
     * Number of pixels already emitted in the current row; it is reset only when the row reader is
     * at a row start.
     */
    private int pixelPos;

    /**
     * Initializes a new instance of the {@link EncodedRowDecoder} class.
     *
     * @param width         Image width.
     * @param reader        Bit reader.
     * @param currentLine   Current line.
     * @param options       Decoding options.
     * @param bounds        The bounds.
     */
    protected EncodedRowDecoder(int width, TiffStripDecoder reader, IRunLengthReader currentLine, LoadOptions options, Rectangle bounds) {
        super(reader, currentLine, options, bounds.Clone());
        this.width = width;
    }

    /**
     * Decodes a current row.
     */
    protected final void decodeRow() {
        if (this.getCurrentLine().isRowStart()) {
            pixelPos = 0;
        }
        boolean wereNoErrors = true;
        boolean hasNextRow = true;
        int phase = this.getCurrentLine().getPhase();

        while (pixelPos < this.width && hasNextRow) {
            // Phase 0 selects the white table with a 12-bit lookahead; any other phase uses the
            // black table with 13 bits.
            int bitSize = 13;
            int[] codeSet = CcittCodeTables.getBlackCodes();
            if (phase == 0) {
                codeSet = CcittCodeTables.getWhiteCodes();
                bitSize = 12;
            }
            // The bits are only peeked here; afterwards just the matched code's length, taken from
            // the table entry, is skipped.
            ReadResult code = bitReader.readBits(bitSize, true).copy();
            if (code.status == 2) {
                wereNoErrors = false;
                this.reportError(code.errorMessage);
                // Setting pixelPos to width ends the loop, and because wereNoErrors is false no
                // fill is written for the row.
                pixelPos = this.width;
                break;
            }
            PixelState state;
            if (code.status == 0) {
                state = PixelState.fromArray(codeSet, code.value);
            }
            else {
                // Any other non-zero status decodes as the default state instead of a table
                // lookup.
                state = PixelState.createDefault();
            }
            bitReader.skipBits(state.getSecondValue() & 0xFF);

            switch (state.getFirstValue()) {
                // Terminating codes.
                case 7:
                case 8: {
                    // Example: a makeup code of 64 followed by a terminating code of 5 gives a run
                    // of 69. The row skips 69 pixels and advances to the next run, and the phase
                    // is reread so the next code uses that run's table.
                    int run = pendingRun + state.getCount();
                    pixelPos += run;
                    pendingRun = 0;
                    this.getCurrentLine().skip(run);
                    this.getCurrentLine().advance();
                    phase = this.getCurrentLine().getPhase();
                }
                break;
                // Makeup codes.
                case 9:
                case 10:
                case 11:
                    pendingRun += state.getCount();
                    break;
                // End of line.
                case 12:
                    // An EOL stops the loop early, and the rest of the row is filled below.
                    hasNextRow = false;
                    break;
                default:
                    break;
            }
        }

        // Fill up the rest of the row.
        if (wereNoErrors) {
            // Example: with width 1728 and 1700 pixels decoded, the last 28 pixels are skipped in
            // the current colour, so the row reaches full width.
            int restOfRow = this.width - pixelPos;
            if (restOfRow > 0) {
                this.getCurrentLine().skip(restOfRow);
            }
        }
    }
}
