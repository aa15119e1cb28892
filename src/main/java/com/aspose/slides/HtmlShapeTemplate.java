/*
 * Renders one shape as an absolutely positioned HTML div whose background image is the shape's
 * resolved resource, stretched to fill the box. The box position adds the shape's rounded
 * coordinates to an origin point taken from the template context. The id combines the slide id and
 * the shape id. Optional animation markup from the context is written into the opening tag. For an
 * AutoShape, the text frame is rendered inside the div through a sub-context that carries the
 * origin and the shape as parent.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.templates.TemplateLoader;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Template for rendering shapes to HTML
 */
class HtmlShapeTemplate extends TemplateWriter<Shape> {
	/**
	 * Initializes a new instance of the {@link HtmlShapeTemplate}
	 * 
	 * @param context   template context
	 * @param parent    parent template
	 */
	public HtmlShapeTemplate(final TemplateContext<Shape> context, final TemplateLoader parent) {
		super(context, parent);
	}

	/**
	 * Renders template
	 */
	@Override
	public void render() {
		final Shape shape = getContext().getObject();
		// The context must hold an IntPoint2 under "origin", and the left and top values below are
		// relative to it.
		final IntPoint2 origin = ((IntPoint2)getContext().getLocal().get("origin")).copy();
		// Example: a shape X of 10 with an origin X of 100 yields left: 110px, while width and
		// height get no origin offset.
		final String style = StringUtil.format("left: {0}px; top: {1}px; width: {2}px; height: {3}px;",
				TypeChecks.roundToInt(shape.getX(), 13) + origin.getX(),
				TypeChecks.roundToInt(shape.getY(), 13) + origin.getY(),
				TypeChecks.roundToInt(shape.getWidth(), 13),
				TypeChecks.roundToInt(shape.getHeight(), 13)
		);
		final String attributes = "position: absolute; top: 50%; left: 50%; transform: translate(-50%, -50%);";
		final String resource = HtmlConverter.resolvePath(shape, getContext());
		// This gives ids such as slide-256-shape-3 for slide id 256 and shape unique id 3.
		final String id = StringUtil.concat("slide-", IntegerUtil.toString(shape.getSlide().getSlideId()), "-shape-", IntegerUtil.toString(shape.getUniqueId()));
		String animationAttributes = "";
		// Animation markup is optional; without it, an empty string is passed to renderAnimation.
		if (getContext().getLocal().containsKey("animationAttributes")) {
			animationAttributes = (String)getContext().getLocal().get("animationAttributes");
		}

		final String backgroundStyle = StringUtil.concat(style, " background-image: url(", resource, "); background-size: 100% 100%;");
		append("\r\n\r\n");
		append("    <div");
		append(" class=\"shape\"");
		appendAttribute("id", HtmlAttributeBuilder.getString(" id=\"", 1139), HtmlAttributeBuilder.getString("\"", 1147), HtmlAttributeBuilder.merge(HtmlAttributeBuilder.getString("", 1144), HtmlAttributeBuilder.getString(id, 1144), false));
		appendAttribute("style", HtmlAttributeBuilder.getString(" style=\"", 1148), HtmlAttributeBuilder.getString("\"", 1167), HtmlAttributeBuilder.merge(HtmlAttributeBuilder.getString("", 1156), HtmlAttributeBuilder.getString(backgroundStyle, 1156), false));
		append(" ");
		appendRaw(renderAnimation(animationAttributes));
		append(">\r\n");
		if (TypeChecks.isInstance(shape, AutoShape.class)) {
			final AutoShape autoShape = TypeChecks.cast(shape, AutoShape.class);
			// The text is laid out against the same origin as the shape and is written inside this
			// div, before the closing tag below.
			final TemplateContext context = getContext().subModel((TextFrame) autoShape.getTextFrame());
			context.getLocal().put("origin", origin.copy());
			context.getLocal().put("parent", autoShape);
			appendRaw(ParagraphWriterHelper.write(TextFrame.class, "textframe", context, parent));
		}
		append("    </div>\r\n");
	}
}
