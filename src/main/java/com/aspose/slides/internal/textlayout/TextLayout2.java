/*
 * Lays out one string into line boxes (Span) eagerly in the constructor, then hands them out one
 * at a time through getSpan. computeLayout reads bearing, width and advance metrics for the font,
 * or for the fallback font if there is one, creates the measurers, and builds a TextSegments
 * object. It then picks one of four line wrappers, depending on tabs and the no-font-fallback
 * flag, and calls nextSpan until it returns null. Each call lets the wrapper advance
 * segments.runIndex and queue TextSpans, which createSpan turns into a TextRun or a TextLine.
 * segments.passCount counts the lines produced so far and drives every spacing formula.
 */
package com.aspose.slides.internal.textlayout;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.color.FontFactory;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.internal.layout2.LayoutBox;
import com.aspose.slides.internal.layout2.TextLine;
import com.aspose.slides.internal.layout2.TextRun;
import com.aspose.slides.internal.linebreak.SeparatorWrapper;
import com.aspose.slides.internal.linebreak.SpanWrapper;
import com.aspose.slides.internal.linebreak.TabbedSpanWrapper;
import com.aspose.slides.internal.linebreak.TabbedWrapper;
import com.aspose.slides.internal.rendering.TextRenderingOptions;
import com.aspose.slides.internal.text.FontSource;
import com.aspose.slides.internal.text.MeasurerFontSource;
import com.aspose.slides.internal.text.TextMeasurer2;
import com.aspose.slides.internal.textlayout2.LayoutRun;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.SingleHelper;

import java.awt.font.FontRenderContext;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

public final class TextLayout2
{
    /**
     * "\n" when the platform newline is null, empty or ends in '\n' (so "\r\n" becomes "\n");
     * otherwise the platform value as is, such as "\r". Stored in segments.language.
     */
    private static final String lineTerminator = Environment.newLine == null || Environment.newLine.length() == 0 || Environment.newLine.charAt(Environment.newLine.length() - 1) == '\n' ? "\n" : Environment.newLine;
    /**
     * Rotation by π/2, returned by getBaseTransform for vertical text.
     */
    private static final AffineTransform quarterTurn = AffineTransform.getRotateInstance(Math.PI / 2.0);
    private final boolean noMeasurer;
    private final float ascent;
    private final float marginBottom;
    private final boolean noFormat;
    private final StringFormat2 format;
    private final FontRenderContext renderContext;
    private final String text;
    protected final FontInfo font;
    protected final FontInfo fallbackFont;
    protected final GraphicsContext graphics;
    private TextSegments segments;
    private LineBreakSource lineBreakSource;
    private TextMeasurer measurer;
    private FontSource fontSource;
    private final boolean fallbackEnabled = false;
    /**
     * Filled once by computeLayout; spanIndex is the read cursor for getSpan.
     */
    private List<Span> spans = new ArrayList<Span>();
    private int spanIndex = 0;
    /**
     * These four metrics are set in computeLayout from the font spec; spaceAdvance is the per-line
     * step in the spacing formulas.
     */
    private float leftBearing;
    private float rightBearing;
    private float innerWidth;
    private float spaceAdvance;

    public TextLayout2(GraphicsContext graphics, String text, FontInfo font, FontInfo fallbackFont, FontRenderContext renderContext, StringFormat2 format, float ascent, float marginBottom, boolean noMeasurer)
    {
        // Only font is required; a null fallbackFont or format is allowed.
        if (font == null)
            throw new ArgumentNullException("Value of 'font' cannot be null");
        this.noMeasurer = noMeasurer;
        this.graphics = graphics;
        // Every U+FFFF becomes U+FFFE, and null text becomes empty, which later produces no spans.
        this.text = text != null ? text.replaceAll("\uffff", "\ufffe") : "";
        this.font = font;
        this.fallbackFont = fallbackFont;
        this.renderContext = renderContext;
        // Remembered so that buildSegments takes tab stops from the font instead of the default
        // format's stops.
        this.noFormat = format == null;
        this.format = format != null ? format : new StringFormat2();
        this.ascent = ascent;
        this.marginBottom = marginBottom;
        // Layout runs here, so every field it reads (text, format, ascent, marginBottom) must
        // already be set.
        computeLayout();
    }

