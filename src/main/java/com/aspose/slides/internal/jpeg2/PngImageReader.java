/*
 * Decodes a rectangular region of an image stream into a two-dimensional byte array, upsampling
 * components to a common grid, then widens samples narrower than 8 bits to the 0..255 range.
 * readImage must run before getRows, which returns null until then.
 */
package com.aspose.slides.internal.jpeg2;

import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.codec2.ChannelResampler;
import com.aspose.slides.internal.codec2.ScanDecoder;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.StreamWrapper;

public final class PngImageReader extends ScanContext {
    private byte[][] rows;

    public final void readImage(BufferedStreamReader reader, IntRectangle rect) {
        StreamWrapper source = reader.source;
        // Decoding starts from the stream's beginning, whatever earlier reads moved the position
        // to.
        source.setPosition(0L);
        ScanDecoder decoder = new ScanDecoder();
        decoder.setBounds(rect.copy());
        rows = ChannelResampler.upsampleComponents(
                decoder.decodeComponents(source), decoder.getHeader(), decoder.getRegion().copy());
        scaleSamples(decoder.getHeader().getBitDepth());
    }

    public final byte[][] getRows() {
        return rows;
    }

    // stretches samples of less than 8 bits to the full byte range
    private void scaleSamples(int bitDepth) {
        if (bitDepth < 8) {
            int maxValue = (1 << bitDepth) - 1;
            int targetMax = 255;
            for (int r = 0; r < rows.length; r++) {
                byte[] row = rows[r];
                for (int c = 0; c < row.length; c++) {
                    // With bit depth 2, maxValue is 3, so sample 2 becomes 2 * 255 / 3 = 170;
                    // masking with 255 reads the byte as unsigned before scaling.
                    row[c] = (byte)(((int)row[c] & 255) * targetMax / maxValue);
                }
            }
        }
    }
}
