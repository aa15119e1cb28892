/*
 * Wraps a glyph name string as a ClassDefinition whose equality and hash code depend only on the
 * name, so two instances built from the same string act as the same map key. One shared instance
 * named .notdef is created when the class is initialised.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/** <summary>
 *  Glyph identified by its name
 *  </summary>
*/
public class GlyphName extends ClassDefinition
{
    public final String getName() {return name;}
    private String name;

    public GlyphName(String name)
    {
        this.name = name;
    }

    /** <summary>
     *  The .notdef glyph name
     *  </summary>
    */
    private static void setNotdef(GlyphName value) {notdef = value;}
    private static GlyphName notdef;
    public static GlyphName getNotdef() {return notdef;}
    static
    {
        setNotdef(new GlyphName(".notdef"));
    }

    @Override
    public String toString()
    {
        return name;
    }

    @Override
    public boolean equals(Object obj)
    {
        GlyphName other;
        // Any object that is not a GlyphName, including null, compares unequal.
        if ((other = (GlyphName)(TypeChecks.tryCast(obj, GlyphName.class))) != null)
            return StringUtil.areEqual(name, other.name);
        return false;
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }
}
