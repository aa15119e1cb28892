package com.aspose.slides.internal.cmap;

import com.aspose.slides.internal.bytes2.BinaryReader;
import com.aspose.slides.internal.font2.CharMap;
import com.aspose.slides.internal.font2.CharMapping;
import com.aspose.slides.internal.font2.CmapTable;
import com.aspose.slides.internal.font2.FontSource;
import com.aspose.slides.internal.font2.MetricsPair;
import com.aspose.slides.internal.font2.TriangleMesh;

/**
 * Represents a trimmed array cmap subtable with 32-bit start code and
 * character count and 16-bit glyph indices for a contiguous range of codes.
 */
public class TrimmedArrayCmap extends CmapSubtable {
    /**
     * Glyph index for each character code in the range
     */
    private int[] glyphIds;
    /**
     * First char code
     */
    private long startCode;
    /**
     * Number of character codes in the range
     */
    private long glyphCount;

    /**
     * Constructor
     *
     * @param pPlatformId
     *            Platform Id
     * @param pEncodingId
     *            Encoding Id
     * @param pSource
     *            Sources of data to parse
     */
    public TrimmedArrayCmap(int pPlatformId, int pEncodingId, FontSource pSource) {
        super(pPlatformId, pEncodingId, pSource);
    }

    /**
     * Reads the structure of the subtable.
     *
     * @param reader
     *            CmapTable data source.
     */
    @Override
    public void readTable(BinaryReader reader) {
        // Skips two header values that come before the start code and count.
        reader.readLong();
        reader.readLong();
        this.startCode = reader.readLong();
        this.glyphCount = reader.readLong();

        // Count is treated as unsigned 32-bit.
        long count = this.glyphCount & 0xFFFFFFFFL;
        // Clamps the count to the whole 2-byte entries left in the source; for example, 10 bytes
        // left with a count of 100 gives 5. glyphCount is updated too, so mapChar never indexes
        // past glyphIds.
        long available = (reader.getSource().getLength() - reader.getSource().getPosition()) / 2;
        if (count > available) {
            count = Math.max(0L, available);
            this.glyphCount = count;
        }

        this.glyphIds = new int[(int) count];
        for(int i =0;i< count;i++)
        {
            glyphIds[i] = (int) reader.readUnsignedShort();
        }
        super.readTable(reader);
    }

    /**
     * Maps the character with corresponding value from Trimmed Array table.
     *
     * @param character
     *            Character to be selected from table.
     * @return Mapped character.
     */
    @Override
    public int mapChar(char character) {
        // Matches only in the range [startCode, startCode + glyphCount). A char cannot exceed
        // 0xFFFF, so codes above that never match.
        if(character>= (this.startCode & 0xFFFFFFFFL) && character< ((this.startCode & 0xFFFFFFFFL) + (this.glyphCount & 0xFFFFFFFFL)& 0xFFFFFFFFL))
            return (glyphIds[(int) (character-(this.startCode & 0xFFFFFFFFL))]) & 0xFFFF;
        return 0;
    }

    /**
     * Builds character map from subtable.
     *
     * @param mesh
     *            Triangle mesh to get the metrics of the glyphs.
     * @return Character map object
     */
    @Override
    public CharMap buildCharMap(TriangleMesh mesh) {
        CharMap pCharmap = new CharMap(((CmapTable) this.getSource()).hasSymbolSubtable());

        // The loop is capped at 0xFFFF because characters are 16-bit, and it does not run at all
        // when startCode is above that. The inclusive bound also visits start + count, which
        // mapChar returns 0 for, so the id check skips it.
        for(long code = this.startCode&0xFFFFFFFFL; code <= Math.min(0xFFFFL, (((this.startCode&0xFFFFFFFFL)+(this.glyphCount&0xFFFFFFFFL))&0xFFFFFFFFL)); ++code)
        {
            char ch = (char) code;
            int id = this.mapChar(ch);
            // Codes that map to glyph 0 are not added.
            if (id != 0)
            {
                MetricsPair pMetrics = mesh.getMetrics(id).copy();
                CharMapping mapping = new CharMapping(ch, id, pMetrics.value &0xFFFF, pMetrics.flags);
                pCharmap.add(mapping);
                if (mapping.getGlyphIndex() == 0)
                    pCharmap.setFallback(mapping);
            }
        }
        return pCharmap;
    }

}
