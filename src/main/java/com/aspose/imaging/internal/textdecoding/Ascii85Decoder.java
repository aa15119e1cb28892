package com.aspose.imaging.internal.textdecoding;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.ascii85.Ascii85;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

/**
 * The Ascii85 decoder
 */
public final class Ascii85Decoder {
    private Ascii85Decoder() {
    }

    /**
     * Tries to decodes the ascii85.
     *
     * @param source        The source.
     * @param decodeResultM The dencoded text.
     * @return True if ascii 85, otherwise false
     */
    public static boolean tryDecodeAscii85(String source, String[] decodeResultM) {
        // A null or empty source is rejected with an exception rather than reported as "not
        // Ascii85".
        if (StringUtils2.isNullOrEmpty(source)) {
            throw new ArgumentException("source");
        }

        // Only a leading "<~" marks Ascii85 data. On a mismatch the output slot is set to empty,
        // so callers never read a stale value.
        if (!StringUtils2.startsWith(source, "<~")) {
            decodeResultM[0] = StringUtils2.EMPTY;
            return false;
        }

        byte[] decoded = Ascii85.decode(source);
        // The decoded bytes are mapped to characters with the ASCII encoding.
        decodeResultM[0] = AsciiEncoding2.getAscii().getString(decoded);

        return true;
    }
}
