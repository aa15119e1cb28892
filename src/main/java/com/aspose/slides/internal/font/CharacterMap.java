/*
 * Maps character codes to named glyphs for an OpenTypeFont. getGlyph reads the name straight from
 * the GlyphEncoding cache. lookupGlyph walks the candidate names that a lazily created cmap
 * subtable lists for a code, and returns the first name that the name index maps to a non-zero
 * code, or .notdef if none does. The name index is built once from cache positions 0 to 255. The
 * subtable and the index are each created lazily under their own lock with a double check.
 * setGlyph is not supported.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.NotSupportedException;

/**
 * Provides a mapping of a Unicode character codes to glyph descriptions.
 */
public class CharacterMap implements GlyphMapper
{
    /**
     * Published only once it is fully built, and read without a lock on the fast path of
     * getNameIndex.
     */
    private volatile NamedIntegers nameIndex;
    private OpenTypeFont font;
    private GlyphEncoding cache;
    private CmapSubtable table;
    private Object tableLock = new Object();
    private Object nameLock = new Object();

    /**
     * Initializes a new instance of this class.
     */
    public CharacterMap(OpenTypeFont font)
    {
        cache = new GlyphEncoding();
        this.font = font;
    }

    public final GlyphEncoding getCache()
    {
        return cache;
    }

    public final CmapSubtable getTable()
    {
        if (table == null)
        {
            synchronized (tableLock)
            {
                if (table == null)
                    table = CmapSubtableFactory.create();
            }
        }
        return table;
    }

    public final void setTable(CmapSubtable value)
    {
        table = value;
    }

    @Override
    public final ClassDefinition getGlyph(int id)
    {
        // Only the low 16 bits of the id are used, so 0x10041 and 0x0041 give the same name.
        String name = getCache().getEntry((char)(id & 0x0000ffff));
        return new GlyphName(name);
    }

    @Override
    public final void setGlyph(int id, char code)
    {
        throw new NotSupportedException();
    }

    @Override
    public final ClassDefinition lookupGlyph(int code)
    {
        int count = getTable().countEntries((char)(code & 0x0000ffff));
        for (int i = 0; i < count; i++)
        {
            String name = getTable().entryAt((char)(code & 0x0000ffff), i);
            // A name counts only if its index value is non-zero, so a name whose first cache
            // position is 0 is passed over, and the next candidate is tried.
            if (getNameIndex().contains(name) && getNameIndex().get(name) != 0)
            {
                return new GlyphName(name);
            }
        }
        return GlyphName.getNotdef();
    }

    public final NamedIntegers getNameIndex()
    {
        if (nameIndex == null)
        {
            synchronized (nameLock)
            {
                if (nameIndex == null)
                {
                    NamedIntegers index = new NamedIntegers();
                    for (int i = 0; i < 256; i++)
                    {
                        // The first position that holds a name wins: if the same name sits at 65
                        // and 200, the index maps it to 65.
                        if (getCache().getEntry(i) != null && !index.contains(getCache().getEntry(i)))
                        {
                            index.add(getCache().getEntry(i), i);
                        }
                    }
                    // Assigned only after the loop ends, so other threads never see a partly
                    // filled index.
                    nameIndex = index;
                }
            }
        }
        return nameIndex;
    }
}
