package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.KeyNotFoundException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Comparator;

/**
 * Maps glyphs to integer values, ordered by code. Subclasses plug in the format 1 and format 2
 * readers.
 */
public abstract class LookupTable2 extends SubtableBase
{
    /// <summary>
    /// The values for glyphs in this lookup table.
    /// </summary>
    protected SortedDictionary<GlyphId, Integer> glyphValues;

    /// <summary>
    /// The format of this lookup table.
    /// </summary>
    protected int format;

    /// <summary>
    /// Initializes a new instance of the LookupTable2 class.
    /// </summary>
    /// <param name="table">Name of table for debug</param>
    public LookupTable2(long offset, long length, String table)
    {
        super(offset, length);
        initialize(table);
    }
    public LookupTable2(long offset, String table)
    {
        super(offset);
        initialize(table);
    }
    private boolean strict;
    public final boolean isStrict() {
        return strict;
    }

    public final void setStrict(boolean value) {
        strict = value;
    }

    protected String tableName;

    private void initialize(String table)
    {
        this.tableName = table;
        // The comparer accepts only CharCode keys; any other GlyphId makes comparisons throw
        // ArgumentException.
        glyphValues = new SortedDictionary<GlyphId, Integer>(new GlyphIdComparer(tableName));
        setStrict(false);

    }
    /// <summary>
    /// Adds a glyph to the lookup table.
    /// </summary>
    /// <param name="glyph">The glyph id of the glyph.</param>
    /// <param name="value">The value for the glyph.</param>
    protected final void addGlyph(GlyphId glyph, int value)
    {
        try
        {
            // A duplicate or non-CharCode glyph throws here. With strict off (the default) it is
            // rethrown as GlyphIdException. With strict on it is dropped and any earlier value
            // stays.
            glyphValues.addItem(glyph, value);
        }
        catch (ArgumentException aex)
        {
            if (!isStrict()) throw new GlyphIdException(glyph, tableName, aex);
        }
    }

    /// <summary>
    /// Returns the value for a given glyph.
    /// </summary>
    /// <param name="glyph">Glyph to look for.</param>
    /// <returns>Value of the glyph, or -1 if the glyph wasn't found.</returns>
    protected final int getGlyphValue(GlyphId glyph)
    {
        try
        {
            // An absent glyph yields -1, which the subclasses treat as "not found". The values
            // they store are never negative.
            return glyphValues.get_Item(glyph);
        }
        catch (KeyNotFoundException exception)
        {
            return -1;
        }
    }
    public static abstract class Format1Reader extends ConversionBase
    {
        public abstract void read(FontDataReader reader);
    }
    public static abstract class Format2Reader extends ConversionBase
    {
        public abstract void read(FontDataReader reader);
    }

    /// <summary>
    /// Method to call to read format1.
    /// </summary>
    private Format1Reader format1Reader;

    /// <summary>
    /// Method to call to read format 2.
    /// </summary>
    private Format2Reader format2Reader;

    /// <summary>
    /// Read the lookup table.
    /// </summary>
    /// <param name="reader">Reader to read from.</param>
    @Override
    public void read(FontDataReader reader)
    {
        // The offset is treated as an unsigned 32-bit value. An unknown format is only logged, and
        // a missing reader reads nothing; either way the map stays empty.
        reader.seek(offset & 0xffffffffL);

        format = reader.readUnsignedShort() & 65535;
        if (format == 1)
        {
            if (getFormat1Reader() != null)
                getFormat1Reader().read(reader);
        }
        else if (format == 2)
        {
            if (getFormat2Reader() != null)
                getFormat2Reader().read(reader);
        }
        else
        {
            DebugLog.writeFormatted("Incorrect format number({0}) for table of type {1}", format, tableName);
        }
    }

    public final Format1Reader getFormat1Reader() {
        return format1Reader;
    }
    public final void setFormat1Reader(Format1Reader value) {
        format1Reader = value;
    }

    public final Format2Reader getFormat2Reader() {
        return format2Reader;
    }
    public final void setFormat2Reader(Format2Reader value) {
        format2Reader = value;
    }

    /// <summary>
    /// Class for comparing glyph ids.
    /// </summary>
    protected static class GlyphIdComparer implements Comparator
    {
        private String tableName;
        public GlyphIdComparer(String name)
        {
            this.tableName = name;
        }
        /// <summary>
        /// Compares two GlyphIds
        /// </summary>
        /// <param name="x">First GlyphID</param>
        /// <param name="y">Second GlyphID</param>
        /// <returns>Comparing result</returns>
        public final int compareGlyphs(GlyphId x, GlyphId y)
        {
            CharCode xCode = com.aspose.slides.internal.events2.TypeChecks.as(x, CharCode.class);
            CharCode yCode = com.aspose.slides.internal.events2.TypeChecks.as(y, CharCode.class);
            if (xCode == null || yCode == null)
                throw new ArgumentException(StringExtensions.format("Incorrect GlyphID instance in {0} list!",tableName));
            // Orders by numeric code value.
            return IntegerHelper.compare(xCode.getValue(), yCode.getValue());
        }

        @Override
        public int compare(Object x, Object y) {
            // Arguments that are not GlyphId throw ClassCastException.
            return compareGlyphs((GlyphId)x, (GlyphId)y);
        }
    }
}
