/*
 * Hands the whole source to the Ascii85 helper on the first decode call; every later call yields
 * null and false.
 */
package com.aspose.imaging.internal.decoders;

/**
 * Decodes the "ASCII85Decode" filter.
 */
public class Ascii85Decoder extends StreamDecoder {
    private boolean consumed;

    @Override
    public boolean decode(byte[][] data) {
        data[0] = consumed ? null : com.aspose.imaging.internal.ascii85.Ascii85Decoder.decode(getSource());
        consumed = true;
        return data[0] != null;
    }
}
