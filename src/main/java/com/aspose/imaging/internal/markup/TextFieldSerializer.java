/*
 * Serializes TextPortion nodes as TextField controls within the ControlSerializer framework.
 * accepts selects the node, and writeSpecificProps and writeLayoutProps emit its values.
 * createControl supplies an empty TextPortion, which readSpecificProps fills back in. The markup
 * names and the TextPortion members are paired the same way in both directions, so a change on one
 * side needs the matching change on the other.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.ShapeElement;
import com.aspose.imaging.internal.paths.TextPortion;

class TextFieldSerializer extends ControlSerializer
{
    @Override
    protected String getElementName()
    {
        return "TextField";
    }

    /**
     * ComponentRegistry.findHandler picks this serializer when this check is the first in its list
     * to match.
     */
    @Override
    public boolean accepts(PageNode node)
    {
        return ValueConverter.isInstance2(node, TextPortion.class);
    }

    /**
     * The cast relies on accepts having matched, so userData is expected to be a TextPortion;
     * these five values are written as attributes.
     */
    @Override
    protected void writeSpecificProps(ShapeElement userData, DocumentWriterContext context)
    {
        TextPortion tf = ValueConverter.tryCast(userData, TextPortion.class);

        // IsRichText carries isBold and MaxLength carries getAlignment; readSpecificProps sets
        // them back through setBold and setAlignment.
        context.getElementWriter().writeBoolElement("IsRichText", tf.isBold());
        context.getElementWriter().writeIntAttribute("MaxLength", tf.getAlignment());
        context.getElementWriter().writeColorAttribute("FontColor", tf.getFormat());
        context.getElementWriter().writeBoolElement("IsMultiline", tf.isWrapped());
        context.getElementWriter().writeFloatElement("LineHeight", tf.getFontSize());
    }

    /**
     * Size, Value, PlainText and DefaultFont are written as child elements; on reading, all of
     * them are handled in readSpecificProps rather than in a separate layout reader.
     */
    @Override
    protected void writeLayoutProps(ShapeElement item, DocumentWriterContext context)
    {
        TextPortion tf = ValueConverter.tryCast(item, TextPortion.class);

        // The Size element holds getOrigin; readSpecificProps passes the size it reads to moveBy.
        context.getElementWriter().writeSizeElement("Size", tf.getOrigin());
        context.getElementWriter().writeTextElement("Value", tf.getText());
        context.getElementWriter().writeTextElement("PlainText", tf.getDisplayText());
        context.getElementWriter().writeFontElement("DefaultFont", tf.getFont());
    }

    /**
     * Each value is applied only when its read succeeds, so anything missing keeps the state of
     * the TextPortion made by createControl.
     */
    @Override
    protected void readSpecificProps(ShapeElement item, StateReader reader)
    {
        TextPortion tf = ValueConverter.tryCast(item, TextPortion.class);

        boolean isRichText = false;
        boolean[] isRichTextOutParameter_isRichText = new boolean[] { isRichText };
        boolean isRichTextExists = reader.readBoolean("IsRichText", isRichTextOutParameter_isRichText);
        isRichText = isRichTextOutParameter_isRichText[0];
        if (isRichTextExists)
        {
            tf.setBold(isRichText);
        }
        int maxLength = 0;
        int[] maxLengthOutParameter_maxLength = new int[] { maxLength };
        boolean maxLengthExists = reader.readInt("MaxLength", maxLengthOutParameter_maxLength);
        maxLength = maxLengthOutParameter_maxLength[0];
        if (maxLengthExists)
        {
            tf.setAlignment(maxLength);
        }
        Color2 fontColor = null;
        Color2[] fontColorOutParameter_fontColor = new Color2[] { fontColor };
        boolean fontColorExists = reader.readColor("FontColor", fontColorOutParameter_fontColor);
        fontColor = fontColorOutParameter_fontColor[0];
        if (fontColorExists)
        {
            tf.setFormat(fontColor);
        }
        boolean isMultiline = false;
        boolean[] isMultilineOutParameter_isMultiline = new boolean[] { isMultiline };
        boolean isMultilineExists = reader.readBoolean("IsMultiline", isMultilineOutParameter_isMultiline);
        isMultiline = isMultilineOutParameter_isMultiline[0];
        if (isMultilineExists)
        {
            tf.setWrapped(isMultiline);
        }
        float lineHeight = 0.0F;
        float[] lineHeightOutParameter_lineHeight = new float[] { lineHeight };
        boolean lineHeightExists = reader.readFloat("LineHeight", lineHeightOutParameter_lineHeight);
        lineHeight = lineHeightOutParameter_lineHeight[0];
        if (lineHeightExists)
        {
            tf.setFontSize(lineHeight);
        }
        SizeF2 size = new SizeF2();
        SizeF2[] sizeOutParameter_size = new SizeF2[] { size };
        // The size is copied out of the slot because the reader may store a different SizeF2
        // instance there.
        boolean sizeExists = reader.readSize("Size", sizeOutParameter_size);
        sizeOutParameter_size[0].copyTo(size);

        if (sizeExists)
        {
            tf.moveBy(size);
        }
        String value = null;
        String[] valueOutParameter_value = new String[] { value };
        boolean valueExists = reader.readStringOrEmpty("Value", valueOutParameter_value);
        value = valueOutParameter_value[0];
        if (valueExists)
        {
            tf.setText(value);
        }
        String plainText = null;
        String[] plainTextOutParameter_plainText = new String[] { plainText };
        boolean plainTextExists = reader.readStringOrEmpty("PlainText", plainTextOutParameter_plainText);
        plainText = plainTextOutParameter_plainText[0];
        if (plainTextExists)
        {
            tf.setDisplayText(plainText);
        }
        FontMetrics2 font = null;
        FontMetrics2[] fontOutParameter_font = new FontMetrics2[] { font };
        // DefaultFont is restored through readFont, the counterpart of writeFontElement on the
        // writing side.
        boolean fontExists = reader.readFont("DefaultFont", fontOutParameter_font);
        font = fontOutParameter_font[0];
        if (fontExists)
        {
            tf.setFont(font);
        }
    }

    @Override
    protected ShapeElement createControl()
    {
        return new TextPortion();
    }
}
