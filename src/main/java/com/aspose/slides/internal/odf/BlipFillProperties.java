/*
 * Reads and writes a blip fill element: the dpi and rotWithShape attributes, plus optional blip
 * and srcRect children and one fill mode child that is either tile or stretch. readContent first
 * takes the attributes through readAttributes, then walks the child elements and passes each known
 * one to the reader constructor of its own type. writeXml writes the same pieces back and leaves
 * out any attribute still at its unset value. Code that builds the element goes through the add
 * delegates, and each of them refuses to create a second copy of its child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BlipFillProperties extends ElementBase
{
	/**
	 * Unsigned 32-bit value held in a long; 4294967295 marks it unset, and writeXml then leaves
	 * out the dpi attribute.
	 */
	private long dpi;
	/**
	 * Three states: -1 means unset and is not written, 1 writes "1", and any other value writes
	 * "0".
	 */
	private byte rotWithShape;
	private BlipElementData blip;
	private RectInsets2 srcRect;
	/**
	 * Holds either a tile or a stretch child under its element name; writeXml uses that name to
	 * choose the cast.
	 */
	private NamedElement2 fillMode;

	private BlipElementData.EffectFactory addBlipDelegate;
	private BlipElementData.ExtLstSetter setBlipDelegate;
	private RectInsets2.RectInsetsFactory addSrcRectDelegate;
	private RectInsets2.RectInsetsBase setSrcRectDelegate;
	private NamedElement2.ElementFactory addFillModeDelegate;

	/**
	 * One index serves both lookups: positions 0 to 3 are child element names and 4 to 5 are
	 * attribute names, so the case numbers below must follow this order.
	 */
	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("blip", "srcRect", "tile", "stretch", "dpi", "rotWithShape");

	@Override
	protected void readContent(XmlReader reader)
	{
		// Kept so the loop stops at the matching end tag and not at the end tag of a nested child.
		String elementName = reader.getLocalName();
		readAttributes(reader);
		// Tested after readAttributes has moved back to the element node; an empty element has no
		// content, so reading further would consume the following sibling.
		if (reader.isEmptyElement()) return;

		// Set after skip, which already leaves the reader on the following node; the next loop
		// test then uses that node instead of calling read and passing over it.
		boolean state = false;
		// after a skip the reader already stands on the next node
		while ((state && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15/*XmlNodeType.EndElement*/ || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			state = false;
			if (reader.getNodeType() == 1/*XmlNodeType.Element*/)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0/*blip*/:
						// A later blip in the same element replaces an earlier one; srcRect works
						// the same way, and between tile and stretch the last one read wins.
						blip = new BlipElementData(reader);
						break;
					case 1/*srcRect*/:
						srcRect = new RectInsets2(reader);
						break;
					case 2/*tile*/:
						fillMode = new NamedElement2("tile", new TileElementData(reader));
						break;
					case 3/*stretch*/:
						fillMode = new NamedElement2("stretch", new StretchInfo(reader));
						break;
					default:
						reader.skip();
						state = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String attrName = reader.getPrefix();
			if ("xmlns".equals(attrName)) continue;

			boolean found = true;
			// Matched first on the name as written; only when that misses is the name resolved and
			// matched again below.
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 4/*dpi*/:
					// The mask keeps the parsed number in the unsigned range 0 to 4294967295.
					dpi = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L;
					break;

				case 5/*rotWithShape*/:
					rotWithShape = parseBoolean(reader.getValue());
					break;

				default:
					found = false;
					break;
			}

			if (found) continue;

			// unknown raw name: retry with the resolved name
			switch (attributeNames.indexOf(resolveName(reader)))
			{
				case 4/*dpi*/:
					dpi = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L;
					break;

				case 5/*rotWithShape*/:
					rotWithShape = parseBoolean(reader.getValue());
					break;

			}
		}
		// Moves the reader back to the element, so readContent's isEmptyElement test reads the
		// element and not the last attribute.
		reader.moveToElement();
	}

	public BlipFillProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public BlipFillProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		dpi = 4294967295L;
		rotWithShape = ((byte)-1);
	}

	@Override
	protected void initDelegates()
	{
		addBlipDelegate = new BlipElementData.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipFillPropertiesElementData.AddBlipInternal()";
			}
			@Override
			public BlipElementData create()
			{
				return addBlip();
			}
		};

		setBlipDelegate = new BlipElementData.ExtLstSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipFillPropertiesElementData.SetBlipInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipElementData)";
			}
		};

		addSrcRectDelegate = new RectInsets2.RectInsetsFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipFillPropertiesElementData.AddSrcRectInternal()";
			}
			@Override
			public RectInsets2 create()
			{
				return addSrcRect();
			}
		};

		setSrcRectDelegate = new RectInsets2.RectInsetsBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipFillPropertiesElementData.SetSrcRectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_RelativeRectElementData)";
			}
		};

		addFillModeDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BlipFillPropertiesElementData.AddFillModePropertiesInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String typeName)
			{
				return addFillModeProperties(typeName);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		// When the main drawing namespace is not bound to prefix "a", its URI is passed so that it
		// gets declared on this element; otherwise null is passed.
		if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			resolver.addRelationship(prefix, elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else
		{
			resolver.addRelationship(prefix, elementName, null);
		}
		if ((dpi & 4294967295L) != 4294967295L)
		{
			resolver.setAttributeValue("dpi", XmlNumberConverter.formatUInt32(dpi));
		}

		if (rotWithShape != (-1))
		{
			resolver.setAttributeValue("rotWithShape", rotWithShape == 1 ? "1" : "0");
		}

		// Children always use prefix "a" and are written in the order blip, srcRect, fill mode.
		if (blip != null)
		{
			blip.writeXml("a", resolver, "blip");
		}
		if (srcRect != null)
		{
			srcRect.writeXml("a", resolver, "srcRect");
		}
		if (fillMode != null)
		{
			// A fill mode whose name is neither tile nor stretch writes nothing here;
			// addFillModeProperties creates only those two.
			switch (attributeNames.indexOf(fillMode.getName()))
			{
				case 2/*tile*/:
					((TileElementData)fillMode.getElement()).writeXml("a", resolver, fillMode.getName());
					break;

				case 3/*stretch*/:
					((StretchInfo)fillMode.getElement()).writeXml("a", resolver, fillMode.getName());
					break;
			}
		}
		resolver.writeEndElement();
	}

	public final BlipElementData.EffectFactory getAddBlipDelegate()
	{
		return addBlipDelegate;
	}

	private BlipElementData addBlip()
	{
		// Also thrown when the existing blip came from parsing and not from an earlier call.
		if (blip != null)
			throw new Exception("Only one <blip> element can be added.");
		return (blip = new BlipElementData());
	}

	public final RectInsets2.RectInsetsFactory getAddSrcRectDelegate()
	{
		return addSrcRectDelegate;
	}

	private RectInsets2 addSrcRect()
	{
		if (srcRect != null)
			throw new Exception("Only one <srcRect> element can be added.");
		return (srcRect = new RectInsets2());
	}

	public final NamedElement2.ElementFactory getAddFillModeDelegate()
	{
		return addFillModeDelegate;
	}

	private NamedElement2 addFillModeProperties(String typeName)
	{
		if (fillMode != null)
			throw new Exception("FillModeProperties already is initialized.");

		// typeName must be "tile" or "stretch"; any other name throws, including a child or
		// attribute name found elsewhere in the index.
		switch (attributeNames.indexOf(typeName))
		{
			case 2/*tile*/:
				fillMode = new NamedElement2("tile", new TileElementData());
				break;

			case 3/*stretch*/:
				fillMode = new NamedElement2("stretch", new StretchInfo());
				break;

			default:
				throw new Exception(StringUtil.concat("Wrong element: ", typeName));
		}
		return fillMode;
	}

	public final long getDpi()
	{
		return dpi;
	}

	public final void setDpi(long value)
	{
		dpi = value;
	}

	public final byte getRotWithShape()
	{
		return rotWithShape;
	}

	public final void setRotWithShape(byte value)
	{
		rotWithShape = value;
	}

	public final BlipElementData getBlip()
	{
		return blip;
	}

	public final RectInsets2 getSrcRect()
	{
		return srcRect;
	}

	public final NamedElement2 getFillMode()
	{
		return fillMode;
	}
}
