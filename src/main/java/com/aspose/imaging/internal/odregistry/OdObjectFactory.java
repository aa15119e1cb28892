/*
 * Turns an element name of the form prefix:local into a new OD object linked to its parent. It
 * looks the name up in a static table of object types and calls that type's constructor taking a
 * single OdObject. The table is built once in the static initializer and is only read by create.
 * Unknown names give null, so callers can skip elements that have no object type.
 */
package com.aspose.imaging.internal.odregistry;

import com.aspose.imaging.fileformats.opendocument.OdObject;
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
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMeasure;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPage;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPath;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolyLine;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolygon;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdRectangle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextBox;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextMeasure;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextParagraph;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextSpan;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Creates OD objects from their element names.
 */
public final class OdObjectFactory
{
	/**
	 * Keys are whole element names including their namespace prefix. Several names may map to one
	 * type, as the text span entries show, but each name appears once.
	 */
	private static final Dictionary<String, ExceptionType> typeByName = new Dictionary<String, ExceptionType>();
	/**
	 * Filled once when the class is initialized. A new element needs a line here, and its type
	 * needs a constructor whose single parameter is declared as OdObject.
	 */
	static
	{
		typeByName.addItem("draw:page", ValueConverter.getTypeInfo(OdPage.class));
		typeByName.addItem("draw:custom-shape", ValueConverter.getTypeInfo(OdCustomShape.class));
		typeByName.addItem("draw:enhanced-geometry", ValueConverter.getTypeInfo(OdEnhancedGeometry.class));
		typeByName.addItem("draw:line", ValueConverter.getTypeInfo(OdLine.class));
		// The ellipse element becomes OdAngleEllipse, while the circle element below gets its own
		// OdCircle type.
		typeByName.addItem("draw:ellipse", ValueConverter.getTypeInfo(OdAngleEllipse.class));
		typeByName.addItem("draw:circle", ValueConverter.getTypeInfo(OdCircle.class));
		typeByName.addItem("draw:path", ValueConverter.getTypeInfo(OdPath.class));
		typeByName.addItem("draw:image", ValueConverter.getTypeInfo(OdImageObject.class));
		typeByName.addItem("draw:frame", ValueConverter.getTypeInfo(OdFrame.class));
		typeByName.addItem("draw:text-box", ValueConverter.getTypeInfo(OdTextBox.class));
		typeByName.addItem("text:p", ValueConverter.getTypeInfo(OdTextParagraph.class));
		// The span, s and a text elements all become OdTextSpan. The objects they produce
		// therefore share one type and one entry in each registry.
		typeByName.addItem("text:span", ValueConverter.getTypeInfo(OdTextSpan.class));
		typeByName.addItem("text:s", ValueConverter.getTypeInfo(OdTextSpan.class));
		typeByName.addItem("text:a", ValueConverter.getTypeInfo(OdTextSpan.class));
		typeByName.addItem("draw:equation", ValueConverter.getTypeInfo(OdEquation.class));
		typeByName.addItem("draw:connector", ValueConverter.getTypeInfo(OdConnector.class));
		typeByName.addItem("draw:rect", ValueConverter.getTypeInfo(OdRectangle.class));
		typeByName.addItem("draw:g", ValueConverter.getTypeInfo(OdContainer.class));
		typeByName.addItem("text:list", ValueConverter.getTypeInfo(OdList.class));
		typeByName.addItem("text:list-item", ValueConverter.getTypeInfo(OdListItem.class));
		typeByName.addItem("draw:measure", ValueConverter.getTypeInfo(OdMeasure.class));
		typeByName.addItem("text:measure", ValueConverter.getTypeInfo(OdTextMeasure.class));
		typeByName.addItem("draw:polygon", ValueConverter.getTypeInfo(OdPolygon.class));
		typeByName.addItem("draw:polyline", ValueConverter.getTypeInfo(OdPolyLine.class));
	}

	/**
	 * Creates the object for the given element name through its constructor taking the parent object.
	 *
	 * @param name The element name.
	 * @param parent The parent object.
	 * @return The new object, or null if the name is not known.
	 */
	public static OdObject create(String name, OdObject parent)
	{
		// The lookup uses the whole string as given: for example, "draw:rect" maps to OdRectangle,
		// while any name missing from the table returns null here.
		if (!typeByName.containsKey(name))
		{
			return null;
		}

		// The explicit parameter type array selects the constructor declared with an OdObject
		// parameter, whatever the runtime type of parent is. Every registered type must declare
		// such a constructor.
		return (OdObject) InstanceActivator.createInstance(typeByName.get_Item(name), new Object[] { parent }, new ExceptionType[] { ValueConverter.getTypeInfo(OdObject.class) });
	}

	/**
	 * Private so objects are created only through the static create method.
	 */
	private OdObjectFactory()
	{
	}
}
