package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElementData extends ElementBase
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
		// After reader.skip() the reader already sits on the next node, so the loop must not call
		// read() again or that node would be lost; the isEof check stops the loop at end of input.
		while ((wasContainerNode && !reader.isEof()) || reader.read())
		{
			// 15: end element
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), endName))
				break;

			// Cleared for each node so that only a skip directly before the next pass suppresses
			// the extra read().
			wasContainerNode = false;

			// 1: element
			if (reader.getNodeType() != 1)
				continue;

			// "val" is the only known name and no case handles it, so every child element is
			// skipped whole.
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

			boolean matched = true;
			switch (attrNames.getIndex(reader.getName()))
			{


				// A plain name such as "val" matches here. Other names are tried again below after
				// resolveName, so a prefixed form still reaches the same field.
				case 0: value = IntValueConverter.parse(reader.getValue());
				break;
				default:
					matched = false;
					break;
			}
			if (!matched)
			{
				switch (this.attrNames.getIndex(resolveName(reader)))
				{



					case 0: value = IntValueConverter.parse(reader.getValue());
					break;
				}
			}
		}

		// Moves back from the last attribute to the element node, so readContent's isEmptyElement
		// check and end-name match apply to the element itself.
		reader.moveToElement();
	}
	

	/** 
	 Initializes a new instance of the IntValueElementData class.
	
	
	 @param reader XmlReader for deserialization.
	*/
	public IntValueElementData(XmlReader reader)
	{
		 
		readFrom(reader);
	}

	/** 
	 Initializes a new instance of the IntValueElementData class.
	
	
	*/
	public IntValueElementData()
	{
		 
		initialize();
	}

	/**
	 Sets the default values for object properties of type value.
	*/
	@Override
	protected void setDefaults()
	{
		// Without a "val" attribute the value stays 0.
		value = 0;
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
		// The value is always written as "val", including the default 0, so a read after a write
		// gives back the same number.
		uriResolver.setAttributeValue("val", IntValueConverter.format(value));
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
	
	
	public static abstract class ChildHolder extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	

	/** 
	 Creates an empty IntValueElementData.
	*/
	public static abstract class IntValueFactory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract IntValueElementData create();
	}
}
