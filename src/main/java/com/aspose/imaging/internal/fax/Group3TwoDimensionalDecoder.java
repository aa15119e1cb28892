package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.ReadResult;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.helpers.LoaderOptions;

/**
 * The CCITT Group 3 2-D encoding hybrid decoder.
 *
 */
class Group3TwoDimensionalDecoder extends EncodedRowDecoder {
    /**
     * Whether the current row is one-dimensionally coded.
     */
    private boolean oneDimensional;
    /**
     * The 2D code decoder.
     */
    private final TwoDimensionalCodeDecoder codeDecoder;
    /**
     * The ref changes.
     */
    private int[] refChanges;

    /**
     * Initializes a new instance of the {@link Group3TwoDimensionalDecoder} class.
     *
     * @param width   Image width.
     * @param reader  The reader of bits sequence.
     * @param row     Current row buffer.
     * @param options The loader's options.
     * @param bounds  The bounds.
     */
    public Group3TwoDimensionalDecoder(int width, TiffStripDecoder reader, IRunLengthReader row, LoadOptions options, Rectangle bounds) {
        super(width, reader, row, options, bounds.Clone());
        this.codeDecoder = new TwoDimensionalCodeDecoder(row, width, reader, options);
    }

    /**
     * Sets the current line.
     *
     * @param newLine The current line.
     */
    @Override
    public void setCurrentLine(IRunLengthReader newLine) {
        super.setCurrentLine(newLine);
        this.codeDecoder.setCurrentLine(newLine);
    }

    /**
     * Decodes a strip as a sequence of run-lengths.
     */
    @Override
    protected final void decodeLine() {
        while (this.getCurrentLine().hasMore()) {
            if (this.getCurrentLine().isRowEnd()) {
                // Move to new row. Start again.
                this.refChanges = this.getCurrentLine().getRuns();
                this.getCurrentLine().nextRow();
                if (this.recover()) {
                    // We should not take previous changes for recovered rows.
                    this.refChanges = null;
                }
            }
            if (this.getCurrentLine().isRowStart()) {
                // Reading until the first EOL.
                LoaderOptions startPosition = findStartMarker(bitReader);
                if (!startPosition.flag) {
                    this.reportError(startPosition.name);
                    continue;
                }
                // The bit following the EOL selects the row's coding: 1 means 1-D and 0 means 2-D.
                ReadResult markerOfDimensional = this.bitReader.readBits(1, true).copy();
                if (markerOfDimensional.status != 0) {
                    this.reportError(markerOfDimensional.errorMessage);
                    continue;
                }
                this.oneDimensional = (markerOfDimensional.value != 0);
                this.bitReader.skipBits(1);

                if (!this.oneDimensional) {
                    // The reference is set only at the start of a 2-D row, so a row resumed
                    // partway keeps its decoding position.
                    this.codeDecoder.setChanges(this.refChanges);
                }
            }
            if (this.oneDimensional) {
                this.decodeRow();
            }
            else {
                this.codeDecoder.decodeLine();
            }
        }
    }
}