    private void computeLayout()
    {
        final FontInfo fontInfo = getFontSpec();
        final int style = fontInfo.getStyle();
        this.leftBearing = FontFallback.getLeftBearing(fontInfo, style);
        this.rightBearing = FontFallback.getRightBearing(fontInfo, style);
        this.innerWidth = FontFallback.getInnerWidth(fontInfo, style);
        this.spaceAdvance = FontFallback.getAdvance(fontInfo, style);
        // For empty text the measurer and fontSource stay null; nextSpan then stops at once
        // because runIndex 0 is not below length 0.
        if (this.text.length() > 0)
            createMeasurers();
        // segments must exist before a wrapper is created, because each wrapper is given this
        // object.
        this.segments = buildSegments();
        if (this.segments.hasTabs)
            this.lineBreakSource = this.format.isNoFontFallback() ? new TabbedSpanWrapper(this, this.segments) : new TabbedWrapper(this, this.segments);
        else
            this.lineBreakSource = this.format.isNoFontFallback() ? new SpanWrapper(this, this.segments) : new SeparatorWrapper(this, this.segments);
        Span span = null;
        // Stops at the first null: end of text, a negative leftMargin, no room for another line,
        // or a wrapper that made no progress.
        while ((span = nextSpan()) != null)
            this.spans.add(span);
    }

    public float getAscent()
    {
        return this.ascent;
    }

    public float getMarginBottom()
    {
        return this.marginBottom;
    }

    public StringFormat2 getParagraphFormat()
    {
        return this.format;
    }

    public int getLineCount()
    {
        // Returns the end offset in the text reached by the last wrapped line, not a number of
        // spans.
        return this.segments.runIndex;
    }

    public int getLineIndexCount()
    {
        // Number of spans emitted, since createSpan increments passCount once per non-null box.
        return this.segments.passCount;
    }

    public float getTotalHeight()
    {
        // Widest span width plus getTwoLineWidth of it; for example a widest span of 100 in a
        // non-typographic multi-line layout adds 0.3 plus twice the side padding.
        float maxWidth = 0.0f;
        for (Span span : spans)
        {
            final float width = span.getWidth();
            if (width > maxWidth)
                maxWidth = width;
        }
        return maxWidth + getTwoLineWidth(maxWidth);
    }

    public float getLineSpacing()
    {
        if (format.isGenericTypographic())
            return computeSpacing();
        else
            return computeStackedSpacing();
    }

    private boolean fallbackNameDiffers()
    {
        return fallbackFont != null && !font.getName().equals(fallbackFont.getName());
    }

    private float computeSpacing()
    {
        // Example with spaceAdvance 12 and innerWidth 2: one plain horizontal line gives 10, a
        // vertical or right-to-left line gives 12, and three lines give 36; passCount 0 gives 0.
        if (segments.passCount == 1)
            if (format.isDirectionVertical() || format.isDirectionRightToLeft() || fallbackNameDiffers() || segments.font.getName().equals("Gulim"))
                return spaceAdvance;
            else
                return spaceAdvance - innerWidth;
        else
            return segments.passCount * spaceAdvance;
    }

    private float computeStackedSpacing()
    {
        // Example with three lines, spaceAdvance 12 and innerWidth 2: getAdjustedWidth(12) + 2·12
        // + 2.
        float spacing = getAdjustedWidth(spaceAdvance);
        if (segments.passCount > 1)
            spacing += (segments.passCount - 1) * spaceAdvance + innerWidth;
        return spacing;
    }

    public float measureRange(final int start, final int end)
    {
        // fontSource is null when the text is empty, so measuring calls are valid only for
        // non-empty text.
        return fontSource.getWidth(start, end);
    }

    public int findBreakIndex(final int start, final float advance)
    {
        return fontSource.getBreakIndex(start, advance);
    }

    public Span getSpan()
    {
        // Each span is returned once, in layout order; after the last one the result is null.
        if (spanIndex < spans.size())
            return spans.get(spanIndex++);
        return null;
    }

    private Span nextSpan()
    {
        if (segments == null || segments.runIndex >= segments.text.length() || segments.leftMargin < 0.0f)
            return null;
        if (!canFitLine())
            return null;
        // lineIndex marks where this line starts; wrapLine must move runIndex past the line and
        // queue its TextSpans.
        segments.lineIndex = segments.runIndex;
        lineBreakSource.wrapLine();
        // If wrapLine did not advance, layout ends here, which also prevents an endless loop in
        // computeLayout.
        if (segments.runIndex <= segments.lineIndex)
            return null;
        segments.subText = segments.text.substring(segments.lineIndex, segments.runIndex);
        return createSpan(segments);
    }

    private Span createSpan(final TextSegments segments)
    {
        // Offset of this line across the stack: spaceAdvance times the lines before it, for
        // example 24 for the third line at 12.
        final float inflow = spaceAdvance * segments.passCount;
        if (segments.spans.isEmpty())
            return null;
        LayoutBox box = null;
        if (segments.spans.size() == 1)
        {
            // poll removes the single span, leaving the queue empty for the next line.
            box = createRun(segments.spans.poll(), inflow);
        }
        else
        {
            final TextLine line = new TextLine(this, segments.lineIndex, segments.runIndex, segments.subText);
            // The queue is cleared only after the loop, because clearing a LinkedList while
            // iterating it would fail on the next step.
            for (TextSegments.TextSpan span : segments.spans)
                line.addSegment(createRun(span, inflow), span.spacing);
            segments.clearSpans();
            box = line;
        }
        segments.passCount++;
        return box;
    }

