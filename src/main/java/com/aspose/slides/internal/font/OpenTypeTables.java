/*
 * Holds a font's tables in two integer-keyed dictionaries plus a named header table, and takes its
 * face name from that header. The nested classes are plain data holders. TableRecord carries raw
 * bytes and an offset, HeadTable adds bounds and style, and PostTable adds an underline position.
 * NamedTable carries a name and version, and NumberedTable and BinaryTable add a glyph count or
 * raw bytes. Their fields have only getters here.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;

public class OpenTypeTables extends FaceRecord
{
    private Dictionary<Integer, TableRecord> primaryEntries = new Dictionary<Integer, TableRecord>();
    private Dictionary<Integer, TableRecord> secondaryEntries = new Dictionary<Integer, TableRecord>();
    private NamedTable header;

    /**
     * Passes 0 and a null source to FaceRecord, so this face has no backing source of its own.
     */
    public OpenTypeTables()
    {
        super(0, (FontSource)null);
    }

    /**
     * Delegates to the header, so the header must be set before a name is requested.
     */
    @Override
    public String getName()
    {
        return getHeader().getName();
    }

    /**
     * Returns the live dictionary, so entries are added through it.
     */
    public final Dictionary<Integer, TableRecord> getPrimaryEntries()
    {
        return primaryEntries;
    }

    public final Dictionary<Integer, TableRecord> getSecondaryEntries()
    {
        return secondaryEntries;
    }

    public final NamedTable getHeader()
    {
        return header;
    }

    public static class HeadTable extends TableRecord
    {
        private short xMin;
        private short yMin;
        private short xMax;
        private short yMax;
        private short macStyle;

        public final short getXMin()
        {
            return xMin;
        }

        public final short getYMin()
        {
            return yMin;
        }

        public final short getXMax()
        {
            return xMax;
        }

        public final short getYMax()
        {
            return yMax;
        }

        public final short getMacStyle()
        {
            return macStyle;
        }
    }

    public static class PostTable extends TableRecord
    {
        private short underlinePosition;

        public final short getUnderlinePosition()
        {
            return underlinePosition;
        }
    }

    public static abstract class TableRecord
    {
        private byte[] data;
        private int offset;

        public final byte[] getData()
        {
            return data;
        }

        public final int getOffset()
        {
            return offset;
        }
    }

    public static class NumberedTable extends NamedTable
    {
        private int glyphCount;

        public final int getGlyphCount()
        {
            return glyphCount;
        }
    }

    public static class BinaryTable extends NamedTable
    {
        private byte[] bytes;

        public final byte[] getBytes()
        {
            return bytes;
        }
    }

    public static abstract class NamedTable
    {
        private String name;
        private float version;

        public final String getName()
        {
            return name;
        }

        public final float getVersion()
        {
            return version;
        }
    }
}
