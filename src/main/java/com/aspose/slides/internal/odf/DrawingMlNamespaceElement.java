/*
 * Stands for an element that carries no data: it reads no attributes, skips every child element,
 * and on write emits only the bare element. Reading keeps no state for writing to use.
 */
package com.aspose.slides.internal.odf;

public class DrawingMlNamespaceElement extends ElementBase
{
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String startName = reader.getLocalName();
		// readAttributes has an empty body, so the reader stays on the element and no value is
		// kept.
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean endOfTheElement = false;
		// node type 1 is an element, 15 an end element; after a skip the reader already stands on the next node
		while ((endOfTheElement && !reader.isEof() || reader.readNextNode())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equalsString(reader.getLocalName(), startName)))
		{
			endOfTheElement = false;
			if (reader.getNodeType() == 1)
			{
				// The switch has only a default branch, so every child is skipped, whatever its
				// name.
				switch (attributeTable.indexOf(reader.getLocalName()))
				{
					default:
						reader.skipElement();
						endOfTheElement = true;
						break;
				}
			}
		}
	}

	private static final com.aspose.slides.internal.util.NameIndex attributeTable = new com.aspose.slides.internal.util.NameIndex("");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	public DrawingMlNamespaceElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public DrawingMlNamespaceElement()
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
	public void writeXml(String tag, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name)
	{
		// When the DrawingML main namespace URI does not resolve to the prefix a, that URI is
		// passed to addRelationship; when it does, null is passed in its place.
		if (!"a".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			uriResolver.addRelationship(tag, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else
		{
			uriResolver.addRelationship(tag, name, null);
		}
		uriResolver.finishElement();
	}
}
