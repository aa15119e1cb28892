/*
 * Reads and writes an ODF text database-row-select element, which has the same fields as
 * DatabaseNextElement plus an unsigned row number. readAttributes fills the fields, readContent
 * keeps the last connection-resource child, and writeXml emits the attributes that are set and
 * then that child. The row number uses the all-ones 32-bit value 4294967295 as its unset marker:
 * setDefaults sets it and writeXml tests it, so that value itself is never written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DatabaseRowSelectElement extends ElementBase
{
	private String tableName;
	private int tableType;
	private String databaseName;
	private String condition;
	/**
	 * Held in a long so the full unsigned 32-bit range, 0 to 4294967295, fits.
	 */
	private long rowNumber;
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
                        // Each connection-resource child replaces the previous one.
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
	 * Stores five attributes, matched first by qualified name and then by the name from
	 * resolveName; attributes matching neither are ignored.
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
				case 5:
					// The mask keeps only the low 32 bits as an unsigned value: if the parsed
					// value arrives as a negative int such as -1, the result is 4294967295.
					rowNumber = 4294967295L & XmlNumberConverter.parseUInt32(reader.getValue());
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
				case 5:
					rowNumber = 4294967295L & XmlNumberConverter.parseUInt32(reader.getValue());
					break;
			}
		}

		// Returns the reader from the attributes to the element node before the body is read.
		reader.moveToElement();
	}

	public DatabaseRowSelectElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseRowSelectElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		tableType = 0;
		// Starts at the unset marker, so an instance whose row number is never parsed writes no
		// text:row-number; a parsed row-number of "5" replaces it and is written back as 5.
		rowNumber = 4294967295l;
	}

	@Override
	protected void initDelegates()
	{
        factory = new HrefElement.Factory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextDatabaseRowSelectAttlistElementData.AddConnectionResourceInternal()";
			}
        };
        handler = new HrefElement.Setter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextDatabaseRowSelectAttlistElementData.SetConnectionResourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ConnectionResourceElementData)";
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
		// table-name goes to writeAttribute unconditionally; the other attributes follow only when
		// set.
		targetWriter.writeAttribute("text:table-name", this.tableName);
		if (this.tableType != 0)
			targetWriter.writeAttribute("text:table-type", TableTypeConverter.format(this.tableType));
		if (this.databaseName != null)
			targetWriter.writeAttribute("text:database-name", this.databaseName);
		if (this.condition != null)
			targetWriter.writeAttribute("text:condition", this.condition);

		// the all-ones value marks an unset row number
		if (4294967295L != (rowNumber & 0xffffffffL))
			targetWriter.writeAttribute("text:row-number", XmlNumberConverter.formatUInt32(rowNumber));

		// The child comes last, with the form prefix and the fixed name connection-resource.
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
    		"text:condition",
    		"text:row-number"
    	);
    }
}
