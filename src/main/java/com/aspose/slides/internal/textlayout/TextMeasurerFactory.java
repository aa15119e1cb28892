/*
 * Builds java.awt.font.TextMeasurer objects over one string, with text attributes taken from a
 * primary FontInfo and, optionally, a fallback FontInfo. Without a fallback, the whole string is
 * one run in the primary font. With a fallback, the string is split into alternating runs: those
 * the fallback font can display use it, and the rest use the primary font. createMeasurer uses the
 * caller's render context, while createScaledMeasurer forces zero tracking and a context with
 * antialiasing and fractional metrics on.
 */
package com.aspose.slides.internal.textlayout;

import com.aspose.slides.internal.fs.FontInfo;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

public class TextMeasurerFactory
{
    private final String text;
    private final FontInfo fontSpec;
    private final FontInfo fallbackSpec;
    private final FontRenderContext renderContext;

    public TextMeasurerFactory(final String text, final FontInfo fontSpec, final FontInfo fallbackSpec, final FontRenderContext renderContext)
    {
        this.text = text;
        this.fontSpec = fontSpec;
        this.fallbackSpec = fallbackSpec;
        this.renderContext = renderContext;
    }

    public TextMeasurer createMeasurer()
    {
        final AttributedCharacterIterator iter = buildAttributedString(false).getIterator();
        return new TextMeasurer(iter, renderContext);
    }

    public TextMeasurer createScaledMeasurer()
    {
        final AttributedCharacterIterator iter = buildAttributedString(true).getIterator();
        // Keeps the caller's transform but turns on antialiasing and fractional metrics.
        return new TextMeasurer(iter, new FontRenderContext(renderContext.getTransform(), true, true));
    }

    private AttributedString buildAttributedString(boolean useTracking)
    {
        final AttributedString attrString = new AttributedString(text);
        // An empty string gets no attributes; TextLayout2 only asks for measurers when the text is
        // non-empty.
        if (text.length() == 0)
            return attrString;
        Font font = FontInfo.unwrapFont(fontSpec);
        if (useTracking)
        {
            Map attrs = font.getAttributes();
            // TRACKING is set to 0 on the derived font, so scaled measurement adds no letter
            // spacing.
            attrs.put(TextAttribute.TRACKING, 0.0f);
            font = font.deriveFont(attrs);
        }
        if (fallbackSpec == null)
        {
            attrString.addAttributes(buildAttributes(font), 0, text.length());
            return attrString;
        }
        // Alternate between runs the fallback font can display and runs it cannot;
        // too many empty runs in a row means no progress is possible.
        int runStart = 0;
        int runEnd = 0;
        boolean makeFallback = false;
        final Font fallbackFont = FontInfo.unwrapFont(fallbackSpec);
        int badCount = 0;
        while (runStart < text.length())
        {
            // Runs alternate from an even step: findRunEnd ends a run the fallback can display,
            // and the flip below gives that run the fallback font. Example: with "a?b" where only
            // '?' is not displayable, [0,1) uses the fallback, [1,2) the primary and [2,3) the
            // fallback again.
            runEnd = makeFallback ? findFirstDisplayable(fallbackFont, runEnd) : findRunEnd(fallbackFont, runEnd);
            // After three consecutive empty runs have been counted, the next pass throws.
            if (badCount > 2)
                throw new IllegalStateException();
            makeFallback = !makeFallback;
            if (runEnd == runStart)
                ++badCount;
            else
                badCount = 0;
            if (runEnd == runStart)
                continue;
            attrString.addAttributes(buildAttributes(makeFallback ? fallbackFont : font), runStart, runEnd);
            runStart = runEnd;
        }
        return attrString;
    }

    private Map<TextAttribute, Object> buildAttributes(final Font font)
    {
        final Map<TextAttribute, Object> attrs = new HashMap<TextAttribute, Object>();
        attrs.put(TextAttribute.FONT, font);
        // style bits: 1 bold, 2 italic, 4 underline, 8 strikethrough
        if ((fontSpec.getStyle() & 4) != 0)
            attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        if ((fontSpec.getStyle() & 8) != 0)
            attrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        // Style flags and the italic angle come from the primary FontInfo, so fallback runs
        // inherit its underline, strikethrough, posture and weight.
        if ((fontSpec.getStyle() & 2) != 0)
            attrs.put(TextAttribute.POSTURE, fontSpec.getFont().getItalicAngle());
        else
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        if ((fontSpec.getStyle() & 1) != 0)
            attrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        attrs.put(TextAttribute.CHAR_REPLACEMENT, null);
        // Family and size come from the run's own font, primary or fallback.
        attrs.put(TextAttribute.FAMILY, font.getFamily());
        attrs.put(TextAttribute.JUSTIFICATION, TextAttribute.JUSTIFICATION_FULL);
        attrs.put(TextAttribute.SIZE, font.getSize2D());
        attrs.put(TextAttribute.WIDTH, TextAttribute.WIDTH_REGULAR);
        attrs.put(TextAttribute.RUN_DIRECTION, TextAttribute.RUN_DIRECTION_LTR);
        attrs.put(TextAttribute.LIGATURES, TextAttribute.LIGATURES_ON);
        attrs.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        return attrs;
    }

    private int findRunEnd(final Font font, final int runStart)
    {
        final int strLen = text.length();
        int runEnd;
        for (runEnd = runStart; runEnd < strLen; ++runEnd)
        {
            final char ch = text.charAt(runEnd);
            if (font.canDisplay(ch))
                continue;
            if (Character.isHighSurrogate(ch) && font.canDisplay(text.codePointAt(runEnd)))
            {
                // A high surrogate whose full code point is displayable skips both chars, this
                // increment plus the loop's.
                ++runEnd;
                continue;
            }
            return runEnd;
        }
        return strLen;
    }

    /**
     * Returns the first index at or after runStart whose single char the font can display, or the
     * text length if there is none; surrogate pairs are not combined here.
     */
    private int findFirstDisplayable(final Font font, final int runStart)
    {
        final int strLen = text.length();
        int runEnd;
        for (runEnd = runStart; runEnd < strLen; ++runEnd)
        {
            final char ch = text.charAt(runEnd);
            if (font.canDisplay(ch))
                return runEnd;
        }
        return runEnd;
    }
}
