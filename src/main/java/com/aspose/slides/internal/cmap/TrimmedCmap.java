package com.aspose.slides.internal.cmap;

import com.aspose.slides.internal.bytes2.BinaryReader;
import com.aspose.slides.internal.font2.CharMap;
import com.aspose.slides.internal.font2.CharMapping;
import com.aspose.slides.internal.font2.CmapTable;
import com.aspose.slides.internal.font2.FontSource;
import com.aspose.slides.internal.font2.MetricsPair;
import com.aspose.slides.internal.font2.TriangleMesh;

/**
 * Represents format 6 cmap subtable (trimmed table mapping).
 * This format is used to map a contiguous range of 16-bit character codes.
 */
public class TrimmedCmap extends CmapSubtable {
    /**
     * First char code
     */
    private int startCode;
    /**
     * Number of character codes in the range
     */
    private int glyphCount;
    /**
     * Glyph index for each character code in the range
     */
    private int[] glyphIdArray;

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
    public TrimmedCmap(int pPlatformId, int pEncodingId, FontSource pSource) {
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
        // Skips the length and language fields.
        reader.readUnsignedShort();
        reader.readUnsignedShort();
        this.startCode = (int) reader.readUnsignedShort();
        this.glyphCount = (int) reader.readUnsignedShort();

        // A glyph count of 0 gives an empty array, and mapChar then maps nothing.
        this.glyphIdArray = new int[this.glyphCount & 0xFFFF];
        for(int i =0;i< (this.glyphCount & 0xFFFF);i++)
        {
            glyphIdArray[i] = (int)reader.readUnsignedShort();
        }
        super.readTable(reader);
    }

    /**
     * Maps the character with corresponding value from Trimmed table.
     *
     * @param character
     *            Character to be selected from table.
     * @return Mapped character.
     */
    @Override
    public int mapChar(char character) {
        // Matches the range [startCode, startCode + glyphCount). Example: start 0x20 with count 3
        // covers 0x20 to 0x22, and 0x21 reads index 1.
        if(character>= (this.startCode &0xFFFF) && character< (this.startCode &0xFFFF)+(this.glyphCount & 0xFFFF))
            return (glyphIdArray[character- (this.startCode &0xFFFF)]) &0xFFFF;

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

        // An int counter avoids char wrap-around. The inclusive bound reaches start + count, which
        // is one past the range, so mapChar returns 0 and the code is skipped.
        for(int code = this.startCode & 0xFFFF; code <= (this.startCode&0xFFFF)+(this.glyphCount&0xFFFF); ++code)
        {
            char ch = (char) code;
            int id = this.mapChar(ch);
            // Only codes with a non-zero glyph id are added.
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
