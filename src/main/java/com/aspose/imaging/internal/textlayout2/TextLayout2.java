/*
 * Breaks a string into lines inside a width-by-height box and answers size, indent and alignment
 * questions for drawing them. The constructor reads font metrics, builds measurers through
 * StyledTextMeasurer, creates a LineBreakState and picks a line strategy, then builds every line
 * at once; nextLine later hands them out in order. Each line comes from createNextLine, which
 * checks that another line fits, lets the strategy advance the shared state, and turns the queued
 * runs into one TextPortion. Height checks, spacing and the line-height factor all read
 * state.lineNumber, which buildLine increments and checkFit raises only for the duration of its
 * check.
 */
package com.aspose.imaging.internal.textlayout2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.ViewSettings;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.textconfig.TextFeatures;
import com.aspose.imaging.internal.textformat.StringEscaper;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextMeasurer;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * Text layout line-breaking handler.
 */
public final class TextLayout2
{
    /**
     * Multipliers used by getLineHeightFor: the 1.08 one applies when the font has leading and
     * none of the earlier cases match.
     */
    private static final float LINE_HEIGHT_FACTOR_SHORT = 1.08f;
    private static final float LINE_HEIGHT_FACTOR = 1.11f;
    private static final float LINE_HEIGHT_FACTOR_ALT = 1.11f;

    /**
     * Fractions of the available width added as extra spacing to indents and scaled widths;
     * getSpacingFactor returns 0 for generic typographic formats.
     */
    private static final float SPACING_SINGLE_LINE = 0.03f;
    private static final float SPACING_MULTI_LINE = 0.003f;

    /**
     * Quarter-turn rotation returned by getRotation for vertical text.
     */
    private static final AffineTransform ROTATION_TRANSFORM =
        AffineTransform.getRotateInstance(Math.PI / 2);

    private static String LINE_SEPARATOR;

    /**
     * A missing separator, or one ending in \n such as \r\n, becomes a bare \n; any other
     * separator is kept as it is.
     */
    static
    {
        String separator = SystemEnvironment.lineSeparator;
        if (separator == null || separator.length() == 0 ||
            separator.charAt(separator.length() - 1) == '\n')
        {
            separator = "\n";
        }
        LINE_SEPARATOR = separator;
    }

    private final boolean measureOnly;
    private final float width;
    private final float height;
    private final boolean defaultFormat;
    private final StringFormat2 format;
    private final FontRenderContext renderContext;
    private final String text;
    protected final ImagingFont font;
    protected final ImagingFont fallbackFont;
    protected final ViewSettings graphics;
    private LineBreakState state;
    private LayoutStep lineStrategy;
    private TextMeasurer measurer;
    private com.aspose.imaging.internal.textmetrics.GlyphMeasurer glyphLayout;

    private final boolean ignoreWrapping = false;

    private final List<TextPortion> lines = new ArrayList<>();
    private int lineCursor = 0;
    private float ascent;
    private float descent;
    private float leading;
    private float lineHeight;

    public TextLayout2(ViewSettings graphics, String text, ImagingFont font,
                       FontRenderContext ctx, StringFormat2 format, float width, float height, boolean measureOnly)
    {
        this(graphics, text, font, null, ctx, format, width, height, measureOnly);
    }

    public TextLayout2(ViewSettings graphics, String text, ImagingFont font, ImagingFont fallbackFont,
                       FontRenderContext ctx, StringFormat2 format, float width, float height, boolean measureOnly)
    {
        if (font == null)
        {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }

        this.measureOnly = measureOnly;
        this.graphics = graphics;
        this.text = text != null
            ? text.replaceAll("\uFFFF", "\uFFFE")
            : "";

        this.font = font;
        this.fallbackFont = fallbackFont;
        this.renderContext = ctx;

        // Remembers that no format was given, so createState uses default tab stops instead of the
        // format's.
        this.defaultFormat = format == null;
        this.format = format != null ? format : new StringFormat2();
        this.width = width;
        this.height = height;

        // All setup, including building the full line list, happens here, so the getters below
        // need nothing more.
        initializeLayout();
    }

