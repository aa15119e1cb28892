/*
 * Reads and writes a digest-method element whose only kept value is its Algorithm attribute.
 * readAttributes pulls that attribute and readContent skips every child element. writeXml emits
 * the element with just that attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Digest method element of SignedInfo.
 */
public class DigestMethodElement extends ElementBase
{
	/**
	 * The Algorithm attribute.
	 */
	private String algorithm;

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
					// The lookup holds only the attribute name and the switch has only a default
					// branch, so every child element is skipped whatever index it gets.
					int index = ATTRIBUTE_NAMES.indexOf(reader.getLocalName());
					switch(index)
					{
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
			// Namespace declarations carry the xmlns prefix and are never matched as data
			// attributes.
			if ("xmlns".equals(reader.getPrefix())) continue;
			// The attribute name as the reader gives it is tried first. If it does not map to
			// "Algorithm", the name returned by resolveName gets a second match, so either form
			// sets algorithm.
			int index = ATTRIBUTE_NAMES.indexOf(reader.getName());
			boolean processed = true;
			switch (index)
			{
				case 0:
				{
					this.algorithm = reader.getValue();
				}
				break;
				default:
					processed = false;
					break;
			}
			if (!processed)
			{
				index = ATTRIBUTE_NAMES.indexOf(resolveName(reader));
				switch (index)
				{
					case 0:
					{
						this.algorithm = reader.getValue();
					}
					break;
					default:
						break;
				}
			}
		}
		// Moves back from the attributes to the element node, so the isEmptyElement check in
		// readContent and later reads start from the element.
		reader.moveToElement();
	}

	/** Attribute names lookup. */
	private final static NameIndex ATTRIBUTE_NAMES;
	static
	{
		ATTRIBUTE_NAMES = new NameIndex
		(
			"Algorithm"
		);
	}
	
	/**
	 * Constructor that reads the element.
	 * 
	 * @param reader Current xml reader.
	 */
	public DigestMethodElement(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Creates an empty element.
	 */
	public DigestMethodElement()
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
	}   

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationships, String nodeName)
	{
		relationships.addRelationship(prefix, nodeName, null);
		relationships.setAttributeValue("Algorithm", this.algorithm);
		relationships.writeEndElement();
	}

	/**
	 * The Algorithm attribute.
	 */
	public final String getAlgorithm()
	{
		return algorithm;
	}
	public final void setAlgorithm(String value)
	{
		algorithm = value;
	}
}
