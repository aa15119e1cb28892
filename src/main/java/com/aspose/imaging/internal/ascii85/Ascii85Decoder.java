package com.aspose.imaging.internal.ascii85;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.ascii85markers.Ascii85Markers;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Decodes Ascii85 data into byte arrays.
 */
public final class Ascii85Decoder
{
    private Ascii85Decoder()
    {
    }
    /**
     * Decodes raw Ascii85 data into a byte array.
     *
     * @param text The Ascii85 encoded string.
     * @return A byte array containing the decoded data.
     */
    public static byte[] decode(String text)
    {
        // Null or empty text is rejected here, while a reader whose text is shorter than the start
        // marker decodes to an empty array.
        if (StringUtils2.isNullOrEmpty(text))
        {
            throw new ArgumentException("text");
        }

        return decode(new CharReader(text));
    }

    /**
     * Decodes Ascii85 data from a character reader into a byte array.
     *
     * @param charReader A reader providing Ascii85-encoded characters.
     * @return A byte array containing the decoded data.
     */
    public static byte[] decode(CharReader charReader)
    {
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        // Fewer than two characters are available, so there is nothing to decode.
        if (!Ascii85Markers.consumeStartMarker(charReader))
        {
            return new byte[]{};
        }

        final byte[] result = Ascii85BodyDecoder.decodeBody(charReader);
        // Always consumes up to two characters, whether or not they form the end marker.
        Ascii85Markers.consumeEndMarker(charReader);
        return result;
    }
}
