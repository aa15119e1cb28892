/*
 * Reads and writes an ODF text database-display element. readAttributes stores five attributes,
 * and readContent then collects connection-resource children and body text into one ordered list,
 * which writeXml replays after the attributes. The list is created in setDefaults. Both
 * readContent and createChild, which the factory delegate calls, append to it, so setDefaults must
 * run before either. Each entry pairs a name from NAMES with a value whose type follows from that
 * name's index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DatabaseDisplayElement extends ElementBase
{
	private String tableName;
	private int tableType;
	private String databaseName;
	private String dataStyleName;
	private String columnName;
	/**
	 * Mixed content kept in document order. For example, a body of "abc", a connection-resource
	 * child and "def" gives three entries (_TEXT, connection-resource, _TEXT), and writeXml emits
	 * them in that order.
	 */
	private List<EffectEntry> children;
	private EffectEntry.Factory factory;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipped = false;
		while ((skipped && !reader.isEOF()) || (reader.read()))
		{
			// A type 15 node whose local name equals this element's own name ends the body; nodes
			// with other names do not stop the loop.
			if ((reader.getNodeType() == 15) && StringExtensions.equals(reader.getLocalName(), elementName))
				break;

			skipped = false;

			if (reader.getNodeType() == 1)
			{
				String nodeName = reader.getLocalName();
				// Children are matched by local name, so only index 0 can match here; any other
				// child is skipped whole, nested content included.
				switch(NAMES.indexOf(nodeName))
				{
					case 0:
                        HrefElement url = new HrefElement(reader);
                        children.addItem(new EffectEntry("connection-resource", url));
						break;
					default:
						reader.skip();
						skipped = true;
						break;
				}
				continue;
			}

			// Each value of a type 3, 13 or 14 node becomes its own _TEXT entry; adjacent values
			// are not merged.
			if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
			{
				String text = reader.getValue();
                children.addItem(new EffectEntry("_TEXT", text));
			}
		}
	}

	/**
	 * Matches each attribute first by its qualified name, such as "text:table-name". Only if that
	 * fails is the name from resolveName tried against the same table, and attributes matching
	 * neither are dropped.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			String localName = reader.getName();
			boolean marked;

			switch(NAMES.indexOf(localName))
			{
				case 1:
					tableName = reader.getValue();
					marked = true;
					break;
				case 2:
					tableType = TableTypeConverter.parse(reader.getValue());
					marked = true;
					break;
				case 3:
					databaseName = reader.getValue();
					marked = true;
					break;
				case 4:
					dataStyleName = reader.getValue();
					marked = true;
					break;
				case 5:
					columnName = reader.getValue();
					marked = true;
					break;
				default:
					marked = false;
					break;
			}

			if (marked)
				continue;

			String ns = resolveName(reader);
			switch(NAMES.indexOf(ns))
			{
				case 1:
					tableName = reader.getValue();
					break;
				case 2:
					tableType = TableTypeConverter.parse(reader.getValue());
					break;
				case 3:
					databaseName = reader.getValue();
					break;
				case 4:
					dataStyleName = reader.getValue();
					break;
				case 5:
					columnName = reader.getValue();
					break;
			}
		}

		// Moves the reader from the last attribute back to the element node, so the caller's
		// isEmptyElement check and the following reads start from the element.
		reader.moveToElement();
	}

	public DatabaseDisplayElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseDisplayElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Zero is the unset table type; writeXml leaves text:table-type out while it stays zero.
		tableType = 0;
		children = new List<EffectEntry>();
	}

	@Override
	protected void initDelegates()
	{
        factory = new EffectEntry.Factory() {
            @Override
            public EffectEntry invoke(String ns) {
				return createChild(ns);
			}

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextDatabaseDisplayAttlistElementData.AddMixedContentElementInternal(System.String)";
			}
        };
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String tag, RelationshipUriResolver targetWriter, String namespaceString)
	{
		targetWriter.addRelationship(tag, namespaceString, null);
		// table-name and column-name reach writeAttribute without a null check, while
		// database-name and data-style-name are omitted when null.
		targetWriter.writeAttribute("text:table-name", this.tableName);
		if (this.tableType != 0)
			targetWriter.writeAttribute("text:table-type", TableTypeConverter.format(this.tableType));
		if (this.databaseName != null)
			targetWriter.writeAttribute("text:database-name", this.databaseName);
		if (this.dataStyleName != null)
			targetWriter.writeAttribute("style:data-style-name", this.dataStyleName);
		targetWriter.writeAttribute("text:column-name", this.columnName);

		Iterator iterator = children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry ee = (EffectEntry)iterator.next();
				String elementName = ee.getName();
				// The index of the entry's name selects the cast. Index 0 is written as an
				// HrefElement with the form prefix and index 6 as a plain string; any other name
				// produces no output.
				switch(NAMES.indexOf(elementName))
				{
					case 0:
						HrefElement hrefData = (HrefElement)ee.getValue();
						hrefData.writeXml("form", targetWriter, ee.getName());
						break;
					case 6:
						String stringData = (String)ee.getValue();
						targetWriter.writeString(stringData);
						break;
				}
			}
		}
		finally
		{
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		targetWriter.writeEndElement();
	}

	/**
	 * Builds an empty entry for a child name, appends it to children and returns it for the caller
	 * to fill. A _TEXT entry starts as the empty string, and any name other than index 0 or 6
	 * throws.
	 */
	private EffectEntry createChild(String name)
	{
		EffectEntry entry;

		switch(NAMES.indexOf(name))
		{
			case 0:
				entry = new EffectEntry("connection-resource", new HrefElement());
				break;
			case 6:
				entry = new EffectEntry("_TEXT", StringExtensions.Empty);
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}

        children.addItem(entry);
		return entry;
	}

	// element and attribute names, looked up by index
	private static final com.aspose.slides.internal.util.NameIndex NAMES;
	static
    {
    	NAMES = new com.aspose.slides.internal.util.NameIndex(
    		"connection-resource",
    		"text:table-name",
    		"text:table-type",
    		"text:database-name",
    		"style:data-style-name",
    		"text:column-name",
    		"_TEXT"
    	);
    }
}
