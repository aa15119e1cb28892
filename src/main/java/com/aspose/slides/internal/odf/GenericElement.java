/*
 * Reads an element while ignoring its attributes and skipping every child subtree. It then writes
 * the element back as an empty element with the given prefix and name, so no content survives a
 * read and write. The class keeps no state of its own.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * XmlParser for an element without attributes whose children are all skipped.
 */
public class GenericElement extends BaseElement
{
	/**
	 * The index holds only the empty string, and the switch on it has no cases, so every child
	 * element reaches skip().
	 */
	private static final NameIndex attributeLookup = new NameIndex("");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// Node type 1 is an element start, 15 an element end; after skip() the reader already stands on the next node.
		boolean ignoringTree = false;
		while ((ignoringTree && !reader.isEOF() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), elemName)))
		{
			ignoringTree = false;
			if (reader.getNodeType() == 1)
			{
				switch(attributeLookup.indexOf(reader.getName()))
				{
				}
				reader.skip();
				ignoringTree = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		
	}

	public GenericElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public GenericElement()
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
	public void writeXml(
		final String nsUri, final RelationshipUriResolver relationshipUriResolver, final String name)
	{
		// Writes only the start and the end of the element, with no attributes or children.
		relationshipUriResolver.addRelationship(nsUri, name, null);
		relationshipUriResolver.endElement();
	}
}
