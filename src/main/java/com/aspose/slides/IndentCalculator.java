/*
 * Derives horizontal positions for a paragraph from its effective left margin and indent, and
 * escapes text on request. computeLeftEdge gives where the first line starts, never below zero.
 * computeTextWidth gives the bullet offset, with a small extra when a bullet is present.
 * computeTotalWidth takes the larger of the left edge plus a right bound and that offset, floored
 * at zero.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.EscapeUtils;
import com.aspose.slides.ms.System.MathHelper;

class IndentCalculator
{
    public static float computeLeftEdge(ParagraphEffectiveData effectiveParagraph)
    {
        // A non-negative indent leaves the edge at the margin. A negative indent pulls it left:
        // margin 20 with indent -30 gives -10, which is clamped to 0.
        if (effectiveParagraph.getIndent() >= 0f)
        {
            return effectiveParagraph.getMarginLeft();
        }
        else
        {
            float marginLeftPlusIndent = effectiveParagraph.getMarginLeft() + effectiveParagraph.getIndent();
            return (marginLeftPlusIndent >= 0f) ? marginLeftPlusIndent : 0f;
        }
    }

    public static String escapeIfNeeded(String text, boolean isProtected)
    {
        if (isProtected)
        {
            // EscapeUtils.escape works on a one-element array so that it can hand back the
            // replaced string.
            String[] textRef = {text};
            EscapeUtils.escape(textRef);
            text = textRef[0];
        }
        return text;
    }

    public static float computeTotalWidth(ParagraphEntry entry, float rightSlideBounds)
    {
        return MathHelper.max(0f, MathHelper
            .max(IndentCalculator.computeLeftEdge(entry.effective) + rightSlideBounds,
                IndentCalculator.computeTextWidth(entry)));
    }

    public static float computeTextWidth(ParagraphEntry paragraph)
    {
        ParagraphEffectiveData effectiveData = paragraph.effective;

        float bulletX;
        if (BulletNumbering.hasBullet(paragraph))
        {
            bulletX = effectiveData.getMarginLeft() + effectiveData.getIndent();
            if (effectiveData.getIndent() >= 0f)
            {
                // Nothing to change.
            }
            else
            {
                // With a negative indent, the bullet stays at the margin while margin plus indent
                // is non-negative. Otherwise the negated indent is used: margin 10 with indent -25
                // gives -15, so the result is 25.
                if (bulletX >= 0)
                {
                    bulletX = effectiveData.getMarginLeft();
                }
                else
                {
                    bulletX = -effectiveData.getIndent();
                }
            }

        }
        else
        {
            bulletX = effectiveData.getMarginLeft() + effectiveData.getIndent();
        }

        float textWidth;
        if (bulletX > 0)
        {
            // The 0.05 is added only when there is a bullet, and a non-positive offset gives width
            // 0.
            textWidth = bulletX + (BulletNumbering.hasBullet(paragraph) ? 0.05f : 0f);
        }
        else
        {
            textWidth = 0f;
        }

        return textWidth;
    }
}
