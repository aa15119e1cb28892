package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

/**
 * The CCITT Group 4 decoder.
 *
 */
class Group4Decoder extends CcittDecoderBase {
    /**
     * The image width.
     */
    private final int width;
    /**
     * The 2D code decoder.
     */
    private final TwoDimensionalCodeDecoder codeDecoder;

    /**
     * Initializes a new instance of the {@link Group4Decoder} class.
     *
     * @param width   Image width.
     * @param reader  The reader of bit sequence.
     * @param row     Current line buffer.
     * @param options The loader's options.
     * @param bounds  The bounds.
     */
    public Group4Decoder(int width, TiffStripDecoder reader, IRunLengthReader row, LoadOptions options, Rectangle bounds) {
        super(reader, row, options, bounds.Clone());
        this.codeDecoder = new TwoDimensionalCodeDecoder(row, width, reader, options);
        // Group 4 codes its first row against an imaginary all-white row, expressed as one white
        // run of width followed by a zero black run.
        this.codeDecoder.setChanges(new int[]{width, 0});
        this.width = width;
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
        // A new line buffer restarts decoding, so the reference is reset to an imaginary white
        // row.
        this.codeDecoder.setChanges(new int[]{width, 0});
    }

    /**
     * Decodes a strip as a sequence of run-lengths.
     */
    @Override
    protected void decodeLine() {
        while (this.getCurrentLine().hasMore()) {
            if (this.getCurrentLine().isRowEnd()) {
                int[] referenceRun = this.getCurrentLine().getRuns();
                // Move to new row. Start again.
                this.getCurrentLine().nextRow();
                if (this.recover()) {
                    // A recovered row has no valid predecessor, so it is coded against an
                    // all-white reference instead.
                    referenceRun = new int[]{this.width, 0};
                }
                this.codeDecoder.setChanges(referenceRun);
            }
            this.codeDecoder.decodeLine();
        }
    }
}
