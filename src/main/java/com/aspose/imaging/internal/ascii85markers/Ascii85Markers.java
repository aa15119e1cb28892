package com.aspose.imaging.internal.ascii85markers;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.ascii85.Ascii85Constants;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.functional.Funcs.OperatorNamesProvider;

/**
 * Provides utilities for detecting and consuming Ascii85 start/end markers
 * and whitespace boundaries during decoding.
 */
public final class Ascii85Markers
{
    private Ascii85Markers()
    {
    }

    /**
     * Returns {@code true} when real Ascii85 data remains — i.e., the next characters
     * are not the Ascii85 end marker and the reader has not reached the end of the stream.
     *
     * @param charReader The reader providing Ascii85-encoded characters.
     * @return {@code true} if more Ascii85 data is available; {@code false} otherwise.
     */
    public static boolean isDataRemaining(CharReader charReader)
    {
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        String[] readText = new String[] {null};
        // Also false when fewer than two characters remain, so a trailing single character is
        // never decoded.
        return charReader.peekString(Ascii85Constants.END_MARKER.length(), readText)
                && !Ascii85Constants.END_MARKER.equals(readText[0]);
    }

    /**
     * Skips over any whitespace characters at the current reader position.
     *
     * @param charReader The reader providing Ascii85-encoded characters.
     */
    public static void skipWhitespace(CharReader charReader)
    {
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        // Uses the Ascii85 whitespace set, not the general whitespace test in CharReader.
        charReader.readWhile(new OperatorNamesProvider<Character, Boolean>()
        {
            @Override
            public Boolean test(Character input)
            {
                return WhitespaceChecker.isWhitespace(input);
            }
        });
    }

    /**
     * Consumes the Ascii85 start marker {@code <~} if the reader is positioned at one.
     *
     * @param charReader The reader providing Ascii85-encoded characters.
     * @return {@code true} if enough characters were available to check for the marker; {@code false} otherwise.
     */
    public static boolean consumeStartMarker(CharReader charReader)
    {
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        String[]  readText = new String[] {null};
        if (!charReader.peekString(Ascii85Constants.START_MARKER.length(), readText))
        {
            return false;
        }


        if (Ascii85Constants.START_MARKER.equals(readText[0]))
        {
            charReader.readChars(Ascii85Constants.START_MARKER.length());
        }

        return true;
    }

    /**
     * Consumes the Ascii85 end marker {@code ~>} at the current reader position.
     *
     * @param charReader The reader providing Ascii85-encoded characters.
     */
    public static void consumeEndMarker(CharReader charReader)
    {
        if (charReader == null)
        {
            throw new ArgumentNullException("charReader");
        }

        // Consumes up to two characters without checking them; at end of stream it reads fewer.
        charReader.readChars(Ascii85Constants.END_MARKER.length());
    }
}
