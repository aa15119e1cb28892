/*
 * Holds one relationship id read from an id attribute and writes it back as an r:id attribute on
 * an element in the chart namespace. The id is taken only when its attribute is in the
 * officeDocument relationships namespace. An id attribute in any other namespace, or in none, is
 * ignored, and child elements are skipped when reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TriangleMesh extends BaseElement
{
	/**
	 * Relationship id text; null until it is read or set.
	 */
	private String relationshipId;
	private static final NameIndex attributeNames = new NameIndex("id"
		);
	@Override
	protected void readContent(XmlReader reader)
	{
		final String startElementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead != false && !reader.isEof()) || reader.hasMoreNodes())
		{
			skipRead = false;
			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), startElementName))
			{
				break;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Only the default case exists, so every child element is skipped.
			switch (attributeNames.indexOf(reader.getName()))
			{
				default:
					reader.skip();
					skipRead = true;
					break;
			}
		}
	}
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			// The match is on the local name, so whichever prefix is bound to the relationships
			// namespace is accepted.
			switch (attributeNames.indexOf(reader.getLocalName()))
			{
				case 0:
					if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships".equals(reader.getAttributeNamespace()))
					{
						 relationshipId = reader.getAttributeValue();
					}
					break;
				default:
					break;
			}
		}
		reader.moveToElement();
	}

	public TriangleMesh(XmlReader reader)
	{
		readFrom(reader);
	}
	public TriangleMesh()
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
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// The prefix passed in is not used; the element is always written under c with the chart
		// namespace.
		resolver.addRelationship("c", name, "http://schemas.openxmlformats.org/drawingml/2006/chart");
		// Adds the r prefix mapping only when resolveUri returns null for the relationships
		// namespace, so the r:id attribute below has a bound prefix.
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		resolver.setAttributeValue("r:id", relationshipId);
		resolver.endElement();
	}
	public final String getRelationshipId()
	{
		return relationshipId;
	}
	public final void setRelationshipId(final String value)
	{
	   relationshipId = value;
	}
	/**
	 * Base for callbacks that return an existing TriangleMesh through get.
	 */
	public static abstract class Getter extends ConversionBase
	{
		public abstract TriangleMesh get();
	}
}