    private TextRun createRun(final TextSegments.TextSpan span, final float leftOffset)
    {
        final String substring = text.substring(span.start, span.end);
        // Each run gets its own LayoutRun over the shared fontSource and measurer; measurer is
        // null when noMeasurer was set.
        return new TextRun(this, new LayoutRun(fontSource, measurer, span.start, span.end), fontSource, span.spacing, leftOffset, span.start, span.end, substring);
    }

    private boolean canFitLine()
    {
        return fitsLine(false);
    }

    public boolean fitsLine(boolean testFallback)
    {
        final float limit = getCurrentLineHeight();
        // A limit of zero or less, or one at or above about 2^31, is treated as unbounded, so
        // every line fits.
        if (limit <= 0.0f || limit >= 2.1474836E9f)
            return true;
        final boolean lineLimited = segments.paragraphFormat.isMeasureTrailingSpaces() && segments.paragraphFormat.isLineLimit() && segments.paragraphFormat.isDisplayFormatControl();
        // passCount is raised temporarily: one extra line when the line limit applies and one more
        // when testing fallback; finally restores it even if spacing throws.
        final int addLines = (lineLimited ? 1 : 0) + (testFallback ? 1 : 0);
        try
        {
            segments.passCount += addLines;
            // With no lines counted, the spacing is 0, so the first line fits any positive limit.
            final float next = segments.passCount == 0 ? 0.0f : getLineSpacing();
            // The limited mode allows an exact fit; for example a typographic format with three
            // lines at 12 and a limit of 36 fits only in that mode.
            return lineLimited ? (next <= limit) : (next < limit);
        }
        finally
        {
            segments.passCount -= addLines;
        }
    }

    public float getLeading()
    {
        return leftBearing;
    }

    public float getDescent()
    {
        return rightBearing;
    }

    public float getMaxLineWidth()
    {
        return innerWidth;
    }

    public float getSpaceWidth()
    {
        return spaceAdvance;
    }

    private FontInfo getFontSpec()
    {
        // The fallback font, when present, supplies all of the metrics.
        if (fallbackFont != null)
            return fallbackFont;
        return font;
    }

    private TextSegments buildSegments()
    {
        final TextSegments segs = new TextSegments();
        segs.text = text;
        segs.font = font;
        segs.paragraphFormat = format;
        // Vertical text swaps which margin receives ascent and which receives marginBottom.
        if (format.isDirectionVertical())
        {
            segs.rightMargin = ascent;
            segs.leftMargin = marginBottom;
        }
        else
        {
            segs.leftMargin = ascent;
            segs.rightMargin = marginBottom;
        }
        if (noFormat)
        {
            segs.tabOffset = 0.0f;
            segs.tabStops = FontFactory.createTabStops(graphics, font);
        }
        else
        {
            // The format writes the tab offset into this one-element array.
            final float[] offset = { 0.0f };
            segs.tabStops = format.getTabStops(offset);
            segs.tabOffset = offset[0];
        }
        // Tab mode needs a tab character and either several stops or one non-zero stop; with stops
        // {0}, tabs are ignored.
        segs.hasTabs = (text.contains("\t") && (segs.tabStops.length > 1 || (segs.tabStops.length == 1 && segs.tabStops[0] != 0.0f)));
        segs.language = lineTerminator;
        segs.lineIndex = 0;
        segs.runIndex = 0;
        return segs;
    }

    private void createMeasurers()
    {
        FontInfo fontInfo = null;
        // The fallback is passed on only when its name differs from the primary font's; otherwise
        // the factory builds single-font runs.
        if (fallbackNameDiffers())
            fontInfo = fallbackFont;
        final TextMeasurerFactory factory = new TextMeasurerFactory(text, font, fontInfo, renderContext);
        if (!noMeasurer)
            measurer = factory.createMeasurer();
        // TextMeasurer2 is used by default; when needsFallback is true, widths come instead from a
        // measurer with zero tracking and fractional metrics.
        if (!needsFallback(font, text))
        {
            fontSource = new TextMeasurer2(text, font, fontInfo);
        }
        else
        {
            TextMeasurer scaledMeasurer = factory.createScaledMeasurer();
            fontSource = new MeasurerFontSource(scaledMeasurer);
        }
    }

    private boolean needsFallback(FontInfo font, final String text)
    {
        // True when either font has no Font for its style, or when the text is not plain by
        // FontFallback and is longer than one character or a layout-measure option is on.
        if (fallbackFont != null && fallbackFont.getFamily().getFontForStyle(fallbackFont.getStyle()) == null)
            return true;
        if (font.getFamily().getFontForStyle(font.getStyle()) == null)
            return true;
        if(!FontFallback.isPlainText(font, text))
        {
            if (text.length() > 1)
                return true;
            if (TextRenderingOptions.layoutMeasureEnabled || TextRenderingOptions.layoutMeasureForced)
                return true;
        }
        return false;
    }