    private void initializeLayout()
    {
        // Metrics come from the fallback font when one is set, otherwise from the primary font.
        final ImagingFont textFont = getPrimaryFont();
        final int styleFlags = textFont.getStyleFlags();
        this.ascent = FontMetricsUtil.getAscent(textFont, styleFlags);
        this.descent = FontMetricsUtil.getDescent(textFont, styleFlags);
        this.leading = FontMetricsUtil.getExternalLeading(textFont, styleFlags);
        this.lineHeight = FontMetricsUtil.getLineSpacing(textFont, styleFlags);
        // Empty text leaves measurer and glyphLayout null; createNextLine then returns null at
        // once, because position 0 is not below length 0.
        if (this.text.length() > 0)
        {
            initializeLayoutSource();
        }

        this.state = createState();
        // Four strategies: tab-aware or not, each in a no-wrap and a wrapping form.
        if (state.hasTabs)
        {
            lineStrategy = format.isNoWrap()
                ? new com.aspose.imaging.internal.textwrap.ReverseWordWrapLayout(this, state)
                : new com.aspose.imaging.internal.textwrap.RtlWordWrapLayout(this, state);
        }
        else
        {
            lineStrategy = format.isNoWrap()
                ? new com.aspose.imaging.internal.textwrap.WordWrapLayout(this, state)
                : new com.aspose.imaging.internal.textwrap.SimpleWrapLayout(this, state);
        }

        TextPortion line;
        // Stops at the first null: end of text, negative width, no room for another line, no
        // progress, or no queued runs.
        while ((line = createNextLine()) != null)
        {
            lines.add(line);
        }
    }

