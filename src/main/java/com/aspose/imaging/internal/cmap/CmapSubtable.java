/*
 * Base for a font cmap subtable that holds its platform id, encoding id and font source. Reading,
 * writing, glyph lookup and table building do nothing here or return 0 or null, and subclasses
 * such as CmapFormat4 supply them. encodeChar produces the bytes for a character: Big5 bytes for
 * platform 3 with encoding 4, and the 16-bit value through ByteConverter otherwise.
 */
package com.aspose.imaging.internal.cmap;

import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.encoding2.Encoding;
import com.aspose.imaging.internal.fonts2.FontSource;
import com.aspose.imaging.internal.fonts2.GlyphProvider;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;

public class CmapSubtable {
    private FontSource source;
    private int platformId;
    private int encodingId;

    public CmapSubtable(FontSource source) {
        this.source = source;
    }

    public CmapSubtable(int platformId, int encodingId, FontSource source) {
        this(source);
        this.platformId = platformId;
        this.encodingId = encodingId;
    }

    FontSource getSource() {
        return this.source;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getEncodingId() {
        return this.encodingId;
    }

    public void setEncodingId(int encodingId) {
        this.encodingId = encodingId;
    }

    public void read(BinaryReader reader) {
    }

    public void accept(BinaryWriter writer) {
    }

    void setLimits(int first, int second) {
    }

    /**
     * Glyph index 0 means no mapping, and CmapFormat4.buildTable skips codes that return it.
     */
    public int getGlyphIndex(char c) {
        return 0;
    }

    /**
     * A table comes only from subclasses that override this method.
     */
    public GlyphTable buildTable(GlyphProvider provider) {
        return null;
    }

    // Platform 3 with encoding 4 marks a Big5 subtable
    boolean isNotBig5() {
        // Only the low 16 bits of each id are compared, so an id of 0x10003 also counts as 3.
        return (this.platformId & '\uffff') != 3 || (this.encodingId & '\uffff') != 4;
    }

    byte[] encodeChar(char c) {
        if ((this.platformId & '\uffff') == 3 && (this.encodingId & '\uffff') == 4) {
            Encoding big5 = ColorFactory.getEncoding("big5");
            // The character is first encoded with the default encoding, and Encoding.convert then
            // re-encodes those bytes into Big5.
            byte[] bytes = Encoding.getDefault().getBytes(new char[]{c});
            return Encoding.convert(Encoding.getDefault(), big5, bytes);
        } else {
            // The char is cast to short, which keeps all 16 bits, and ByteConverter turns that
            // value into bytes.
            return ByteConverter.getBytes((short) c);
        }
    }
}
