/*
 * Pairs a DDE source with a table. readContent ignores attributes, builds a DdeSource from the
 * "dde-source" child and a TableElement from the "table" child, and skips anything else. writeXml
 * opens the element, writes the DDE source under the "office" prefix and then the table under
 * "table", in that order, and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DdeSourceTable extends ElementBase
{

	static public abstract class DelegateSetter extends ConversionBase
	{
	}

	static public abstract class DelegateAdder extends ConversionBase
	{
	}

	private DdeSource ddeSource;
	private TableElement table;
	
	/**
	 * Child element local names only; this element has no attributes to look up.
	 */
	private static final NameIndex attributes = new NameIndex(
		"dde-source",
		"table");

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
			switch (attributes.indexOf(reader.getLocalName()))
			{
			case 0:
				// A repeated child replaces the earlier one, so only the last "dde-source" and the
				// last "table" are kept.
				this.ddeSource = new DdeSource(reader);
				break;
			case 1:
				this.table = new TableElement(reader);
				break;
			default:
				skip = true;
				reader.skip();
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public DdeSourceTable(XmlReader reader)
	{
		readFrom(reader);
	}

	public DdeSourceTable()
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
		// Gives both children empty instances. writeXml calls both without a null check, so each
		// must be set before writing.
		this.ddeSource = new DdeSource();
		this.table = new TableElement();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		this.ddeSource.writeXml("office", writer, "dde-source");
		this.table.writeXml("table", writer, "table");
		writer.endElement();
	}
}
