/*
 * Renders a TextFrame as an HTML div with class textframe. Its style attribute joins the anchoring
 * and inset styles. Each paragraph is then rendered through the paragraph sub-template, and that
 * output is appended inside the div. The context must hold the parent AutoShape under the local
 * key parent, and the local key origin is also read and cast.
 */
package com.aspose.slides;

class TextFrameTemplate extends TemplateWriter<TextFrame>
{
    public TextFrameTemplate(TemplateContext<TextFrame> ctx, com.aspose.slides.internal.templating.TemplateDesigner designer) {
        super(ctx, designer);
    }

    private String buildStyleAttribute(TextFrame frame) {
        // Anchoring needs the parent AutoShape from the context locals, while insets come from the
        // effective text frame format.
        String anchoringTypeAttr = TextFrameStyleBuilder.getAnchoringStyle(frame, (AutoShape) getContext().getLocal().get("parent"));
        String insetsAttr = TextFrameStyleBuilder.getInsetsStyle(frame.getTextFrameFormat().getEffective());
        return com.aspose.slides.ms.System.StringHelper.join(" ", new String[] { anchoringTypeAttr, insetsAttr });
    }

    @Override
    public void render() {
        TextFrame frame = (TextFrame) getContext().getObject();

        frame.getTextFrameFormat().getEffective();

        ((com.aspose.slides.internal.fs.IntPoint2) getContext().getLocal().get("origin")).copy();
        AutoShape autoShape = (AutoShape) getContext().getLocal().get("parent");

        append("\r\n\r\n");
        append("\r\n<div");
        append(" class=\"textframe\"");
        appendAttribute("style",
                TemplateTokens.token(" style=\"", 734),
                TemplateTokens.token("\"", 775),
                TemplateTokens.concat(TemplateTokens.token("", 742), TemplateTokens.token(buildStyleAttribute(frame), 742),
                        false));
        append(">\r\n");

        // Each paragraph gets its own sub-context with three locals: the frame as parent, the
        // shape's width and height as the container size, and tableContent set to false.
        for (int pIndex = 0; pIndex < frame.getParagraphs().getCount(); pIndex++) {
            IParagraph paragraph = frame.getParagraphs().get_Item(pIndex);
            TemplateContext ctx = getContext().subModel((Paragraph)paragraph);
            ctx.getLocal().put("parent", frame);
            ctx.getLocal().put("parentContainerSize", new com.aspose.slides.internal.fs.SizeF2(autoShape.getWidth(), autoShape.getHeight()));
            ctx.getLocal().put("tableContent", false);

            appendNested(SubTemplateRenderer.render(Paragraph.class, "paragraph", ctx, designer));
        }
        append("</div>");
    }
}
