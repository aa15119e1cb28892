/*
 * Font implementation, reporting type 2, that builds glyph outlines by running a charstring
 * interpreter. Glyphs are requested through getGlyph by CharCode or GlyphName. A name is first
 * turned into an index through the names held by the CharMapTable. getGlyphByIndex picks the
 * per-glyph dictionary from the glyphs array when one is present and takes the byte range from the
 * glyph table's table E. It then runs the interpreter over that range into a new LayoutCache. The
 * current glyph dictionary and the glyphs array are shared state and must be set before any glyph
 * is requested.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class FontBase extends FontFactory {
       
    private String fontName;
    
    private ChunkInfo currentGlyph;
    private ChunkInfo[] glyphs;
    
    private int fontIndex;
    
    private GlyphCache glyphCache;
    private DecoderContext glyphTable;
    private CharMapTable charMapTable;
    
    private FaceRecord fontFile;

    private List<Integer> glyphIds;

    private Object fontLock = new Object();
    private Object tableLock = new Object();
    
    /**
     * Wires the cache and character map to this font. The font index starts at 0 and the glyph id
     * list starts empty.
     */
    public FontBase(FaceRecord fontFile) {
        glyphCache = new GlyphCache(this);
        glyphTable = new DecoderContext();
        charMapTable = new CharMapTable(this);
        this.fontFile = fontFile;
        fontIndex = 0;
        glyphIds = new List<Integer>();
    }
    
    public final DecoderContext getGlyphTable() {
        return glyphTable;
    }
    
    public final ChunkInfo[] getGlyphs() {
        return glyphs;
    }
    
    public final void setGlyphs(ChunkInfo[] glyphs) {
        this.glyphs = glyphs;
    }
    
    public final ChunkInfo getCurrentGlyph() {
        return currentGlyph;
    }
    
    public final void setCurrentGlyph(ChunkInfo currentGlyph) {
        this.currentGlyph = currentGlyph;
    }
    
    public final List<Integer> getGlyphIds() {
        return glyphIds;
    }
    
    @Override
    public int getFontType() {
        return 2;
    }
    
    @Override
    public String getFontName() {
        return this.fontName;
    }
    
    public final boolean isVisible() {
        return getCurrentGlyph().getTopDict().visible;
    }
    
    /**
     * Returns the number of entries in table E; EffectEntry uses this value as the block length
     * for mode 0.
     */
    public int getFirstGlyphIndex() {
        return getGlyphTable().getTableE().getCount();
    }

    @Override
    public MetricsSource getMetricsSource() {
        return this.glyphCache;
    }

    @Override
    public CharacterMap getCharacterMap() {
        return this.charMapTable;
    }

    @Override
    public FaceRecord getFaceRecord() {
        return fontFile;
    }

    @Override
    public NameResolver createNameResolver() {
        return new CharacterNameResolver(this);
    }

    /**
     * Dispatches on the runtime type of the id. Any id that is neither a CharCode nor a GlyphName
     * throws OpenTypeException.
     */
    @Override
    public LayoutCache getGlyph(ClassDefinition glyphId) {

        CharCode charCode;
        if ((charCode = com.aspose.slides.internal.events2.TypeChecks.asType(glyphId, CharCode.class)) != null) {
            return getGlyphByIndex(charCode.getIndex());
        }
        else {

            GlyphName glyphName;
            if ((glyphName = com.aspose.slides.internal.events2.TypeChecks.asType(glyphId, GlyphName.class)) != null) {
                return getGlyphByName(glyphName.getName());
            }
            else {
                throw new OpenTypeException("string name Glyph ID is not supported for this font type.");
            }
        }

    }
    
    /**
     * Returns null instead of throwing when the name cannot be resolved.
     */
    public final LayoutCache getGlyphByName(String name) {
        int recordGlyphIndex = getGlyphIndexByName(name);
        if (recordGlyphIndex != -1) {
            return getGlyphByIndex(recordGlyphIndex);} else {
            return null;
        }
    }
    
    /**
     * Returns -1 when the character map is not a CharMapTable or the name is absent. Otherwise the
     * integer stored for the name is cast to a char, looked up in the character map, and that
     * CharCode's index is returned.
     */
    public final int getGlyphIndexByName(String name) {

        CharMapTable charMapTable;
        if ((charMapTable = com.aspose.slides.internal.events2.TypeChecks.asType(getCharacterMap(), CharMapTable.class)) != null) {
            NamedIntegers namedIntegers = charMapTable.getNames();
            if (namedIntegers.contains(name)) {
                return ((CharCode) getCharacterMap().getCharCode((char) namedIntegers.get(name))).getIndex();}
        }
        
        return -1;
    }

    /**
     * Starts from the current dictionary, which must be set, and may swap in a per-glyph one. Its
     * left side bearing seeds the glyph's x offset. The table E bytes from start to start plus len
     * are executed, and the LayoutCache filled by the interpreter is returned.
     */
    public final LayoutCache getGlyphByIndex(int glyphIndex) {

        int sid = 0;
        int customCharsetOffset = 0;
        double cff_leftSideBearing_var = 0;
        ChunkInfo currentGlyph = getCurrentGlyph();
        
        // Pick the per-glyph dictionary when several are present
        if (glyphs != null && glyphs.length != 0) {
            // The selector is masked to 0..255. A value beyond the array, for example 5 with only
            // 3 dictionaries, keeps the current dictionary.
            int fdSelect = glyphTable.getReader().getDictIndex(glyphIndex) & 255;
            if (fdSelect < glyphs.length) {
                currentGlyph = glyphs[fdSelect];} 
        }
        
        cff_leftSideBearing_var = currentGlyph.getGlyphMetrics().offsetX;
        
        // One-element arrays act as out parameters that getRange fills with the start and length.
        int[] startOffset = new int[] {0}; int[] length = new int[] {0}; 
        glyphTable.getTableE().getRange(glyphIndex, startOffset, length);
        
        int start = startOffset[0];
        int len = length[0];

        // The charstring type is read from getCurrentGlyph(), not from the dictionary selected
        // above.
        GlyphInterpreter glyphInterpreter = new GlyphInterpreter(getCurrentGlyph().getTopDict().charStringType);

        LayoutCache glyphCache = new LayoutCache();
        
        // The interpreter gets the selected dictionary and writes its output into the local
        // LayoutCache, which shares a name with the glyphCache field.
        Type2CharStringInterpreter type2CharStringInterpreter = new Type2CharStringInterpreter(glyphInterpreter, this, currentGlyph, glyphCache);
                    
        glyphInterpreter.setHandler(type2CharStringInterpreter);
        
        type2CharStringInterpreter.getGlyph().setOffsetX(cff_leftSideBearing_var);
        
        glyphInterpreter.execute(new DataSource(glyphTable.getTableE().getData(), start, len));
        
        return glyphCache;
    }

}
