/*
 * Finds the hyperlink containers in a tree of presentation objects and can clear their hyperlinks.
 * Each public query passes a different test to one recursive walker, which starts from the parent
 * container given to the constructor. The walker descends from presentation to slides, from slides
 * to shapes, from shapes to their text frames or child shapes, and from text frames to portions.
 * Matches are returned in depth-first order, each parent before its children. A parent of any
 * other type makes every query throw, and removeAllHyperlinks relies on getAnyHyperlinks to find
 * its targets.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 Represents Hyperlink Queries
*/
public final class HyperlinkQueries implements IHyperlinkQueries, ParentContainer {

	/**
	 Returns hyperlinks with hyperlink click.
	 
	 @return hyperlinks
	*/
    @Override
    public final IGenericList<IHyperlinkContainer> getHyperlinkClicks() {
        // The anonymous test accepts a container only when it has a click hyperlink; whether it
        // also has a mouse-over hyperlink does not matter.
        return collectMatching(parentObject, new HyperlinkPredicate() {
            @Override
            public boolean matches(IHyperlinkContainer hyperlinks) {
                if (hyperlinks.getHyperlinkClick() != null)
                    return true;
                return false;
            }
        });
    }

	/**
	 Returns hyperlinks with hyperlink mouse over.
	 
	 @return hyperlinks
	*/
    @Override
    public final IGenericList<IHyperlinkContainer> getHyperlinkMouseOvers() {
        // Mirrors getHyperlinkClicks, but the test checks the mouse-over hyperlink instead.
        return collectMatching(parentObject, new HyperlinkPredicate() {
            @Override
            public boolean matches(IHyperlinkContainer hyperlinks) {
                if (hyperlinks.getHyperlinkMouseOver() != null)
                    return true;
                return false;
            }
        });
    }

	/**
	 Returns Hyperlinks with hyperlink click or hyperlink mouse over.
	 
	 @return hyperlinks
	*/
    @Override
    public final IGenericList<IHyperlinkContainer> getAnyHyperlinks() {
        // The test accepts a container with either kind of hyperlink, so each match appears once
        // even when it holds both.
        return collectMatching(parentObject, new HyperlinkPredicate() {
            @Override
            public boolean matches(IHyperlinkContainer hyperlinks) {
                if (hyperlinks.getHyperlinkClick() != null || hyperlinks.getHyperlinkMouseOver() != null)
                    return true;
                return false;
            }
        });
    }

