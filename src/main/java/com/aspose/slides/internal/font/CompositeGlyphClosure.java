/*
 * Adds to a TrueTypeFont's glyph set the child glyphs that its glyphs refer to, then runs the base
 * closure. .notdef is always put into the set first. For each glyph already in the set, the
 * Type1Font glyph source writes the glyph and fills a scratch collection with its children.
 * Children not yet present are gathered in a separate collection, and they join the font's set
 * only after the walk ends. Children of those new glyphs are not walked within this method.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class CompositeGlyphClosure extends ClosureBase
{

    /**
     * Computes the missing composite glyph dependencies.
     */
    @Override
    public void computeClosure()
    {
        TrueTypeFont font = (TrueTypeFont)source;
        // Makes sure .notdef is in the result even when the set starts empty.
        if (!font.getGlyphs().contains(CharCode.getNotdef()))
        {
            font.getGlyphs().add(CharCode.getNotdef());
        }
        GlyphCollection childs = new GlyphCollection();
        GlyphCollection newChilds = new GlyphCollection();
        Iterator iterator = font.getGlyphs().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ClassDefinition glyph = (ClassDefinition)iterator.next();
                // The scratch collection is reused and cleared for each glyph, so it holds only
                // that glyph's children.
                childs.clear();
                ((Type1Font)font.getGlyphSource()).writeGlyph(glyph, childs);
                if (childs.size() > 0)
                {
                    Iterator childIterator = childs.iterator();
                    try
                    {
                        while (childIterator.hasNext())
                        {
                            ClassDefinition child = (ClassDefinition)childIterator.next();
                            // Both checks keep duplicates out when several glyphs share a child,
                            // or when the child is already in the font.
                            if (!font.getGlyphs().contains(child) && !newChilds.contains(child))
                            {
                                newChilds.add(child);
                            }
                        }
                    }
                    finally
                    {
                        // The iterator is disposed only when it also implements IDisposable.
                        if (TypeChecks.isAssignable(childIterator, IDisposable.class))
                            ((IDisposable)childIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Additions wait until here so the glyph collection is not changed while it is being
        // iterated.
        Iterator newIterator = newChilds.iterator();
        try
        {
            while (newIterator.hasNext())
            {
                ClassDefinition glyph2 = (ClassDefinition)newIterator.next();
                if (!font.getGlyphs().contains(glyph2))
                {
                    font.getGlyphs().add(glyph2);
                }
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(newIterator, IDisposable.class))
                ((IDisposable)newIterator).dispose();
        }
        // The base closure sees the set only after the new children have been added.
        super.computeClosure();
    }
}
