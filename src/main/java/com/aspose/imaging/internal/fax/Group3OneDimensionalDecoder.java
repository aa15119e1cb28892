package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.helpers.LoaderOptions;

/**
 * The CCITT Group 3 1-D decoder.
 *
 */
class Group3OneDimensionalDecoder extends EncodedRowDecoder {
    /**
     * Initializes a new instance of the {@link Group3OneDimensionalDecoder} class.
     *
     * @param width   Image width.
     * @param reader  The reader of bits sequence.
     * @param currentLine     Current line.
     * @param options The loader's options.
     * @param bounds  The bounds.
     */
    public Group3OneDimensionalDecoder(int width, TiffStripDecoder reader, IRunLengthReader currentLine, LoadOptions options, Rectangle bounds) {
        super(width, reader, currentLine, options, bounds.Clone());
    }

    /**
     * Decodes a strip as a sequence of run-lengths.
     */
    @Override
    protected void decodeLine() {
        // One call decodes rows until the line buffer reports there is nothing more.
        while (this.getCurrentLine().hasMore()) {
            if (this.getCurrentLine().isRowEnd()) {
                // Move to new row. Start again.
                this.getCurrentLine().nextRow();
                this.recover();
            }
            // Each row is preceded by an EOL marker. If the marker cannot be found, the error is
            // reported and the loop retries.
            if (this.getCurrentLine().isRowStart()) {
                // Reading until the first EOL.
                LoaderOptions startPosition = findStartMarker(bitReader);
                if (!startPosition.flag) {
                    this.reportError(startPosition.name);
                    continue;
                }
            }

            this.decodeRow();
        }
    }
}
