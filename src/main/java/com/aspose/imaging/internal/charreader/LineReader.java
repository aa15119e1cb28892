package com.aspose.imaging.internal.charreader;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 * Reads lines from a text source.
 */
public class LineReader
{
    private final String[] lines;
    private int position;

    /**
     * Initializes a new instance of the LineReader class with the specified text.
     *
     * @param text A string to read lines from.
     */
    public LineReader(String text)
    {
        if (StringUtils2.isNullOrEmpty(text))
        {
            throw new ArgumentException("text");
        }

        // All lines are split eagerly in the constructor; position starts at 0.
        lines = com.aspose.imaging.internal.util.StringUtils2.splitLines(text);
    }

    /**
     * Reads all lines from the text source.
     *
     * @return An enumerable collection of lines.
     */
    public final IGenericEnumerable<String> lines()
    {
        return ArrayFactory.fromArray(lines);
    }

    /**
     * Gets a value indicating whether there are more lines to read.
     */
    public final boolean hasNext()
    {
        return position < lines.length;
    }

    /**
     * Gets the next line from the text source.
     */
    public final String next()
    {
        return lines[position++];
    }
}
