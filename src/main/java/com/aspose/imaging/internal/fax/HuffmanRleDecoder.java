package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

/**
 * The CCITT Huffman RLE decoder.
 *
 */
class HuffmanRleDecoder extends EncodedRowDecoder {
    /**
     * Initializes a new instance of the {@link HuffmanRleDecoder} class.
     *
     * @param width         Image width.
     * @param reader        The reader of bits sequence.
     * @param row           Current row buffer.
     * @param options       The loader's options.
     * @param bounds        The bounds.
     */
    public HuffmanRleDecoder(int width, TiffStripDecoder reader, IRunLengthReader row, LoadOptions options, Rectangle bounds) {
        super(width, reader, row, options, bounds.Clone());
    }

    /**
     * Decodes a strip as a sequence of run-lengths.
     */
    @Override
    protected void decodeLine() {
        while (this.getCurrentLine().hasMore()) {
            if (this.getCurrentLine().isRowEnd()) {
                // Move to new row. Start again.
                this.getCurrentLine().nextRow();
                this.recover();
                // In modified Huffman RLE every row starts on a byte boundary, so the padding bits
                // are dropped before the next row is decoded.
                this.bitReader.alignToByte();
            }
            this.decodeRow();
        }
    }
}
