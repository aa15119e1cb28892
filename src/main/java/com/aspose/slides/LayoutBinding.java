/*
 * Pairs a layout value with its own ComponentList and, when applied, draws that list's content as
 * a string resource onto a GraphicsContext.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.ms.System.ArrayHolder;

class LayoutBinding<TLayout> implements GlyphRun<TLayout>
{
    private TLayout layout;

    @Override
    public final TLayout getLayout()
    {
        return layout;
    }

    private void setLayout(TLayout value)
    {
        layout = value;
    }

    private final ComponentList holder = new ComponentList();

    public LayoutBinding(TLayout layout, ComponentList holder)
    {
        setLayout(layout);
        // The caller's holder object is not stored; its content reaches this instance's own list
        // through copyTo.
        holder.copyTo(this.holder);
    }

    @Override
    public final void applyTo(GraphicsContext brush, TransformedPaint transform)
    {
        // Passes the stored entries and the result of ArrayHolder.copyOf over the stored elements
        // to PatternEntry.kind, then draws what that returns with the given transform.
        brush.drawStringResource(transform, PatternEntry.kind(holder.entries, ArrayHolder.copyOf(holder.elements)));
    }
}