    public int getCharCount()
    {
        return text.length();
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    public StringFormat2 getFormat()
    {
        return format;
    }

    /**
     * Characters placed by the built lines; it is less than getCharCount when the box runs out of
     * room.
     */
    public int getCharsConsumed()
    {
        return state.position;
    }

    public int getLineCount()
    {
        return state.lineNumber;
    }

    public float getMaxLineWidth()
    {
        float maxWidth = 0.0f;
        for (final TextPortion line : lines)
        {
            float lineWidth = line.getAscent();
            if (lineWidth > maxWidth)
            {
                maxWidth = lineWidth;
            }
        }

        return maxWidth + getTotalIndent(maxWidth);
    }

    public float getTotalHeight()
    {
        // Generic typographic formats sum plain line heights; others pad the first line and add
        // leading.
        return format.isGenericTypographic()
            ? getSingleLineHeight()
            : getMultiLineHeight();
    }

    private boolean hasFontChange()
    {
        // A fallback counts as a font change only when its name differs from the primary font's.
        return (fallbackFont != null &&
            !font.getName().equals(fallbackFont.getName()));
    }

    private float getSingleLineHeight()
    {
        // Example with lineHeight 20 and leading 2: one horizontal line gives 18, three lines give
        // 60.
        if (state.lineNumber == 1)
        {
            if (format.isDirectionVertical() || format.isDirectionRightToLeft() || hasFontChange())
                return lineHeight;

            return lineHeight - leading;
        }
        else
        {
            return state.lineNumber * lineHeight;
        }
    }

    /**
     * Example for a non-italic font with lineHeight 20, leading 2 and three lines: the first line
     * is 1.08 × 20 = 21.6, plus 2 × 20 + 2, for 63.6.
     */
    private float getMultiLineHeight()
    {
        float totalHeight = getLineHeightFor(this.lineHeight);
        if (state.lineNumber > 1)
        {
            // add leading and the remaining full lines
            totalHeight += (state.lineNumber - 1) * lineHeight + leading;
        }
        return totalHeight;
    }

    public float getGlyphOffset(int startIndex, int endIndex)
    {
        // glyphLayout is built only for non-empty text, so this and getCharIndexAt need non-empty
        // input.
        return glyphLayout.getAdvanceBetween(startIndex, endIndex);
    }

    public int getCharIndexAt(int startIndex, float width)
    {
        return glyphLayout.getLineBreakIndex(startIndex, width);
    }

    public TextPortion nextLine()
    {
        // Each prebuilt line is returned once; after the last one null comes back and the cursor
        // never resets.
        if (lineCursor < this.lines.size())
        {
            return lines.get(lineCursor++);
        }

        return null;
    }

    private TextPortion createNextLine()
    {
        // A negative width along the line ends layout.
        if (state == null || state.position >= state.text.length() || state.width < 0.0f)
        {
            return null;
        }
        // The fit check runs before the strategy moves, so a refused line leaves state.position
        // where it was.
        if (!fitsNextRun())
        {
            return null; // won't fit!
        }

        // The strategy moves state.position and queues runs; if the position did not move, nothing
        // more can be placed and layout ends.
        state.segmentStart = state.position;
        lineStrategy.advance();
        if (state.position <= state.segmentStart)
        {
            return null;
        }

        state.segmentText = state.text.substring(
            state.segmentStart, state.position);
        return buildLine(state);
    }

    private TextPortion buildLine(final LineBreakState buffer)
    {
        // The offset uses the line index before the increment below, so the first line sits at 0
        // and the third at 2 × lineHeight.
        final float offsetY = this.lineHeight * buffer.lineNumber;
        TextPortion currentLine = null;

        // An empty queue returns null, which ends layout in initializeLayout even though the
        // strategy advanced.
        if (buffer.pendingRuns.isEmpty())
        {
            return null;
        }
        else if (buffer.pendingRuns.size() == 1)
        {
            // One run becomes the line itself, and poll empties the queue for the next line.
            LineBreakState.Run run = buffer.pendingRuns.poll();
            currentLine = createSegment(run, offsetY);
        }
        else
        {
            // Several runs are combined into one LineLayout over the whole segment, each added
            // with its own spacing, then the queue is cleared.
            final com.aspose.imaging.internal.textlayout3.LineLayout line =
                new com.aspose.imaging.internal.textlayout3.LineLayout(
                    this, buffer.segmentStart, buffer.position, buffer.segmentText);
            for (LineBreakState.Run run : buffer.pendingRuns)
            {
                final com.aspose.imaging.internal.textlayout3.TextSegment sub =
                    createSegment(run, offsetY);
                line.addSegment(sub, run.spacing);
            }

            buffer.clearRuns();
            currentLine = line;
        }

        // lineNumber counts only lines that produced a portion.
        buffer.lineNumber++;
        return currentLine;
    }

    private com.aspose.imaging.internal.textlayout3.TextSegment createSegment(
        LineBreakState.Run run, float offsetY)
    {
        // Each segment gets its own substring but shares the layout-wide glyphLayout and measurer;
        // measurer is null in measure-only mode.
        final String segmentText = this.text.substring(run.start, run.end);
        return new com.aspose.imaging.internal.textlayout3.TextSegment(this,
            new com.aspose.imaging.internal.textrun.TextLayoutRun(glyphLayout, measurer, run.start, run.end),
            glyphLayout, run.spacing, offsetY, run.start, run.end, segmentText);
    }

    private boolean fitsNextRun()
    {
        return checkFit(false);
    }

    /**
     * Answers whether the lines so far, plus one more when fakeLine is set, stay within
     * getAvailableWidth; a value of zero or less, or of at least 0x7FFFFFFF, counts as unbounded.
     */
    public boolean checkFit(boolean fakeLine)
    {
        final float textHeight = getAvailableWidth();
        if (textHeight <= 0 || textHeight >= 0x7FFFFFFF)
        {
            return true;
        }

        // With line-limit, no-clip and fit-black-box all set, one extra line is counted and an
        // exact fit is allowed; otherwise the total must stay strictly below the limit.
        boolean drawHeightEq = state.format.isLineLimit() && state.format.isNoClip() && state.format.isFitBlackBox();
        int syntheticLineNumber = 0;
        if (drawHeightEq)
        {
            syntheticLineNumber++;
        }
        if (fakeLine)
        {
            syntheticLineNumber++;
        }

        try
        {
            // Example under a generic typographic format with lineHeight 20, limit 40 and one line
            // built: the plain check is 20 < 40 and the flagged check 40 <= 40, so both allow a
            // second line; with two lines built both refuse.
            state.lineNumber += syntheticLineNumber;
            final float totalHeight = state.lineNumber == 0 ? 0 : this.getTotalHeight();
            return drawHeightEq ? totalHeight <= textHeight : totalHeight < textHeight;
        }
        finally
        {
            // The count is restored in finally, so the state is unchanged even if getTotalHeight
            // throws.
            state.lineNumber -= syntheticLineNumber;
        }
    }

    public float getAscent()
    {
        return ascent;
    }

    public float getDescent()
    {
        return descent;
    }

    public float getLeading()
    {
        return leading;
    }

    public float getLineHeight()
    {
        return lineHeight;
    }

    private ImagingFont getPrimaryFont()
    {
        // Both the metrics in initializeLayout and isItalic follow this choice.
        return this.fallbackFont != null
            ? this.fallbackFont
            : this.font;
    }

    private LineBreakState createState()
    {
        final LineBreakState newState = new LineBreakState();
        newState.text = text;
        newState.font = font;
        newState.format = format;

        // Vertical text swaps the box, so state.width is the extent along a line in both
        // directions.
        if (format.isDirectionVertical())
        {
            newState.height = width;
            newState.width = height;
        }
        else
        {
            newState.width = width;
            newState.height = height;
        }

        if (this.defaultFormat)
        {
            newState.tabStartOffset = 0;
            newState.tabStops = StringEscaper.getDefaultTabStops(graphics, font);
        }
        else
        {
            // temp[0] is read back after getTabStops as the tab start offset and stays 0 if it is
            // not written.
            float[] temp = new float[] { 0 };
            newState.tabStops = this.format.getTabStops(temp);
            newState.tabStartOffset = temp[0];
        }

        // Tabs count only when the text has one and the stops are more than a single zero: {0}
        // counts as none, while {40} or {0, 40} count.
        newState.hasTabs = text.contains("\t") &&
            (newState.tabStops.length > 1 ||
            newState.tabStops.length == 1 && newState.tabStops[0] != 0);
        newState.lineSeparator = LINE_SEPARATOR;
        newState.segmentStart = 0;
        newState.position = 0;

        return newState;
    }

    private void initializeLayoutSource()
    {
        ImagingFont fallbackTextFont = null;
        if (hasFontChange())
        {
            fallbackTextFont = fallbackFont;
        }

        // The fallback is passed only when it is a real font change; right-to-left follows bit 1
        // of the format flags.
        final StyledTextMeasurer text = new StyledTextMeasurer(
            this.text, this.font, fallbackTextFont, renderContext,
            (format.getFormatFlags() & 1) != 0);

        // In measure-only mode no drawing measurer is built.
        if (!measureOnly)
        {
            measurer = text.createMeasurer();
        }
        if (needsLayoutEngine(this.font, this.text))
        {
            glyphLayout = new com.aspose.imaging.internal.textmetrics.TextMeasurerAdapter(text.createTrackingMeasurer());
        }
        else
        {
            glyphLayout = new com.aspose.imaging.internal.textmetrics.TextRunMeasurer(this.text,
                font, fallbackTextFont);
        }
    }

    /**
     * Chooses the AWT measurer when either font lacks glyph metrics, or when the text has no
     * control characters and is longer than one char or a layout feature flag is set. Example with
     * metrics and no control chars: "ab" uses the AWT measurer, while "a" uses the run-based one
     * unless a flag is set.
     */
    private boolean needsLayoutEngine(ImagingFont font, String s)
    {
        if (fallbackFont != null)
        {
            if (fallbackFont.getFamily().getGlyphMetrics(fallbackFont.getStyleFlags()) == null)
            {
                return true;
            }
        }
        if (font.getFamily().getGlyphMetrics(font.getStyleFlags()) == null)
        {
            return true;
        }

        if (!FontMetricsUtil.hasControlChars(font, s))
        {
            if (s.length() > 1)
            {
                return true;
            }
            if (TextFeatures.forceLayoutEngine || TextFeatures.forceComplexLayout)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the box extent along which lines stack: width for vertical text, height otherwise;
     * checkFit and getTranslation compare total line height against it.
     */
    public float getAvailableWidth()
    {
        float size = format.isDirectionVertical()
            ? getWidth()
            : getHeight();

        if (!format.isGenericTypographic())
        {
        }

        return size;
    }

    public static float getStaticIndent(final ViewSettings graphics, final StringFormat2 format,
                                        final ImagingFont font,
                                        float avaiableWidth)
    {
        return computeIndent(graphics, format, font);
    }

    public float getIndentStart(float avaiableWidth)
    {
        return computeIndent(graphics, this.format, this.font);
    }

    /**
     * The end indent adds spacing proportional to the given width, using the multi-line factor
     * once two or more lines are built.
     */
    public float getIndentEnd(float avaiableWidth)
    {
        return computeIndent(graphics, format, font) +
            getSpacingFor(avaiableWidth);
    }

    public float getTotalIndent(float avaiableWidth)
    {
        final float size = getSpacingFor(avaiableWidth);
        return 2.0f * computeIndent(graphics, format, font) + size;
    }

    /**
     * Example for a non-typographic format and a font whose converted size is 12: the indent is 2,
     * so a width of 104 gives (104 − 4) / 1.003 ≈ 99.7.
     */
    public float getScaledWidth(float avaiableWidth)
    {
        final float kp = getSpacingFactor(true);
        final float scaledWidth = avaiableWidth -
            2.0f * computeIndent(graphics, this.format, this.font);
        return scaledWidth / (1.0f + kp);
    }

    private float getSpacingFor(float avaiableWidth)
    {
        return getSpacingFactor(state.lineNumber > 1) * avaiableWidth;
    }

    private float getSpacingFactor(boolean multiLineText)
    {
        if (this.format.isGenericTypographic())
        {
            return 0.0f;
        }
        return multiLineText ? SPACING_MULTI_LINE : SPACING_SINGLE_LINE;
    }

    // the indent is one sixth of the font size converted to device units
    private static float computeIndent(ViewSettings graphics, StringFormat2 format,
                                       final ImagingFont font)
    {
        // Generic typographic formats have no indent, so every indent getter returns 0 for them.
        if (format.isGenericTypographic())
        {
            return 0.0f;
        }

        float indentFactor = 0.16666667f;
        return FontMetricsUtil.convertFontSize(font.getSize(),
            font.getUnits(),
            graphics) * indentFactor;
    }

    /**
     * The factor is 1.11 before any line, for the first line of vertical or right-to-left text, or
     * when leading is 0; italic fonts get 1.11 × (height − leading); all other cases get 1.08.
     */
    public float getLineHeightFor(float lineHeight)
    {
        if (this.getFormat().isGenericTypographic())
        {
            return lineHeight;
        }

        if (state.lineNumber == 0)
        {
            return LINE_HEIGHT_FACTOR * lineHeight;
        }
        if (state.lineNumber == 1 &&
            (this.getFormat().isDirectionVertical() || this.getFormat().isDirectionRightToLeft()))
        {
            return LINE_HEIGHT_FACTOR * lineHeight;
        }
        if (isItalic())
        {
            return LINE_HEIGHT_FACTOR * (lineHeight - leading);
        }

        if (leading == 0)
        {
            return LINE_HEIGHT_FACTOR * lineHeight;
        }

        return LINE_HEIGHT_FACTOR_SHORT * lineHeight;
    }

    private boolean isItalic()
    {
        final Font font = this.getPrimaryFont().getNativeFont();
        // Style is reset to plain first, so only an angle reported for the plain face counts as
        // italic.
        return font.deriveFont(Font.PLAIN).getItalicAngle() != 0;
    }

    public AffineTransform getRotation()
    {
        return this.getFormat().isDirectionVertical()
            // rotate around the origin (0, 0) by 90deg clockwise
            ? ROTATION_TRANSFORM
            // default value
            : TransformMatrix.identity.getTransform();
    }

    /**
     * Shifts the block along the stacking direction into leftover space: half of it for line
     * alignment 1, all of it for other nonzero alignments, and none for vertical right-to-left.
     * Example: extent 100 and block height 63.6 with alignment 1 give a shift of 18.2.
     */
    public AffineTransform getTranslation()
    {
        // line alignment 0 needs no translation
        if (this.format.getLineAlignment() == 0)
        {
            return null;
        }

        float availableWidth = getAvailableWidth();
        // An infinite extent becomes 0; the overflow check below applies only to a positive
        // extent, so a zero extent gives a shift of minus the block height, or half that for
        // alignment 1.
        if (FloatConverter.isInfinity(availableWidth))
        {
            availableWidth = 0.0f;
        }
        float spaceY = availableWidth - getMultiLineHeight();
        // A block that fills or overflows a positive extent is not moved.
        if (availableWidth > 0 && spaceY <= 0)
        {
            return null;
        }

        if (this.format.getLineAlignment() == 1)
        {
            spaceY /= 2;
        }
        else if (this.format.isDirectionVertical() && this.format.isDirectionRightToLeft())
        {
            return null;
        }

        // Vertical text stacks along x, so the shift goes there instead of along y.
        return this.format.isDirectionVertical()
            ? AffineTransform.getTranslateInstance(spaceY, 0.0)
            : AffineTransform.getTranslateInstance(0.0, spaceY);
    }
}
