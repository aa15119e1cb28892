/*
 * Reads and writes an ODF text database-next element. readAttributes stores the table name, table
 * type, database name and condition, and readContent then keeps at most one connection-resource
 * child. writeXml writes the stored attributes followed by that child. Other child elements and
 * all body text are ignored. setDefaults sets only the table type, so an instance that has not
 * read a child writes attributes alone.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DatabaseNextElement extends ElementBase
{
	private String tableName;
	private int tableType;
	private String databaseName;
	private String condition;
	private HrefElement element;
	private HrefElement.Factory factory;
	private HrefElement.Setter handler;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after skip() the reader already stands on the next node, so it is not read again
		boolean skipped = false;
		// A false result from read() ends the loop at the end of input.
		while ((skipped && !reader.isEOF()) || (reader.read()))
		{
			if ((reader.getNodeType() == 15) && StringExtensions.equals(reader.getLocalName(), elementName))
				break;

			skipped = false;

			if (reader.getNodeType() == 1)
			{
				String nodeName = reader.getLocalName();
				switch(NAMES.indexOf(nodeName))
				{
					case 0:
                        // A later connection-resource child replaces an earlier one, so only the
                        // last is kept.
                        element = new HrefElement(reader);
						break;
					default:
						reader.skip();
						skipped = true;
						break;
				}
			}
		}
	}

	/**
	 * Tries the qualified attribute name first and falls back to the name resolveName gives; an
	 * attribute matching neither, or matching index 0, is ignored.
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
					condition = reader.getValue();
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
					condition = reader.getValue();
					break;
			}
		}

		// Returns the reader to the element node so the isEmptyElement check and body reads start
		// from there.
		reader.moveToElement();
	}

	public DatabaseNextElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseNextElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Zero means no table type; writeXml skips text:table-type while it is zero.
		tableType = 0;
	}

	@Override
	protected void initDelegates()
	{
        factory = new HrefElement.Factory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextDatabaseNextAttlistElementData.AddConnectionResourceInternal()";
			}
        };
        handler = new HrefElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextDatabaseNextAttlistElementData.SetConnectionResourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ConnectionResourceElementData)";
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
		// table-name is passed without a null check, unlike database-name and condition.
		targetWriter.writeAttribute("text:table-name", this.tableName);
		if (this.tableType != 0)
			targetWriter.writeAttribute("text:table-type", TableTypeConverter.format(this.tableType));
		if (this.databaseName != null)
			targetWriter.writeAttribute("text:database-name", this.databaseName);
		if (this.condition != null)
			targetWriter.writeAttribute("text:condition", this.condition);

		// The child is written last, with the form prefix under the fixed name
		// connection-resource.
		if (element != null)
            element.writeXml("form", targetWriter, "connection-resource");

		targetWriter.writeEndElement();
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
    		"text:condition"
    	);
    }
}
