/*
 * Holds one conditional-format value object: a type, an optional text value, a greater-or-equal
 * flag and an optional extension list, read from XML and written back. readContent first reads the
 * attributes through readAttributes, then walks the child nodes until this element's end tag,
 * building an ExtensionList2 for an "extLst" child and skipping any other child. writeXml emits
 * the attributes, leaving out those still at their defaults, and then writes any extension list
 * nested inside this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class CfvoElement extends ElementBase
{
	/**
	 * Held as the int that CfvoTypeConverter.parse returns and turned back into text by
	 * CfvoTypeConverter.format, so both conversions must agree. setDefaults sets it to 0, and
	 * writeXml writes the "type" attribute every time.
	 */
	private int cfvoType;
	
	/**
	 * Raw text of the "val" attribute, kept unparsed. A null value means the attribute is left out
	 * when writing.
	 */
	private String value;
	
	/**
	 * Defaults to true in setDefaults, and writeXml writes "gte" only when it is false.
	 */
	private boolean greaterOrEqual;
	/**
	 * Null unless an "extLst" child was read or setExtLst was called. A null value means no
	 * extension list is written.
	 */
	private ExtensionList2 extLst;
	
	private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;

	public abstract static class AddExtLstDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;

	public abstract static class SetExtLstDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String elemName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node, so read() is not called again
		boolean b = false;
		// The left side keeps the loop on the node that skip() left the reader on, including an
		// end tag, so the closing tag of this element is still seen by the break below.
		while (b == true || xmlReader.read())
		{
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.EndElement && com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getLocalName(), elemName))
			{
				break;
			}
			b = false;
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.Element)
			{
				// Child names are looked up in the same NameIndex as the attributes; index 0
				// ("extLst") is the only child this element keeps.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					case 0:
						extLst = new ExtensionList2(xmlReader);
						break;
					default:
						xmlReader.skip();
						b = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		boolean b;
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName()))
			{
				continue;
			}
			b = true;
			switch (attributeNames.indexOf(xmlReader.getAttributeLocalName()))
			{	
				case 1:
					cfvoType = CfvoTypeConverter.parse(xmlReader.getAttributeValue());
					break;

				case 2:
					value = xmlReader.getAttributeValue();
					break;

				case 3:
					greaterOrEqual = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;
				default:
					b = false;
					break;
			}
			// b stays true only when the local name matched a case. Otherwise the name from
			// resolveName is tried next, and an attribute that matches neither lookup is ignored.
			if (b)
			{
				continue;
			}
			// unknown local name: try again with the resolved name
			switch (attributeNames.indexOf(resolveName(xmlReader)))
			{
				case 1:
					cfvoType = CfvoTypeConverter.parse(xmlReader.getAttributeValue());
					break;

				case 2:
					value = xmlReader.getAttributeValue();
					break;

				case 3:
					greaterOrEqual = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

			}
		}
		// Returns the reader from the last attribute to the element node, so isEmptyElement and
		// the read loop in readContent start from the element itself.
		xmlReader.moveToElement();
	}

	public CfvoElement(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		super();
		readFrom(xmlReader);
	}

	public CfvoElement()
	{
		super();
		initialize();
	}
	
	private static final NameIndex attributeNames = new NameIndex("extLst", "type", "val", "gte");

	@Override
	protected void setDefaults()
	{
		cfvoType = 0;
		greaterOrEqual = true;
	}

	@Override
	protected void initDelegates()
	{
		// The add delegate carries only an id string. The set delegate also forwards the list it
		// receives into setExtLst, replacing any list already held.
		addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfvoElementData.AddExtLstInternal()";
			}
		};
		setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CfvoElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionList2 list)
			{
				setExtLst(list);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		
	}

	@Override
	public void writeXml(String currentPrefix, RelationshipUriResolver uriResolver, String defaultPrefix)
	{
		uriResolver.addRelationship(currentPrefix, defaultPrefix, null);

		uriResolver.setAttributeValue("type", CfvoTypeConverter.format(cfvoType));
		if (value != null)
		{
			uriResolver.setAttributeValue("val", value);
		}
		// Written only in the non-default case, so the value is always "0".
		if (greaterOrEqual != true)
		{
			uriResolver.setAttributeValue("gte", greaterOrEqual ? "1" : "0");
		}
		if (extLst != null)
		{
			// The extension list is written inside this element, before the end tag below closes
			// it.
			extLst.writeXml("ssml", uriResolver, "extLst");
		}
		uriResolver.writeEndElement();
	}

	private void setExtLst(ExtensionList2 extLst)
	{
		this.extLst = extLst;
	}


}
