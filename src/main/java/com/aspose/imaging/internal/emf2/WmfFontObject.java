/*
 * Holds a logical font read from either a 16-bit or a 32-bit metafile font record and builds a
 * font from it through FontFactory. Both readers fill height, escapement, weight, the style
 * booleans, character set and face name, then strip a leading "@" from the face name. createFont
 * turns height into a size and the booleans into style flags, and passes DEFAULT_FACE_NAME as the
 * fallback.
 */
package com.aspose.imaging.internal.emf2;

class WmfFontObject implements RenderLevel {
    private int slotIndex;
    private int height;
    private int escapement;
    private int weight;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private int charSet;
    private String faceName;
    private int styleFlags;

    /**
     * Used both as the initial face name and as the fallback passed to FontFactory.
     */
    static final String DEFAULT_FACE_NAME = "Microsoft Sans Serif";
    static final float DEFAULT_SIZE = 12.0f;

    WmfFontObject() {
        this.height = 0;
        this.escapement = 0;
        this.weight = 0;
        this.styleFlags = 0;
        this.italic = false;
        this.underline = false;
        this.strikeOut = false;
        this.faceName = DEFAULT_FACE_NAME;
    }

    /**
     * In this 16-bit layout the skipped words and the four skipped bytes are read only to advance.
     * The face name is decoded with the code page chosen from charSet, so charSet must be read
     * before it.
     */
    void readFont(EmfPlusRecordReader reader) {
        this.height = reader.readInt16();
        reader.readInt16();
        this.escapement = reader.readInt16();
        reader.readInt16();
        this.weight = reader.readInt16();
        this.italic = reader.readBoolean();
        this.underline = reader.readBoolean();
        this.strikeOut = reader.readBoolean();
        this.charSet = reader.readByte() & 0xFF;
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        this.faceName = com.aspose.imaging.internal.io.SymbolFontUtils.mapFontName(
            reader.readString(32, getCharsetEncoding()));
        normalizeFaceName();
    }

    void readFontRecord(EmfRecordReader reader) {
        // The 32-bit layout starts with the slot index, and the face name is read as a Unicode
        // string with no code-page lookup.
        this.slotIndex = reader.readInt32();
        this.height = reader.readInt32();
        reader.readInt32();
        this.escapement = reader.readInt32();
        reader.readInt32();
        this.weight = reader.readInt32();
        this.italic = reader.readBoolean();
        this.underline = reader.readBoolean();
        this.strikeOut = reader.readBoolean();
        this.charSet = reader.readByte() & 0xFF;
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        this.faceName = com.aspose.imaging.internal.io.SymbolFontUtils.mapFontName(
            reader.readUnicodeString(32));
        normalizeFaceName();
    }

    com.aspose.imaging.internal.drawing4.FontMetrics2 createFont() {
        return com.aspose.imaging.internal.fonts2.FontFactory.getInstance().createFont(this.faceName, computeSize(), computeStyleFlags(),
            DEFAULT_FACE_NAME);
    }

    private int computeStyleFlags() {
        // Once any flag is set the value is cached, so later changes to weight or the booleans no
        // longer affect it; with no flags the result stays 0 and is recomputed on each call.
        // Example: weight 700 with italic gives 1 | 2 = 3, while weight 699 sets no bold bit.
        if (this.styleFlags != 0) {
            return this.styleFlags;
        }
        if (this.weight >= 700) {
            this.styleFlags |= 1;
        }
        if (this.italic) {
            this.styleFlags |= 2;
        }
        if (this.underline) {
            this.styleFlags |= 4;
        }
        if (this.strikeOut) {
            this.styleFlags |= 8;
        }
        return this.styleFlags;
    }

    private float computeSize() {
        // Zero height falls back to DEFAULT_SIZE of 12; any other height, negative ones included,
        // goes through MathUtils.abs.
        if (this.height != 0) {
            return com.aspose.imaging.internal.conversion.MathUtils.abs(this.height);
        }
        return DEFAULT_SIZE;
    }

    @Override
    public int getLevel() {
        // Constant 6, the FONT value of WmfObjectType.
        return 6;
    }

    @Override
    public int getMaxLevel() {
        return this.slotIndex;
    }

    @Override
    public void setLevel(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    com.aspose.imaging.internal.encoding2.AsciiEncoding2 getCharsetEncoding() {
        // Code page 1252 is the default handed to getCodePageOrDefault for a charSet it does not
        // map.
        return com.aspose.imaging.internal.colors.ColorFactory.getEncoding(
            com.aspose.imaging.internal.io.CodePages.getCodePageOrDefault(this.charSet, 1252));
    }

    float getEscapement() {
        // Escapement is stored in tenths. Example: 900 becomes 90.0.
        return this.escapement / 10.0f;
    }

    String getFaceName() {
        return this.faceName;
    }

    void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    int getCharSet() {
        return this.charSet;
    }

    // A leading "@" marks a vertical font: strip it and shrink the height.
    private void normalizeFaceName() {
        if (com.aspose.imaging.internal.conversion.StringUtils2.startsWith(this.faceName, "@")) {
            // Example: height -20 becomes -16. Both readers call this after the height has been
            // read and the face name mapped.
            this.height = com.aspose.imaging.internal.numerics.RoundingUtils.toInt32(this.height * 0.8);
            this.faceName = com.aspose.imaging.internal.conversion.StringUtils2.substring(this.faceName, 1, this.faceName.length() - 1);
        }
    }
}
