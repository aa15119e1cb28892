/*
 * Holds the effective line formats of a collection as a list of LineFormatEffective entries.
 * computeEffective first copies the parent's effective entries and then rebuilds from the actual
 * collection, reusing list entries in place instead of reallocating them. Both copy steps trim or
 * grow the list to the source's size, and each reused entry is reset before being filled. The
 * entries are then applied to a slide in list order and compared element by element.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

final class LineFormatCollectionImpl extends EffectData<LineFormatCollection, LineFormatCollectionImpl> implements ILineFormatCollectionEffectiveData
{

    List<ILineFormatEffectiveData> lines = new List<ILineFormatEffectiveData>();

    @Override
    public final ILineFormatEffectiveData get_Item(int index) {
        return lines.get_Item(index);
    }

    @Override
    public final IGenericEnumerator<ILineFormatEffectiveData> iterator() {
        return lines.iterator();
    }

    @Override
    public final IGenericEnumerator<ILineFormatEffectiveData> iteratorJava() {
        return lines.iteratorJava();
    }

    @Override
    public final int size() {
        return lines.size();
    }

    @Override
    public final void copyTo(ArrayHolder array, int index) {
         lines.copyTo(array, index);
    }

    /**
     * The collection reports itself as unsynchronized and uses itself as the sync root.
     */
    @Override
    public final boolean isSynchronized() {
        return false;
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }

    final void copyFrom(EffectData2 target)
    {
        // A null parent leaves the list unchanged.
        if (target == null)
            return;

        LineFormatCollectionImpl target2 = (LineFormatCollectionImpl)target;

        // Surplus entries are cut from the end: with 5 entries and a source of 3, removeRange(3,
        // 2) drops indices 3 and 4.
        if (lines.size() > target2.lines.size())
            lines.removeRange(target2.lines.size(), lines.size() - target2.lines.size());

        for (int i = 0; i < target2.lines.size(); i++)
        {
            // After trimming the list is never longer than the source, so an index equal to the
            // size means a new entry must be appended before get_Item(i) is valid.
            if (i == lines.size())
                lines.addItem(new LineFormatEffective((LineFormat) null));
            else
                ((LineFormatEffective)lines.get_Item(i)).reset();
            ((LineFormatEffective)lines.get_Item(i)).copyValues((LineFormatEffective)target2.lines.get_Item(i));

        }
    }

    @Override
    void computeEffective(EffectData2 parentEffective, LineFormatCollection actual)
    {
        // copyFromCollection runs last, so the final list size always equals the actual
        // collection's size.
        copyFrom(parentEffective);
        copyFromCollection(actual);
    }

    final void copyFromCollection(LineFormatCollection sourceSlideFormat)
    {
        if (lines.size() > sourceSlideFormat.size())
            lines.removeRange(sourceSlideFormat.size(), lines.size() - sourceSlideFormat.size());

        for (int i = 0; i < sourceSlideFormat.size(); i++)
        {
            if (i == lines.size())
                lines.addItem(new LineFormatEffective((LineFormat) null));
            else
                ((LineFormatEffective)lines.get_Item(i)).reset();

            LineFormatEffective target = (LineFormatEffective)lines.get_Item(i);
            // These defaults are written before readFrom applies the source line format: solid
            // black fill, a black-to-white gradient, no custom dash pattern, miter limit 10 and
            // arrowhead lengths and widths of 1.
            target.fillFormat.fillType = FillType.Solid;
            target.fillFormat.getSolidFillColor().setArgb(ArgbColor.getBlack().toArgb());
            target.fillFormat.getGradientFormat().startColor.setArgb(ArgbColor.getBlack().toArgb());
            target.fillFormat.getGradientFormat().endColor.setArgb(ArgbColor.getWhite().toArgb());
            target.customDashPattern = null;
            target.capStyle = 2;
            target.style = 0;
            target.alignment = 0;
            target.joinStyle = 0;
            target.miterLimit = 10.0F;
            target.beginArrowheadStyle = 0;
            target.endArrowheadStyle = 0;
            target.beginArrowheadLength = 1;
            target.endArrowheadLength = 1;
            target.beginArrowheadWidth = 1;
            target.endArrowheadWidth = 1;
            target.readFrom((LineFormat)sourceSlideFormat.get_Item(i));
        }
    }

    @Override
    void applyToSlide(IBaseSlide slide, RenderContext2 context)
    {
        Iterator iterator = lines.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((LineFormatEffective)iterator.next()).applyToSlide(slide, context);
            }
        }
        finally
        {
            // The iterator is disposed in finally when it implements IDisposable, even if applying
            // a line throws.
            if (Operators.is(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    @Override
    boolean isEffectivelyEqual(LineFormatCollectionImpl another)
    {
        // Equal only with the same count and pairwise equal entries in the same order.
        if (another == null)
            return false;

        if (lines.size() != another.lines.size())
            return false;

        for (int i = 0; i < lines.size(); i++)
        {
            if (!lines.get_Item(i).equals(another.lines.get_Item(i)))
                return false;
        }

        return true;
    }
}
