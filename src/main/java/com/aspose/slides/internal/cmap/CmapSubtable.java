package com.aspose.slides.internal.cmap;

import com.aspose.slides.internal.bytes2.BinaryReader;
import com.aspose.slides.internal.font2.CharMap;
import com.aspose.slides.internal.font2.FontSource;
import com.aspose.slides.internal.font2.TriangleMesh;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.BitConverter;

/**
 * Base class for the cmap subtable formats.
 *
 */
public class CmapSubtable {
    /**
     * Platform Id
     */
    private int platformId;
    /**
     * Encoding Id
     */
    private int encodingId;
    /**
     * Font datasource related to the file
     */
    private FontSource source;

    /**
     * Getter for font datasource
     *
     * @return {@link FontSource} object
     */
    public final FontSource getSource() {
        return source;
    }



    /**
     * Constructor
     *
     * @param pSource     CmapTable dataSource
     */
    public CmapSubtable(FontSource pSource) {
        // Platform and encoding ids stay 0 with this constructor, so isNotBig5 returns true and
        // encodeChar returns the plain two-byte form.
        this.source = pSource;
    }

    /**
     * Constructor
     *
     * @param pPlatformId Platform Id
     * @param pEncodingId Encoding Id
     * @param pSource     CmapTable dataSource
     */
    public CmapSubtable(int pPlatformId, int pEncodingId,
                        FontSource pSource) {
        this(pSource);
        this.platformId = pPlatformId;
        this.encodingId = pEncodingId;
    }

    /**
     * Getter for platform id.
     *
     * @return Platform id
     */
    public final int getPlatformId() {
        return platformId;
    }

    /**
     * Getter for encoding id.
     *
     * @return Encoding id
     */
    public final int getEncodingId() {
        return encodingId;
    }

    /**
     * Reads the structure of the subtable.
     *
     * @param reader
     *            CmapTable data source.
     */
    public void readTable(BinaryReader reader) {
    }

    /**
     * Builds character map from subtable.
     *
     * @param mesh
     *            Triangle mesh to get the metrics of the glyphs.
     * @return Character map object
     */
    public CharMap buildCharMap(TriangleMesh mesh) {
        // The base class builds no map; every subclass shown here overrides this.
        return null;
    }

    /**
     * Checks whether the subtable is not a BIG5 one (platform 3, encoding 4).
     *
     * @return Returns false if the subtable uses BIG5 encoding otherwise true.
     */
    public final boolean isNotBig5() {
        // Both ids are masked to 16 bits before comparing, so only platform 3 with encoding 4
        // counts as Big5. HighByteCmap uses this to choose how to split a character into bytes.
        return !((((this.platformId & 0xFFFF) == 3) && ((this.encodingId & 0xFFFF) == 4)));
    }

    /**
     * Encodes the character according to the type of the encoding.
     *
     * @param character
     *            Character to be encoded.
     * @return Encoded character.
     */
    public final byte[] encodeChar(char character) {
        byte[] bs;
        if (((this.platformId & 0xFFFF) == 3) && ((this.encodingId & 0xFFFF) == 4)) {
            Encoding enc = Encoding.getEncoding("big5");
            // The character is first encoded with the default encoding and then converted to Big5.
            // The result may be one byte or two, and HighByteCmap.mapChar handles both lengths.
            bs = Encoding.getDefaultEncoding().getBytes(new char[] {
                    character
            });
            bs = Encoding.convert(Encoding.getDefaultEncoding(), enc, bs);
        } else
            bs = BitConverter.getBytes((short) character);

        return bs;
    }

    /**
     * Maps the character with corresponding value from the subtable.
     *
     * @param character
     *            Character to be selected from table.
     * @return Mapped character.
     */
    public int mapChar(char character){
        // Zero means the character is not mapped, which is the missing-glyph index.
        return 0;
    }
}
