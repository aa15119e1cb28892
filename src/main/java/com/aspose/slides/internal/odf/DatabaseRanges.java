/*
 * Holds the database-range entries of a database-ranges element in a list, in document order.
 * readContent reads no attributes; it turns each "database-range" child into a DatabaseRange built
 * from the reader and skips all other children. writeXml writes every entry back under the "table"
 * prefix. The list is created in setDefaults, so both appending and writing rely on setDefaults
 * having run.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.support.TypeHelper;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DatabaseRanges extends ElementBase
{
	public static abstract class DelegateAdder extends ConversionBase
	{
	}
	public static abstract class DelegateSetter extends ConversionBase
	{
	}

	private List<DatabaseRange> ranges;
	private DatabaseRange.DelegateAdder rangeAdder;
	private DatabaseRange.DelegateSetter rangeSetter;
	private static final NameIndex attributes = new NameIndex("database-range");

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
			switch (attributes.indexOf(reader.getLocalName()))
			{
			case 0:
				DatabaseRange range = new DatabaseRange(reader);
				// Entries are appended, so repeated children are all kept, and a document with
				// none leaves the list empty.
				this.ranges.addItem(range);
				break;
			default:
				skip = true;
				reader.skip();
				break;
			}
		}
	}

	/**
	 * The element's own attributes are not stored, although readContent still calls this before
	 * its empty-element check.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	public DatabaseRanges(XmlReader reader)
	{
		readFrom(reader);
	}

	public DatabaseRanges()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.ranges = new List<DatabaseRange>();
	}

	@Override
	protected void initDelegates()
	{
		this.rangeAdder = new DatabaseRange.DelegateAdder() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData.AddDatabaseRangeInternal()";
			}
		};
		this.rangeSetter = new DatabaseRange.DelegateSetter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangesElementData.AppendDatabaseRangeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DatabaseRangeElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		writer.addRelationship(prefix, name, null);
		// Entries go out in list order, each as a "database-range" element.
		Iterator iterator = this.ranges.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((DatabaseRange)iterator.next()).writeXml("table", writer, "database-range");
			}
		}
		finally
		{
			// The iterator is disposed when it implements IDisposable, and because this sits in
			// finally it also happens when a write throws partway.
			if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		writer.endElement();
	}
}
