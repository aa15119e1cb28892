/*
 * Converts slide shapes into OpenDocument-style drawing elements. writeShape checks each shape's
 * runtime type and, for auto shapes, the numeric shape type, then creates the matching element
 * through the given ElementFactory and hands it to one writer per kind. Most writers follow the
 * same order: create a graphic style in the ExportContext, put its name on the element, write
 * position and size, get or create the style's graphic-properties child, apply fill, line and
 * effects through writeFormatting, then add text or content. Groups recurse back into writeShape,
 * and charts, SmartArt and ink go through writePicture as a temporary picture frame.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.TransformMatrix;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.MatrixConverter;
import com.aspose.slides.internal.odf.ConnectorElementData;
import com.aspose.slides.internal.odf.CustomShapeElement;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.EllipseData;
import com.aspose.slides.internal.odf.EnhancedGeometryData;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.GroupElement;
import com.aspose.slides.internal.odf.ImageElementData;
import com.aspose.slides.internal.odf.LineElement2;
import com.aspose.slides.internal.odf.RectElement;
import com.aspose.slides.internal.odf.TableElement;
import com.aspose.slides.internal.odf.TextBoxElement;
import com.aspose.slides.internal.odf.ElementFactory;
import com.aspose.slides.ms.System.Convert;
import com.aspose.slides.ms.System.FloatExtensions;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlValueConverter;

import java.util.Iterator;

/**
 * Holds only static methods; the shared state is the ExportContext passed along, which creates
 * styles and keeps the style dictionary that the style names on elements are looked up in.
 */