	/**
	 Remove all hyperlinks.
	*/
    @Override
    public final void removeAllHyperlinks() {
        // The matches are collected into a finished list before anything is removed, so removing
        // hyperlinks does not change the list being iterated.
        Iterator iterator = getAnyHyperlinks().iterator();
        try {
            while (iterator.hasNext()) {
                IHyperlinkContainer hyperlinks = (IHyperlinkContainer) iterator.next();
                // Both kinds are removed from every match, even one that held only a click or only
                // a mouse-over hyperlink.
                hyperlinks.getHyperlinkManager().removeHyperlinkClick();
                hyperlinks.getHyperlinkManager().removeHyperlinkMouseOver();
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable; a plain Java iterator is
            // left alone.
            if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * @param parentImmediate
     *            the parent container to search for hyperlinks
     **/
    HyperlinkQueries(ParentContainer parentImmediate) {
        // Every query later starts its walk from this object, so it must be a text frame, shape,
        // slide or presentation, or the queries throw ArgumentException.
        this.parentObject = parentImmediate;
    }

    /**
     * Recursively collects the hyperlink containers of a text frame, shape, slide or presentation
     * that are accepted by the predicate.
     */
    private List<IHyperlinkContainer> collectMatching(Object inner, HyperlinkPredicate predicate) {
        // Each level builds a fresh list and merges child results into it with addRange, which
        // keeps the traversal order.
        List<IHyperlinkContainer> matching = new List<IHyperlinkContainer>();

        if (TypeChecks.isInstance(inner, TextFrame.class)) {
            TextFrame textFrame = (TextFrame)((inner instanceof TextFrame) ? inner : null);

            Iterator paragraphs = textFrame.getParagraphs().iterator();
            try {
                while (paragraphs.hasNext()) {
                    Iterator portions = ((IParagraph) paragraphs.next()).getPortions().iterator();
                    try {
                        while (portions.hasNext()) {
                            IPortion portion = (IPortion) portions.next();
                            // The test runs on the container taken from the concrete Portion, but
                            // the object added to the result is the portion's format.
                            IHyperlinkContainer hyperlinks = ((Portion)portion).getHyperlinkContainer();
                            if (predicate.matches(hyperlinks))
                                matching.addItem(portion.getPortionFormat());
                        }
                    } finally {
                        if (TypeChecks.isAssignable(portions, IDisposable.class)) {
                            ((IDisposable) portions).dispose();
                        }
                    }
                }
            } finally {
                if (TypeChecks.isAssignable(paragraphs, IDisposable.class)) {
                    ((IDisposable) paragraphs).dispose();
                }
            }
        } else if (TypeChecks.isInstance(inner, IShape.class)) {
            IShape shape = (IShape)((inner instanceof IShape) ? inner : null);
            // A shape is tested as a container itself before its contents, so a matching shape
            // comes ahead of any matching text inside it.
            if (predicate.matches(shape))
                matching.addItem(shape);

            // Only one branch applies per shape: an AutoShape's text frame, a group's child
            // shapes, table cells, SmartArt node shapes or a legacy diagram's inner shapes; other
            // shapes add nothing beyond themselves.
            if (TypeChecks.isInstance(shape, AutoShape.class)) {
                if (((AutoShape)shape).getTextFrame() != null) {
                    matching.addRange(collectMatching(((AutoShape)shape).getTextFrame(), predicate));
                }
            } else if (TypeChecks.isInstance(shape, GroupShape.class)) {
                Iterator grpShapes = ((GroupShape)shape).getShapes().iterator();
                try {
                    while (grpShapes.hasNext())
                        matching.addRange(collectMatching((IShape) grpShapes.next(), predicate));
                } finally {
                    if (TypeChecks.isAssignable(grpShapes, IDisposable.class)) {
                        ((IDisposable) grpShapes).dispose();
                    }
                }
            } else if (TypeChecks.isInstance(shape, ITable.class)) {
                // The check is against ITable, but the cast requires the concrete Table class.
                Table table = (Table) shape;

                // The outer index runs over columns and the inner over rows, so getCell receives a
                // column index first; cells without a text frame are skipped.
                for (int i = 0; i < table.getColumns().size(); i++)
                    for (int j = 0; j < table.getRows().size(); j++)
                        if (table.getCell(i, j).getTextFrame() != null)
                            matching.addRange(collectMatching(table.getCell(i, j).getTextFrame(), predicate));
            } else if (TypeChecks.isInstance(shape, ISmartArt.class)) {
                ISmartArt smartArt = (ISmartArt)((shape instanceof ISmartArt) ? shape : null);
                // All nodes are visited, and each node's shapes are walked the same way as slide
                // shapes, so nested SmartArt or groups are also searched.
                Iterator nodes = smartArt.getAllNodes().iterator();
                try {
                    while (nodes.hasNext()) {
                        Iterator nodeShapes = ((SmartArtNode) nodes.next()).getShapes().iterator();
                        try {
                            while (nodeShapes.hasNext())
                                matching.addRange(collectMatching((IShape) nodeShapes.next(), predicate));
                        } finally {
                            if (TypeChecks.isAssignable(nodeShapes, IDisposable.class)) {
                                ((IDisposable) nodeShapes).dispose();
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.isAssignable(nodes, IDisposable.class)) {
                        ((IDisposable) nodes).dispose();
                    }
                }
            } else if (TypeChecks.isInstance(shape, ILegacyDiagram.class)) {
                LegacyDiagram legacyDiagram = (LegacyDiagram) shape;
                Iterator items = legacyDiagram.getShapeContainer().getShapes().iterator();
                try {
                    while (items.hasNext())
                        matching.addRange(collectMatching((IShape) items.next(), predicate));
                } finally {
                    if (TypeChecks.isAssignable(items, IDisposable.class)) {
                        ((IDisposable) items).dispose();
                    }
                }
            }
        } else if (TypeChecks.isInstance(inner, BaseSlide.class)) {
            // Any BaseSlide subtype goes through this branch, which walks the slide's top-level
            // shapes in collection order.
            BaseSlide slide = (BaseSlide)((inner instanceof BaseSlide) ? inner : null);
            Iterator shapes = slide.getShapes().iterator();
            try {
                while (shapes.hasNext())
                    matching.addRange(collectMatching((IShape) shapes.next(), predicate));
            } finally {
                if (TypeChecks.isAssignable(shapes, IDisposable.class)) {
                    ((IDisposable) shapes).dispose();
                }
            }
        } else if (TypeChecks.isInstance(inner, Presentation.class)) {
            // Only the slides returned by getSlides are walked here; the presentation's other
            // slide collections are not visited from this branch.
            Presentation presentation = (Presentation)((inner instanceof Presentation) ? inner : null);
            Iterator slides = presentation.getSlides().iterator();
            try {
                while (slides.hasNext())
                    matching.addRange(collectMatching((ISlide) slides.next(), predicate));
            } finally {
                if (TypeChecks.isAssignable(slides, IDisposable.class)) {
                    ((IDisposable) slides).dispose();
                }
            }
        } else {
            // Reached for null and for any type not listed above, including during recursion, such
            // as a child that is not one of these types.
            throw new ArgumentException();
        }

        return matching;
    }

    /**
     * A one-method test supplied as an anonymous subclass by each query, so the walker does not
     * need to know which hyperlink kind is wanted.
     */
    private abstract static class HyperlinkPredicate extends com.aspose.slides.ms.System.ConversionBase {
        public abstract boolean matches(IHyperlinkContainer hyperlinks);
    }

    /**
     * Set once by the constructor; it serves as both the query root and the value of
     * getParent_Immediate.
     */
    private ParentContainer parentObject;

    @Override
    public final ParentContainer getParent_Immediate() {
        return this.parentObject;
    }
}
