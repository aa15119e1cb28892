/*
 * Reads and writes an extension element: a uri attribute plus arbitrary content captured as a
 * NestedElement rather than parsed field by field. Every child start element reaches the default
 * branch, since childElementIndex holds only "uri", an attribute name. writeXml writes uri when it
 * is set and then the captured content.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ExtensionElement extends ElementBase
{
	private String uri;
	private NestedElement anyContent;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elmName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean elmContinue = false;
		while (elmContinue && !reader.isEof() || reader.read())
		{
			elmContinue = false;
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elmName))
			{
				break;
			}
			if (reader.getNodeType() == 1)
			{
				switch (childElementIndex.indexOf(reader.getLocalName()))
				{
					default:
						// Each child start element replaces anyContent, so with several children
						// only the last is kept. elmContinue makes the loop look at the node the
						// reader now stands on instead of calling read() first.
						anyContent = new NestedElement(reader);
						elmContinue = true;
						continue;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean attrFound = true;
			switch (childElementIndex.indexOf(reader.getName()))
			{
				case 0:
					uri = reader.getValue();
					break;
				default:
					attrFound = false;
					break;
			}
			if (!attrFound)
			{
				switch (childElementIndex.indexOf(resolveName(reader)))
				{
					case 0:
						uri = reader.getValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}

	public ExtensionElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ExtensionElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	// Delegates

	public static abstract class ExtensionSetterBase extends ConversionBase
	{
	}

	public static abstract class ExtensionFactory extends ConversionBase
	{
	}

	@Override
	protected void initDelegates()
	{
	}

	// Children

	@Override
	protected void createChildren()
	{
		// Gives anyContent an empty NestedElement; writeXml calls it without a null check.
		anyContent = new NestedElement();
	}

	// WriteXml

	@Override
	public void writeXml(String nsURI, RelationshipUriResolver relationshipIdResolver, String nameOverride)
	{
		relationshipIdResolver.addRelationship(nsURI, nameOverride, null);
		// A null uri omits the attribute.
		if (uri != null)
		{
			relationshipIdResolver.setAttributeValue("uri", uri);
		}
		// The captured content is written with an empty namespace argument and an empty name.
		anyContent.writeXml("", relationshipIdResolver, "");
		relationshipIdResolver.endElement();
	}

	// ChildElement names

	private static final NameIndex childElementIndex = new NameIndex("uri");
}