class ShapeConverter
{
	/**
	 * Picks one writer per shape; a shape matching no branch below is skipped and nothing is
	 * written for it.
	 */
	public static void writeShape(IShape shape, ElementFactory shapeDelegate, ExportContext context)
	{
		if (TypeChecks.isType(shape, AutoShape.class))
		{
			AutoShape autoShape = (AutoShape) shape;
			// The order of the tests decides the element: type 5 with neither text frame nor
			// placeholder becomes a rect, and any other type 5 falls to the text-box test, which
			// sends it to a frame.
			if (autoShape.getShapeType() == 5 && autoShape.getTextFrame() == null && shape.getPlaceholder() == null)
			{
				writeRectangle(autoShape, (RectElement) shapeDelegate.createElement("rect").getElement(),
						context);
			}
			else if (autoShape.getShapeType() == 35)
			{
				writeEllipse(autoShape,
						(EllipseData) shapeDelegate.createElement("ellipse").getElement(), context);
			}
			else if (isTextBoxShape(autoShape))
			{
				writeTextBox(autoShape,
						(FrameElement2) shapeDelegate.createElement("frame").getElement(), context);
			}
			else if (autoShape.getShapeType() == 1)
			{
				writeLineShape(autoShape,
						(LineElement2) shapeDelegate.createElement("line").getElement(), context);
			}
			else if (autoShape.getShapeType() == 0)
			{
				writeCustomShape(autoShape,
						(CustomShapeElement) shapeDelegate.createElement("custom-shape").getElement(), context);
			}
			else
			{
				// Any other type, including type -1 without raw text, goes to writeCustomGeometry,
				// which may also write nothing.
				writeCustomGeometry(autoShape, shapeDelegate, context);
			}
		}
		else if (TypeChecks.isType(shape, Connector.class))
		{
			writeConnector((Connector) shape, (ConnectorElementData) shapeDelegate.createElement("connector").getElement(), context);
		}
		else if (TypeChecks.isType(shape, PictureFrame.class))
		{
			writePicture((PictureFrame) shape,
					(FrameElement2) shapeDelegate.createElement("frame").getElement(), context);
		}
		else if (TypeChecks.isType(shape, Table.class))
		{
			FrameElement2 shapeBase = (FrameElement2) shapeDelegate.createElement("frame").getElement();
			// The table gets a frame with its own graphic style, and the table element is created
			// inside that frame, not beside it.
			shapeBase.setStyleName(context.createStyle("gr", 9).getName());
			ShapeFrameWriter.writeFrame(shape, shapeBase);
			TableElement tableElement = (TableElement) shapeBase.getAddObjectsDelegate().createElement("table").getElement();
			writeTable((Table) shape, tableElement, context);
		}
		else if (TypeChecks.isType(shape, OleObjectFrame.class))
		{
			FrameElement2 shapeBase = (FrameElement2) shapeDelegate.createElement("frame").getElement();
			ElementStyle style = context.createStyle("gr", 9);
			shapeBase.setStyleName(style.getName());
			ShapeFrameWriter.writeFrame(shape, shapeBase);
			// The graphic-properties child is taken from the style just created, so the OLE
			// frame's fill, line and effects end up in the style named on the frame.
			GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
					getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
			shapeBase.setStyleName(style.getName());
			writeFormatting((OleObjectFrame) shape, props, context);
			OleWriter.writeOle((OleObjectFrame) shape, shapeBase, context.getContext());
		}
		else if (TypeChecks.isType(shape, Chart.class)
				|| TypeChecks.isType(shape, SmartArt.class)
				|| TypeChecks.isType(shape, Ink.class))
		{
			// Charts, SmartArt and ink are exported as a picture rendered from SVG
			String svgStr = ShapeRegistry.toSvgString((Shape) shape);
			// The SVG markup is added to the presentation's image collection so the picture path
			// below can reference it like any stored image.
			SvgImage image = new SvgImage(svgStr);
			PPImage ppi = (PPImage) shape.getPresentation().getImages().addImage(image);
			try
			{
				// The temporary frame lives in the source slide's shape collection and copies the
				// source position and size with zero flips and zero rotation, so the source's own
				// flip and rotation are not applied to it.
				PictureFrame frame = new PictureFrame((ParentContainer) shape.getSlide().getShapes());
				frame.getPictureFormat().setPictureFillMode(1);
				frame.getGeometryData().setShapeType(5);
				frame.setFrame(new ShapeFrame(shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight(), (byte) 0, (byte) 0, 0.0F));
				frame.getPictureFormat().getPicture().setImage(ppi);
				writePicture(frame,
						(FrameElement2) shapeDelegate.createElement("frame").getElement(), context);
				((ImageCollection) shape.getPresentation().getImages()).releaseImage(ppi);
			}
			finally
			{
				// Dispose runs even if writing fails, while the release from the image collection
				// is reached only when writePicture returns normally.
				if (ppi != null)
				{
					ppi.dispose();
				}
			}
		}
		else if (TypeChecks.isType(shape, GroupShape.class))
		{
			GroupShape group = (GroupShape) shape;
			// A group whose shape collection is null produces no element at all, not even an empty
			// one.
			if (group.getShapes() != null)
			{
				writeGroup(group, (GroupElement) shapeDelegate.createElement("g").getElement(), context);
			}
		}
	}

	/**
	 * All three parts write into the same graphic-properties element, so they must belong to one
	 * style.
	 */
	public static void writeFormatting(Shape shape, GraphicPropertiesElement props, ExportContext context)
	{
		writeFill(shape, props, context);
		writeLine(shape, props, context);
		writeEffects(shape, props, context);
	}

	private static void writeFill(Shape shape, GraphicPropertiesElement props, ExportContext context)
	{
		FillParamsWriter.writeEffectiveParams(getEffectiveFillFormat(shape), new FillBinding(props), context.getContext());
	}

	/**
	 * Returns the slide background's effective fill when an auto shape uses background fill and
	 * sits on a Slide; on any other slide type, or without that flag, it falls back to the shape's
	 * own effective fill.
	 */
	private static IFillFormatEffectiveData getEffectiveFillFormat(Shape shape)
	{
		IFillFormatEffectiveData effective = null;

		if (TypeChecks.isType(shape, AutoShape.class))
		{
			AutoShape autoShape = (AutoShape) shape;
			if (autoShape.getUseBackgroundFill())
			{
				// castTo yields null when the owner is not a Slide, which leaves effective null
				// and triggers the fallback below.
				Slide slide = TypeChecks.castTo(autoShape.getSlide(), Slide.class);
				if (slide != null)
				{
					effective = ((Background) slide.getBackground()).getEffective().getFillFormat();
				}
			}
		}
		if (effective == null)
		{
			effective = ((FillFormat) shape.getFillFormat()).getEffective();
		}
		return effective;
	}