    public float getCurrentLineHeight()
    {
        // The extent available for stacking lines: ascent for vertical text, marginBottom for
        // horizontal text.
        float ruler = format.isDirectionVertical() ? this.getAscent() : this.getMarginBottom();
        if (!format.isGenericTypographic())
        {
        }
        return ruler;
    }

    public float getIndentWidth(float fontScale)
    {
        return measureSpacing(graphics, format, font);
    }

    public float getLeftOffset(float lineHeight)
    {
        // Side padding plus the line-count-dependent scaled spacing of the given height.
        return measureSpacing(graphics, format, font) + scaledSpacing(lineHeight);
    }

    public float getTwoLineWidth(float lineHeight)
    {
        float width = scaledSpacing(lineHeight);
        width += 2 * measureSpacing(graphics, format, font);
        return width;
    }

    public float getRemainingWidth(float spaceAvailable)
    {
        final float factor = spacingFactor(true);
        // Solves w + factor·w + 2·pad = available; for example 100 available with a pad of 2 gives
        // 96 / 1.003 ≈ 95.71, and typographic formats return the input unchanged.
        final float spacing = spaceAvailable - 2 * measureSpacing(graphics, format, font);
        final float divisor = 1.0f + factor;
        return spacing / divisor;
    }

    private float scaledSpacing(float lineHeight)
    {
        return spacingFactor(segments.passCount > 1) * lineHeight;
    }

    private float spacingFactor(boolean spaced)
    {
        if (format.isGenericTypographic())
            return 0.0f;
        // 0.003 when several lines exist, 0.03 otherwise.
        return spaced ? 0.003f : 0.03f;
    }

    private static float measureSpacing(GraphicsContext gfx, final StringFormat2 format, final FontInfo fontInfo)
    {
        if (!format.isGenericTypographic())
        {
            // One sixth of FontFallback's spacing for the font's em size and unit; typographic
            // formats get no padding.
            final float spacing = FontFallback.getSpacing(fontInfo.getEmSize(), fontInfo.getUnit(), gfx);
            return 0.16666667f * spacing;
        }
        return 0.0f;
    }

    public float getAdjustedWidth(float width)
    {
        if (getParagraphFormat().isGenericTypographic())
            return width;
        if (segments.passCount == 0)
            return 1.11f * width;
        if (segments.passCount == 1 && (getParagraphFormat().isDirectionVertical() || getParagraphFormat().isDirectionRightToLeft()))
            return 1.11f * width;
        // Example with width 12 and innerWidth 2: italic gives 1.11·10 = 11.1, and a non-italic
        // font with non-zero innerWidth gives 1.08·12 = 12.96.
        if (isItalic())
            return 1.11f * (width - innerWidth);
        if (innerWidth == 0.0f)
            return 1.11f * width;
        return 1.08f * width;
    }

    private boolean isItalic()
    {
        // The plain-derived font is tested, so only a face whose own italic angle is non-zero
        // counts, not a requested italic style.
        return getFontSpec().getFont().deriveFont(0).getItalicAngle() != 0.0f;
    }

    public AffineTransform getBaseTransform()
    {
        return getParagraphFormat().isDirectionVertical() ? quarterTurn : Matrix2.IDENTITY.getTransform();
    }

    public AffineTransform getAlignTransform()
    {
        // Alignment 0 needs no shift, so null is returned.
        if (getParagraphFormat().getLineAlignment() == 0)
            return null;
        float height = getCurrentLineHeight();
        // Infinite height becomes 0, which skips the no-room check below and leaves a negative
        // lead.
        if (SingleHelper.isPositiveInfinity(height))
            height = 0.0f;
        // Free space beyond the stacked lines; if it is non-positive while the height is positive,
        // no shift is applied.
        float lead = height - computeStackedSpacing();
        if (height > 0.0f && lead <= 0.0f)
            return null;
        // Alignment 1 centres by half the lead; any other non-zero value shifts by the full lead,
        // except in vertical right-to-left text.
        if (getParagraphFormat().getLineAlignment() == 1)
            lead /= 2.0f;
        else if (getParagraphFormat().isDirectionVertical() && getParagraphFormat().isDirectionRightToLeft())
            return null;
        // Example: height 50, stacked spacing 30 and alignment 1 give a translation of (0, 10), or
        // (10, 0) for vertical text.
        return getParagraphFormat().isDirectionVertical() ? AffineTransform.getTranslateInstance(lead, 0.0) : AffineTransform.getTranslateInstance(0.0, lead);
    }
}
