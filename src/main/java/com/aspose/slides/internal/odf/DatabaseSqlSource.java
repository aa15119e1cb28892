/*
 * Reads and writes an SQL-based source element: a database name, a statement string and a flag
 * from "table:parse-sql-statement", converted with XmlNumberConverter.toBoolean. readContent reads
 * these attributes and then skips every child element, because the lookup table holds only
 * attribute names. writeXml emits the two strings on every call and emits the flag only when it is
 * true; its default is false.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DatabaseSqlSource extends ElementBase
{
	private String databaseName;
	private String sqlStatement;
	private boolean parseSqlStatement;

	/**
	 * Index 0 fills databaseName, 1 fills sqlStatement and 2 fills parseSqlStatement, both in the
	 * qualified-name pass and in the resolveName fallback.
	 */
	private static final NameIndex attributes = new NameIndex(
		"table:database-name", 
		"table:sql-statement", 
		"table:parse-sql-statement");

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
			// No case exists, so each child start element is skipped together with its subtree.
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
			// Namespace declarations with the xmlns prefix are ignored.
			if (("xmlns").equals(reader.getPrefix()))
			{
				continue;
			}
			boolean match =  true;
			switch (attributes.indexOf(reader.getName()))
			{
			case 0:
				this.databaseName = reader.getValue();
				continue;
			case 1:
				this.sqlStatement = reader.getValue();
				continue;
			case 2:
				this.parseSqlStatement = XmlNumberConverter.toBoolean(reader.getValue());
				continue;
			default:
				match = false;
				break;
			}
			if (!match)
			{
				// Reached only when the name as written missed; an attribute that misses both
				// lookups leaves the fields unchanged.
				switch (attributes.indexOf(resolveName(reader)))
				{
				case 0:
					this.databaseName = reader.getValue();
					break;
				case 1:
					this.sqlStatement = reader.getValue();
					break;
				case 2:
					this.parseSqlStatement = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
			}
		}
		// Returns to the element node so that readContent's isEmptyElement check reads the
		// element.
		reader.moveToElement();
	}

	public DatabaseSqlSource(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseSqlSource()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.parseSqlStatement = false;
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
		writer.setAttributeValue("table:sql-statement", this.sqlStatement);
		// Example: a source read with parse-sql-statement="true" writes the attribute back as
		// "true", while one left at the default writes nothing for it.
		if (this.parseSqlStatement)
		{
			writer.setAttributeValue("table:parse-sql-statement", this.parseSqlStatement ? "true" : "false");
		}
		writer.endElement();
	}
}