	private static void writeLine(Shape shape, GraphicPropertiesElement props, ExportContext context)
	{
		LineFormatWriter.writeLineFormat(shape.getLineFormat().getEffective(), props, context);
	}

	private static void writeEffects(Shape shape, GraphicPropertiesElement props, ExportContext context)
	{
		EffectsWriter.writeEffects(shape.getEffectFormat().getEffective(), props, context.getContext());
	}

	/**
	 * Writes type-5 shapes that have no text frame and no placeholder; the text-body check still
	 * guards against a null body.
	 */
	public static void writeRectangle(AutoShape shape, RectElement rect, ExportContext context)
	{
		ElementStyle style = context.createStyle("gr", 9);
		rect.setDrawStyleName(style.getName());
		ShapeFrameWriter.writeRectFrame(shape, rect);
		GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
		writeFormatting(shape, props, context);
		if (shape.getTextBody() != null)
		{
			TextBodyWriter.writeTextBody(shape.getTextBody(), rect.getAddTextElementsDelegate(), rect.getDrawStyleName(), context);
		}
	}

	public static void writeTable(Table table, TableElement tableElement, ExportContext context)
	{
		TableXmlWriter.writeTable(table, tableElement, context);
	}

	public static void writeEllipse(AutoShape shape, EllipseData ellipse, ExportContext context)
	{
		ElementStyle style = context.createStyle("gr", 9);
		ellipse.setStyleName(style.getName());
		ShapeFrameWriter.writeEllipseFrame(shape, ellipse);
		GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
		writeFormatting(shape, props, context);
		if (shape.getTextBody() != null)
		{
			TextBodyWriter.writeTextBody(shape.getTextBody(), ellipse.getAddTextElementsDelegate(), ellipse.getStyleName(), context);
		}
	}

	/**
	 * Writes formatting into the frame's presentation style, while the graphic style only receives
	 * placeholder data or the stroke and fill flags.
	 */
	public static void writeTextBox(AutoShape shape, FrameElement2 frame, ExportContext context)
	{
		frame.setStyleName(context.createStyle("gr", 9).getName());
		ShapeFrameWriter.writeFrame(shape, frame);
		TextFrame tf = (TextFrame) shape.getTextFrame();
		TextBoxElement textBox = (TextBoxElement) frame.getAddObjectsDelegate().createElement("text-box").getElement();
		// A null text frame or one with empty raw text leaves the text-box element empty, but it
		// is still created.
		if (tf != null && !StringExtensions.isNullOrEmpty(tf.getRawText()))
		{
			TextBodyWriter.writeTextFrame(tf, textBox, frame, context);
		}
		// Must run before the lookup below because it may create and assign the presentation style
		// that holds the fill and line.
		writeStyle(shape, frame, context);
		if (frame.getStyleName() == null)
		{
			return;
		}
		// Looks the graphic style up again by name in the context dictionary rather than keeping
		// the object from createStyle.
		ElementStyle techStyle = (ElementStyle) ((context.getStyleDictionary()).get_Item(frame.getStyleName()));
		GraphicPropertiesElement pr = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", techStyle.getParentStyle(), techStyle.getDefaults());
		if (shape.getPlaceholder() != null)
		{
			if (TypeChecks.isType(shape.getSlide(), Slide.class))
			{
				// Only placeholders on a Slide get placeholder 0 and user-transformed 1;
				// placeholders on other slide kinds keep only the presentation class.
				frame.setPlaceholder((byte) 0);
				frame.setUserTransformed((byte) 1);
			}
			frame.setPresentationClass(PlaceholderTypes.TYPE_MAP.get_Item(shape.getPlaceholder().getType()));
		}
		else if (pr != null)
		{
			// Non-placeholder text boxes set stroke and fill to 1 in the graphic style;
			// placeholders leave them unset there.
			pr.setStroke(1);
			pr.setFill(1);
		}
		if (pr != null)
		{
			// Auto-grow is turned off in both directions so the exported frame keeps the size
			// written by ShapeFrameWriter.
			pr.setAutoGrowHeight((byte) 0);
			pr.setAutoGrowWidth((byte) 0);
		}
	}

