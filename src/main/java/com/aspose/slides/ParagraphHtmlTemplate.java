/*
 * Renders one paragraph as an HTML span. It builds an inline style from margins derived from the
 * effective indent, followed by style text from TextAnchorFormatter, then writes the bullet value
 * and, for picture bullets, an img tag with source and style. Before render runs, the context must
 * hold the parent text frame under "parent" and a Boolean under "tableContent".
 */
package com.aspose.slides;

import com.aspose.slides.internal.templates.TemplateSettings;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringHelper;

class ParagraphHtmlTemplate extends TemplateWriter<Paragraph>
{
    private String buildParagraphStyle(Paragraph paragraph, TextFrame frame, boolean isTable)
    {
        return TextAnchorFormatter.formatParagraphStyle(
            paragraph.getParagraphFormat().getEffective(),
            frame.getTextFrameFormat().getEffective(),
            isTable,
            getContext());
    }

    private String buildImageSource(Paragraph paragraph)
    {
        return ImageSourceHelper.getImageSource(paragraph.getParagraphFormat().getEffective().getBullet().getPicture().getImage(), getContext());
    }

    private String buildImageStyle(Paragraph paragraph)
    {
        return TextAnchorFormatter.formatImageStyle(paragraph.getParagraphFormat().getEffective(), getContext());
    }


    public ParagraphHtmlTemplate(TemplateContext<Paragraph> context, TemplateSettings settings)
    {
        super(context, settings);
    }

    @Override
    public void render()
    {
        Paragraph paragraph = getContext().getObject();

        TextFrame frame = (TextFrame)getContext().getLocal().get("parent");
        // A missing tableContent entry makes this unboxing throw, and a wrong type makes either
        // cast throw.
        boolean isTable = (Boolean)getContext().getLocal().get("tableContent");

        IParagraphFormatEffectiveData paragraphFormat = paragraph.getParagraphFormat().getEffective();
        // The order is left, top, right, bottom. Left is the negated indent magnitude and right is
        // the magnitude, so indent -18 gives -18 and 18 before the bullet adjustment below.
        double[] margins = new double[]{-MathHelper.abs(paragraphFormat.getIndent()), 0, MathHelper.abs(paragraphFormat.getIndent()), 0};

        // The right margin shrinks by the picture width for picture bullets, or by a fixed 12
        // otherwise, so indent -18 with a text bullet ends at 6.
        if (paragraphFormat.getBullet().getType() == BulletType.Picture)
        {
            margins[2] -= TextAnchorFormatter.getBulletWidth(paragraphFormat, getContext());
        }
        else
        {
            margins[2] -= 12.0;
        }


        String bulletText = paragraphFormat.getBullet().getActualBulletValue();

        // The four margins are written in px in that order, then the formatter's paragraph style
        // is appended.
        String paragraphStyle = StringHelper.concat("margin-left: ", DoubleHelper.format(margins[0]), "px; margin-top: ", DoubleHelper.format(margins[1]), "px; margin-right: ", DoubleHelper.format(margins[2]), "px; margin-bottom: ", DoubleHelper.format(margins[3]), "px; ");
        paragraphStyle = StringHelper.concat(paragraphStyle, buildParagraphStyle(paragraph, frame, isTable));

        appendText("\r\n\r\n");

        appendText("\r\n<span");
        appendText(" class=\"portion\"");
        // The style attribute is emitted from a prefix, a value holding the combined style text,
        // and a closing quote, each built through HtmlAttributeBuilder.
        appendAttribute("style", HtmlAttributeBuilder.getString(" style=\"", 1893), HtmlAttributeBuilder.getString("\"", 1913), HtmlAttributeBuilder.buildValue(HtmlAttributeBuilder.getString("", 1901), HtmlAttributeBuilder.getString(paragraphStyle, 1901), false));
        appendText(">\r\n");
        appendText("    ");
        // The bullet text is written for every bullet type, picture bullets included, ahead of the
        // optional img.
        appendBulletValue(bulletText);
        appendText("\r\n");
        {
            if (paragraphFormat.getBullet().getType() == BulletType.Picture)
            {
                appendText("        <img");
                // The source comes from the effective bullet's picture image, resolved through the
                // template context.
                appendAttribute("src", HtmlAttributeBuilder.getString(" src=\"", 2025), HtmlAttributeBuilder.getString("\"", 2064), HtmlAttributeBuilder.buildValue(HtmlAttributeBuilder.getString("", 2031), HtmlAttributeBuilder.getString(buildImageSource(paragraph), 2031), false));
                appendAttribute("style", HtmlAttributeBuilder.getString(" style=\"", 2065), HtmlAttributeBuilder.getString("\"", 2110), HtmlAttributeBuilder.buildValue(HtmlAttributeBuilder.getString("", 2073), HtmlAttributeBuilder.getString(buildImageStyle(paragraph), 2073), false));
                appendText(" />\r\n");
            }
        }
        appendText("</span>");
    }
}
