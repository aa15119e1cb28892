/*
 * Models an element whose attributes and content are not kept. Reading skips every child element,
 * and writing emits only the opening and closing of the element with no attributes or children.
 * Parsing still walks to the element's own end tag, so the reader is left there.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <summary>
 Supports parsing and serialization of an empty element.
 </summary>
*/
public class EmptyElement2 extends ElementBase
{
	private static final NameIndex elementNames = new NameIndex("");

	public EmptyElement2(XmlReader reader)
	{
		readFrom(reader);
	}

	public EmptyElement2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();

		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Every child element falls to the default branch, since the switch has no cases. After
		// skip(), the next node is examined without another read().
		boolean elementProcessed = false;
		// node type 1 is an element start, 15 is an element end
		while ((elementProcessed && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			elementProcessed = false;
			if (reader.getNodeType() == 1)
			{
				switch (EmptyElement2.elementNames.indexOf(reader.getLocalName()))
				{
					default:
						// Unsupported elements are skipped.
						reader.skip();
						elementProcessed = true;
						continue;
				}
			}
		}
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver namespaceManager, String elementName)
	{
		namespaceManager.addRelationship(prefix, elementName, null);
		namespaceManager.endElement();
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	public abstract static class AddDelegate extends ConversionBase
	{
	}

	public abstract static class SetDelegate extends ConversionBase
	{
	}
}
