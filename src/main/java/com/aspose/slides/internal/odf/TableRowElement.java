/*
 * Reads and writes a table-rows wrapper that keeps at most one soft page break and one row.
 * readContent ignores attributes, builds a ContentContainer2 or a TableRowData straight from the
 * reader for each matching child, and skips any other child. writeXml emits the soft page break
 * only when one is present, then always emits the row, which createChildren supplies when none was
 * read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// <summary>Table rows element.</summary>
///	 Content model:
///	 <w:bCode>
///	 &lt;complexType name="CT_TableRowsElementData"&gt;
///	  &lt;choice&gt;
///	   &lt;element ref="{  table  }:table-row"/&gt;
///	   &lt;element ref="{text}:soft-page-break"/&gt;
///	  &lt;/choice&gt;
///	 &lt;/complexType&gt;
///	</w:bCode> 
///	<ns>table</ns>
///	<tp>CT_TableRowsElementData</tp>
public class TableRowElement extends ElementBase
{
	private ContentContainer2 softPageBreakText;
	private TableRowData rowElement;

	public TableRowElement()
	{
		initialize();
	}

	public TableRowElement(XmlReader reader)
	{
		readFrom(reader);
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skip = false;
		String elementName = reader.getLocalName();	
		ignoreAttributes(reader);	
		// An empty element has neither children nor an end tag, so nothing more is read.
		if (reader.isEmptyElement())
		{
			return;
		}
		// after skip() the reader already stands on the next node, so no read() is needed then
		while (skip && !reader.isEof() || reader.read())
		{
			skip = false;
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
				{
					return;
				}
			}
			if (reader.getNodeType() == 1)
			{
				String name = reader.getLocalName();
				// Matching uses the local name only, so the prefix of soft-page-break or table-row
				// is not checked. Each child's constructor reads from the reader itself, and
				// continue leaves skip false, so the loop calls read() next.
				switch(attributeTable.indexOf(name))
				{
					case 0:
						this.softPageBreakText = new ContentContainer2(reader);
						continue;
					case 1:
						this.rowElement = new TableRowData(reader);
						continue;
				}
				reader.skip();
				skip = true;
			}
		}
	}

	private void ignoreAttributes(XmlReader reader)
	{
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		this.addSoftPageBreakDelegate = new ContentContainer2.EndPart()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableRowsElementData.AddSoftPageBreakInternal()";
			}
		};
		this.setSoftPageBreakDelegate = new ContentContainer2.StartPart()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableRowsElementData.SetSoftPageBreakInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_SoftPageBreakElementData)";
			}
		};
	}

	/**
	 * Index 0 is soft-page-break and 1 is table-row, matching the cases in readContent.
	 */
	private static final NameIndex attributeTable = new NameIndex("soft-page-break", "table-row");

	private ContentContainer2.EndPart addSoftPageBreakDelegate;

	private ContentContainer2.StartPart setSoftPageBreakDelegate;

	@Override
	protected void createChildren()
	{
		rowElement = new TableRowData();
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(namespacePrefix, uri, null);	
		if (this.softPageBreakText != null)
		{
			this.softPageBreakText.writeXml("text", resolver, "soft-page-break");
		}
		// Written without a null check, so rowElement must have been set either by createChildren
		// or by reading a table-row child.
		this.rowElement.writeXml("table", resolver, "table-row");
		resolver.endElement();
	}
}
