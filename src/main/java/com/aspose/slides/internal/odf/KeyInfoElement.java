/*
 * Parses and writes a key-information element holding an optional Id attribute, a KeyName text
 * value and at most one X509Data child. readContent dispatches children by name through
 * KEY_INFO_NAMES, and readAttributes uses the same lookup for the Id attribute. writeXml emits the
 * parts in a fixed order. Code that builds the element adds X509Data through addX509DataDelegate,
 * which refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Key information element.
 */
public class KeyInfoElement extends ElementBase
{
	/**
	 * An ID of this element.
	 */
	private String id;

	/**
	 * Delegate type creating a KeyInfo element.
	 */
	public static abstract class KeyInfoFactory extends ConversionBase
	{
		public abstract KeyInfoElement create();
	}

	/**
	 * Delegate type for setting a KeyInfo element.
	 */
	public static abstract class KeyInfoSetter extends ConversionBase
	{
	}

	/**
	 * Equals to KeyName element of KeyInfo.
	 */
	private String keyName;

	/**
	 * The "X509Data" child.
	 */
	private X509DataElement x509Data;

	/**
	 * Delegate for adding X509Data element
	 */
	private X509DataElement.AddIssuerSerialDelegate addX509DataDelegate;

	/**
	 * Delegate for setting X509Data element
	 */
	private X509DataElement.SetIssuerSerialDelegate setX509DataDelegate;

	/**
	 * Content parser
	 * 
	 * @param reader Current xml reader.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		String nodeName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		boolean isEol = false;
		// node type 15 is an end element, 1 is an element
		while ((isEol && !reader.isEof()) || (reader.read()))
		{
			if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), nodeName))
			{
				isEol = false;
				if (reader.getNodeType() == 1)
				{
					// Indexes 0 and 1 are the child names. A child element named "Id" gets index
					// 2, which no case here handles, so it is skipped like any unknown child.
					int index = KEY_INFO_NAMES.indexOf(reader.getLocalName());
					switch(index)
					{
						case 0:
							//'KeyName'
							this.keyName = reader.readString();
							if (!reader.isEmptyElement())
								while(reader.getNodeType() != 15)
								{
									reader.read();
									this.keyName = StringUtil.concat(this.keyName, reader.readString());
								};
							break;
						case 1:
							// During reading, a second X509Data child replaces the first;
							// addX509Data throws in that case instead.
							this.x509Data = new X509DataElement(reader);
							break;
						default:
							reader.skip();
							isEol = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) continue;
			// Only index 2 ("Id") is an attribute here, so attributes named KeyName or X509Data
			// map to 0 or 1 and are ignored.
			int index = KEY_INFO_NAMES.indexOf(reader.getName());
			boolean processed = true;
			switch (index)
			{
				case 2:
				{
					this.id = reader.getValue();
				}
				break;
				default:
					processed = false;
					break;
			}
			if (!processed)
			{
				// Falls back to matching the name from resolveName when the raw name did not give
				// index 2.
				index = KEY_INFO_NAMES.indexOf(resolveName(reader));
				switch (index)
				{
					case 2:
					{
						this.id = reader.getValue();
					}
					break;
					default:
						break;
				}
			}
		}
		reader.moveToElement();
	}

	/** Key info names lookup. */
	private final static NameIndex KEY_INFO_NAMES;
	static
	{
		KEY_INFO_NAMES = new NameIndex
		(
			"KeyName",
			"X509Data",
			"Id"
		);
	}
	
	/**
	 * Constructor that reads the element.
	 * 
	 * @param reader Current xml reader.
	 */
	public KeyInfoElement(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Creates an empty element.
	 */
	public KeyInfoElement()
	{
		initialize();
	}

	/**
	 * Setup default values.
	 */
	@Override
	protected void setDefaults()
	{
	}    

	/**
	 * Init delegates.
	 */
	@Override
	protected void initDelegates()
	{
		addX509DataDelegate = new X509DataElement.AddIssuerSerialDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_DigestValueElementData.AddX509DataInternal()";
			}

			@Override
			public X509DataElement create()
			{
				return KeyInfoElement.this.addX509Data();
			}
		};;
		setX509DataDelegate = new X509DataElement.SetIssuerSerialDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_DigestValueElementData.SetX509DataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_X509DataElementData)";
			}
		};;
	}   

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationships, String nodeName)
	{
		relationships.addRelationship(prefix, nodeName, null);
		// Id, KeyName and X509Data are each written only when non-null, in that order, so an
		// element with none of them yields just the opening and closing calls.
		if (this.id != null)
			relationships.setAttributeValue("Id", this.id);
		if (this.keyName != null)
			writeStringElement("", relationships, "KeyName", this.keyName, false);
		if (this.x509Data != null)
			this.x509Data.writeXml("", relationships, "X509Data");
		relationships.writeEndElement();
	}

	public final X509DataElement.AddIssuerSerialDelegate getAddX509DataDelegate()
	{
		return addX509DataDelegate;
	}
	private X509DataElement addX509Data()
	{
		// Guards the single-child rule. For example, reading a KeyInfo that contains X509Data and
		// then calling create() on the delegate throws instead of replacing it.
		if (this.x509Data != null) throw new com.aspose.slides.exceptions.Exception("Only one <x509Data> element can be added.");
		this.x509Data = new X509DataElement();
		return this.x509Data;
	}
	public final X509DataElement getX509Data()
	{
		return x509Data;
	}
}
