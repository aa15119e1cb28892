package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PercentageElementData extends ElementBase
{
	private int value;


	
	/** 
	 Restores the current object from the XmlReader.
	 
	 @param reader XmlReader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		final String endName = reader.getLocalName();

		readAttributes(reader);
		if (reader.isEmptyElement())
			return; // This element is empty.

		boolean wasContainerNode = false;
		// When reader.skip() has run, the reader already sits on the next node; calling read()
		// here too would drop that node.
		while ((wasContainerNode && !reader.isEof()) || reader.read())
		{
			// 15: end element
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), endName))
				break;

			wasContainerNode = false;

			// 1: element
			if (reader.getNodeType() != 1)
				continue;

			// Every child element is skipped; only the "val" attribute carries data.
			switch (attrNames.getIndex(reader.getLocalName()))
			{
				default:
					reader.skip();
					wasContainerNode = true;
				break;
			}
		}
	}

	private static final NameIndex attrNames = new NameIndex("val"
		);
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			// Each name is matched only after resolveName. Unlike IntValueElementData, there is no
			// first try with the raw name.
			switch (this.attrNames.getIndex(resolveName(reader)))
			{


				case 0: value = PercentageConverter.parse(reader.getValue());
				break;
			}
		}

		reader.moveToElement();
	}
	
	/**
	 * Computed once when the class loads, by passing the literal word to
	 * PercentageConverter.parse; it is also the default value.
	 */
	public final static int PERCENTAGE_ID = PercentageConverter.parse("percentage"
				);

	/** 
	 Initializes a new instance of the PercentageElementData class.
	
	
	 @param reader XmlReader for deserialization.
	*/
	public PercentageElementData(XmlReader reader)
	{
		 
		readFrom(reader);
	}

	/** 
	 Initializes a new instance of the PercentageElementData class.
	
	
	*/
	public PercentageElementData()
	{
		 
		initialize();
	}

	/**
	 Sets the default values for object properties of type value.
	*/
	@Override
	protected void setDefaults()
	{
		// A new element without a "val" attribute holds PERCENTAGE_ID and not 0, so writeXml emits
		// that value.
		value = PERCENTAGE_ID;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}
	

	/** 
	 Save the current object to the XmlWriter as open xml fragment.
	 
	 @param prefix Namespace prefix.
	 @param uriResolver Output writer.
	 @param localName Name of element.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName)
	{
		uriResolver.addRelationship(prefix, localName, null);
		uriResolver.setAttributeValue("val", PercentageConverter.format(value));
		uriResolver.writeEndElement();
	}
	

	/** 
	 Gets the value.
	 
	 @return The value.
	*/
	public final int getValue()
	{
		return this.value;
	}
	/** 
	 Sets the value.
	 
	 @param value The value.
	*/
	public final void setValue(int value)
	{
		this.value = value;
	}
}
