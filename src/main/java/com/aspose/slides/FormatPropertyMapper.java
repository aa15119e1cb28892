/*
 * Copies parsed paragraph and graphic style properties onto paragraph and text-frame formats. Each
 * public method first checks its targets and property sources for null. It then converts lengths
 * through ColorConverter and writes a setting only when a value is present, so properties the
 * style leaves out keep the target's current values. Enumerated style codes are mapped to the
 * target's byte codes by switch statements. A code with no case throws
 * ArgumentOutOfRangeException, and any settings written before the switch stay in place.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.ms.System.Doubles;

class FormatPropertyMapper
{


    /**
     * /// <summary>
         * /// Apply the given style properties to the given <see cref="ParagraphFormat" />>.
         * /// </summary>
         * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyParagraphProperties(ParagraphFormat paragraphFormat, ParagraphPropertiesParser paragraphProperties, StyleCache styleCache)
    {
        if (paragraphFormat == null)
            throw new ArgumentNullException("paragraphFormat");
        if (paragraphProperties == null)
            throw new ArgumentNullException("paragraphProperties");

        // Only vertical-align code 2 has an effect here, setting alignment 1. Because this runs
        // before applyTextAlignment, any text-align code other than 0 overwrites that alignment.
        switch (paragraphProperties.getVerticalAlign())
        {
            case (byte) 2:
                paragraphFormat.setAlignment((byte) 1);
                break;
        }
        // Only punctuation-wrap code 2 does anything, setting hanging punctuation to 1. Every
        // other code leaves hanging punctuation unchanged.
        switch (paragraphProperties.getPunctuationWrap())
        {
            case (byte) 2:
                paragraphFormat.setHangingPunctuation((byte) 1);
                break;
        }

        applyTextAlignment(paragraphFormat, paragraphProperties);

        // A NaN from the converter means the length is absent, so that setter is skipped and the
        // current value stays. Left, right and indent are converted with toPoints, while top,
        // bottom and line height go through toSpacing.
        double value;
        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getMarginLeft())))
            paragraphFormat.setMarginLeft((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getMarginRight())))
            paragraphFormat.setMarginRight((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toSpacing(paragraphProperties.getMarginTop())))
            paragraphFormat.setSpaceBefore((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toSpacing(paragraphProperties.getMarginBottom())))
            paragraphFormat.setSpaceAfter((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getTextIndent())))
            paragraphFormat.setIndent((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toSpacing(paragraphProperties.getLineHeight())))
            paragraphFormat.setSpaceWithin((float) value);
    }


    /**
     * /// <summary>
         * /// Applies the given style to a text frame format.
         * /// </summary>
         * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyTextFrameProperties(ITextFrameFormat textFrameFormat, ParagraphPropertiesParser paragraphProperties, StyleCache styleCache)
    {
        if (textFrameFormat == null)
            throw new ArgumentNullException("textFrameFormat");
        if (paragraphProperties == null)
            throw new ArgumentNullException("paragraphProperties");

        // Each padding becomes an inner margin of the text frame and is skipped when its converted
        // value is NaN. All four are written before the alignment switch, so an unknown alignment
        // code still leaves them set.
        double value;
        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getPaddingBottom())))
            textFrameFormat.setMarginBottom((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getPaddingTop())))
            textFrameFormat.setMarginTop((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getPaddingLeft())))
            textFrameFormat.setMarginLeft((float) value);

        if (!Doubles.isNaN(value = ColorConverter.toPoints(paragraphProperties.getPaddingRight())))
            textFrameFormat.setMarginRight((float) value);

        // Vertical-align codes 1, 2 and 3 map to anchoring 0, 1 and 2, codes 4 and 5 both map to
        // 0xff, and any code above 5 throws.
        switch (paragraphProperties.getVerticalAlign())
        {
            // Code 0 writes anchoring 0 only while the frame still reports anchoring -1. An
            // anchoring that is already set is kept.
            case (byte) 0:
                if (textFrameFormat.getAnchoringType() == -1)
                    textFrameFormat.setAnchoringType((byte) 0);
                break;
            case (byte) 1:
                textFrameFormat.setAnchoringType((byte) 0);
                break;
            case (byte) 2:
                textFrameFormat.setAnchoringType((byte) 1);
                break;
            case (byte) 3:
                textFrameFormat.setAnchoringType((byte) 2);
                break;
            case (byte) 4:
                textFrameFormat.setAnchoringType((byte) 0xff);
                break;
            case (byte) 5:
                textFrameFormat.setAnchoringType((byte) 0xff);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }


    /**
     * /// <summary>
         * /// Applies the given style to a text frame format.
         * /// </summary>
         * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyGraphicTextFrameProperties(ITextFrameFormat textFrameFormat, GraphicPropertiesElement graphicProperties, StyleCache styleCache)
    {
        if (textFrameFormat == null)
            throw new ArgumentNullException("textFrameFormat");
        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        // Center text is reset to 0 on every call, before the vertical align is read and even if
        // the switch then throws.
        textFrameFormat.setCenterText((byte) 0);
        // Codes 1 to 4 map to anchoring 0 to 3, and code 0 keeps the current anchoring. Any other
        // code throws before the paddings below are applied.
        switch (graphicProperties.getTextareaVerticalAlign())
        {
            case (byte) 0:
                break;
            case (byte) 1:
                textFrameFormat.setAnchoringType((byte) 0);
                break;
            case (byte) 2:
                textFrameFormat.setAnchoringType((byte) 1);
                break;
            case (byte) 3:
                textFrameFormat.setAnchoringType((byte) 2);
                break;
            case (byte) 4:
                textFrameFormat.setAnchoringType((byte) 3);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Here presence is tested with hasValue before converting, and the converted points go
        // straight to the setter without a NaN check.
        if (ColorConverter.hasValue(graphicProperties.getPaddingLeft()))
            textFrameFormat.setMarginLeft((ColorConverter.toPoints(graphicProperties.getPaddingLeft())));

        if (ColorConverter.hasValue(graphicProperties.getPaddingRight()))
            textFrameFormat.setMarginRight((ColorConverter.toPoints(graphicProperties.getPaddingRight())));

        if (ColorConverter.hasValue(graphicProperties.getPaddingTop()))
            textFrameFormat.setMarginTop((ColorConverter.toPoints(graphicProperties.getPaddingTop())));

        if (ColorConverter.hasValue(graphicProperties.getPaddingBottom()))
            textFrameFormat.setMarginBottom((ColorConverter.toPoints(graphicProperties.getPaddingBottom())));
    }

    /**
     * Maps the text-align code onto alignment codes. Codes 1 and 3 give 0, codes 2 and 4 give 2,
     * code 5 gives 1 and code 6 gives 3. Code 0 keeps the current alignment and anything else
     * throws. For example, a code of 4 sets alignment 2.
     */
    private static void applyTextAlignment(ParagraphFormat paragraphFormat, ParagraphPropertiesParser paragraphProperties)
    {
        switch (paragraphProperties.getTextAlign())
        {
            case (byte) 0:
                break;
            case (byte) 1:
                paragraphFormat.setAlignment((byte) 0);
                break;
            case (byte) 2:
                paragraphFormat.setAlignment((byte) 2);
                break;
            case (byte) 3:
                paragraphFormat.setAlignment((byte) 0);
                break;
            case (byte) 4:
                paragraphFormat.setAlignment((byte) 2);
                break;
            case (byte) 5:
                paragraphFormat.setAlignment((byte) 1);
                break;
            case (byte) 6:
                paragraphFormat.setAlignment((byte) 3);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

}
