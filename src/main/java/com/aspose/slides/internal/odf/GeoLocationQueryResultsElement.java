/*
 * Reads and writes a list of geoLocationQueryResult entries. readContent appends one
 * GeoLocationQueryResultElementData per matching child, in document order, to the list that
 * setDefaults creates, and skips any other child. writeXml opens the element under the given
 * prefix and name, writes each entry in list order under the cx prefix and closes it.
 * initDelegates fills the two delegate fields with objects that each report a fixed identifier
 * string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.xmlutil.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GeoLocationQueryResultsElement extends ElementBase
{
	/**
	 * Holds entries in reading order with duplicates kept, so writing reproduces every entry that
	 * was read.
	 */
	private List<GeoLocationQueryResultElementData> items;
	private GeoLocationQueryResultElementData.GeoLocationQueryResultAdder addDelegate;
	private GeoLocationQueryResultElementData.GeoLocationQueryResultSetter appendDelegate;

	public GeoLocationQueryResultsElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public GeoLocationQueryResultsElement()
	{
		initialize();
	}

	public abstract static class AddDelegate extends ConversionBase
	{
	}

	public abstract static class AppendDelegate extends ConversionBase
	{
	}

	private static final NameIndex elementKeys = new NameIndex("geoLocationQueryResult");

	@Override
	protected void readContent(XmlReader reader)
	{
		String endTagName;
		boolean empty;
		endTagName = reader.getLocalName();
		ParseAttributes(reader);
		empty = reader.isEmptyElement();
		if (empty) return;
		// set after an unknown child was skipped; the reader then already stands on the next node
		int skipped = 0;
		// node type 1 is an element start, 15 an element end
		while ((skipped != 0 && !reader.isEof() || reader.read())
				&& (!(reader.getNodeType() == 15 && StringUtil.areEqual(
				reader.getLocalName(), endTagName))))
		{
			skipped = 0;
			if (reader.getNodeType() != 1)
				continue;
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
				case 0:
					GeoLocationQueryResultElementData item = new GeoLocationQueryResultElementData(
							reader);
					// Appending requires items to exist already; setDefaults is the only place
					// shown that creates the list.
					this.items.addItem(item);
					break;
				default:
					reader.skip();
					skipped = 1;
					break;
			}
		}
	}

	private void ParseAttributes(XmlReader reader)
	{}

	@Override
	protected void setDefaults()
	{
		this.items = new List<GeoLocationQueryResultElementData>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate only overrides getDelegateId, returning a constant string that names the
		// operation it stands for.
		this.addDelegate = new GeoLocationQueryResultElementData.GeoLocationQueryResultAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultsElementData.AddGeoLocationQueryResultInternal()";
			}
		};

		this.appendDelegate = new GeoLocationQueryResultElementData.GeoLocationQueryResultSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultsElementData.AppendGeoLocationQueryResultInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver,
						 String relKey)
	{
		// An empty list still produces the opening and closing of the element.
		resolver.addRelationship(prefix,
				relKey, null);
		Iterator iterator = this.items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((GeoLocationQueryResultElementData) iterator.next()).writeXml(
						"cx", resolver, "geoLocationQueryResult");
			}
		}
		finally
		{
			// Disposal runs in finally, so it happens even if writing an entry throws; iterators
			// that are not IDisposable are left alone.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		resolver.endElement();
	}
}
