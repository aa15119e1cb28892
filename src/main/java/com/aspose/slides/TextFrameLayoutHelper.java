/*
 * Lays out a text frame's paragraphs and answers size, line, metric and drawing requests from the
 * result. updateLayout works out a slide number from the shape context and builds paragraph
 * entries. It then picks one of two engines: AutoTextLayout when the frame has math portions that
 * all pass the simple-paragraph check, otherwise ParagraphLayout. With ParagraphLayout it may also
 * run a shrink-to-fit search that writes the chosen values back into the frame format. At most one
 * layout field is non-null after an update and reset clears both, so updateLayout must run before
 * the query and render methods.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.geometry.PointValue;
import com.aspose.slides.internal.reflection.InstanceFactory;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class TextFrameLayoutHelper implements TextLayout3
{
    public TextFrameLayoutHelper(TextFrame textFrame)
    {
        if (textFrame == null)
        {
            throw new ArgumentNullException("textFrame");
        }

        this.textFrame = textFrame;

        // One metrics cache per helper, handed to whichever engine each updateLayout builds.
        metricsCache = new FontMetricsCache((Presentation) textFrame.getSlide().getPresentation());
    }

    @Override
    public final TextFrame getTextFrame()
    {
        return textFrame;
    }

    @Override
    public final void updateLayout(PointF2 availableSpace, ShapeContext3 shapeContext)
    {
        // slideIndex stays 0 with no context or no slide. A regular slide gives its display
        // number, a notes slide gives its parent slide's number, and any other non-null slide
        // object gives -1.
        int slideIndex = 0;
        if (shapeContext != null)
        {
            Slide slide = TypeChecks.asType(shapeContext.getSlide(), Slide.class);
            if (slide != null)
            {
                slideIndex = slide.getDisplaySlideNumber();
            }
            else
            {
                NotesSlide notesSlide = TypeChecks.asType(shapeContext.getSlide(), NotesSlide.class);
                if (notesSlide != null)
                {
                    slideIndex = notesSlide.getParentSlide().getSlideNumber();
                }
                else if (shapeContext.getSlide() != null)
                {
                    slideIndex = -1;
                }
            }
        }

        ParagraphEntry[] indents = ParagraphEntry.createEntries(getTextFrame(), slideIndex);

        // Both layouts are cleared before one is chosen, so activeLayout and the queries never see
        // a layout from an earlier update.
        lines = indents;
        autoLayout = null;
        fixedLayout = null;

        // The auto engine needs at least one math portion, and every math portion's paragraph must
        // pass the simple check; one complex math paragraph sends the whole frame to the fixed
        // engine.
        if (getTextFrame().hasMathPortion() && allPortionsSupported(getTextFrame()))
        {
            StyleResolver ctx = new StyleResolver((BaseSlide)getTextFrame().getSlide(), ((Presentation)getTextFrame().getSlide().getPresentation()).getDocumentContext(), getTextFrame(), availableSpace.copy());
            autoLayout = new AutoTextLayout(getTextFrame(), lines, ctx, metricsCache);
            autoLayout.performLayout(availableSpace.copy());
        }
        else
        {
            fixedLayout = new ParagraphLayout(getTextFrame(), availableSpace.copy(), getTextFrame().getSlide(), metricsCache, lines);
            ITextFrameFormatEffectiveData frameFormatEffective = getTextFrame().getTextFrameFormat().getEffective();

            ParentContainer parentContainer = getTextFrame().getParent_Immediate();
            if (TypeChecks.isType(parentContainer, Shape.class))
            {
                Shape shape = (Shape)parentContainer;
                // Fitting runs only when the parent is a Shape, the effective autofit type is 1
                // and the shape's revision differs from its undefined marker.
                if (frameFormatEffective.getAutofitType() == 1)
                {
                    if ((shape.getRevision() != shape.undefinedValue))
                    {
                        fitTextToFrame(fixedLayout, availableSpace.y, shape.getPlaceholder());
                    }
                }
            }
        }
    }

    @Override
    public final PointF2 getMinimumExtent()
    {
        if (fixedLayout != null)
        {
            ConnectorLayout[] lines = fixedLayout.getLines();
            // x is the smallest getStartY over all lines and y is the layout offset's y. With no
            // lines x stays Float.MAX_VALUE; with only the auto engine or none, EMPTY is returned.
            float minWidth = Float.MAX_VALUE;
            for (ConnectorLayout line : lines != null ? lines : new ConnectorLayout[0])
            {
                minWidth = MathHelper.min(minWidth, line.getStartY());
            }
            return new PointF2(minWidth, fixedLayout.getOffset().y);
        }
        return PointF2.EMPTY;
    }

    @Override
    public final PointF2 getMaximumExtent()
    {
        if (fixedLayout != null)
        {
            // The fixed engine reports getMaxWidth as x and getMaxColumnWidth as y; the auto
            // engine reports its own extent.
            return new PointF2(fixedLayout.getMaxWidth(), fixedLayout.getMaxColumnWidth());
        }
        else if (autoLayout != null)
        {
            return autoLayout.getExtent();
        }
        return PointF2.EMPTY;
    }

    @Override
    public final boolean isLayoutValid()
    {
        return fixedLayout.isWrapped();
    }

    @Override
    public final TextPosition[] getLineInfos()
    {
        ConnectorLayout[] lines2000 = fixedLayout.getLines();
        // A null line list gives an empty array rather than null.
        if (lines2000 == null)
        {
            return (TextPosition[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(TextPosition.class), 0));
        }

        TextPosition[] positions2000 = (TextPosition[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(TextPosition.class), lines2000.length));

        for (int i = 0; i < positions2000.length; i++)
        {
            ConnectorLayout p = lines2000[i];
            positions2000[i] = new TextPosition();
            p.getStartPoint().copyTo(positions2000[i].startPoint);
            p.endPoint.copyTo(positions2000[i].endPoint);
            positions2000[i].width = p.getSpan();
            positions2000[i].height = p.getOffset();
            // Each line keeps its start and end points, takes width from its span and height from
            // its offset, and counts as visible when its first and last portions are not sameAs
            // each other.
            positions2000[i].isVisible = !p.firstPortion.sameAs(p.lastPortion);
        }
        return positions2000;
    }

    @Override
    public final ParagraphIndex[] getParagraphIndices()
    {
        // One entry per column start of the fixed layout, in the same order.
        int[] indices = fixedLayout.getColumnStarts();
        ParagraphIndex[] indexes = (ParagraphIndex[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(ParagraphIndex.class), indices.length));
        for (int i = 0; i < indexes.length; i++)
        {
            indexes[i].value = indices[i];
        }
        return indexes;
    }

    @Override
    public final String formatLines(float width, float font, boolean forceFont)
    {
        return fixedLayout.dumpLines(width, font, forceFont);
    }

    @Override
    public final boolean render(GraphicsRenderer renderer, ShapeContext3 context)
    {
        if (autoLayout != null)
        {
            // The auto engine draws at the translation of the context's transform matrix, or at
            // the origin when there is no context.
            PointF2 frameOffset = PointF2.EMPTY.copy();
            if (context != null)
            {
                PointValue offset = context.getTransform().getMatrix().getOffset();
                frameOffset = new PointF2(offset.getX(), offset.getY());
            }

            autoLayout.draw(renderer, frameOffset.copy());
            return true;
        }
        else if (fixedLayout != null)
        {
            // The fixed engine draws only frames that TextLayoutUtil classifies as math; other
            // frames return false, as happens when no layout exists.
            if (TextLayoutUtil.isMathFrame(getTextFrame()))
            {
                fixedLayout.drawLines(renderer, context);
            }
            else
            {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final PointF2 getContentOffset()
    {
        if (fixedLayout != null)
        {
            PointF2 offset = PointF2.EMPTY.copy();
            PointF2 size = getMaximumExtent().copy();
            // dir is the available height when wrapping is on, else the maximum extent's x.
            float dir = fixedLayout.isWrapText() ? fixedLayout.getAvailableHeight() : size.x;
            byte vert = getTextFrame().textFrameFormat.resolveVerticalType();
            // Vertical types 1 to 6 swap the axes. Example: extent (200, 50) with wrapping off
            // gives (200, 50) for a horizontal frame and (50, 200) for vertical type 2.
            if (vert == 1
                || vert == 2
                || vert == 3
                || vert == 4
                || vert == 5
                || vert == 6)
            {
                offset.x += size.y;
                offset.y += dir;
            }
            else
            {
                offset.x += dir;
                offset.y += size.y;
            }
            return offset;
        }
        return PointF2.EMPTY;
    }

    @Override
    public final void reset()
    {
        autoLayout = null;
        fixedLayout = null;
    }

    @Override
    public final AbstractLayout getPortionMetrics(Portion portion, boolean ignorePortionFont)
    {
        // Metric queries go to activeLayout, which prefers the fixed engine over the auto one and
        // returns null when neither was built.
        return activeLayout().getPortionMetrics(portion, ignorePortionFont);
    }

    @Override
    public final AbstractLayout getParagraphMetrics(Paragraph paragraph)
    {
        return activeLayout().getParagraphMetrics(paragraph);
    }

    private LayoutBase2 activeLayout()
    {
        return fixedLayout != null ? fixedLayout : autoLayout;
    }

    /**
     * Content height is measured with measureContentWidth and compared with availableHeight. The
     * first argument of relayout is treated as a scale and the second as a reduction, and the
     * chosen pair is stored through setSpacingBefore and setSpacingAfter.
     */
    private void fitTextToFrame(ParagraphLayout layout, float availableHeight, IPlaceholder placeholder)
    {
        TextFrameFormat format = getTextFrame().textFrameFormat;
        TextBodyProperties properties = format.getEffectiveDataInternal();

        float fb = properties.getFontScale();
        float fs = properties.getLineSpacingReduction();

        // When the properties already hold a scale below 1 or a reduction above 0, the stored
        // scale is raised one 0.025 step (0.9 becomes 0.925) and tried with no reduction.
        if (fb < 1.0 || fs > 0.0F)
        {
            float prevHeight = layout.measureContentWidth();

            if (fb < 1.0)
            {
                fb += 0.025F;
            }

            layout.relayout(fb, 0.0F);

            // If that step overflows while the earlier layout fit, the format's stored pair is
            // laid out again and kept; otherwise the search restarts from scale 1 and reduction 0.
            if (layout.measureContentWidth() > availableHeight && prevHeight < availableHeight)
            {
                layout.relayout(format.getSpacingBefore(), format.getSpacingAfter());
                return;
            }

            fb = 1.0F;
            fs = 0.0F;
        }

        // Orientation is set to 1 on every call that gets past the stored-value check, whether or
        // not the text overflows.
        format.setOrientation((byte) 1);
        if (layout.measureContentWidth() > availableHeight)
        {
            // try to use scaling
            boolean statusMustBeUseDefaultSpacings = false;
            if (placeholder != null)
            {
                // A placeholder whose type maps to level 1 gets a fixed scale of 0.9 with the
                // current reduction and skips the search.
                statusMustBeUseDefaultSpacings = TextFrame.levelByType.get(Byte.valueOf(placeholder.getType())).intValue() == 1;
            }
            if (statusMustBeUseDefaultSpacings)
            {
                fb = 0.90f;
                layout.relayout(fb, fs);
            }
            else
            {
                // Binary search for a min scale factor that is at least 0.25 and given spacing.
                float maxSpacing = 0.2f;

                float min = 0.25F;
                float max = 1.0F;
                // The search runs over multiples of 0.025 between 0.25 and 1. Example: the 0.75
                // gap is 30 steps, half is 15, so the first mid is 0.625. Each probe uses
                // reduction 0.2; overflow lowers max, a fit raises min, and the loop stops when
                // the gap is one step.
                while ((max - min) > 0.0251F)
                {
                    float mid = (float) (min + MathHelper.round((max - min) / 0.025F / 2.0F) * 0.025F);
                    layout.relayout(mid, maxSpacing);
                    if (layout.measureContentWidth() > availableHeight)
                    {
                        max = mid;
                    }
                    else
                    {
                        min = mid;
                    }
                }

                // max is the smallest probed scale that overflowed, or 1 if every probe fit, and
                // becomes the starting scale.
                fb = max;

                layout.relayout(fb, 0.0F);

                // From that scale down to min, each scale tries reductions from the current fs
                // upward in steps of 0.1 to maxSpacing.
                while (fb >= min)
                {
                    for (; fs <= maxSpacing; fs += 0.1f)
                    {
                        layout.layoutLines(availableHeight, fs);

                        float fraction = availableHeight / layout.measureContentWidth();

                        final float maxPeak = 1.05f;
                        // A candidate is accepted once available height exceeds measured height by
                        // more than 5%, e.g. 110 over 100 gives 1.1.
                        if (fraction > maxPeak)
                        {
                            float origFb = fb;
                            float origFs = fs;
                            // When accepted only at full reduction, a few lower scales are tried
                            // with reduction 0.1. The first probe with a smaller ratio wins if its
                            // ratio is still above 1.05 and ends the trial otherwise, after which
                            // the accepted pair is restored.
                            if (fs == maxSpacing)
                            {
                                float newFs = 0.1F;
                                // Try lowering the font scale a few steps with a smaller spacing reduction
                                while (fb >= origFb - 0.075F)
                                {
                                    fb -= 0.025F;
                                    layout.relayout(fb, newFs);

                                    final float additionalMaxPeak = availableHeight / layout.measureContentWidth();
                                    if (additionalMaxPeak < fraction)
                                    {
                                        if (additionalMaxPeak > maxPeak)
                                        {
                                            // new transformations spacings + fontscale are better than original.
                                            format.setSpacingBefore(fb);
                                            format.setSpacingAfter(newFs);
                                            return;
                                        }
                                        else
                                        {
                                            break;
                                        }
                                    }
                                }
                                fb = origFb;
                                fs = origFs;
                            }

                            format.setSpacingBefore(fb);
                            format.setSpacingAfter(fs);

                            // A single line gets the maximum spacing reduction
                            ConnectorLayout[] lines = layout.getLines();
                            // A layout of exactly one line always stores reduction 0.2.
                            if (lines != null && lines.length == 1)
                            {
                                format.setSpacingAfter(0.2f);
                            }
                            return;
                        }
                    }
                    // No reduction worked at this scale, so reduction goes back to 0 and the scale
                    // drops one step.
                    fs = 0.0F;
                    fb -= 0.025F;
                    layout.relayout(fb, fs);
                }

                // Running out of scales stores reduction 0.2 with a scale below min.
                fs = 0.2f;
            }
        }

        // Also reached when nothing overflows: the pair stored is either the unchanged property
        // values or 1 and 0 after a failed re-check.
        format.setSpacingBefore(fb);
        format.setSpacingAfter(fs);
    }

    private FontMetricsCache metricsCache;
    /**
     * True for frames without math portions. Each iterator that implements IDisposable is disposed
     * in a finally block, including on the early false return.
     */
    private static boolean allPortionsSupported(TextFrame frame)
    {
        Iterator paragraphs = frame.getParagraphs().iterator();
        try
        {
            while (paragraphs.hasNext())
            {
                Iterator portions = ((IParagraph) paragraphs.next()).getPortions().iterator();
                try
                {
                    while (portions.hasNext())
                    {
                        MathPortion mp = TypeChecks.asType((IPortion) portions.next(), MathPortion.class);
                        if (mp != null && !MathLayoutBuilder.isSimpleParagraph(mp.getMathParagraph()))
                        {
                            return false;
                        }
                    }
                }
                finally
                {
                    if (TypeChecks.implementsInterface(portions, IDisposable.class))
                    {
                        ((IDisposable) portions).dispose();
                    }
                }
            }
            return true;
        }
        finally
        {
            if (TypeChecks.implementsInterface(paragraphs, IDisposable.class))
            {
                ((IDisposable) paragraphs).dispose();
            }
        }
    }

    /**
     * Registers factories for the element types of the arrays that getLineInfos and
     * getParagraphIndices create through ArrayHolder.
     */
    static
    {
        TypeChecks.registerFactory(TextPosition.class, new InstanceFactory()
        {

                public TextPosition newInstance()
                {
                    return new TextPosition();
                }

                @Override
                public java.lang.Object create()
                {
                    return newInstance();
                }

        });
        TypeChecks.registerFactory(ParagraphIndex.class, new InstanceFactory()
        {

                public ParagraphIndex newInstance()
                {
                    return new ParagraphIndex();
                }

                @Override
                public java.lang.Object create()
                {
                    return newInstance();
                }

        });
    }

    private final TextFrame textFrame;
    /**
     * Non-null only after updateLayout chose the fixed engine; isLayoutValid, getLineInfos,
     * getParagraphIndices and formatLines read it directly.
     */
    private ParagraphLayout fixedLayout;
    private AutoTextLayout autoLayout;
    /**
     * Entries from the latest update, shared with whichever engine was built.
     */
    private ParagraphEntry[] lines;
}
