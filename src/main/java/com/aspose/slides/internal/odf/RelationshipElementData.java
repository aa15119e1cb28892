/*
 * Holds a single relationship id for an empty element: readAttributes captures it, readContent
 * skips any child content, and writeXml emits the element with an r:id attribute. Before the
 * attribute is set, writeXml checks whether the resolver already maps the relationships namespace.
 * If it does not, writeXml declares the r prefix for it on this element so the prefixed attribute
 * is bound.
 */
package com.aspose.slides.internal.odf;

public class RelationshipElementData extends ElementBase
{
	public RelationshipElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public RelationshipElementData()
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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		resolver.setAttributeValue("r:id", rId);
		resolver.endElement();
	}

	private static final com.aspose.slides.internal.common.NameIndex RELATIONSHIP_ATTRIBUTES = new com.aspose.slides.internal.common.NameIndex("r:id");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String startName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean argSkip = false;
		// As in other elements, after skip() the reader is already on the next node, so read() is
		// not called again.
		while (argSkip || reader.read())
		{
			// Node type 15 is an end element and 1 a start element; the loop stops at the end tag
			// whose name equals the start tag's name.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), startName))
			{
				break;
			}
			argSkip = false;
			if (reader.getNodeType() == 1)
			{
				// RELATIONSHIP_ATTRIBUTES holds no child element names and the switch has only a
				// default case, so every child element is skipped together with its subtree.
				switch (RELATIONSHIP_ATTRIBUTES.indexOf(reader.getName()))
				{
					default:
						reader.skip();
						argSkip = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean handled = true;
			switch (RELATIONSHIP_ATTRIBUTES.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					rId = reader.readString();
					break;
				default:
					handled = false;
					break;
			}
			if (handled)
			{
				continue;
			}
			// If the local name did not match, the name returned by resolveName is looked up, so
			// an attribute can still be recognised as r:id when its local name alone does not
			// equal that entry.
			switch (RELATIONSHIP_ATTRIBUTES.indexOf(resolveName(reader)))
			{
				case 0:
					rId = reader.readString();
					break;
			}
		}
		reader.moveToElement();
	}


	private String rId;

	public final String getRId()
	{
		return rId;
	}

	public final void setRId(String value)
	{
		rId = value;
	}

	public static abstract class RelationshipElementSetter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	public static abstract class RelationshipElementFactory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract RelationshipElementData create();
	}
}
