/*
 * Reads and writes a header-rows element holding at most one soft page break and one table row.
 * readContent fills each field from its child element, and writeXml emits the optional break
 * first, then the row.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableHeaderRows extends ElementBase
{
	/**
	 * Null unless a soft-page-break child was read; writeXml omits it while null.
	 */
	private ContentContainer2 softPageBreak;
	private TableRowData tableRow;
	private ContentContainer2.EndPart addSoftPageBreakHandler;
	private ContentContainer2.StartPart setSoftPageBreakHandler;

	private final static NameIndex keywords = new NameIndex(new String[] { "soft-page-break", "table-row" });

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}
		boolean skipped = false;
		// reads child nodes until the end tag of this element (node type 15); node type 1 starts a child element
		while ((skipped && !xmlReader.isEof() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
		{
			skipped = false;
			if (xmlReader.getNodeType() == 1)
			{
				switch (keywords.indexOf(xmlReader.getLocalName()))
				{
				// Only one of each child is kept: a second table-row overwrites the first rather
				// than adding a row.
				case 0:
					softPageBreak = new ContentContainer2(xmlReader);
					continue;
				case 1:
					tableRow = new TableRowData(xmlReader);
					continue;
				// Unlisted child elements are skipped whole.
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
	}

	public TableHeaderRows(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public TableHeaderRows()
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
		addSoftPageBreakHandler = new ContentContainer2.EndPart()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableHeaderRowsElementData.AddSoftPageBreakInternal()";
			}
		};
		setSoftPageBreakHandler = new ContentContainer2.StartPart()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableHeaderRowsElementData.SetSoftPageBreakInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SoftPageBreakElementData)";
			}
		};
	}

	/**
	 * Supplies an empty TableRowData, since writeXml writes tableRow with no null check, while the
	 * break stays optional.
	 */
	@Override
	protected void createChildren()
	{
		tableRow = new TableRowData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String elementName)
	{
		xmlWriter.addRelationship(prefix, elementName, null);
		if (softPageBreak != null)
		{
			// The break uses the text prefix; the row uses table.
			softPageBreak.writeXml("text", xmlWriter, "soft-page-break");
		}
		tableRow.writeXml("table", xmlWriter, "table-row");
		xmlWriter.writeEndElement();
	}
}
