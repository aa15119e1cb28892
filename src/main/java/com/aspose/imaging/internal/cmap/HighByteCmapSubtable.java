/*
 * Parses a cmap subtable that maps characters through a 256-entry key array, a set of segment
 * headers and one shared glyph index array, then answers per-character glyph lookups from them.
 * read must run first, because it fills subHeaderKeys, segments, arrayBase and glyphIndexArray,
 * which getGlyphIndex and buildTable only read. A lookup takes the first byte of the character's
 * byte form and uses subHeaderKeys to pick a segment. Inside that segment it uses either the same
 * byte or the second byte as the key, then reads the glyph from the shared array. buildTable runs
 * every char through that lookup and keeps each positive result.
 */
package com.aspose.imaging.internal.cmap;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.Provider;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonts2.FontSource;
import com.aspose.imaging.internal.fonts2.FontSourceImpl;
import com.aspose.imaging.internal.fonts2.GlyphMapping;
import com.aspose.imaging.internal.fonts2.GlyphProvider;
import com.aspose.imaging.internal.fonts2.GlyphRecord;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.io.BinaryReader;

public class HighByteCmapSubtable extends CmapSubtable
{
    /**
     * There is one entry per possible first byte, and getGlyphIndex divides an entry by 8 to get
     * the segment index, so 0 selects segment 0 and 16 selects segment 2.
     */
    private final int[] subHeaderKeys = new int[256];
    private SegmentHeader[] segments;
    private long arrayBase;
    private int[] glyphIndexArray;

    /**
     * Registers a provider for SegmentHeader with ValueConverter, so the type info used in read
     * can create the segment array.
     */
    static
    {
        ValueConverter.registerFactory(SegmentHeader.class, new Provider()
        {
            public SegmentHeader createSegment()
            {
                return new SegmentHeader();
            }

            @Override
            public Object create()
            {
                return createSegment();
            }
        });
    }
    
		public HighByteCmapSubtable(int platformId, int encodingId, FontSource source) 
        {
        super(platformId, encodingId,source);
    }

    @Override
    public void read(BinaryReader reader)
    {
        // Both header values are read only to move the stream past them; neither is stored.
        int ahuh = reader.readUInt32();
        int language = reader.readUInt32();

        // Every key is set in the map, and the map's size after the loop becomes the number of
        // segment headers read next.
        AttributeMap subHeaders = new AttributeMap();
        for (int i = 0; i < 256; i++)
        {
            this.subHeaderKeys[i] = reader.readUInt32();
            subHeaders.set(Integer.valueOf(this.subHeaderKeys[i]), null);
        }


        this.segments = (SegmentHeader[]) ArrayFactory.unwrapArray(
                ArrayFactory.createInstance(ValueConverter.getTypeInfo(SegmentHeader.class), subHeaders.size()));

        // subheader array
        this.arrayBase = reader.getBaseStream().getLength() - 1;
        // arrayBase starts at the stream's last byte and lastPos at zero, so the loop can only
        // lower the first to the lowest slice start and raise the second to the highest slice end.
        long lastPos = 0;
        for (int i = 0; i < this.segments.length; ++i)
        {
            this.segments[i] = new SegmentHeader();
            this.segments[i].firstCode = reader.readUInt32();
            this.segments[i].entryCount = reader.readUInt32();
            this.segments[i].idDelta = reader.readInt16();
            this.segments[i].idRangeOffset = reader.readUInt32();
            // offsetBase is the stream position just after this header's fields, the point its
            // idRangeOffset counts from, and getGlyphIndex uses it again to locate the segment's
            // slice.
            this.segments[i].offsetBase = reader.getBaseStream().getPosition();
            // A and B are the start and end of this segment's slice of glyph entries; for example,
            // offsetBase 600, idRangeOffset 10 and entryCount 4 give A 610 and B 618.
            long A = reader.getBaseStream().getPosition() + (this.segments[i].idRangeOffset & 0xFFFF);

            long B = reader.getBaseStream().getPosition() + (this.segments[i].idRangeOffset & 0xFFFF) + 2 * (this.segments[i].entryCount & 0xFFFF);
            if (A < this.arrayBase) this.arrayBase = A;
            if (B > lastPos) lastPos = B;
        }

        // The shared array spans (lastPos - arrayBase) / 2 entries, from the lowest slice start to
        // the highest slice end, so overlapping slices are read once; with arrayBase 610 and
        // lastPos 618 it holds 4 entries.
        this.glyphIndexArray = new int[(int)((lastPos - this.arrayBase) / 2)];
        reader.getBaseStream().seek(this.arrayBase, 0);
        for (long i = 0; i < this.glyphIndexArray.length; ++i)
        {
            int ints = reader.readUInt32();

            glyphIndexArray[(int)i] = ints;
        }

        super.read(reader);
    }

