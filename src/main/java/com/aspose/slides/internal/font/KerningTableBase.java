/*
 * Stores per-glyph advance widths and bounding boxes plus kerning pair values, and answers metric
 * queries from them. Glyphs are keyed directly by ClassDefinition, while kerning uses integer keys
 * that the subclass's toKey produces for both sides of a pair. putGlyph and putKerning fill the
 * tables, getAdvance and getKerning read them and return 0 for anything not stored, and measure
 * scales a value by size over count.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 Base class of kerning table
 */
public abstract class KerningTableBase implements MetricsSource {
    private double size;

    public double getSize() {
        return size;
    }

    private boolean enabled;


    public final void setEnabled(boolean value) {
        enabled = value;
    }


    private BoundingBox bounds;


    public BoundingBox getBounds() {
        return bounds;
    }

    public void setBounds(BoundingBox value) {
        bounds = value;
    }


    private FontMatrix matrix;


    @Override
    public FontMatrix getTransform() {
        return matrix;
    }


    private long count;


    @Override
    public long getCount() {
        return count;
    }

    
    /**
     * Maps a glyph to the integer key used by the kerning table; putKerning and getKerning must
     * get the same key for the same glyph, or stored pairs are never found.
     */
    public abstract int toKey(ClassDefinition glyph);
    

    @Override
    public double getKerning(ClassDefinition first, ClassDefinition second) {
        // A one-element array receives the out value of tryGetValue; it stays null when the first
        // glyph has no kerning entries, which leads to a return of 0.
        Dictionary[] t1 = new Dictionary[]{null};
        kerningPairs.tryGetValue(toKey(first), t1);
        Dictionary<Integer, KerningPair> kerning = t1[0];
        if (kerning != null) {
            int num = toKey(second);

            if (kerning.containsKey(num)) {
                return kerning.get_Item(num).value;
            }
        }

        return 0;
    }

    @Override
    public double measure(double value) {
        // Scales by size per unit of count, reading count's low 32 bits as unsigned; for example
        // size 12 and count 1000 turn 500 into 6.
        return getSize() / (Long.valueOf(getCount()).intValue() & 0xffffffffL) * value;
    }

    public Dictionary<ClassDefinition, GlyphInfo> glyphs = new Dictionary<ClassDefinition, GlyphInfo>();

    public KerningMap kerningPairs = new KerningMap();

    /**
     * Replaces any earlier entry for the same glyph.
     */
    public void putGlyph(final ClassDefinition id, final double width, final BoundingBox boundingBox) {
        GlyphInfo gi = new GlyphInfo();
        gi.width = width;
        gi.bounds = boundingBox;


        this.glyphs.set_Item(id, gi);
    }

    @Override
    public double getAdvance(final ClassDefinition glyph) {
        if (glyphs.containsKey(glyph)) {
            return glyphs.get_Item(glyph).width;
        }

        return 0;
    }

    public void putKerning(final ClassDefinition first, final ClassDefinition second, final double value) {
        KerningPair pair = new KerningPair();
        pair.secondKey = toKey(second);
        pair.value = value;

        // The pair is stored under the first glyph's key and holds the second glyph's key inside
        // it, matching the two-level lookup in getKerning.
        this.kerningPairs.put(toKey(first), pair);
    }
}
