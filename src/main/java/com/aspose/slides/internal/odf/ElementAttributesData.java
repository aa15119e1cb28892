/*
 * Reads and writes a 2D transform made of an optional offset child, an optional extent child, a
 * rotation and two flip flags. readContent first takes the attributes, then walks the child
 * elements until the matching end tag. writeXml emits the attributes and then the children. Code
 * that builds a transform obtains the children through the factory getters, which allow one offset
 * and one extent.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ElementAttributesData extends ElementBase {
	// $set
	public static abstract class SetElementAttributesDelegate extends ConversionBase {
		public abstract void apply(ElementAttributesData element);
	}

	// $create
	public static abstract class XfrmAdder extends ConversionBase {
		public abstract ElementAttributesData create();
	}

	// <off> (Offset)
	private Offset2D offset;

	// <ext> (Extents)
	private ShapeExtent extent;

	// rot
	private float rotation;

	// flipH
	private boolean flipH;

	// flipV
	private boolean flipV;

	private Offset2D.Offset2DFactory offsetFactory;

	private ShapeExtent.ExtentFactory extentFactory;

	private Offset2D.OffsetXType offsetSetter;

	private ShapeExtent.ExtentBase extentSetter;

	/**
	 * One index serves both the child element names (0 and 1) and the attribute names (2 to 4), so
	 * reordering the list changes both readContent and readAttributes.
	 */
	private static final NameIndex ATTRIBUTE_LOOKUP = new NameIndex("off", "ext", "rot", "flipH", "flipV");

	@Override
	protected void readContent(XmlReader reader) {
		String name = reader.getName();

		readAttributes(reader);

		if (reader.isEmpty())
			return;

		// After reader.skip the reader already stands on the next node, so flag makes the next
		// pass test atEnd instead of calling moveNext again. The loop ends at the end tag that
		// carries the starting element's name, or when the input runs out.
		boolean flag = false;
		// node type 15 is an end tag, 1 a start tag
		while (((flag && !reader.atEnd()) || (reader.moveNext())) && ((reader.getNodeType() != 15) || (!StringExtensions.equals(reader.getName(), name)))) {
			flag = false;
			if (reader.getNodeType() == 1)
				switch (ATTRIBUTE_LOOKUP.indexOf(reader.getName())) {
					case 0: {
						offset = new Offset2D(reader);
						continue;
					}
					case 1: {
						extent = new ShapeExtent(reader);
						continue;
					}
					default: {
						reader.skip();
						flag = true;
						continue;
					}
				}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are not data attributes and are passed over.
			if ("xmlns".equals(reader.getAttributePrefix()))
				continue;

			boolean beenHandled = true;
			switch (ATTRIBUTE_LOOKUP.indexOf(reader.getAttributeLocalName())) {
				case 2: {
					// Rotation is stored in degrees, so rot="5400000" becomes 5400000 / 60000 =
					// 90.0.
					rotation = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000.0f;
					break;
				}
				case 3: {
					flipH = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}
				case 4: {
					flipV = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}
				default: {
					beenHandled = false;
					break;
				}
			}

			if (beenHandled)
				continue;

			// Attributes whose local name did not match get a second try under the name that
			// resolveName returns. Values that still match nothing are ignored.
			switch (ATTRIBUTE_LOOKUP.indexOf(resolveName(reader))) {
				case 2: {
					rotation = XmlNumberConverter.parseInt(reader.getAttributeValue()) / 60000.0f;
					break;
				}
				case 3: {
					flipH = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}
				case 4: {
					flipV = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}
				default: {
					break;
				}
			}
		}
		// Moving back to the element is required so that the isEmpty check and the child walk in
		// readContent act on the element and not on its last attribute.
		reader.moveToElement();
	}

	public ElementAttributesData(XmlReader reader) {
		readFrom(reader);
	}

	public ElementAttributesData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		rotation = 0.0f;
		flipH = false;
		flipV = false;
	}

	@Override
	protected void initDelegates() {
		// The offset and extent factories call createOffset and createExtent, which throw if that
		// child already exists.
		offsetFactory = new Offset2D.Offset2DFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData.AddOffInternal()";
			}

			@Override
			public Offset2D create() {
				return createOffset();
			}
		};

		offsetSetter = new Offset2D.OffsetXType() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData.SetOffInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Point2DElementData)";
			}
		};

		extentFactory = new ShapeExtent.ExtentFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData.AddExtInternal()";
			}

			@Override
			public ShapeExtent create() {
				return createExtent();
			}
		};

		extentSetter = new ShapeExtent.ExtentBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData.SetExtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PositiveSize2DElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
		// no children
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		// The DrawingML namespace is declared on this element only when the resolver does not
		// already map it to the "a" prefix.
		if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
			resolver.addRelationship(prefix, elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			resolver.addRelationship(prefix, elementName, null);

		// Rotation 0 is left out. Otherwise degrees are scaled back, so 90.0 gives 90.0 * 60000 =
		// 5400000 before rounding and conversion.
		if (rotation != 0.0f)
			resolver.setAttributeValue("rot", XmlNumberConverter.toXmlInt(TypeChecks.toScaledInt(MathHelper.roundToEven(rotation * 60000.0f), 14)));

		// The flags are written only when true, so the value written is always "1".
		if (flipH)
			resolver.setAttributeValue("flipH", flipH ? "1" : "0");

		if (flipV)
			resolver.setAttributeValue("flipV", flipV ? "1" : "0");

		// The attributes are set before any child element is written. Both children use the "a"
		// prefix whatever prefix the caller gave.
		if (offset != null)
			offset.writeXml("a", resolver, "off");
		if (extent != null)
			extent.writeXml("a", resolver, "ext");

		resolver.endElement();
	}

	public final Offset2D.Offset2DFactory getOffsetFactory() {
		return offsetFactory;
	}

	private Offset2D createOffset() {
		if (offset != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <off> element can be added.");

		offset = new Offset2D();
		return offset;
	}

	public final ShapeExtent.ExtentFactory getExtentFactory() {
		return extentFactory;
	}

	private ShapeExtent createExtent() {
		if (extent != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <ext> element can be added.");

		extent = new ShapeExtent();
		return extent;
	}

	public final float getRotation() {
		return rotation;
	}

	public final void setRotation(float value) {
		rotation = value;
	}

	public final boolean isFlipH() {
		return flipH;
	}

	public final void setFlipH(boolean value) {
		flipH = value;
	}

	public final boolean isFlipV() {
		return flipV;
	}

	public final void setFlipV(boolean value) {
		flipV = value;
	}

	public final Offset2D getOffset() {
		return offset;
	}

	public final ShapeExtent getExtent() {
		return extent;
	}
}