    /**
     * Value type for one segment; equals compares all five fields and hashCode ORs them together,
     * so equal headers give equal hashes.
     */
    private static class SegmentHeader extends CloneableBase
    {
        public int firstCode;
        public int entryCount;
        public short idDelta;
        public int idRangeOffset;
        public long offsetBase;

        public SegmentHeader()
        {
        }

        public void copyTo(final SegmentHeader target)
        {
            target.firstCode = this.firstCode;
            target.entryCount = this.entryCount;
            target.idDelta = this.idDelta;
            target.idRangeOffset = this.idRangeOffset;
            target.offsetBase = this.offsetBase;
        }

        public SegmentHeader copy()
        {
            SegmentHeader result = new SegmentHeader();
            copyTo(result);
            return result;
        }

        private boolean isEqualTo(final SegmentHeader target)
        {
            boolean result = target.firstCode == this.firstCode;
            result &= target.entryCount == this.entryCount;
            result &= target.idDelta == this.idDelta;
            result &= target.idRangeOffset == this.idRangeOffset;
            result &= target.offsetBase == this.offsetBase;
            return result;
        }

        @Override
        public boolean equals(Object o)
        {
            if (o == this)
                return true;

            if (!(o instanceof SegmentHeader))
                return false;

            SegmentHeader that = (SegmentHeader)o;
            return isEqualTo(that);
        }

        @Override
        public int hashCode()
        {
            int result = 0;
            result |= this.firstCode;
            result |= this.entryCount;
            result |= (this.idDelta ^ this.idRangeOffset) & this.offsetBase;
            return result;
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((SegmentHeader)o);
        }
    }

    
    @Override
    public int getGlyphIndex(char ch)
    {
        int index;
        // Characters are split into bytes directly unless the font is Big5, in which case
        // encodeChar supplies the bytes and may return a single byte.
        byte[] twoBytes = ByteConverter.getBytes((short)ch);
        byte[] bytes = isNotBig5() ? twoBytes : encodeChar(ch);
        int b1 = bytes[0] & 0xFF;
        int subKey;
        int headerId;
        if (bytes.length > 1)
        {
            // A key of 0 means the first byte is a code of its own, looked up in segment 0 by
            // itself; any other key picks a segment and the second byte becomes the key.
            headerId = this.subHeaderKeys[b1] / 8;
            if (headerId == 0)
            {
                subKey = b1;
            }
            else
            {
                int b2 = (bytes[1] & 0xFF);
                subKey = b2;
            }
        }
        else
        {
            headerId = 0;
            subKey = b1;
        }

        // Keys that point past the segment array give glyph 0 instead of an exception.
        if (headerId < 0 || headerId >= this.segments.length)
        {
            return 0;
        }

        SegmentHeader header = this.segments[headerId];
        if (header.firstCode <= subKey && subKey < ((header.firstCode + header.entryCount) & 0xFFFF))
        {
            // The segment's slice starts (offsetBase + idRangeOffset - arrayBase) / 2 entries into
            // the shared array, and the key's distance from firstCode is added; for example,
            // offsetBase 600, idRangeOffset 10 and arrayBase 608 give 1, and key 0x45 with
            // firstCode 0x40 adds 5, for index 6.
            long idx = ((header.offsetBase + (header.idRangeOffset & 0xFFFF) - this.arrayBase) / 2)
                + ((subKey & 0xFF) - (header.firstCode & 0xFFFF));
            if (idx < 0 || idx >= this.glyphIndexArray.length)
            {
                index = 0;
            }
            else
            {
                index = this.glyphIndexArray[(int)idx] & 0xFFFF;
                // Zero stays zero as the no-glyph value; any other entry is shifted by idDelta and
                // taken modulo 0x10000.
                if (index != 0) index = (index + header.idDelta) % 0x10000;
            }
        }
        else
        {
            index = 0;
        }
        return index;
    }

    @Override
    public GlyphTable buildTable(GlyphProvider glyphProvider)
    {
        GlyphTable map = new GlyphTable(((FontSourceImpl)getSource()).hasSymbolSubtable());

        // The loop has no condition because a char wraps from 0xFFFF back to 0, so the check at
        // the bottom stops it once 0xFFFF has been processed.
        for (char ch = (char)0; ; ch++)
        {
            int id = getGlyphIndex(ch);
            if (id > 0)
            {
                GlyphRecord record = glyphProvider.getMetric(id);
                GlyphMapping glyphMapping = new GlyphMapping(ch, id, record.getAdvanceWidth(), record.getLeftSideBearing());
                map.add(glyphMapping);
              if (glyphMapping.getGlyphIndex() == 0)
                {
                    map.setMissingGlyph(glyphMapping);
                }
            }

            if (ch >= 0xffff)
            {
                break;
            }
        }

        return map;
    }

}
