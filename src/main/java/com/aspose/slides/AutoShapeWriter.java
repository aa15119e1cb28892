/*
 * Renders an AutoShape as an absolutely positioned HTML div and then renders its text frame inside
 * it. writeBody reads the shape and a required "origin" point from the context's local map. It
 * builds a pixel position from the shape's bounds offset by that origin, a CSS id from the slide
 * and shape ids, and fill and border CSS via buildStyle. Optional "animationAttributes" text goes
 * into the opening tag. The text frame is then rendered through a sub-context that receives the
 * same origin and this shape as "parent".
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.templating.TemplateOptions;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;

class AutoShapeWriter extends TemplateWriter<AutoShape> {
    /**
     * Joins the effective fill CSS and a "border: ...;" rule with one space, giving a string such
     * as "<fill css> border: <border css>;", which writeBody appends to the positional style.
     */
    private String buildStyle(AutoShape shape) {
        String[] parts = new String[]{
                CssFillWriter.toCss(shape.getFillFormat().getEffective(), getContext()),
                StringUtil.format("border: {0};", BorderFormatter.buildBorderCss(shape.getLineFormat().getEffective()))
        };

        return StringUtil.join(" ", parts);
    }

    public AutoShapeWriter(TemplateContext<AutoShape> context, TemplateOptions settings) {
        super(context, settings);
    }

    @Override
    public void writeBody() {
        AutoShape object = getContext().getObject();
        // The "origin" entry must already be in the local map, because the cast result is
        // dereferenced at once; it offsets the shape's slide coordinates into the page's
        // coordinate space.
        IntPoint2 origin = ((IntPoint2) getContext().getLocal().get("origin")).copy();
        // Only left and top are shifted by the origin, while width and height are used as they
        // are; for example, origin (100, 50) and a shape at x=20, y=30 give "left: 120px; top:
        // 80px;".
        String style = StringUtil.format("left: {0}px; top: {1}px; width: {2}px; height: {3}px;",
                TypeChecks.toInt(object.getX(), 13) + origin.getX(),
                TypeChecks.toInt(object.getY(), 13) + origin.getY(),
                TypeChecks.toInt(object.getWidth(), 13),
                TypeChecks.toInt(object.getHeight(), 13));
        // Builds an id that is unique per slide and shape, for example slide id 256 and unique id
        // 5 give "slide-256-shape-5".
        String id = StringUtil.concat("slide-", IntegerUtil.toStringValue(object.getSlide().getSlideId()), "-shape-", IntegerUtil.toStringValue(object.getUniqueId()));
        String animation = "";
        // The animation attributes are optional and stay an empty string when the key is absent,
        // so prepareAnimation always gets a non-null value.
        if (getContext().getLocal().containsKey("animationAttributes"))
            animation = (String) getContext().getLocal().get("animationAttributes");
        writeText("\r\n\r\n");
        writeText("\r\n");
        writeText("    <div");
        writeText(" class=\"shape\"");
        writeAttribute("id", HtmlAttributeBuilder.attribute(" id=\"", 1273), HtmlAttributeBuilder.attribute("\"", 1281), HtmlAttributeBuilder.combine(HtmlAttributeBuilder.attribute("", 1278), HtmlAttributeBuilder.attribute(id, 1278), false));
        // The style attribute holds two pieces, the positional style and then buildStyle's fill
        // and border CSS, joined by a single space.
        writeAttribute("style", HtmlAttributeBuilder.attribute(" style=\"", 1282), HtmlAttributeBuilder.attribute("\"", 1334), HtmlAttributeBuilder.combine(HtmlAttributeBuilder.attribute("", 1290), HtmlAttributeBuilder.attribute(style, 1290), false), HtmlAttributeBuilder.combine(HtmlAttributeBuilder.attribute(" ", 1304), HtmlAttributeBuilder.attribute(buildStyle(object), 1305), false));
        writeText(" ");
        writeResult(prepareAnimation(animation));
        writeText(">\r\n");
        // The text frame is rendered with a child context scoped to it. The entries put into that
        // context's local map below are what ParagraphWriterHelper.render receives together with
        // it.
        TemplateContext context = getContext().subModel((TextFrame) object.getTextFrame());
        context.getLocal().put("origin", origin.copy());
        context.getLocal().put("parent", object);
        writeResult(ParagraphWriterHelper.render(TextFrame.class, "textframe", context, settings));
        writeText("\r\n    </div>\r\n");
    }
}
