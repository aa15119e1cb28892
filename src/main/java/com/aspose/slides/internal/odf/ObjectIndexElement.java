/*
 * Holds an object index: style name, name, protected and protection-key attributes plus an index
 * source and an index body child. readContent reads the attributes, then builds each child from
 * its element and skips other children until the matching end tag. writeXml writes the attributes,
 * then the source, then the body, and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ObjectIndexElement extends ElementBase
{
	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		for (boolean skipped = false; (skipped != false && !reader.isEof()) || reader.read();)
		{
			skipped = false;
			switch (reader.getNodeType())
			{
			case 1: // element
					// attributeNames lists the two child names at indices 0 and 1 ahead of the
					// attribute names, so the same table serves both lookups.
					switch (attributeNames.indexOf(reader.getLocalName()))
					{
					case ObjectIndexElement.ObjectIndexSourceIndex:
							indexSource = new ObjectIndexSourceElement(reader);
							break;
						case ObjectIndexElement.IndexBodyIndex:
							indexBody = new IndexBody(reader);
							break;
						default:
							reader.skip();
							skipped = true;
							continue;
					}
					break;
				case 15: // end element
					if (StringUtil.equals(reader.getLocalName(), localName))
						return;
					break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) continue;

			// Each known attribute is matched by its qualified name, then by the name resolveName
			// returns; attributes matching neither are ignored.
			int attributeIndex = attributeNames.indexOf(reader.getName());
			if (attributeIndex == ObjectIndexElement.StyleName)
			{
				styleName = reader.getValue();
			}
			else if (attributeIndex == ObjectIndexElement.Name)
			{
				name = reader.getValue();
			}
			else if (attributeIndex == ObjectIndexElement.Protected)
			{
				protection = parseBoolean(reader.getValue());
			}
			else if (attributeIndex == ObjectIndexElement.ProtectionKey)
			{
				protectionKey = reader.getValue();
			}
			else
			{
				int resolvedIndex = attributeNames.indexOf(resolveName(reader));
				if (resolvedIndex == ObjectIndexElement.StyleName)
				{
					styleName = reader.getValue();
				}
				else if (resolvedIndex == ObjectIndexElement.Name)
				{
					name = reader.getValue();
				}
				else if (resolvedIndex == ObjectIndexElement.Protected)
				{
					protection = parseBoolean(reader.getValue());
				}
				else if (resolvedIndex == ObjectIndexElement.ProtectionKey)
				{
					protectionKey = reader.getValue();
				}
			}
		}
		reader.moveToElement();
	}

	public ObjectIndexElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ObjectIndexElement()
	{
		initialize();
	}

	private String styleName;

	private String name;

	// -1 = unset, 1 = true, otherwise false
	private byte protection;

	private String protectionKey;

	@Override
	protected void setDefaults()
	{
		// -1 marks protected as unset, so writeXml omits it unless the attribute was read; a value
		// of 1 is written as true, anything else as false.
		protection = -1;
	}

	private ObjectIndexSourceElement indexSource;

	private IndexBody indexBody;

	@Override
	protected void createChildren()
	{
		// Empty children give writeXml, which writes both without null checks, something to write.
		indexSource = new ObjectIndexSourceElement();
		indexBody = new IndexBody();
	}

	@Override
	protected void initDelegates()
	{
	}

	private static final NameIndex attributeNames;
	private static final int ObjectIndexSourceIndex = 0, IndexBodyIndex = 1, StyleName = 2, Name = 3, Protected = 4, ProtectionKey = 5;

	static
	{
		attributeNames = new NameIndex("object-index-source", "index-body", "text:style-name", "text:name", "text:protected", "text:protection-key");
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		if (styleName != null)
		{
			resolver.setAttributeValue("text:style-name", styleName);
		}
		resolver.setAttributeValue("text:name", name);
		if (protection != -1)
		{
			resolver.setAttributeValue("text:protected", ((protection == 1) ? "true" : "false"));
		}
		if (protectionKey != null)
		{
			resolver.setAttributeValue("text:protection-key", protectionKey);
		}
		indexSource.writeXml("text", resolver, "object-index-source");
		indexBody.writeXml("text", resolver, "index-body");
		resolver.writeEndElement();
	}

}
