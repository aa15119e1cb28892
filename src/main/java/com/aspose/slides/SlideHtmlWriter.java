/*
 * Renders one slide as an HTML div through templates. reset writes the opening div with its id,
 * class, transition data attributes and display style, then sends shapes to writeShape in three
 * groups: non-placeholder master shapes, non-placeholder layout shapes, then every slide shape.
 * writeShape computes each shape's origin and animation attributes and picks a template by the
 * shape's runtime type.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class SlideHtmlWriter extends TemplateWriter<Slide>
{

	public final void writeShape(IShape shape, Slide slide, boolean animateTransition, int pageIndex, Dictionary <IShape, EffectEntry <String, String, Float, Float, String, String, Integer >> animation) 
	{
		// slideMargin must be present in the global values as an Integer, or the unboxing cast
		// fails.
		int slideMargin = (Integer) getContext().getGlobal().get("slideMargin");
        // With animated transitions every slide is placed as the first one; otherwise slides stack
        // downward by pageIndex.
        int slideOrder = animateTransition ? 1 : pageIndex;
		// extra is one vertical slide step: slide height plus half of (margin + 1), passed through
		// roundToPrecision with 14 and stored as an int.
		int extra = com.aspose.slides.internal.events2.TypeChecks.roundToPrecision(slide.getPresentation().getSlideSize()
			.getSize().getHeight() + (slideMargin + 1) / 2.0f, 14);
        // x is the margin when not animating and 0 otherwise; y is extra times (order - 1), plus
        // margin times order when not animating. With margin 10, pageIndex 3 and step E this gives
        // (10, 2E + 30); with animation it gives (0, 0).
        IntPoint2 points = new IntPoint2(!animateTransition ? slideMargin : 0, extra * (slideOrder - 1) + (!animateTransition ? (slideMargin * slideOrder) : 0));
        String attributes = "";

        // Shapes without an animation entry get an empty attribute string.
        if (animation.containsKey(shape))
	        {
        	EffectEntry <String, String, Float, Float, String, String, Integer > effectEntry = animation.get_Item(shape);
            // Builds seven data-animation-* attributes from items 1 to 7 of the entry, each
            // followed by a space; duration and delay are formatted as floats and index as an int.
            attributes = StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(StringUtil.concat2(attributes , StringUtil.concatAll("data-animation-type=\"", effectEntry.getItem1(), "\" ")) , StringUtil.concatAll("data-animation-subtype=\"", effectEntry.getItem2(), "\" ")) , StringUtil.concatAll("data-animation-duration=\"", SingleHelper.toString(effectEntry.getItem3()), "\" ")) , StringUtil.concatAll("data-animation-delay=\"", SingleHelper.toString(effectEntry.getItem4()), "\" ")) , StringUtil.concatAll("data-animation-clickTarget=\"", effectEntry.getItem5(), "\" ")) , StringUtil.concatAll("data-animation-extra=\"", effectEntry.getItem6(), "\" ")) , StringUtil.concatAll("data-animation-index=\"", IntegerHelper.toString(effectEntry.getItem7()), "\" "));
	        }
        // AutoShapes use the autoshape template only for shape types 5 and -1; any other AutoShape
        // goes on to the later checks. The first matching check picks the template, and a shape
        // that matches none is not written.
        if (TypeChecks.isInstanceOf(shape, AutoShape.class) && (((AutoShape) shape).getShapeType() == 5
                || ((AutoShape) shape).getShapeType() == -1))
	        {
            	{
                	AutoShape autoShape = (AutoShape) shape;

			TemplateContext ctx = getContext().subModel(autoShape);
                // Each template gets origin from points.copy() and the shared attribute string
                // through the local values of its own sub-context.
                ctx.getLocal().put("origin", points.copy());
                ctx.getLocal().put("animationAttributes", attributes);
                ParagraphWriterHelper.applyTemplate(AutoShape.class, "autoshape", ctx, writer);
		}
		}
		else if (TypeChecks.isInstanceOf(shape, VideoFrame.class))
	        {
            	{
                	VideoFrame videoFrame = (VideoFrame) shape;

			TemplateContext ctx = getContext().subModel(videoFrame);
                ctx.getLocal().put("origin", points.copy());
                ctx.getLocal().put("animationAttributes", attributes);
                ParagraphWriterHelper.applyTemplate(VideoFrame.class, "videoframe", ctx, writer);
		}
		}
		else if (TypeChecks.isInstanceOf(shape, PictureFrame.class))
	        {
            	{
                	PictureFrame pictureFrame = (PictureFrame) shape;

			TemplateContext ctx = getContext().subModel(pictureFrame);
                ctx.getLocal().put("origin", points.copy());
                ctx.getLocal().put("animationAttributes", attributes);
                ParagraphWriterHelper.applyTemplate(PictureFrame.class, "pictureframe", ctx, writer);
		}
		}
		else if (TypeChecks.isInstanceOf(shape, Table.class))
	        {
            	{
                	Table table = (Table) shape;

			TemplateContext ctx = getContext().subModel(table);
                ctx.getLocal().put("origin", points.copy());
                ctx.getLocal().put("animationAttributes", attributes);
                ParagraphWriterHelper.applyTemplate(Table.class, "table", ctx, writer);
		}
		}
		else if (TypeChecks.isInstanceOf(shape, Shape.class))
	        {
            	{
                	Shape shape1 = (Shape) shape;

			TemplateContext ctx = getContext().subModel(shape1);
                ctx.getLocal().put("origin", points.copy());
                ctx.getLocal().put("animationAttributes", attributes);
                ParagraphWriterHelper.applyTemplate(Shape.class, "shape", ctx, writer);
		}
		}

	}

	public SlideHtmlWriter(TemplateContext<Slide> context, com.aspose.slides.internal.io.TextWriter writer)
	{
		super(context, writer);
	}

	@Override
	public void reset() 
	{
		Slide slide = getContext().getObject();
		boolean animateTransition = (Boolean) getContext().getGlobal().get("animateTransitions");

		// This count serves as the slide's page number, used both in the id and for vertical
		// placement.
		int pageIndex = SlideTransitions.countVisibleSlides(slide);
		Dictionary <IShape, EffectEntry <String, String, Float, Float, String, String, Integer >> 
			animations = SlideTransitions.collectEffects(slide);

		writeText("\r\n    \r\n");
		// Page number 3 gives id slide-3; the div is hidden when transitions are animated and
		// shown otherwise.
		String activeClass =
			StringUtil.concatAll("slide-" , IntegerHelper.toString(pageIndex));
		String style =
			StringUtil.concatAll("display: " , animateTransition ? "none" : "block" , ";");

		writeText("    \r\n");
		writeText("<div");
		writeFormattedSegments(
			"id",
			HtmlAttributeBuilder.textPart(" id=\"", 3408),
			HtmlAttributeBuilder.textPart("\"", 3421),
			HtmlAttributeBuilder.combine(
				HtmlAttributeBuilder.textPart("", 3413),
				HtmlAttributeBuilder.textPart(activeClass, 3413),
				false));
		writeText(" class=\"slide master-bg\"");
		writeText(" \r\n     data-transition-type=\"");
		// Transition type and speed are written as enum names; direction and the extra option come
		// from SlideTransitions.
		writeLiteral(Enums.toEnumString(TransitionType.class, slide.getSlideShowTransition().getType()));
		writeText("\"");
		writeText("\r\n     data-transition-speed=\"");
		writeLiteral(Enums.toEnumString(TransitionSpeed.class, slide.getSlideShowTransition().getSpeed()));
		writeText("\"");
		writeText("\r\n     data-transition-direction=\"");
		writeLiteral(SlideTransitions.getTransitionDirection(slide));
		writeText("\"");
		writeText("\r\n     data-transition-extra=\"");
		writeLiteral(SlideTransitions.getTransitionOption(slide));
		writeText("\"");
		writeFormattedSegments(
			"style",
			HtmlAttributeBuilder.textPart("\r\n     style=\"", 3763),
			HtmlAttributeBuilder.textPart("\"", 3788),
			HtmlAttributeBuilder.combine(
				HtmlAttributeBuilder.textPart("", 3777),
				HtmlAttributeBuilder.textPart(style, 3777),
				false));
		writeText(">\r\n    ");
		writeText("\r\n");
		{
			// Master shapes that have a placeholder are skipped.
			Iterator<IShape> iterator = slide.getLayoutSlide().getMasterSlide().getShapes().iterator();

			try
			{
				while (iterator.hasNext())
				{
					IShape shape = iterator.next();

					if (shape.getPlaceholder() == null)
					{
						writeShape(shape, slide, animateTransition, pageIndex, animations);
					}
				}
			}
			finally
			{
				// Runs even if writing a shape throws, and disposes the iterator only when it
				// implements IDisposable.
				if (TypeChecks.implementsInterface(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		writeText("\r\n");
		{
			// Layout shapes use the same placeholder filter and come after the master shapes.
			Iterator<IShape> iterator = slide.getLayoutSlide().getShapes().iterator();

			try
			{
				while (iterator.hasNext())
				{
					IShape shape = iterator.next();

					if (shape.getPlaceholder() == null)
					{
						writeShape(shape, slide, animateTransition, pageIndex, animations);
					}
				}
			}
			finally
			{
				if (TypeChecks.implementsInterface(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		writeText("        \r\n");
		{
			// Slide shapes are written without a placeholder filter, after the master and layout
			// shapes.
			Iterator<IShape> iterator = slide.getShapes().iterator();

			try
			{
				while (iterator.hasNext())
				{
					IShape shape = iterator.next();

					writeShape(shape, slide, animateTransition, pageIndex, animations);
				}
			}
			finally
			{
				if (TypeChecks.implementsInterface(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		writeText("\r\n");
		writeText("</div>\r\n");
	}
}
