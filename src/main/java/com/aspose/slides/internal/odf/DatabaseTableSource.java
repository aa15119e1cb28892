/*
 * Reads and writes a table-based source element that holds a database name and a table name, taken
 * from its two "table:" attributes. readContent stores the attributes and then skips every child
 * element, because the lookup table lists only attribute names. writeXml opens the element, sets
 * both attributes on each call and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DatabaseTableSource extends ElementBase
{
	private String databaseName;
	private String databaseTableName;

	private static final NameIndex attributes = new NameIndex(
		"table:database-name",
		"table:database-table-name");

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skip = false;
		String name = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		skip = false;
		// after a skip the reader already stands on the next node
		while ((skip && !reader.isEof()) || reader.read())
		{
			skip = false;
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), name))
			{
				return;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Every child start element lands in default and is skipped together with its subtree.
			switch (attributes.indexOf(reader.getLocalName()))
			{
			default:
				skip = true;
				reader.skip();
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if (("xmlns").equals(reader.getPrefix()))
			{
				continue;
			}
			boolean match =  true;
			// A hit on the qualified name uses continue, so the resolveName fallback runs only on
			// a miss.
			switch (attributes.indexOf(reader.getName()))
			{
			case 0:
				this.databaseName = reader.getValue();
				continue;
			case 1:
				this.databaseTableName = reader.getValue();
				continue;
			default:
				match = false;
				break;
			}
			if (!match)
			{
				// Fallback on the name from the inherited resolveName; an unknown attribute leaves
				// both fields as they were.
				switch (attributes.indexOf(resolveName(reader)))
				{
				case 0:
					this.databaseName = reader.getValue();
					break;
				case 1:
					this.databaseTableName = reader.getValue();
					break;
				}
			}
		}
		// Returns the reader to the element, so the empty-element test that follows checks the
		// element and not an attribute.
		reader.moveToElement();
	}

	public DatabaseTableSource(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseTableSource()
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		writer.setAttributeValue("table:database-name", this.databaseName);
		writer.setAttributeValue("table:database-table-name", this.databaseTableName);
		writer.endElement();
	}

}
