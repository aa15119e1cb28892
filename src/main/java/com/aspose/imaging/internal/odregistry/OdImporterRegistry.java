/*
 * Maps OD object types to the types that process them and, on request, creates one of those
 * through InstanceActivator, returned as a DrawContext. The static importers dictionary is filled
 * once in the static initializer and then only read by getImporter. getImporter checks for the
 * object's type and instantiates the mapped type with no arguments. Unlike the exporter registry,
 * this table also covers path segment objects such as move-to, line-to, curve-to, arc, close path
 * and end path. OdMetadata and OdEquation have no entry here and so yield null. Every mapped value
 * is cast to DrawContext, so PageDrawContext and each handler type listed must be one.
 */
package com.aspose.imaging.internal.odregistry;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdAngleEllipse;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdArc;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCircle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdClosePath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdConnector;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdContainer;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCurveTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCustomShape;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEllipticalQundrant;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEndPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEnhancedGeometry;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdFrame;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdImageObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLine;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLineTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdList;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdListItem;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMarker;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMeasure;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMoveTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdNoFillPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdNoStrokePath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPage;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolyLine;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolygon;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdRectangle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdShortCurveTo;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdText;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextBox;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextMeasure;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextParagraph;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextSpan;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.PageDrawContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.odrender.ArcHandler;
import com.aspose.imaging.internal.odrender.ClosePathHandler;
import com.aspose.imaging.internal.opendocument.shapes.ConnectorHandler;
import com.aspose.imaging.internal.odrender.ContainerHandler;
import com.aspose.imaging.internal.odrender.CurveToHandler;
import com.aspose.imaging.internal.odrender.CustomShapeHandler;
import com.aspose.imaging.internal.odrender.EllipseHandler;
import com.aspose.imaging.internal.odrender.EllipticalQuadrantHandler;
import com.aspose.imaging.internal.odrender.EmptyStyledHandler;
import com.aspose.imaging.internal.odrender.EndPathHandler;
import com.aspose.imaging.internal.odrender.EnhancedGeometryHandler;
import com.aspose.imaging.internal.odrender.EnhancedPathHandler;
import com.aspose.imaging.internal.odrender.ImageObjectHandler;
import com.aspose.imaging.internal.odrender.LineHandler;
import com.aspose.imaging.internal.odrender.LineToHandler;
import com.aspose.imaging.internal.odrender.MarkerHandler;
import com.aspose.imaging.internal.odrender.MeasureHandler;
import com.aspose.imaging.internal.odrender.MoveToHandler;
import com.aspose.imaging.internal.odrender.NoOpHandler;
import com.aspose.imaging.internal.odrender.NoFillPathHandler;
import com.aspose.imaging.internal.odrender.NoStrokePathHandler;
import com.aspose.imaging.internal.odrender.PolyLineHandler;
import com.aspose.imaging.internal.odrender.PolygonHandler;
import com.aspose.imaging.internal.odrender.RectangleHandler;
import com.aspose.imaging.internal.odrender.ShortCurveToHandler;
import com.aspose.imaging.internal.odrender.StyledObjectHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextBoxHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextMeasureHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextParagraphHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextSpanHandler;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * The importer registry.
 */
