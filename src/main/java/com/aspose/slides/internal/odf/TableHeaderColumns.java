/*
 * Keeps the table-column children of a header-columns element as an ordered list, filling it from
 * an XmlReader and writing it back in the same order. No attributes are read or written, and
 * readContent keeps only table-column children, skipping every other child element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableHeaderColumns extends ElementBase
{
	/**
	 * Created in setDefaults; one entry per table-column child, in document order.
	 */
	private List<TableColumn> columns;
	private TableColumn.TableColumnAdder addColumnHandler;
	private TableColumn.TableColumnAppender appendColumnHandler;

	private final static NameIndex keywords = new NameIndex(new String[] { "table-column" });

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}
		// Set after skip(), which leaves the reader on the next node, so the next loop check
		// examines that node rather than reading past it.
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
				case 0:
				{
					TableColumn column = new TableColumn(xmlReader);
					columns.addItem(column);
				}
					continue;
				// Any other child element is skipped with its subtree and not kept.
				default:
					xmlReader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	/**
	 * No attributes are read, so the reader never leaves the element node before isEmptyElement is
	 * checked.
	 */
	private void readAttributes(XmlReader xmlReader)
	{
	}

	public TableHeaderColumns(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public TableHeaderColumns()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		columns = new List<TableColumn>();
	}

	/**
	 * Both delegates only report their delegate id; nothing else is overridden on them here.
	 */
	@Override
	protected void initDelegates()
	{
		addColumnHandler = new TableColumn.TableColumnAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableHeaderColumnsElementData.AddTableColumnInternal()";
			}
		};
		appendColumnHandler = new TableColumn.TableColumnAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableHeaderColumnsElementData.AppendTableColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableColumnElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * Each column is written with the table prefix between the opening and closing tags; an empty
	 * list yields an element with no children.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String elementName)
	{
		xmlWriter.addRelationship(prefix, elementName, null);
		Iterator<TableColumn> iterator = columns.iterator();
		try
		{
			while (iterator.hasNext())
			{
				iterator.next().writeXml("table", xmlWriter, "table-column");
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		xmlWriter.writeEndElement();
	}
}
