/*
 * Holds sketch style properties: an sd attribute, one geometry (custom or preset), one line sketch
 * type, a seed value and an extension list. readContent reads sd from the attributes, then
 * dispatches child elements by their position in names; the same table also picks the geometry
 * kind when writing and in addGeometry. The numeric fields use 0xFFFFFFFF as the unset marker, and
 * writeXml omits any that still hold it. Factories built in initDelegates create children on
 * demand. Each of them throws if its child already exists, which keeps every child single.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LineSketchStylePropsElementData extends ElementBase
{
	/**
	 * sd and seed are unsigned 32-bit values held in a long.
	 */
	private long sdValue;
	private NamedElement2 geometry;
	private LineSketchTypePropertiesElementData type;
	private long seedValue;
	private OfficeArtExtensionList extLst;

	@Override
	protected void readContent(XmlReader reader)
	{

		String elementName = reader.getName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipNext = false;
		// after skip() the reader already stands on the next node
		while ((skipNext && !reader.isEof() || reader.moveNext()) &&
			(reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtils.isEqual(reader.getName(), elementName)))
		{
			skipNext = false;
			if (reader.getNodeType() == 1)
			{
				switch (names.indexOf(reader.getName()))
				{
					case 0:
						// The geometry field records the element name with the parsed object, so
						// writeXml can pick the matching cast and tag later. A second geometry
						// element replaces the first.
						geometry = new NamedElement2("custGeom", new CustomGeometry2D(reader));
						continue;
					case 1:
						geometry = new NamedElement2("prstGeom", new BinaryWriter(reader));
						continue;
					case 2:
						type = new LineSketchTypePropertiesElementData(reader);
						continue;
					case 3:
					{
						// After this move the reader stands on the element's text node, whose
						// value is the seed. The loop's next moveNext then reaches seed's own end
						// tag, and that tag does not stop the loop because its name differs.
						reader.moveNext(); // skip to value
						// The mask keeps the 32-bit pattern as a non-negative long. If parseUInt
						// yields the int -1 for "4294967295", the mask turns it back into
						// 4294967295.
						this.seedValue = XmlConvert.parseUInt(reader.readValue()) & 0xFFFFFFFFL;
						continue;
					}
					case 4:
						extLst = new OfficeArtExtensionList(reader);
						continue;
					default:
						reader.skip();
						skipNext = true;
						continue;
				}
			}
		}
	}
	private void skipAttributes(XmlReader reader)
	{

		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean attributeHandled = true;
			// Only sd, position 5, is an attribute; the first five names are child elements.
			switch (names.indexOf(reader.getAttributeLocalName()))
			{
				case 5:
					this.sdValue = XmlConvert.parseUInt(reader.readValue()) & 0xFFFFFFFFL;
					break;
				default:
					attributeHandled = false;
					break;
			}
			if (!attributeHandled)
			{
				switch (names.indexOf(resolveName(reader)))
				{
					case 5:
						this.sdValue = XmlConvert.parseUInt(reader.readValue()) & 0xFFFFFFFFL;
						break;
				}
			}
		}
		reader.moveToElement();
	}

	private static final NameIndex names = new NameIndex("custGeom", "prstGeom", "type", "seed", "extLst", "sd");

	public LineSketchStylePropsElementData(XmlReader reader)
	{
		load(reader);
	}
	public LineSketchStylePropsElementData()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
		// 0xFFFFFFFF is the unset sentinel. A value of exactly 4294967295 read from XML is
		// therefore treated as unset and not written back.
		sdValue = 0xFFFFFFFFL;
		seedValue = 0xFFFFFFFFL;
	}
	@Override
	protected void initDelegates()
	{
		geometryFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchStylePropsElementData.AddGeometryInternal(System.String)";
			}
			
			@Override
			public NamedElement2 create(String geometryName)
			{
				return addGeometry(geometryName);
			}
		};
		typeFactory = new LineSketchTypePropertiesElementData.LineSketchTypeBuilder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchStylePropsElementData.AddTypeInternal()";
			}
			
			@Override
			public LineSketchTypePropertiesElementData create()
			{
				return createType();
			}
		};
		typeBinder = new LineSketchTypePropertiesElementData.LineSketchTypeBuilderBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchStylePropsElementData.SetTypeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchTypePropertiesElementData)";
			}
		};
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchStylePropsElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return createExtLst();
			}
		};
		extLstBinder = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ask_CT_LineSketchStylePropsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void set(ExtensionListBase item)
			{
				setExtLst(item);
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		// The ask prefix is used for type, seed and extLst below. The a prefix is declared only if
		// missing, because both geometry kinds are written with it.
		writer.addRelationship("ask", ns, "http://schemas.microsoft.com/office/drawing/2018/sketchyshapes");
		if (writer.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
		{
			writer.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		if ((this.sdValue & 0xFFFFFFFFL) != 0xFFFFFFFFL)
		{
			writer.setAttributeValue("sd", XmlConvert.formatUInt(this.sdValue));
		}
		if (geometry != null)
		{
			// A geometry whose name is neither custGeom nor prstGeom matches no case and writes
			// nothing.
			switch (names.indexOf(geometry.getName()))
			{
				case 0:
					((CustomGeometry2D)geometry.getElement()).writeXml("a", writer, geometry.getName());
					break;
				case 1:
					((BinaryWriter)geometry.getElement()).writeXml("a", writer, geometry.getName());
					break;
			}
		}
		if (type != null)
		{
			type.writeXml("ask", writer, "type");
		}
		if ((this.seedValue & 0xFFFFFFFFL) != 0xFFFFFFFFL)
		{
			// seed is written as a child element with text content, unlike sd, which is an
			// attribute.
			writeStringElement("ask", writer, "seed", XmlConvert.formatUInt(this.seedValue), false);
		}
		if (extLst != null)
		{
			extLst.writeXml("ask", writer, "extLst");
		}
		writer.finish();
	}

	private NamedElement2.ElementFactory geometryFactory;
	public final NamedElement2.ElementFactory getGeometryFactory()
	{
		return this.geometryFactory;
	}

	private LineSketchTypePropertiesElementData.LineSketchTypeBuilder typeFactory;
	public final LineSketchTypePropertiesElementData.LineSketchTypeBuilder getTypeFactory()
	{
		return this.typeFactory;
	}
	private LineSketchTypePropertiesElementData.LineSketchTypeBuilderBase typeBinder;

	/**
	 * Throws on a second call, so only one type child can exist. The caller fills the returned
	 * empty object.
	 */
	private LineSketchTypePropertiesElementData createType()
	{
		if (type != null)
		{
			throw new Exception("Only one <type> element can be added.");
		}
		else
		{
			type = new LineSketchTypePropertiesElementData();
			return type;
		}
	}

	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstBinder;

	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		else
		{
			extLst = new OfficeArtExtensionList();
			return extLst;
		}
	}
	/**
	 * The cast requires the value to be an OfficeArtExtensionList; any other ExtensionListBase
	 * subclass throws ClassCastException.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (OfficeArtExtensionList)value;
	}

	/**
	 * Only the first two names of the table are accepted. For example addGeometry("type") gives
	 * index 2, reaches default and throws "Wrong element: type", and any call after a geometry
	 * exists throws before the name is checked.
	 */
	private NamedElement2 addGeometry(String geometryName)
	{
		if (geometry != null)
		{
			throw new Exception("Geometry already is initialized.");
		}
		else
		{
			switch (names.indexOf(geometryName))
			{
				case 0:
					geometry = new NamedElement2("custGeom", new CustomGeometry2D());
					break;
				case 1:
					geometry = new NamedElement2("prstGeom", new BinaryWriter());
					break;
				default:
					throw new Exception(StringUtils.concat("Wrong element: ", geometryName));
			}
			return geometry;
		}
	}
	public final long getSdValue()
	{
		return sdValue;
	}

	public final void setSdValue(long value)
	{
		sdValue = value;
	}

	public final NamedElement2 getGeometry()
	{
		return this.geometry;
	}
	public final LineSketchTypePropertiesElementData getType()
	{
		return this.type;
	}
}
