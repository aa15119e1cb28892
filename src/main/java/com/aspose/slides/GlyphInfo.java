/*
 * Holds a three-component float value (x, y, z) with value semantics. Equality compares the
 * components, and every copy route fills a new or existing instance through copyInto. The
 * overridden clone, the Clone/CloneTo pair and copy therefore all give the same result. The class
 * also carries a static factory, createGuideSetA, that builds a literal GeometryDefinition and
 * never reads the vector fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class GlyphInfo extends CloneableValue
{
   /**
    * Java-style clone returning a new GlyphInfo through copy. Object.clone is never called, so no
    * Cloneable check or CloneNotSupportedException is involved.
    */
   @Override
   public Object clone()
   {
       return copy();
   }

    /**
     * Compares with primitive float ==, so a NaN in any component makes two distinct instances
     * unequal, even an instance and its copy. By contrast, 0.0f and -0.0f compare equal. The
     * argument must be non-null; equals ensures that before calling.
     */
    private boolean equalsVector(final GlyphInfo other)
    {
        return other.x == x && other.y == y && other.z == z;
    }

   @Override
   public boolean equals(final Object obj)
   {
       // A null argument is never equal.
       if (ObjectHelper.referenceEquals(null, obj))
       {
           return false;
       }

       // The same-reference shortcut returns true before any component is read, so an instance
       // holding NaN still equals itself.
       if (ObjectHelper.referenceEquals(this, obj))
       {
           return true;
       }

       // Rejects objects that are not GlyphInfo. Subclasses pass this test and are then compared
       // by their three components only.
       if (!(obj instanceof GlyphInfo))
       {
           return false;
       }

       return equalsVector((GlyphInfo) obj);
   }

    /**
     * Public mutable components. Because they are primitive floats, copyInto produces fully
     * independent values.
     */
    public float x;
    public float y;
    public float z;

    /**
     * Leaves all three components at 0.0f, so two freshly built instances are equal.
     */
    public GlyphInfo()
    {
    }

    /**
     * Overwrites all three components of an existing target instead of allocating. The target must
     * be non-null or a NullPointerException is thrown.
     */
    public void copyInto(final GlyphInfo target)
    {
       target.x = x;
       target.y = y;
       target.z = z;
    }

    /**
     * Allocates a fresh instance and fills it via copyInto. For example, copying (1, 2, 3) yields
     * a distinct object that equals the source.
     */
    public GlyphInfo copy()
    {
       GlyphInfo result = new GlyphInfo();
       copyInto(result);
       return result;
    }

   @Override
   public Object Clone()
   {
       return copy();
   }

   /**
    * Casts its argument. Anything other than a GlyphInfo throws ClassCastException, and null
    * throws NullPointerException inside copyInto.
    */
   @Override
   public void CloneTo(Object target)
   {
       copyInto((GlyphInfo) target);
   }

    /**
     * Builds a new literal GeometryDefinition on each call and reads no instance state. It
     * supplies four adjustment defaults (adj1 to adj3 = 25000, adj4 = 43750) and twenty-six named
     * formulas, of which only the last three pass true as the final flag. It also supplies four
     * connection sites, four GeometryPath3 entries, and one GeometryPath2 with twelve command
     * bytes and twenty-six coordinate values. Two preset points complete the definition.
     */
    public static GeometryDefinition createGuideSetA() {
        return new GeometryDefinition(
                new AdjustmentValue[] {
                        new AdjustmentValue("adj1", 25000L),
                        new AdjustmentValue("adj2", 25000L),
                        new AdjustmentValue("adj3", 25000L),
                        new AdjustmentValue("adj4", 43750L)
                },
                new FormulaExpression[] {
                        new FormulaExpression("a2", (byte)11, 0L, 27273042316902L, 50000L, false),
                        (new FormulaExpression("maxAdj1", (byte)0, -27273042329612L, 2L, 1L, false)), 
                        (new FormulaExpression("a1", (byte)11, 0L, 27273042316901L, -27273042329613L, false)), 
                        (new FormulaExpression("a3", (byte)11, 0L, 27273042316903L, 50000L, false)), 
                        (new FormulaExpression("th", (byte)0, -27273042329604L, -27273042329614L, 100000L, false)), 
                        (new FormulaExpression("aw2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false)), 
                        (new FormulaExpression("th2", (byte)0, -27273042329616L, 1L, 2L, false)), 
                        (new FormulaExpression("dh2", (byte)1, -27273042329617L, 0L, -27273042329618L, false)), 
                        (new FormulaExpression("ah", (byte)0, -27273042329604L, -27273042329615L, 100000L, false)), 
                        (new FormulaExpression("bw", (byte)1, -27273042329610L, 0L, -27273042329620L, false)), 
                        (new FormulaExpression("bh", (byte)1, -27273042329611L, 0L, -27273042329619L, false)), 
                        (new FormulaExpression("bs", (byte)9, -27273042329621L, -27273042329622L, 0L, false)), 
                        (new FormulaExpression("maxAdj4", (byte)0, 100000L, -27273042329623L, -27273042329604L, false)), 
                        (new FormulaExpression("a4", (byte)11, 0L, 27273042316904L, -27273042329624L, false)), 
                        (new FormulaExpression("bd", (byte)0, -27273042329604L, -27273042329625L, 100000L, false)), 
                        (new FormulaExpression("bd3", (byte)1, -27273042329626L, 0L, -27273042329616L, false)), 
                        (new FormulaExpression("bd2", (byte)8, -27273042329627L, 0L, 0L, false)), 
                        (new FormulaExpression("x3", (byte)1, -27273042329616L, -27273042329628L, 0L, false)), 
                        (new FormulaExpression("x4", (byte)1, -27273042329610L, 0L, -27273042329620L, false)), 
                        (new FormulaExpression("y3", (byte)1, -27273042329619L, -27273042329616L, 0L, false)), 
                        (new FormulaExpression("y4", (byte)1, -27273042329631L, -27273042329619L, 0L, false)), 
                        (new FormulaExpression("y5", (byte)1, -27273042329619L, -27273042329626L, 0L, false)), 
                        (new FormulaExpression("y6", (byte)1, -27273042329631L, -27273042329628L, 0L, false)), 
                        (new FormulaExpression("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)), 
                        (new FormulaExpression("cd4", (byte)0, -27273042329601L, 1L, 4L, true)), 
                        (new FormulaExpression("cd2", (byte)0, -27273042329601L, 1L, 2L, true))
                }, 
                new ConnectionSite[] {
                        (new ConnectionSite(-27273042329630L, -27273042329609L, -27273042329635L)), 
                        (new ConnectionSite(-27273042329630L, -27273042329632L, -27273042329636L)), 
                        (new ConnectionSite(-27273042329618L, -27273042329611L, -27273042329636L)), 
                        (new ConnectionSite(-27273042329610L, -27273042329617L, 0L))
                }, 
                new GeometryPath3[] {
                        new GeometryPath3(false, 27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329611L), 
                        new GeometryPath3(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, 50000L, -27273042329610L, -27273042329632L), 
                        new GeometryPath3(false, 27273042316903L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329630L, -27273042329609L), 
                        new GeometryPath3(false, 27273042316904L, 0L, -27273042329624L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329626L, -27273042329609L)
                }, 
                new GeometryPath2[] {
                        new GeometryPath2(
                                new byte[] { 1, 2, 3, 2, 2, 2, 2, 2, 2, 3, 2, 0 }, 
                                new long[] { -27273042329608L, -27273042329611L, -27273042329608L, -27273042329633L, 
                                        -27273042329626L, -27273042329626L, -27273042329637L, -27273042329636L, 
                                        -27273042329630L, -27273042329619L, -27273042329630L, -27273042329609L, 
                                        -27273042329610L, -27273042329617L, -27273042329630L, -27273042329632L, 
                                        -27273042329630L, -27273042329631L, -27273042329629L, -27273042329631L, 
                                        -27273042329628L, -27273042329628L, -27273042329635L, -5400000L, 
                                        -27273042329616L, -27273042329611L }, 
                                0L, 
                                0L, 
                                (byte)1, 
                                true, 
                                true
                        )}, 
                new PresetPoint(-27273042329608L, -27273042329609L), 
                new PresetPoint(-27273042329610L, -27273042329611L)
            );
    }
}
