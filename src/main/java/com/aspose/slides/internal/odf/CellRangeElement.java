/*
 * Reads and writes a table cell-range element whose whole state is nine integer attributes:
 * column, row and table, plus start and end variants of each. readContent stores the attributes
 * through readAttributes, then walks past every child element without keeping any of it, and stops
 * at the end tag with the element's own name. Each attribute is matched first by its qualified
 * name and, failing that, by the name resolveName returns. writeXml emits only non-zero fields, so
 * 0 counts as absent whether it was never set or was read as "0".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>A range of cells in the table.</summary> 
///	 Content model:
///	 <w:bCode>
///	  &lt;attribute ref="{  table  }:column"/&gt;
///	  &lt;attribute ref="{  table  }:end-column"/&gt;
///	  &lt;attribute ref="{  table  }:end-row"/&gt;
///	  &lt;attribute ref="{  table  }:end-table"/&gt;
///	  &lt;attribute ref="{  table  }:row"/&gt;
///	  &lt;attribute ref="{  table  }:start-column"/&gt;
///	  &lt;attribute ref="{  table  }:start-row"/&gt;
///	  &lt;attribute ref="{  table  }:start-table"/&gt;
///	  &lt;attribute ref="{  table  }:table"/&gt;
///	</w:bCode> 
///	<ns>table</ns>
public class CellRangeElement extends ElementBase
{
	/**
	 * Holds 0 both when table:column is missing and when it was read as "0"; writeXml treats both
	 * cases the same and leaves the attribute out.
	 */
	private int column;
	private int row;
	private int table;
	private int startColumn;
	private int startRow;
	private int startTable;
	private int endColumn;
	private int endRow;
	private int endTable;

	public CellRangeElement()
	{
		initialize();
	}

	public CellRangeElement(XmlReader reader)
	{
		readFrom(reader);
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skip = false;
		String elementName = reader.getLocalName();	
		readAttributes(reader);	
		// An empty element has no end tag, so entering the loop here would read past it into the
		// parent's content.
		if (reader.isEmptyElement())
		{
			return;
		}
		// after skip() the reader already stands on the next node, so no read() is needed then
		while (skip && !reader.isEof() || reader.read())
		{
			skip = false;
			// Node type 15 is an end tag in the System.Xml numbering. Only an end tag whose local
			// name matches this element's own name ends the read.
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
				{
					return;
				}
			}
			// Node type 1 is a start tag. The switch below has no cases, so every child subtree is
			// passed over whole by skip(), which also consumes the child's end tag.
			if (reader.getNodeType() == 1)
			{
				String name = reader.getLocalName();
				switch(ATTRIBUTES.indexOf(name))
				{
				}
				reader.skip();
				skip = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// Visits each attribute once and leaves the reader on an attribute node until
		// moveToElement below.
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations such as xmlns:table carry no value for any field.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean isRead = true;
			// getName returns the qualified name, so start-row="3" under the table prefix looks up
			// "table:start-row", gets index 4 and sets startRow to 3. The case numbers must follow
			// the order of ATTRIBUTES.
			switch(ATTRIBUTES.indexOf(reader.getName()))
			{
				case 0:
					this.column = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 1:
					this.row = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 2:
					this.table = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 3:
					this.startColumn = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 4:
					this.startRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 5:
					this.startTable = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 6:
					this.endColumn = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 7:
					this.endRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				case 8:
					this.endTable = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
					break;
				default:
					isRead = false;
					break;
			}
			// Reached when the written prefix differs from the one in ATTRIBUTES. A name that
			// still finds no case falls out of the switch and is ignored.
			if (!isRead)
			{
				// retry with the namespace-resolved attribute name
				String name = resolveName(reader);
				switch(ATTRIBUTES.indexOf(name))
				{
					case 0:
						this.column = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 1:
						this.row = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 2:
						this.table = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 3:
						this.startColumn = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 4:
						this.startRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 5:
						this.startTable = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 6:
						this.endColumn = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 7:
						this.endRow = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
					case 8:
						this.endTable = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getValue());
						continue;
				}
			}
		}
		// Returns the reader from the last attribute to the element node, which the isEmptyElement
		// check and the child loop in readContent rely on.
		reader.moveToElement();
	}

	@Override
	protected void setDefaults()
	{
		this.column = 0;
		this.row = 0;
		this.table = 0;
		this.startColumn = 0;
		this.startRow = 0;
		this.startTable = 0;
		this.endColumn = 0;
		this.endRow = 0;
		this.endTable = 0;
	}

	@Override
	protected void initDelegates()
	{
	}

	/**
	 * The order here fixes the case numbers in both switches of readAttributes: 0 to 2 are column,
	 * row and table, 3 to 5 are the start fields, and 6 to 8 are the end fields.
	 */
	private static final NameIndex ATTRIBUTES = new NameIndex("table:column", "table:row", "table:table", "table:start-column",
		"table:start-row", "table:start-table", "table:end-column", "table:end-row", "table:end-table");

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver resolver, String uri)
	{
		// addRelationship and endElement bracket the attribute writes below.
		resolver.addRelationship(namespacePrefix, uri, null);	
		// A zero field writes nothing, so an element read with row="0" is written back with no row
		// attribute at all.
		if (this.column != 0)
		{
			resolver.setAttributeValue("table:column", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.column));
		}
		if (this.row != 0)
		{
			resolver.setAttributeValue("table:row", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.row));
		}
		if (this.table != 0)
		{
			resolver.setAttributeValue("table:table", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.table));
		}
		if (this.startColumn != 0)
		{
			resolver.setAttributeValue("table:start-column", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.startColumn));
		}
		if (this.startRow != 0)
		{
			resolver.setAttributeValue("table:start-row", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.startRow));
		}
		if (this.startTable != 0)
		{
			resolver.setAttributeValue("table:start-table", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.startTable));
		}
		if (this.endColumn != 0)
		{
			resolver.setAttributeValue("table:end-column", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.endColumn));
		}
		if (this.endRow != 0)
		{
			resolver.setAttributeValue("table:end-row", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.endRow));
		}
		if (this.endTable != 0)
		{
			resolver.setAttributeValue("table:end-table", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatInt(this.endTable));
		}
		resolver.endElement();
	}
}
