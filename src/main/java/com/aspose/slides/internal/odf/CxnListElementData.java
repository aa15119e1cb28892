/*
 * Holds an ordered list of connection records. readContent builds one CxnElementData for each cxn
 * child, in document order, and skips any other child. writeXml writes every record back as a dgm
 * cxn element in the same order. Records can also be appended through the cxnAppender delegate,
 * and getCxnArray returns them as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CxnListElementData extends ElementBase
{
	private List<CxnElementData> items;
	private CxnElementData.ExtLstAdder cxnAdder;
	private CxnElementData.ExtLstSetter cxnAppender;

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		// As in the other readers, skipRead stops read() from stepping over the node that
		// reader.skip() has already moved to.
		boolean skipRead = false;
		// node types: 1 is an element, 15 an end element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Only the cxn tag, at index 0, adds an item. Repeated cxn children are all kept.
			switch (tagNames.indexOf(reader.getLocalName()))
			{
				case 0:
					// The record's readContent stops on its own end element, so the next read() in
					// this loop moves past it.
					CxnElementData tempTwo = new CxnElementData(reader);
					items.addItem(tempTwo);
					continue;
				default:
					reader.skip();
					skipRead = true;
					continue;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public CxnListElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public CxnListElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// items is created only here, and both readContent and addCxn call addItem on it, so it
		// must be non-null before they run.
		items = new List<CxnElementData>();
	}

	@Override
	protected void initDelegates()
	{
		cxnAdder = new CxnElementData.ExtLstAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnListElementData.AddCxnInternal()";
			}
		};
		cxnAppender = new CxnElementData.ExtLstSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnListElementData.AppendCxnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnElementData)";
			}

			@Override
			public void apply(CxnElementData value)
			{
				addCxn(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// No children to create
	}

	@Override
	public void writeXml(java.lang.String nsPrefix, RelationshipUriResolver xmlWriter, java.lang.String localName)
	{
		xmlWriter.addRelationship(nsPrefix, localName, null);
		// The finally block disposes the iterator if it implements IDisposable, even when writing
		// a record throws.
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
				((CxnElementData)iterator.next()).writeXml("dgm", xmlWriter, "cxn");
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
		xmlWriter.writeEndElement();
	}

	public final CxnElementData.ExtLstSetter getCxnAppender()
	{
		return cxnAppender;
	}

	private void addCxn(CxnElementData value)
	{
		items.addItem(value);
	}

	public final CxnElementData[] getCxnArray()
	{
		// Returns the records in list order; with no records the array is empty.
		return items.toArray(new CxnElementData[0]);
	}

	private static final NameIndex tagNames = new NameIndex(
		new String[] {"cxn"}
	);

	public static abstract class CxnAppender extends ConversionBase
	{
	}

	public static abstract class CxnListGetter extends ConversionBase
	{
		public abstract CxnListElementData get();
	}
}
