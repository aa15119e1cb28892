/*
 * Lays out the paragraphs of a text frame as positioned lines, answers geometry queries about them
 * and draws them. layout must run first. It clears and refills three collections: the ordered line
 * elements, one line range per paragraph, and one rectangle per portion. It also sets the overall
 * size. getParagraphBounds and getPortionBounds only read those results, and render draws the
 * elements through a shifted transform. buildMathBlock builds the layouter for one math portion,
 * with measureSymbol supplying fonts and a callback supplying brushes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.SolidBrush2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.delegates.AsyncArgFunction;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Defaults;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class AutoTextLayout extends LayoutBase2 {

    /**
     * Paragraph entries in layout order. Each one produces one LineRange, so their count and order
     * decide what getParagraphBounds indexes.
     */
    private final ParagraphEntry[] paragraphs;
    /**
     * Every laid-out element in drawing order: each paragraph's bullet, if it has one, followed by
     * its lines.
     */
    private final List<TextLine> elements = new List<TextLine>();
    /**
     * One entry per paragraph. Each holds indexes into elements, start inclusive and end
     * exclusive, and the union rectangle of those elements.
     */
    private final List<LineRange> lineRanges;
    /**
     * One rectangle per source portion, merged across all of that portion's lines. Math elements
     * are keyed by their parent MathPortion.
     */
    private final Dictionary<Portion, PortionBounds> portionBounds;
    private PointF2 size = new PointF2();
    /**
     * Font scale passed to every style lookup. It is 1 unless the body autofits with type 1, and
     * it is reset on each layout.
     */
    private float autofitScale = 1;
    final FontMetricsCache lineMeasurer;
    private final StyleResolver textMeasurer;

    public AutoTextLayout(TextFrame frame, ParagraphEntry[] paragraphs, StyleResolver textMeasurer, FontMetricsCache lineMeasurer) {
        super(frame);
        this.paragraphs = paragraphs;
        PointF2.ZERO.copyTo(this.size);
        this.textMeasurer = textMeasurer;
        this.lineMeasurer = lineMeasurer;
        // Capacity matches the paragraph count because layout adds exactly one range per entry.
        this.lineRanges = new List<LineRange>(paragraphs.length);
        this.portionBounds = new Dictionary<Portion, PortionBounds>();
    }

    public final PointF2 getSize() {
        return size;
    }

    /**
     * Runs the whole pass: places each paragraph's bullet and lines, stores the overall size,
     * shifts everything for vertical anchoring, then computes paragraph and portion bounds from
     * the shifted positions. Each call starts from cleared collections, so repeated calls do not
     * accumulate.
     */
    public final void layout(PointF2 availableSize) {
        elements.clear();
        lineRanges.clear();
        portionBounds.clear();

        TextBodyProperties body = frame.getFormat().getBodyProperties();
        // autofit type 1 applies the body's font scale
        autofitScale = body.getAutofitType() == 1 ? body.getFontScale() : 1;

        // One LineLayout is shared by all paragraphs, and its final bounds give the text size.
        LineLayout line = new LineLayout(availableSize.copy(), body.getWrapText());
        for (ParagraphEntry paragraph : paragraphs) {
            // Captured before the bullet is added, so the bullet falls inside this paragraph's
            // range.
            int firstLine = elements.size();
            // Stays zero when the paragraph has no runs or only math runs.
            SizeF2 bulletSize = new SizeF2(0, 0);

            ParagraphEffectiveData pe = paragraph.effectiveData;
            List runs = paragraph.getRuns();

            if (runs.size() > 0) {
                int index1 = 0;
                // Skips leading math runs so the bullet is sized from the first ordinary text run.
                while (index1 < runs.size() && TypeChecks.isInstance(((PortionRun) runs.get_Item(index1)).sourcePortion, MathPortion.class)) {
                    index1++;
                }

                if (index1 < runs.size()) {
                    RunStyle runStyle = textMeasurer.resolve(new ParagraphPosition(paragraph, index1, 0), this.autofitScale);
                    FontLineMetrics metrics = FontMetricsCache.measure(runStyle.getFont().getFontInfo()).getLineMetrics();
                    // Width holds the height minus the descent, and height holds the descent. For
                    // example, height 20 and descent 5 give (15, 5).
                    bulletSize = new SizeF2(metrics.height - metrics.descent, metrics.descent);
                    // Line spacing is read as a percentage: a raw value of 150 scales (15, 5) to
                    // (22.5, 7.5). Zero or a negative value leaves the size unchanged.
                    if (pe.getSpaceWithinRaw() > 0) {
                        bulletSize.width *= pe.getSpaceWithinRaw() * 0.01f;
                        bulletSize.height *= pe.getSpaceWithinRaw() * 0.01f;
                    }
                }

                BulletPortion bulletPortion = BulletPortion.createBulletPortion(paragraph, textMeasurer, lineMeasurer, this.autofitScale, bulletSize.toPoint());
                // With a bullet, the bullet element starts the line. Otherwise the line begins
                // empty at the left margin with the same reserved size.
                if (bulletPortion != null) {
                    line.addLine(bulletPortion, pe);
                    elements.addItem(bulletPortion);
                } else {
                    line.beginLine(bulletSize.toPoint(), pe.getMarginLeft(), pe);
                }
            } else {
                line.beginLine(bulletSize.toPoint(), pe.getMarginLeft(), pe);
            }

            ElementIterator elementIter = new ElementIterator(paragraph, this);

            // One-element array that serves as the out parameter of next.
            TextLine[] currentLineHolder = new TextLine[]{null};
            while (elementIter.next(currentLineHolder)) {
                TextLine currentLine = currentLineHolder[0];
                line.layoutLine(currentLine);

                elements.addItem(currentLine);
            }
            line.endParagraph();

            lineRanges.addItem(new LineRange(firstLine, elements.size()));
        }
        // Taken before anchoring, so the size is the text's own extent, not the available height.
        line.getBounds().copySizeTo(this.size);

        // anchoring 1 centers the text vertically, 2 aligns it to the bottom
        byte anchoringType = body.getAnchoringType();
        if (anchoringType == 1 || anchoringType == 2) {
            PointF2 offset = PointF2.ZERO.copy();
            if (anchoringType == 1) {
                // For example, available height 100 and text height 40 give an offset of 30 for
                // centering and 60 for bottom alignment.
                offset.y = (availableSize.y - this.size.y) / 2;
            } else if (anchoringType == 2) {
                offset.y = availableSize.y - this.size.y;
            }

            Iterator offsetIterator = elements.iterator();
            try {
                while (offsetIterator.hasNext()) {
                    TextLine tl = (TextLine) offsetIterator.next();
                    tl.setOffset(PointF2.add(tl.getOffset(), offset).copy());
                }
            } finally {
                if (TypeChecks.isOfType(offsetIterator, IDisposable.class)) {
                    ((IDisposable) offsetIterator).dispose();
                }
            }
        }

        // Paragraph bounds are computed after the anchoring shift so they match the drawn
        // positions.
        Iterator rangeIterator = lineRanges.iterator();
        try {
            while (rangeIterator.hasNext()) {
                LineRange lineRange = (LineRange) rangeIterator.next();
                // A range with no elements produces a zero rectangle at the origin.
                computeBounds(elements, lineRange.range.start.intValue(), lineRange.range.end.intValue()).copyFrom(lineRange.bounds);
            }
        } finally {
            if (TypeChecks.isOfType(rangeIterator, IDisposable.class)) {
                ((IDisposable) rangeIterator).dispose();
            }
        }

        // Lines seen so far for each portion, used to recompute the union when another line of the
        // same portion appears.
        Dictionary<Portion, List<TextLine>> portionLines = new Dictionary<Portion, List<TextLine>>();
        Iterator boundsIterator = elements.iterator();
        try {
            while (boundsIterator.hasNext()) {
                TextLine tl = (TextLine) boundsIterator.next();
                Portion portion;
                // Only text and math elements map to a portion. Bullets and any other elements are
                // skipped.
                if (TypeChecks.isInstance(tl, TextPortionLayout.class)) {
                    TextPortionLayout portionLayout = (TextPortionLayout) tl;
                    portion = portionLayout.run.sourcePortion;
                } else if (TypeChecks.isInstance(tl, MathParagraphLayoutElement.class)) {
                    // Every element of a math paragraph resolves to the same parent MathPortion,
                    // so they merge into one rectangle.
                    Portion parentPortion = (MathPortion) ((MathParagraphLayoutElement) tl).content.element.getParent_Immediate();
                    portion = parentPortion;
                } else {
                    continue;
                }
                RectangleCorners bounds = new RectangleCorners(tl.getOffset().copy(), tl.getMetrics().getSize().copy());

                PortionBounds[] holder = new PortionBounds[]{null};
                // The first line of a portion seeds both rectangles. Later lines widen both to
                // the union of the portion's lines.
                boolean key = !this.portionBounds.tryGetValue(portion, holder);
                PortionBounds value = holder[0];
                if (key) {
                    PortionBounds newBounds = new PortionBounds();
                    bounds.copyFrom(newBounds.contentBounds);
                    bounds.copyFrom(newBounds.fullBounds);
                    this.portionBounds.addItem(portion, newBounds);
                    List<TextLine> lines = new List<TextLine>();
                    lines.addItem(tl);
                    portionLines.addItem(portion, lines);
                } else {
                    PortionBounds existing = value;
                    List<TextLine>[] linesHolder = new List[]{null};
                    portionLines.tryGetValue(portion, linesHolder);
                    List<TextLine> lines = linesHolder[0];
                    lines.addItem(tl);
                    // Recomputed from all of the portion's lines each time rather than merged
                    // incrementally.
                    RectangleCorners union = computeBounds(lines, 0, lines.size());
                    union.copyFrom(existing.contentBounds);
                    union.copyFrom(existing.fullBounds);
                }
            }
        } finally {
            if (TypeChecks.isOfType(boundsIterator, IDisposable.class)) {
                ((IDisposable) boundsIterator).dispose();
            }
        }
    }

    /**
     * Draws every element in order under the renderer's transform, translated by offset. The
     * transform is copied before translating, so the caller's matrix object is not changed. It is
     * restored in finally even if a draw throws. With no current transform, a new Matrix is used.
     */
    public final void render(GraphicsRenderer renderer, PointF2 offset) {
        Matrix previousTransform = renderer.getTransform();
        Matrix transform = previousTransform != null ? previousTransform.copy() : new Matrix();
        transform.translate(offset.x, offset.y);
        renderer.setTransform(transform);

        try {
            Iterator iterator = elements.iterator();
            try {
                while (iterator.hasNext()) {
                    ((TextLine) iterator.next()).draw(renderer);
                }
            } finally {
                if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        } finally {
            renderer.setTransform(previousTransform);
        }
    }

    @Override
    public RectangleCorners getParagraphBounds(Paragraph paragraph) {
        int index = paragraph.getIndex();
        return this.lineRanges.get_Item(index).bounds;
    }

    @Override
    public RectangleCorners getPortionBounds(Portion portion, boolean fullOrContentString) {
        PortionBounds[] holder = new PortionBounds[]{null};
        boolean key = this.portionBounds.tryGetValue(portion, holder);
        PortionBounds value = holder[0];
        if (key) {
            PortionBounds pb = value;
            return fullOrContentString ? pb.fullBounds : pb.contentBounds;
        } else {
            return new RectangleCorners(PointF2.ZERO.copy(), PointF2.ZERO.copy());
        }
    }

    /**
     * Builds the math layouter for one math portion. The base font height comes from the first
     * MathematicalText with a defined height in breadth-first order. If none has one, the
     * portion's effective height is used, then 18. A brush callback and a symbol measurer tied to
     * the run's source portion are also wired in.
     */
    final MathParagraphLayouter buildMathBlock(final MathPortion mathPortion, final PortionRun run, boolean allowBoxFlattening) {
        final TextFrame[] frameHolder = new TextFrame[]{frame};
        LayoutContext2 context = new LayoutContext2();
        // NaN marks that no font height has been found yet.
        context.weight = Float.NaN;

        final MathParagraph mathParagraph = (MathParagraph) mathPortion.getMathParagraph();
        List blocks = new List();
        Iterator blockIterator = mathParagraph.iterator();
        try {
            while (blockIterator.hasNext()) {
                blocks.addItem((IMathBlock) blockIterator.next());
            }
        } finally {
            if (TypeChecks.isOfType(blockIterator, IDisposable.class)) {
                ((IDisposable) blockIterator).dispose();
            }
        }
        // breadth-first search for the first explicit font height in the math tree
        for (int count = 0; count < blocks.size(); count++) {
            IMathElement element = (IMathElement) blocks.get_Item(count);
            if (TypeChecks.isInstance(element, MathematicalText.class)) {
                MathematicalText mt = (MathematicalText) element;

                context.weight = mt.getFormat().getFontHeight();
                if (!SingleHelper.isNaN(context.weight)) {
                    break;
                }
            }
            // Appending children to the list being walked makes the loop visit the tree level by
            // level. The walk stops early once a height is found.
            blocks.addRange(ArrayHolder.toList(element.getChildren()));
        }
        if (SingleHelper.isNaN(context.weight)) {
            context.weight = ((EffectivePortionFormat) mathPortion.getPortionFormat().getEffective()).getFontHeight();
        }
        if (SingleHelper.isNaN(context.weight)) {
            context.weight = 18;
        }

        // The run's fill color becomes the brush returned when the callback gets a null format.
        final ArgbColor argbColor = ((FillFormatImpl) run.portion.getFillFormat()).getColor().copy();
        final SolidBrush2 defaultBrush = new SolidBrush2(argbColor.copy());
        // Maps a portion format to a brush. Null gives the default brush. Fill type -1, when the
        // math portion's fill type is 1, gives the math portion's solid color. Every other case
        // derives the effective color through a temporary shape.
        AsyncArgFunction colorFunc = new AsyncArgFunction() {

            @Override
            public Object invoke(Object arg1) {
                return createBrush((PortionFormat) arg1);
            }

            public TransformedPaint createBrush(PortionFormat portionFormat) {
                TransformedPaint result;
                if (portionFormat != null) {
                    if (portionFormat.getFillFormat().getFillType() == -1 && mathPortion.getPortionFormat().getFillFormat().getFillType() == 1) {
                        ArgbColor color = ((ColorFormat) mathPortion.getPortionFormat().getFillFormat().getSolidFillColor()).getArgbColor().copy();
                        result = new SolidBrush2(color.copy());
                    } else {
                        // lay out a temporary shape to resolve the effective fill of the format
                        AutoShape shape = new AutoShape(mathParagraph);
                        shape.setShapeType(5);
                        shape.addTextFrame(StringUtil.trimEnd("Text", StringUtil.toCharArray(Defaults.getDefaultText())));

                        shape.getTextFrameInternal().copyFormat(frameHolder[0]);
                        // The temporary frame copies this frame's format, with wrapping turned
                        // off.
                        shape.getTextFrameInternal().getTextFrameFormat().setWrapText((byte) 0);

                        Paragraph paragraph = (Paragraph) ((TextFrame) shape.getTextFrame()).getParagraphs().get_Item(0);
                        IParagraphFormat rpFormat = paragraph.getParagraphFormat();
                        // A bullet type of -1 is replaced with 0 before the entries are created.
                        if (rpFormat.getBullet().getType() == -1) {
                            rpFormat.getBullet().setType((byte) 0);
                        }

                        ((PortionFormat) rpFormat.getDefaultPortionFormat()).copyFrom(portionFormat);

                        ParagraphEntry pe = (ParagraphEntry) ParagraphEntry.createEntries(paragraph, 0).get_Item(0);
                        PortionRun run = (PortionRun) pe.getRuns().get_Item(0);
                        // The color of the first run of the first entry is taken as the effective
                        // fill for the copied format.
                        ArgbColor c = ((FillFormatImpl) run.portion.getFillFormat()).getColor().copy();
                        result = new SolidBrush2(c.copy());
                    }
                } else {
                    result = defaultBrush;
                }
                return result;
            }
        };

        // Symbols are measured through measureSymbol with the run's source portion, so font
        // lookups use this layout's autofit scale.
        LayoutBuilder layoutBuilder = new LayoutBuilder(mathParagraph, context.weight, colorFunc, new LayoutBuilder.MathTextMeasurer() {
            @Override
            public FontInfo measure(MathematicalText text, byte language, float emSize) {
                return measureSymbol(text, language, emSize, run.sourcePortion);
            }
        }, allowBoxFlattening);
        return new MathParagraphLayouter(mathParagraph, layoutBuilder, context.copy());
    }

    /**
     * Resolves the run style at position (paragraph, line, 0) with the current autofit scale.
     */
    final RunStyle measureLine(ParagraphEntry paragraph, int line) {
        ParagraphPosition nullablePos = new ParagraphPosition(paragraph, line, 0);
        return textMeasurer.resolve(nullablePos, this.autofitScale);
    }

    /**
     * Picks the font for a math character. Language 3 uses the symbol or Latin font at its
     * resolved size, and an italic result is rebuilt with style 0. Other languages take only the
     * family of the Latin font, or of the fallback default, and size it to emSize with style 0.
     */
    private FontInfo measureSymbol(MathematicalText text, byte language, float emSize, Portion portion) {
        IPortionFormat format = text.getFormat();

        // language 3 is measured with the symbol font, falling back to the Latin font
        if (language == 3) {
            FontData symbolFont = (FontData) format.getSymbolFont();
            if (symbolFont == null) {
                symbolFont = (FontData) format.getLatinFont();
            }

            EffectivePortionFormat portionStyle = (EffectivePortionFormat) format.getEffective();
            FontInfo fontInfo = this.textMeasurer.resolveSymbol(null, portion, portionStyle, symbolFont, this.autofitScale).getFont().getFontInfo();
            if (fontInfo.isItalic3()) {
                fontInfo = new FontInfo(fontInfo, 0);
            }
            return fontInfo;
        }

        FontInfo font;
        if (format.getLatinFont() != null) {
            EffectivePortionFormat portionStyle = (EffectivePortionFormat) format.getEffective();
            font = this.textMeasurer.resolveLatin(null, portion, portionStyle, (FontData) format.getLatinFont(), this.autofitScale).getFont().getFontInfo();
        } else {
            font = FallbackFont.getDefault();
        }

        return FontInfo.fromFamily(font.getFamily(), emSize, 0);
    }

    /**
     * Returns the smallest rectangle holding items start through end minus one, as top-left corner
     * and size. For example, lines at (10, 0) size (50, 20) and (10, 20) size (30, 20) give min
     * (10, 0) and max (60, 40), so corner (10, 0) and size (50, 40). An empty or inverted range
     * gives a zero rectangle.
     */
    private static RectangleCorners computeBounds(IGenericList<TextLine> items, int start, int end) {
        if (start < end) {
            PointF2 min = new PointF2(Float.MAX_VALUE, Float.MAX_VALUE);
            PointF2 max = new PointF2(-Float.MAX_VALUE, -Float.MAX_VALUE);

            for (int i = start; i < end; i++) {
                TextLine item = items.get_Item(i);
                PointF2.min(min.copy(), item.getOffset().copy()).copyTo(min);
                PointF2.max(max.copy(), PointF2.add(item.getOffset(), item.getMetrics().getSize()).copy()).copyTo(max);
            }
            return new RectangleCorners(min.copy(), PointF2.subtract(max, min).copy());
        } else {
            return new RectangleCorners(PointF2.ZERO.copy(), PointF2.ZERO.copy());
        }
    }
}