	private static void writeStyle(AutoShape shape, FrameElement2 frame, ExportContext context)
	{
		ElementStyle techStyle;
		if (StyleUtil.hasStyle(frame.getPresentationStyleName()))
		{
			techStyle = (ElementStyle) (context.getStyleDictionary())
					.get_Item(frame.getPresentationStyleName());
		}
		else
		{
			techStyle = context.createStyle("pr", 10);
			frame.setPresentationStyleName(techStyle.getName());
		}
		writeFormatting(shape, StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", techStyle.getParentStyle(), techStyle.getDefaults()), context);
	}

	/**
	 * End points come from the frame's top-left and bottom-right corners: a line at x 20 with
	 * width 100 ends at x 120. Unlike writeConnector, flips and rotation are not applied here.
	 */
	public static void writeLineShape(AutoShape shape, LineElement2 line, ExportContext context)
	{
		ElementStyle style = context.createStyle("gr", 9);
		line.setStyleName(style.getName());
		line.setX1(StyleUtil.formatLength(shape.getX()));
		line.setY1(StyleUtil.formatLength(shape.getY()));
		line.setX2(StyleUtil.formatLength(shape.getX() + shape.getWidth()));
		line.setStartShape(StyleUtil.formatLength(shape.getY() + shape.getHeight()));
		GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
		writeFormatting(shape, props, context);
		TextBodyWriter.writeTextBody(shape.getTextBody(), line.getTextElement(), line.getTextStyle(), context);
	}

	/**
	 * Tries three sources in order: a preset geometry for the shape type, then the shape's own
	 * path values, then its geometry paths when a preset index is set; if none applies, nothing is
	 * written.
	 */
	public static void writeCustomGeometry(AutoShape shape, ElementFactory shapeDelegate, ExportContext context)
	{
		EnhancedGeometryData geometry = GeometryPresets.getPresetGeometry(shape.getShapeType());
		if (geometry != null)
		{
			CustomShapeElement customShape = (CustomShapeElement) shapeDelegate.createElement("custom-shape").getElement();
			ElementStyle style = context.createStyle("gr", 9);
			customShape.setStyleName(style.getName());
			ShapeFrameWriter.writeCustomFrame(shape, customShape);
			GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
					getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
			writeFormatting(shape, props, context);
			if (shape.getTextBody() != null)
			{
				TextBodyWriter.writeTextBody(shape.getTextBody(), customShape.getTextElement(), customShape.getTextStyle(), context);
			}
			// Adjust values become a space-separated list: computed values 5000 and 10000 build "
			// 5000 10000", which trim turns into "5000 10000".
			String modifiers = StringExtensions.EMPTY;

			if (shape.getGeometryData().getAdjustValues() != null)
			{
				for (int adjustValue : ArcConverter.computeArrayForKey(shape.getGeometryData().getAdjustValues(), shape.getShapeType(), shape.getRawFrame().getWidth(), shape.getRawFrame().getHeight()))
				{
					modifiers = StringExtensions.concat(modifiers, StringExtensions.concatenate(" ", XmlValueConverter.intToString(adjustValue)));
				}
			}
			String trimmed = StringExtensions.trim(modifiers);
			// An empty list becomes null, so no modifiers are written when there are no adjust
			// values.
			geometry.setModifiers(StringExtensions.isNullOrEmpty(trimmed) ? null : trimmed);
			props.setAutoGrowHeight((byte) 0);
			customShape.getGeometryElement().setGeometry(geometry);
		}
		else if (shape.getGeometryData().getPathValues() != null && shape.getGeometryData().getPathValues().length > 0)
		{
			// Reached only when no preset geometry exists; the shape's own path values are written
			// as enhanced geometry by writeCustomShape.
			writeCustomShape(shape, (CustomShapeElement) shapeDelegate.createElement("custom-shape").getElement(), context);
		}
		else if (shape.getGeometryData().getPresetIndex() != -1)
		{
			// The preset index is saved because setGeometryPaths below changes the shape, and it
			// is restored after writing so the shape keeps its preset index.
			int savePreset = shape.getGeometryData().getPresetIndex();
			IGeometryPath[] geomPaths = shape.getGeometryPaths();

			// Paths containing command 3 are rebuilt through a graphics path round trip
			for (int ind = 0; ind < geomPaths.length; ind++)
			{
				IGeometryPath geometryPath = geomPaths[ind];
				IPathSegment[] segments = geometryPath.getPathData();
				for (IPathSegment segment : segments)
				{
					if (segment.getPathCommand() == 3)
					{
						// The replacement is stored back into the array, and the whole array is
						// set on the shape before writing.
						geomPaths[ind] = ShapeUtil.fromGraphicsPath(ShapeUtil.toGraphicsPath(geometryPath));
					}
				}
			}
			shape.setGeometryPaths(geomPaths);
			writeCustomShape(shape, (CustomShapeElement) shapeDelegate.createElement("custom-shape").getElement(), context);
			shape.getGeometryData().setPresetIndex(savePreset);
		}
	}

	/**
	 * Writes the picture either as base64 data inside the image element or as an href, depending
	 * on whether the export context is embedded.
	 */
	public static void writePicture(PictureFrame pictureFrame, FrameElement2 frame, ExportContext context)
	{
		ElementStyle style = context.createStyle("gr", 9);
		frame.setStyleName(style.getName());
		ShapeFrameWriter.writeFrame(pictureFrame, frame);
		GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
		writeFormatting(pictureFrame, props, context);

		writePictureFill(props, pictureFrame);
		ISlidesPicture pic = pictureFrame.getPictureFormat().getPicture();
		ImageElementData image = (ImageElementData) frame.getAddObjectsDelegate().createElement("image").getElement();

		// Embedded export always writes binary data and returns, so the show, actuate and href
		// attributes below are never set in this mode.
		if (context.getContext().isEmbedded())
		{
			// A linked picture without loaded image data has the linked file loaded and stored on
			// the picture, which changes the source picture.
			if (!StringExtensions.isNullOrEmpty(pic.getLinkPathLong()) && pic.getImage() == null)
			{
				pic.setImage(((ImageCollection) pic.getPresentation().getImages())
						.loadImage(pic.getLinkPathLong(), null));
			}

			if (pic.getImage() != null)
			{
				image.setBinaryData(Convert.toBase64String(pic.getImage().getBinaryData()));
			}
			else
			{
				// Without image data, the collection's fallback image is embedded so the element
				// is never left empty.
				image.setBinaryData(Convert.toBase64String(
						((ImageCollection) pic.getPresentation().getImages()).getFallbackImage().getBinaryData()));
			}
			return;
		}
		// Each branch below sets an href: image data first, then the link path, then the fallback
		// image.
		image.setShow(1);
		image.setActuate(1);
		if (pic.getImage() != null)
		{
			image.setHref(context.getContext().getImageHref(pic.getImage()));
		}
		else if (!StringExtensions.isNullOrEmpty(pic.getLinkPathLong()))
		{
			String path = pic.getLinkPathLong();
			try
			{
				// A path that Uri cannot parse stays as given, since the exception is ignored and
				// the raw string is kept.
				path = (new Uri(path).getAbsoluteUri());
			}
			catch (RuntimeException ignore)
			{
				CommonUtils.ignoreException(ignore);
			}
			image.setHref(path);
		}
		else
		{
			image.setHref(context.getContext().getImageHref(
					((ImageCollection) pic.getPresentation().getImages()).getFallbackImage()));
		}
	}

	/**
	 * Adds crop, image opacity and mirroring to the graphic properties, after the fill, line and
	 * effects from writeFormatting.
	 */
	public static void writePictureFill(GraphicPropertiesElement props, PictureFrame shape)
	{
		PictureFillFormat fill = (PictureFillFormat) shape.getPictureFormat();
		PPImage image = (PPImage) fill.getPicture().getImage();

		// Crop values are divided by 100, so a crop of 10 becomes 0.1 of the image size; no clip
		// is written when all four are zero.
		Vector4d crop = Vector4d.divide(fill.getCropInfo().getSizeVector(), 100.0).copy();
		if (!Vector4d.equal(crop, Vector4d.ZERO))
		{
			// image size in centimetres
			float outerWidth = image.getWidth() / image.getImageInfo().getHorizontalResolution() * 2.54F;
			double outerHeight = image.getHeight() / image.getImageInfo().getVerticalResolution() * 2.54F;
			// The clip lists top, right, bottom and left; top and bottom scale the height by y and
			// w, and right and left scale the width by z and x.
			props.setClip(StringExtensions.format(DefaultFormat.getInvariant(), "rect({0}cm, {1}cm, {2}cm, {3}cm)",
					outerHeight * crop.y, outerWidth * crop.z, outerHeight * crop.w, outerWidth * crop.x));
		}

		AlphaModulateFixed alphaEffect = null;
		// Only the first AlphaModulateFixed transform is used; the loop breaks once one is found.
		Iterator iterator = fill.getPicture().getImageTransform().iterator();
		try
		{
			while (iterator.hasNext())
			{
				IImageTransformOperation operation = (IImageTransformOperation) iterator.next();
				if (TypeChecks.isType(operation, AlphaModulateFixed.class))
				{
					alphaEffect = (AlphaModulateFixed) operation;
					break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		if (alphaEffect != null)
		{
			// The transform's amount is written unchanged, with a percent sign added.
			props.setImageOpacity(StringExtensions.format("{0}%", alphaEffect.getAmount()));
		}

		// Both flips give "horizontal vertical"; only a vertical flip gives " vertical", which
		// trim cuts to "vertical".
		String mirror = "";
		if (shape.getFrame().getFlipH() == 1)
		{
			mirror = StringExtensions.concat(mirror, "horizontal");
		}
		if (shape.getFrame().getFlipV() == 1)
		{
			mirror = StringExtensions.concat(mirror, StringExtensions.concatenate(" ", "vertical"));
		}
		if (!StringExtensions.isNullOrEmpty(mirror))
		{
			props.setMirror(StringExtensions.trim(mirror));
		}
	}

	/**
	 * Enhanced geometry is written only when the geometry data has path values; otherwise the
	 * element holds just frame, formatting and text.
	 */
	public static void writeCustomShape(AutoShape shape, CustomShapeElement customShape, ExportContext context)
	{
		ElementStyle style = context.createStyle("gr", 9);
		customShape.setStyleName(style.getName());
		ShapeFrameWriter.writeCustomFrame(shape, customShape);
		GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", style.getParentStyle(), style.getDefaults());
		writeFormatting(shape, props, context);
		if (shape.getTextBody() != null)
		{
			TextBodyWriter.writeTextBody(shape.getTextBody(), customShape.getTextElement(), customShape.getTextStyle(), context);
		}
		if (shape.getGeometryData().getPathValues() != null && shape.getGeometryData().getPathValues().length > 0)
		{
			EnhancedGeometryData geometry = customShape.getGeometryHolder().getEnhancedGeometry();
			GeometryPresets.applyPresetGeometry(shape.getGeometryData(), geometry, context);
		}
		props.setAutoGrowHeight((byte) 0);
	}

	/**
	 * Maps the connector type to an element type, then writes the two end points after flips and
	 * rotation, so the exported line shows the visual position.
	 */
	public static void writeConnector(Connector connector, ConnectorElementData element, ExportContext context)
	{
		ElementStyle techStyle = context.createStyle("gr", 9);
		element.setStyleName(techStyle.getName());
		GraphicPropertiesElement props = StyleUtil.<GraphicPropertiesElement>
				getOrCreate(GraphicPropertiesElement.class, "graphic-properties", techStyle.getParentStyle(), techStyle.getDefaults());

		// Types 1 and 96 give element type 3, 97 to 100 give 1, and 101 to 104 give 4.
		switch (connector.getShapeType())
		{
			case 1:
			case 96:
			{
				element.setType(3);
				break;
			}
			case 97:
			case 98:
			case 99:
			case 100:
			{
				element.setType(1);
				break;
			}
			case 101:
			case 102:
			case 103:
			case 104:
			{
				element.setType(4);
				break;
			}
			// Other connector types leave the element type unset, so the element keeps its default
			// type.
			default:
			{
				break;
			}
		}

		IShapeFrame frame = connector.getFrame();
		// A flip scales by -1 and shifts by twice the centre, which mirrors around the centre:
		// with centre x 100, x 80 maps to -80 + 200 = 120.
		TransformMatrix matrix = new TransformMatrix(
				(frame.getFlipH() == 1 ? -1.0F : 1.0F), 0.0F,
				0.0F, (frame.getFlipV() == 1 ? -1.0F : 1.0F),
				(frame.getFlipH() == 1 ? frame.getCenterX() * 2.0F : 0.0F),
				(frame.getFlipV() == 1 ? frame.getCenterY() * 2.0F : 0.0F)
		);

		if (!FloatExtensions.isNaN(frame.getRotation()))
		{
			// With exactly one flip set, the rotation is negated to match the mirrored axes; with
			// both flips or none, it is used as is. A NaN rotation is skipped.
			matrix.rotateAround(
					((frame.getFlipH() == 1) ^ (frame.getFlipV() == 1)
							? -frame.getRotation() : frame.getRotation()),
					new PointF2(frame.getCenterX(), frame.getCenterY()), 0);
		}
		Matrix2 awt_matrix = MatrixConverter.convertToMatrix(matrix);
		// The end points are the frame's top-left and bottom-right corners, taken before the
		// matrix is applied.
		PointF2[] points = new PointF2[]{
				new PointF2(connector.getX(), connector.getY()),
				new PointF2(connector.getX() + connector.getWidth(), connector.getY() + connector.getHeight())
		};

		awt_matrix.transformPoints(points);
		element.setX1(StyleUtil.formatLength(points[0].getX()));
		element.setY1(StyleUtil.formatLength(points[0].getY()));
		element.setX2(StyleUtil.formatLength(points[1].getX()));
		element.setStartShape(StyleUtil.formatLength(points[1].getY()));
		writeFormatting(connector, props, context);
	}

	public static void writeGroup(GroupShape groupShape, GroupElement group, ExportContext context)
	{
		// Each child is written with the group's add-shape delegate, so nested groups become
		// nested group elements through writeShape.
		Iterator iterator = groupShape.getShapes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				writeShape((IShape) iterator.next(), group.getAddShapeDelegate(), context);
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, on both normal and
			// failing exits.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Only one test can match a shape, since the two need different shape types, 5 and -1.
	 */
	private static boolean isTextBoxShape(AutoShape shape)
	{
		return isRectangleWithText(shape) || isPlainTextShape(shape);
	}

	/**
	 * The negated form of the rectangle test in writeShape, so every type-5 auto shape lands in
	 * exactly one of rect or frame.
	 */
	private static boolean isRectangleWithText(AutoShape shape)
	{
		return shape.getShapeType() == 5 &&
				(shape.getTextFrame() != null || shape.getPlaceholder() != null);
	}

	private static boolean isPlainTextShape(AutoShape shape)
	{
		// A null raw text still counts as text here, because only the exact empty string is
		// excluded.
		return shape.getShapeType() == -1 &&
				(TextFrame) shape.getTextFrame() != null &&
				!("").equals(((TextFrame) shape.getTextFrame()).getRawText());
	}
}
