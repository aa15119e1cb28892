/*
 * Pairs a GlyphDataBuffer with the inner buffer that it reports at construction. The inner buffer
 * is captured once, so a later change to the outer buffer's inner is not seen here.
 */
package com.aspose.slides.internal.font;

class TablePair
{
    private GlyphDataBuffer inner;
    private GlyphDataBuffer outer;

    public TablePair(GlyphDataBuffer outer)
    {
        this.outer = outer;
        this.inner = this.outer.getInner();
    }

    public final GlyphDataBuffer getInner()
    {
        return inner;
    }

    public final GlyphDataBuffer getOuter()
    {
        return outer;
    }
}
