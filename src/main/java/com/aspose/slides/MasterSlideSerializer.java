/*
 * Writes a master slide, and those of its layouts that some slide actually uses, as master-page
 * styles. Each page gets a fresh drawing style whose page properties are reset first and then
 * given the background fill. The master and each exported layout are renamed in the model as a
 * side effect, and those names form the style names. Layouts that show master shapes receive
 * copies of the master's non-placeholder shapes ahead of their own shapes.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.MasterPageStyle;
import com.aspose.slides.internal.odf.MasterStylesElement;
import com.aspose.slides.internal.odf.NamedElement;
import com.aspose.slides.internal.odf.PageStyleProperties;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class MasterSlideSerializer
{
	public static void writeMasterSlide(MasterSlide masterSlide, MasterStylesElement masterStyles,
                                        com.aspose.slides.internal.odf.DocumentStyles documentStyles, StylesElementContext context,
										ExportContext exportContext)
	{
		// The id from the context makes the master name unique, e.g. 3 gives Master3 and the style
		// name Master3-Slide.
		int nextMasterId = context.nextId();
		masterSlide.setName(StringExtensions.format("Master{0}", nextMasterId));

		MasterPageStyle masterPageStyle = (MasterPageStyle)masterStyles.getChildFactory().create("master-page").getElement();
		masterPageStyle.setPageLayoutName(context.getPageLayoutName());
		masterPageStyle.setStyleName(StringExtensions.format("{0}-Slide", masterSlide.getName()));

		ElementStyle backgroundDrawingStyle = context.createStyle();
		masterPageStyle.setDrawStyleName(backgroundDrawingStyle.getStyleName());
		resetPageProperties(backgroundDrawingStyle);
		writeBackground(masterSlide, backgroundDrawingStyle, exportContext.getContext());
		ShapeCollectionConverter.exportShapes(masterSlide.getShapes(), masterPageStyle.getAddShapeDelegate(), exportContext);
		for (int i = 0; i < masterSlide.getLayoutSlides().size(); i++)
		{
			ILayoutSlide layoutSlide = masterSlide.getLayoutSlides().get_Item(i);
            // Checked per layout and per copied shape so a long export can be interrupted between
            // items.
            context.getOwner().getStylesElement().throwIfInterruptionRequested();
			// Layouts that no slide pairs with this master are skipped, so unused layouts produce
			// no master-page.
			if (!isLayoutOfMaster(masterSlide, layoutSlide, context))
			{
				continue;
			}
			MasterPageStyle layoutPageStyle =
				(MasterPageStyle)masterStyles.getChildFactory().create("master-page").getElement();
			layoutPageStyle.setPageLayoutName(masterPageStyle.getPageLayoutName());
			// Text up to and including the first dash is stripped before the new name is built; a
			// dash at position 0 is kept because idx must be above 0.
			int idx = StringExtensions.indexOfString(layoutSlide.getName(), "-");
			if (idx > 0)
			{
				layoutSlide.setName(StringExtensions.substringFrom(layoutSlide.getName(), idx + 1));
			}
			// Example: the first layout, named Title Slide with no dash, becomes Layout1-<type
			// name>-Title-Slide, where i + 1 makes the number 1-based.
			layoutSlide.setName(StringExtensions.format("Layout{0}-{1}-{2}", i + 1, com.aspose.slides.internal.odf.LayoutTypeConverter.toName(layoutSlide.getLayoutType()),
				StringExtensions.replaceString(layoutSlide.getName(), " ", "-")));
			layoutPageStyle.setStyleName(StringExtensions.format("{0}-{1}", masterSlide.getName(), layoutSlide.getName()));
			ElementStyle backgroundLayoutStyle = context.createStyle();
			layoutPageStyle.setDrawStyleName(backgroundLayoutStyle.getStyleName());
			resetPageProperties(backgroundLayoutStyle);
			writeBackground(layoutSlide, backgroundLayoutStyle, exportContext.getContext());

			if (layoutSlide.getShowMasterShapes())
			{
				// Only master shapes without a placeholder are copied, and they are written before
				// the layout's own shapes so they come first in the page.
				Iterator iterator = masterSlide.getShapes().iterator();
				try
				{
					while (iterator.hasNext())
					{
						IShape shape = (IShape)iterator.next();
						exportContext.getContext().getStylesElement().throwIfInterruptionRequested();
						if (shape.getPlaceholder() == null)
						{
							ShapeConverter.writeShape(shape, layoutPageStyle.getAddShapeDelegate(), exportContext);
						}
					}
				}
				finally
				{
					if (Operators.is(iterator, IDisposable.class))
						((IDisposable)iterator).dispose();
				}
			}
			ShapeCollectionConverter.exportShapes(layoutSlide.getShapes(), layoutPageStyle.getAddShapeDelegate(), exportContext);
		}
	}

	static void resetPageProperties(ElementStyle style)
	{
		// Creates the drawing-page-properties element that writeBackground later finds and reuses,
		// with the page number, date-time, footer and background flags all set to 0.
		PageStyleProperties properties = (PageStyleProperties)style.getAddPropertiesDelegate().create("drawing-page-properties").getElement();
		properties.setDisplayPageNumber((byte) 0);
		properties.setDisplayDateTime((byte) 0);
		properties.setDisplayFooter((byte) 0);
		properties.setBackgroundVisible((byte) 0);
	}

	static void writeBackground(IBaseSlide slide, ElementStyle style, OdpSerializationContext context)
	{
		IBackground background = slide.getBackground();

		// A layout with a NotDefined background takes its master's background when it has a
		// master.
		if (Operators.isInstanceOf(slide, ILayoutSlide.class) && background.getType() == BackgroundType.NotDefined && ((ILayoutSlide)slide).getMasterSlide() != null)
			background = ((ILayoutSlide)slide).getMasterSlide().getBackground();

		PageStyleProperties drawingProperties = null;
		// Reuses the properties element added by resetPageProperties so the style does not get a
		// second one; a new one is created only if none exists.
		for (NamedElement property : style.getProperties())
		{
			if ("drawing-page-properties".equals(property.getName()))
			{
				drawingProperties = (PageStyleProperties)property.getContent();
				break;
			}
		}

		if (drawingProperties == null)
		{
			drawingProperties = (PageStyleProperties)style.getAddPropertiesDelegate().create("drawing-page-properties").getElement();

		}

		drawingProperties.setBackgroundObjectsVisible((byte) 0);
		FillParamsWriter.writeEffectiveParams(background.getEffective().getFillFormat(), new OdpFillFormatContext(drawingProperties), context);
	}

	private static boolean isLayoutOfMaster(MasterSlide masterSlide, ILayoutSlide layoutSlide,
			StylesElementContext context)
	{
		// Linear scan over every slide of the presentation; true at the first slide whose master
		// and layout are both these exact instances.
		Iterator iterator = context.getOwner().getPresentation().getSlides().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Slide tempSlide = (Slide)(ISlide)iterator.next();
				if (tempSlide.getMasterSlideOrNull() != masterSlide || tempSlide.getLayout() != layoutSlide)
				{
					continue;
				}
				return true;
			}
			return false;
		}
		finally
		{
			if (Operators.is(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
	}
}
