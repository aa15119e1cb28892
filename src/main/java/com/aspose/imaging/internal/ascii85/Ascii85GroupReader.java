package com.aspose.imaging.internal.ascii85;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.ascii85markers.Ascii85Markers;
import com.aspose.imaging.internal.charreader.CharReader;

/**
 * Reads a single Ascii85 group (up to 5 characters) from the character stream
 * and decodes it into a numeric value using base-85 arithmetic.
 */
public final class Ascii85GroupReader
{
    /**
     * Place values for digit positions: 85^4, 85^3, 85^2, 85^1 and 85^0.
     */
    private static final long[] POWERS_85 = { 52200625L, 614125L, 7225L, 85L, 1L };

    private Ascii85GroupReader()
    {
    }

    /**
     * Reads one Ascii85 group and returns its decoded numeric value.
     *
     * @param charReader  The reader providing Ascii85-encoded characters.
     * @param validDigits Receives the number of bytes decoded from this group.
     * @return The numeric value of the group; 0 for the special 'z' short form.
     */
    public static long readGroup(CharReader charReader, int[] validDigits)
    {
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        // Leading whitespace is skipped so a 'z' is recognised after line breaks.
        Ascii85Markers.skipWhitespace(charReader);

        // The end of the stream is also reported here, returning 0 with a count of zero bytes.
        if (tryReadZero(charReader, validDigits))
        {
            return 0;
        }

        return readDigits(charReader, validDigits);
    }

    /**
     * Checks whether the next character is the special 'z' zero-group shorthand,
     * consuming it if so.
     *
     * @param charReader  The reader providing Ascii85-encoded characters.
     * @param validDigits Receives 4 for a 'z' group, 0 otherwise.
     * @return {@code true} if a 'z' character was consumed or no character is available; {@code false} otherwise.
     */
    private static boolean tryReadZero(CharReader charReader, int[] validDigits)
    {
        validDigits[0] = 0;
        char[]
                firstChar = { 0 };

        // With no character left, the group is treated as empty and nothing is written.
        if (!charReader.peek(firstChar))
        {
            return true;
        }

        if (firstChar[0] != 'z')
        {
            return false;
        }

        charReader.read(firstChar);
        // The special 'z' group stands for four zero bytes.
        validDigits[0] = 4;
        return true;
    }

    /**
     * Reads up to five Ascii85 digit characters and decodes them into a base-85 value.
     *
     * @param charReader  The reader providing Ascii85-encoded characters.
     * @param validDigits Receives one less than the number of digits read, i.e. the number of decoded bytes.
     * @return The accumulated base-85 value of all digits read.
     */
    private static long readDigits(CharReader charReader, int[] validDigits)
    {
        // The value wraps modulo 2^32 on every step, so input that overflows 32 bits is truncated
        // rather than rejected.
        long groupValue = 0;
        validDigits[0] = 0;
        char[] ch = { 0 };
        for (int i = 0; i < Ascii85Constants.GROUP_SIZE; i++)
        {
            Ascii85Markers.skipWhitespace(charReader);

            // A partial group of n digits yields n-1 bytes; missing digits count as
            // padding 'u'. A group with a single digit therefore yields no bytes.
            if (!Ascii85Markers.isDataRemaining(charReader))
            {
                // Marker or end-of-stream reached mid-group; the digits read so far are the data.
                validDigits[0] = i - 1;
                for (int j = i; i > 0 && j < Ascii85Constants.GROUP_SIZE; j++)
                {
                    groupValue = ((groupValue & 0xffffffffL) + (('u' - Ascii85Constants.FIRST_CHAR) * POWERS_85[j]) & 0xffffffffL);
                }
                return groupValue;
            }

            ch[0] =0;
            // After isDataRemaining succeeds, at least two characters remain, so this read
            // normally succeeds.
            if (!charReader.read(ch))
            {
                return groupValue;
            }

            // Set before accumulating, so after five digits the count is 4 bytes.
            validDigits[0] = i;
            groupValue = ((groupValue & 0xffffffffL) + ((ch[0] - Ascii85Constants.FIRST_CHAR & 0xffffffffL) * (POWERS_85[i] & 0xffffffffL)) & 0xffffffffL) ;
        }

        return groupValue;
    }
}
