/*
 * Looks up the handler type registered for an OD object's type and returns a new instance of it as
 * an OdHandler. A static dictionary maps object type info to handler type info. It is filled once
 * in the static initializer and afterwards only read by getExporter. getExporter first checks that
 * the object's type is present, then fetches the mapped type and instantiates it through
 * InstanceActivator with no constructor arguments. Types without an entry yield null rather than
 * an error, so callers have to cope with a missing handler. Several object types are mapped to
 * no-op handler types instead of being left out, so those still return a handler.
 */
package com.aspose.imaging.internal.odregistry;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdMetadata;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdAngleEllipse;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCircle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdConnector;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdContainer;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCustomShape;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEnhancedGeometry;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEquation;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdFrame;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdImageObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLine;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdList;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdListItem;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMarker;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMeasure;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPage;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolyLine;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolygon;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdRectangle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdText;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextBox;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextMeasure;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextParagraph;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextSpan;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.shapes.AngleEllipseHandler;
import com.aspose.imaging.internal.opendocument.shapes.ConnectorHandler;
import com.aspose.imaging.internal.odexport.CustomShapeHandler;
import com.aspose.imaging.internal.odexport.EnhancedGeometryHandler;
import com.aspose.imaging.internal.opendocument.shapes.EquationHandler;
import com.aspose.imaging.internal.odexport.ImageObjectHandler;
import com.aspose.imaging.internal.odexport.LineHandler;
import com.aspose.imaging.internal.odexport.MarkerHandler;
import com.aspose.imaging.internal.odexport.MeasureHandler;
import com.aspose.imaging.internal.opendocument.shapes.NoOpContentHandler;
import com.aspose.imaging.internal.opendocument.shapes.NoOpDrawHandler;
import com.aspose.imaging.internal.opendocument.shapes.NoOpGraphicHandler;
import com.aspose.imaging.internal.opendocument.shapes.NoOpShapeHandler;
import com.aspose.imaging.internal.opendocument.shapes.OdEllipseHandler;
import com.aspose.imaging.internal.opendocument.shapes.OdHandler;
import com.aspose.imaging.internal.opendocument.shapes.PageHandler;
import com.aspose.imaging.internal.opendocument.shapes.PathHandler;
import com.aspose.imaging.internal.odexport.PolygonHandler;
import com.aspose.imaging.internal.opendocument.shapes.PolygonShapeHandler;
import com.aspose.imaging.internal.odexport.RectangleHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextBoxHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextMeasureHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextParagraphHandler;
import com.aspose.imaging.internal.opendocument.shapes.TextSpanHandler;
import com.aspose.imaging.internal.opendocument.reader.OdMetadataHandler;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Maps OD object types to the handler types that process them.
 */
public final class OdExporterRegistry
{
	/**
	 * Keys are OD object types and values are the handler types to instantiate, both given as
	 * ValueConverter type info. Every value must have a no-argument constructor and be castable to
	 * OdHandler. Otherwise getExporter fails when that type is looked up, not when the entry is
	 * added.
	 */
	private static final Dictionary<ExceptionType, ExceptionType> exporters = new Dictionary<ExceptionType, ExceptionType>();
	/**
	 * Runs once when the class is initialized, so the table is complete before getExporter can be
	 * called. Each object type is added exactly once here, and supporting a new exportable type
	 * means adding one more line.
	 */
	static
	{
		// OdMetadata has an entry here but none in OdImporterRegistry, so only this registry
		// returns a handler for metadata objects.
		exporters.addItem(ValueConverter.getTypeInfo(OdMetadata.class), ValueConverter.getTypeInfo(OdMetadataHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdPage.class), ValueConverter.getTypeInfo(PageHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdCustomShape.class), ValueConverter.getTypeInfo(CustomShapeHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdPath.class), ValueConverter.getTypeInfo(PathHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdEnhancedGeometry.class), ValueConverter.getTypeInfo(EnhancedGeometryHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdLine.class), ValueConverter.getTypeInfo(LineHandler.class));
		// Frames, and further down containers, lists and list items, map to handler types named as
		// no-op. A lookup for them therefore gives a handler instead of null.
		exporters.addItem(ValueConverter.getTypeInfo(OdFrame.class), ValueConverter.getTypeInfo(NoOpShapeHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdImageObject.class), ValueConverter.getTypeInfo(ImageObjectHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdTextBox.class), ValueConverter.getTypeInfo(TextBoxHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdTextParagraph.class), ValueConverter.getTypeInfo(TextParagraphHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdTextSpan.class), ValueConverter.getTypeInfo(TextSpanHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdEquation.class), ValueConverter.getTypeInfo(EquationHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdAngleEllipse.class), ValueConverter.getTypeInfo(AngleEllipseHandler.class));
		// OdCircle uses OdEllipseHandler while OdAngleEllipse above uses AngleEllipseHandler, so
		// the two ellipse kinds are exported by separate handler types.
		exporters.addItem(ValueConverter.getTypeInfo(OdCircle.class), ValueConverter.getTypeInfo(OdEllipseHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdConnector.class), ValueConverter.getTypeInfo(ConnectorHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdMarker.class), ValueConverter.getTypeInfo(MarkerHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdRectangle.class), ValueConverter.getTypeInfo(RectangleHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdContainer.class), ValueConverter.getTypeInfo(NoOpDrawHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdList.class), ValueConverter.getTypeInfo(NoOpGraphicHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdListItem.class), ValueConverter.getTypeInfo(NoOpContentHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdMeasure.class), ValueConverter.getTypeInfo(MeasureHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdTextMeasure.class), ValueConverter.getTypeInfo(TextMeasureHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdPolygon.class), ValueConverter.getTypeInfo(PolygonHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdPolyLine.class), ValueConverter.getTypeInfo(PolygonShapeHandler.class));
		exporters.addItem(ValueConverter.getTypeInfo(OdText.class), ValueConverter.getTypeInfo(TextHandler.class));
	}

	/**
	 * For example, an OdRectangle finds RectangleHandler and gets an instance of it. An object
	 * whose type was never added here, such as OdLineTo, which only the importer registry lists,
	 * returns null.
	 */
	public static OdHandler getExporter(OdObject obj)
	{
		// ObjectUtils.getType is evaluated here for the membership check and again below for the
		// fetch. Checking first means get_Item is only reached for a registered key.
		if (!exporters.containsKey(ObjectUtils.getType(obj)))
		{
			return null;
		}

		// The empty argument array selects a no-argument constructor, and the cast to OdHandler is
		// where a wrongly registered value type would fail. The registry holds only types, not
		// handler objects, and asks for a new instance on each call.
		return (OdHandler) (InstanceActivator.createInstance(exporters.get_Item(ObjectUtils.getType(obj)), new Object[0]));
	}

	/**
	 * Private so the class is used only through its static members.
	 */
	private OdExporterRegistry()
	{
	}
}
