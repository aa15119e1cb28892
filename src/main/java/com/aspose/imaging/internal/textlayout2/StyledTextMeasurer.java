/*
 * Builds an attributed string over the text and wraps it in an AWT TextMeasurer used for line
 * breaking and advances. Without a fallback font the whole text carries the primary font's
 * attributes. With one, the text is cut into alternating ranges: characters the fallback can
 * display get the fallback font, the rest get the primary font. createTrackingMeasurer uses zero
 * tracking and an anti-aliased, fractional-metrics context built from the same transform.
 */
package com.aspose.imaging.internal.textlayout2;

import com.aspose.imaging.internal.graphics.ImagingFont;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

public class StyledTextMeasurer
{
    private final String text;
    private final ImagingFont font;
    private final ImagingFont fallbackFont;
    private final FontRenderContext renderContext;
    private final boolean rightToLeft;

    public StyledTextMeasurer(String text, ImagingFont font, ImagingFont fallbackFont, FontRenderContext renderContext, boolean rightToLeft)
    {
        this.text = text;
        this.font = font;
        this.fallbackFont = fallbackFont;
        this.renderContext = renderContext;
        this.rightToLeft = rightToLeft;
    }

    public TextMeasurer createMeasurer()
    {
        // The plain measurer keeps the font's own tracking and the caller's render context
        // unchanged.
        final AttributedCharacterIterator iterator = buildAttributedText(false).getIterator();
        return new TextMeasurer(iterator, renderContext);
    }

    public TextMeasurer createTrackingMeasurer()
    {
        final AttributedCharacterIterator iterator = buildAttributedText(true).getIterator();
        return new TextMeasurer(iterator, new FontRenderContext(
            renderContext.getTransform(),
            true,
            true));
    }

    private AttributedString buildAttributedText(boolean ignoreDesignMetricsTracking)
    {
        final AttributedString attrText = new AttributedString(this.text);
        // Empty text returns an unattributed string, since addAttributes rejects an empty range.
        if (text.length() == 0)
        {
            return attrText;
        }

        Font nativeFont = ImagingFont.toNativeFont(this.font);
        if (ignoreDesignMetricsTracking)
        {
            // Zero tracking is put into the font's own attribute map, so size, family and style
            // carry over into the derived font.
            Map tracking = nativeFont.getAttributes();
            tracking.put(TextAttribute.TRACKING, 0f);
            nativeFont = nativeFont.deriveFont(tracking);
        }

        if (this.fallbackFont == null)
        {
            attrText.addAttributes(this.buildAttributes(nativeFont),
                0, text.length());
        }
        else
        {
            boolean useFallback = false;
            int start = 0;
            // Counts consecutive passes that found an empty range; each such pass only flips the
            // mode, and once the count exceeds 2 the next pass throws.
            int fallbackLoops = 0;
            Font fallbackNativeFont = ImagingFont.toNativeFont(this.fallbackFont);
            while (start < text.length())
            {
                int offset = start;
                // Example for "x" where the fallback cannot display x: the first pass stops at 0
                // (empty, mode flips), the second finds no displayable char before 1 and gives
                // [0,1) the primary font.
                start = useFallback
                    ? findSupportedStart(text, start, fallbackNativeFont)
                    : findUnsupportedEnd(text, start, fallbackNativeFont);

                // detect dead loop (kind of)
                if (fallbackLoops > 2)
                {
                    throw new IllegalStateException();
                }

                // The mode flips before painting, so a range just found displayable by the
                // fallback gets the fallback font and a range it cannot display gets the primary
                // font.
                useFallback = !useFallback;
                if (start == offset)
                {
                    fallbackLoops++;
                    continue;
                }
                else
                {
                    fallbackLoops = 0;
                }

                attrText.addAttributes(this.buildAttributes(useFallback ? fallbackNativeFont : nativeFont),
                    offset, start);
            }
        }

        return attrText;
    }

    private Map<TextAttribute, Object> buildAttributes(Font nativeFont)
    {
        // Decoration, posture and weight come from the primary font's style flags even for
        // fallback ranges, so they stay the same across ranges; bit 4 turns on underline and bit 8
        // strikethrough.
        final Map<TextAttribute, Object> attrs = new HashMap<>();
        attrs.put(TextAttribute.FONT, nativeFont);
        // set emphasis style
        if ((font.getStyleFlags() & 4) != 0)
        {
            attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }

        if ((font.getStyleFlags() & 8) != 0)
        {
            attrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }

        if ((font.getStyleFlags() & Font.ITALIC) != 0)
        {
            // The italic angle is read from the primary font's native font, not from the range's
            // own font.
            attrs.put(TextAttribute.POSTURE, font.getNativeFont().getItalicAngle());
        }
        else
        {
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        if ((font.getStyleFlags() & Font.BOLD) != 0)
        {
            attrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }

        attrs.put(TextAttribute.CHAR_REPLACEMENT, null);
        attrs.put(TextAttribute.FAMILY, nativeFont.getFamily());
        attrs.put(TextAttribute.JUSTIFICATION, TextAttribute.JUSTIFICATION_FULL);
        attrs.put(TextAttribute.SIZE, nativeFont.getSize2D());
        attrs.put(TextAttribute.WIDTH, TextAttribute.WIDTH_REGULAR);
        // Run direction comes from the constructor flag, which TextLayout2 sets from bit 1 of the
        // format flags.
        if (this.rightToLeft)
        {
            attrs.put(TextAttribute.RUN_DIRECTION, TextAttribute.RUN_DIRECTION_RTL);
        }
        else
        {
            attrs.put(TextAttribute.RUN_DIRECTION, TextAttribute.RUN_DIRECTION_LTR);
        }
        // support ligatures and kernings
        attrs.put(TextAttribute.LIGATURES, TextAttribute.LIGATURES_ON);
        attrs.put(TextAttribute.KERNING, TextAttribute.KERNING_ON);
        return attrs;
    }

    /**
     * Returns the first index at or after start that the font cannot display, or the text length
     * when every char is displayable.
     */
    private int findUnsupportedEnd(String value, int start, Font font)
    {
        int n = value.length();
        for (int i = start; i < n; i++)
        {
            final char ch = value.charAt(i);
            if (!font.canDisplay(ch))
            {
                // try next surrogate pair symbol
                if (Character.isHighSurrogate(ch))
                {
                    // A high surrogate that fails alone still passes when the font can display the
                    // whole code point.
                    if (font.canDisplay(value.codePointAt(i)))
                    {
                        // This step and the loop's own increment skip both halves of the pair.
                        i++;
                        continue;
                    }
                }

                return i;
            }
        }

        return n;
    }

    /**
     * Returns the first index whose single char the font can display, or the length; unlike
     * findUnsupportedEnd it has no surrogate-pair step.
     */
    private int findSupportedStart(String value, int start, Font font)
    {
        int n = value.length();
        for (int i = start; i < n; i++)
        {
            final char ch = value.charAt(i);
            if (font.canDisplay(ch))
            {
                return i;
            }
        }

        return n;
    }
}
