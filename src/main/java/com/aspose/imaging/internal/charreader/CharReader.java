package com.aspose.imaging.internal.charreader;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.functional.Funcs.IndexedPredicate;
import com.aspose.imaging.internal.functional.Funcs.OperatorNamesProvider;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.streamreading.ChunkReader;
import com.aspose.imaging.internal.streamreading.StringChunkReader;
import com.aspose.imaging.internal.util.BracketUtils;

/**
 * Reads characters from a source with support for peeking, consuming, and scanning.
 */
public class CharReader
{
    /**
     * All reads and peeks share this source, so peek calls do not advance the position while read
     * calls do.
     */
    private final ChunkReader source;

    /**
     * Initializes a new instance of the CharReader class from a generic chunk reader.
     *
     * @param byteSource A chunk reader providing the source characters.
     */
    public CharReader(ChunkReader byteSource)
    {
        if (byteSource == null)
        {
            throw new ArgumentNullException("byteSource");
        }
        source = byteSource;
    }

    /**
     * Initializes a new instance of the CharReader class from an in-memory string.
     *
     * @param text The text to be read.
     */
    public CharReader(String text)
    {
        this(new StringChunkReader(text));
    }

    /**
     * Peeks the next character without consuming it.
     *
     * @param ch Output parameter that receives the peeked character.
     * @return {@code true} if a character was available; {@code false} if the stream was exhausted.
     */
    public final boolean peek(char[] ch)
    {
        return source.peekChar(ch);
    }

    /**
     * Peeks up to the specified number of characters without consuming them.
     *
     * @param length Number of characters to peek.
     * @param text   Output parameter that receives the peeked text.
     * @return {@code true} if at least {@code length} characters were available; {@code false} otherwise.
     */
    public final boolean peekString(int length, String[] text)
    {
        // Relies on readString from the chunk source not moving the position; the peekString name
        // states that assumption.
        return source.readString(length, text);
    }

    /**
     * Reads the next character and advances the reader position.
     *
     * @param ch Output parameter that receives the read character.
     * @return {@code true} if a character was available; {@code false} if the stream was exhausted.
     */
    public final boolean read(char[] ch)
    {
        return source.readChar(ch);
    }

    /**
     * Reads a balanced block of characters starting from an opening character,
     * tracking depth by opening and closing occurrences until depth returns to zero.
     *
     * @param openingChar Opening character (e.g. '(' or '{').
     * @param result      Output parameter that receives the balanced block text.
     * @return {@code true} if the block was balanced; {@code false} if the stream ended prematurely.
     */
    public final boolean readBalanced(char openingChar, String[] result)
    {
        // The first character read is counted like any other, so the block is expected to start at
        // openingChar. If the first character is something else, depth stays 0 and only that
        // character is returned.
        int depth = 0;
        TextBuilder text = new TextBuilder();

        char closingChar = BracketUtils.matchingChar(openingChar);

        do
        {
            char[] newChar = new char[]{0};

            // When the stream ends before the block is balanced, the result is the default String
            // value and the characters already read stay consumed.
            if (!source.readChar(newChar))
            {
                result[0] =
                    (String) ValueConverter.getDefaultObject(String.class);
                return false;
            }

            // An opening character adds one and a closing character subtracts one; when the two
            // are equal, the opening test wins and depth never falls.
            depth +=
                newChar[0] == openingChar ? 1
                    : newChar[0] == closingChar ? -1 : 0;

            text.append(newChar[0]);
        }
        while (depth > 0);

        result[0] = text.toString();
        return true;
    }

    /**
     * Skips any leading whitespace characters.
     */
    public final void skipWhitespace()
    {
        readWhile(new OperatorNamesProvider<Character, Boolean>()
        {
            @Override
            public Boolean test(Character item)
            {
                return CharUtils.isWhitespace(item.charValue());
            }
        });
    }

    /**
     * Reads characters until the predicate becomes true.
     *
     * @param predicate A predicate that returns {@code true} to stop reading.
     * @return The accumulated text.
     */
    public final String readUntil(
        final OperatorNamesProvider<Character, Boolean> predicate)
    {
        return readWhile(new OperatorNamesProvider<Character, Boolean>()
        {
            @Override
            public Boolean test(Character item)
            {
                return !predicate.test(item);
            }
        });
    }

    /**
     * Reads characters while the predicate returns {@code true}.
     *
     * @param predicate A predicate that returns {@code true} to continue reading.
     * @return The accumulated text.
     */
    public final String readWhile(
        final OperatorNamesProvider<Character, Boolean> predicate)
    {
        return readWhileIndexed(
            new IndexedPredicate<Integer, Character, Boolean>()
        {
            @Override
            public Boolean test(Integer i, Character item)
            {
                return predicate.test(item);
            }
        });
    }

    /**
     * Reads characters while the indexed predicate returns {@code true},
     * passing the current accumulated text length as the index.
     *
     * @param predicate A predicate that receives the next index and the next character.
     * @return The accumulated text.
     */
    public final String readWhileIndexed(
        IndexedPredicate<Integer, Character, Boolean> predicate)
    {
        // The index passed to the predicate is the count of characters accepted so far, starting
        // at 0.
        TextBuilder text = new TextBuilder();

        char[] newChar = new char[] {0};

        // Peek first so the rejecting character stays in the stream for the next reader.
        while (source.peekChar(newChar)
            && predicate.test(text.length(), newChar[0]))
        {
            source.readChar(newChar);
            text.append(newChar[0]);
        }

        return text.toString();
    }

    /**
     * Reads up to the specified number of characters.
     *
     * @param length Maximum number of characters to read.
     * @return The accumulated text.
     */
    public final String readChars(int length)
    {
        return readChars(length,
            (OperatorNamesProvider<Character, Boolean>) null);
    }

    /**
     * Reads up to the specified number of characters that pass the given predicate (if provided).
     *
     * @param length    Maximum number of characters to read.
     * @param predicate A predicate that returns {@code true} to include a character; {@code null} includes all.
     * @return The accumulated text.
     */
    public final String readChars(int length,
        OperatorNamesProvider<Character, Boolean> predicate)
    {
        TextBuilder text = new TextBuilder();

        char[] newChar = new char[] {0};

        while (text.length() < length
            && source.readChar(newChar))
        {
            if (predicate != null
                && !predicate.test(newChar[0]))
            {
                continue;
            }

            text.append(newChar[0]);
        }

        return text.toString();
    }

    /**
     * Reads all remaining characters from the stream to the end.
     *
     * @return The remaining text.
     */
    public final String readAll()
    {
        TextBuilder text = new TextBuilder();

        char[] newChar = new char[] { 0 };

        while (source.readChar(newChar))
        {
            text.append(newChar[0]);
        }

        return text.toString();
    }
}