public final class OdImporterRegistry
{
	/**
	 * Keys are object types and values are the types to instantiate, both as ValueConverter type
	 * info. Several keys may share one value, as the two ellipse entries do, but each key is added
	 * only once.
	 */
	private static final Dictionary<ExceptionType, ExceptionType> importers = new Dictionary<ExceptionType, ExceptionType>();
	/**
	 * Runs once at class initialization, so getImporter always sees the full table. Supporting a
	 * new object type means adding one line here, with a value type that has a no-argument
	 * constructor and is a DrawContext.
	 */
	static
	{
		// Pages map to PageDrawContext itself rather than to a handler, so the context for a page
		// is created through the same lookup as the shapes on it.
		importers.addItem(ValueConverter.getTypeInfo(OdPage.class), ValueConverter.getTypeInfo(PageDrawContext.class));
		importers.addItem(ValueConverter.getTypeInfo(OdCustomShape.class), ValueConverter.getTypeInfo(CustomShapeHandler.class));
		// A path object uses EnhancedPathHandler. The segment objects that follow (line-to,
		// move-to, curve-to, arc and the others) each get their own handler type.
		importers.addItem(ValueConverter.getTypeInfo(OdPath.class), ValueConverter.getTypeInfo(EnhancedPathHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdLineTo.class), ValueConverter.getTypeInfo(LineToHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdMoveTo.class), ValueConverter.getTypeInfo(MoveToHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdCurveTo.class), ValueConverter.getTypeInfo(CurveToHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdShortCurveTo.class), ValueConverter.getTypeInfo(ShortCurveToHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdAngleEllipse.class), ValueConverter.getTypeInfo(EllipseHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdEllipticalQundrant.class), ValueConverter.getTypeInfo(EllipticalQuadrantHandler.class));
		// OdCircle and OdAngleEllipse both map to EllipseHandler, so circles and ellipses share
		// one handler type here, unlike in OdExporterRegistry.
		importers.addItem(ValueConverter.getTypeInfo(OdCircle.class), ValueConverter.getTypeInfo(EllipseHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdNoStrokePath.class), ValueConverter.getTypeInfo(NoStrokePathHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdArc.class), ValueConverter.getTypeInfo(ArcHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdClosePath.class), ValueConverter.getTypeInfo(ClosePathHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdEndPath.class), ValueConverter.getTypeInfo(EndPathHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdEnhancedGeometry.class), ValueConverter.getTypeInfo(EnhancedGeometryHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdNoFillPath.class), ValueConverter.getTypeInfo(NoFillPathHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdLine.class), ValueConverter.getTypeInfo(LineHandler.class));
		// Frames map to StyledObjectHandler and lists, below, to EmptyStyledHandler, whereas
		// OdExporterRegistry gives both a no-op handler.
		importers.addItem(ValueConverter.getTypeInfo(OdFrame.class), ValueConverter.getTypeInfo(StyledObjectHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdImageObject.class), ValueConverter.getTypeInfo(ImageObjectHandler.class));
		// These text types, and the connector below, use the same handler classes from the shapes
		// package as OdExporterRegistry. Those classes must therefore pass both the OdHandler cast
		// there and the DrawContext cast here. Most other entries come from the odrender package.
		importers.addItem(ValueConverter.getTypeInfo(OdTextBox.class), ValueConverter.getTypeInfo(TextBoxHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdTextParagraph.class), ValueConverter.getTypeInfo(TextParagraphHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdTextSpan.class), ValueConverter.getTypeInfo(TextSpanHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdConnector.class), ValueConverter.getTypeInfo(ConnectorHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdMarker.class), ValueConverter.getTypeInfo(MarkerHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdRectangle.class), ValueConverter.getTypeInfo(RectangleHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdContainer.class), ValueConverter.getTypeInfo(ContainerHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdList.class), ValueConverter.getTypeInfo(EmptyStyledHandler.class));
		// List items map to NoOpHandler, so a lookup returns an object for them instead of null.
		importers.addItem(ValueConverter.getTypeInfo(OdListItem.class), ValueConverter.getTypeInfo(NoOpHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdMeasure.class), ValueConverter.getTypeInfo(MeasureHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdTextMeasure.class), ValueConverter.getTypeInfo(TextMeasureHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdPolygon.class), ValueConverter.getTypeInfo(PolygonHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdPolyLine.class), ValueConverter.getTypeInfo(PolyLineHandler.class));
		importers.addItem(ValueConverter.getTypeInfo(OdText.class), ValueConverter.getTypeInfo(TextHandler.class));
	}

	/**
	 * Gets the importer to process the specified OD object.
	 *
	 * @param obj The object to process.
	 * @return The corresponding importer, or null if the object type is not known.
	 */
	public static DrawContext getImporter(OdObject obj)
	{
		// The object's type is checked first so that get_Item is only reached for a registered
		// key. Objects such as OdMetadata or OdEquation end here with null.
		if (!importers.containsKey(ObjectUtils.getType(obj)))
		{
			return null;
		}

		// ObjectUtils.getType is called a second time for the fetch. The empty argument array
		// selects a no-argument constructor, and each call asks for a new object, so the registry
		// shares no drawing state between lookups.
		return (DrawContext) (InstanceActivator.createInstance(importers.get_Item(ObjectUtils.getType(obj)), new Object[0]));
	}

	/**
	 * Private so the registry is used only through getImporter.
	 */
	private OdImporterRegistry()
	{
	}
}
