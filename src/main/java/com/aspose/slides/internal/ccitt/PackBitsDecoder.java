/*
 * Expands PackBits-compressed strip data into an output byte array. initialize wraps the bit
 * stream in a PackBitsReader, and each decode call hands the output array to that reader. The
 * reader pulls compressed chunks from its source when it needs them and runs a three-state machine
 * over them. The state, the current chunk and the progress through a run are kept in fields, so a
 * run cut short by a full output array or a chunk boundary resumes where it stopped.
 */
package com.aspose.slides.internal.ccitt;

public class PackBitsDecoder extends com.aspose.slides.internal.tiffcompression.StripDecoder {
    /**
     * Null until initialize runs, so decode must not be called before it.
     */
    private PackBitsReader decoder;

    public PackBitsDecoder(com.aspose.slides.internal.tiffoptions2.TiffOptions2 options, int width, int height, com.aspose.slides.internal.imaging3.LoadOptions2 dataSource) {
        super(options, width, height, dataSource);
    }

    @Override
    protected void initialize(com.aspose.slides.internal.bitstream.BitStreamReader reader) {
        decoder = new PackBitsReader(reader);
    }

    @Override
    protected com.aspose.slides.internal.imaging3.StreamOptions decode(byte[] output, int length) {
        // Fills the output array as far as the data allows; the returned count tells how many
        // bytes were actually written.
        return decoder.decode(output);
    }

    private static class PackBitsReader {
        private byte[] buffer = null;
        private int bufferLimit;
        private int position;
        // 0: read a header byte, 1: copy a literal run, 2: repeat one byte
        private int state = 0;
        /**
         * copied counts the bytes of the current run already produced and len is the run's total
         * length; both survive between decode calls.
         */
        private int copied;
        private int len;
        private com.aspose.slides.internal.render4.ChunkSource source;

        public PackBitsReader(com.aspose.slides.internal.render4.ChunkSource source) {
            this.source = source;
        }


        public final com.aspose.slides.internal.imaging3.StreamOptions decode(byte[] output) {
            com.aspose.slides.internal.imaging3.StreamOptions options = new com.aspose.slides.internal.imaging3.StreamOptions();

            int i = 0;
            int count = output.length;
            while (i < count) {
                // Fetch the next chunk when none is loaded yet or every byte below bufferLimit has
                // been consumed.
                if (buffer == null || position > bufferLimit - 1) {
                    com.aspose.slides.internal.imaging3.ColorParams result = source.getChunkReader().next();
                    // bitDepth 1 ends decoding and reports the bytes written so far; bitDepth 2
                    // returns a disabled result labelled with the chunk's colorSpaceName.
                    if (result.bitDepth == 1)
                        break;
                    else if (result.bitDepth == 2) {
                        com.aspose.slides.internal.imaging3.StreamOptions options1 = new com.aspose.slides.internal.imaging3.StreamOptions();
                        options1.enabled = false;
                        options1.label = result.colorSpaceName;
                        return options1;
                    }

                    buffer = result.palette;
                    bufferLimit = result.colorModel;
                    position = 0;
                }

                if (state == 0) {
                    byte headerByte = buffer[position++];

                    // A header of 0..127 starts a literal run of header+1 bytes, e.g. 5 copies the
                    // next 6 bytes.
                    if (headerByte >= 0 && headerByte <= 127) {
                        state = 1;
                        len = headerByte + 1;
                        copied = 0;
                    }
                    else if (headerByte <= -1 && headerByte >= -127) {
                        state = 2;
                        len = -headerByte + 1;
                        copied = 0;
                    }
                    else {
                        position += 1;
                    }
                }
                else if (state == 1) {
                    // Stops at the end of the run, the chunk or the output, whichever comes first;
                    // an unfinished run stays in state 1 and continues after a refill or on the
                    // next call.
                    for (; copied < len && position < bufferLimit && i < count; copied++, position++) {
                        output[i++] = buffer[position];
                    }

                    if (copied == len) {
                        state = 0;
                    }
                }
                else if (state == 2) {
                    // position stays on the repeated byte until the run is done, so a run split
                    // across decode calls reuses the same byte.
                    byte datum = buffer[position];
                    for (; copied < len && i < count; copied++, i++) {
                        output[i] = datum;
                    }

                    if (copied == len) {
                        state = 0;
                        position++;
                    }
                }
            }

            options = new com.aspose.slides.internal.imaging3.StreamOptions();
            options.enabled = true;
            // count is the number of bytes written into output.
            options.count = i;
            return options;
        }
    }
}
