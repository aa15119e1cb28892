/*
 * Reads and writes a list of geoPolygon entries. readContent creates a GeoPolygonElement for each
 * geoPolygon child, which reads that child's attributes, and appends it to the list created by
 * setDefaults; other children are skipped. writeXml opens the element under the given prefix and
 * name, writes every polygon in list order under the cx prefix with the element name geoPolygon,
 * and closes it. initDelegates fills the delegate fields with objects that report a fixed
 * identifier string.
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

public class GeoPolygonsElement extends ElementBase
{
	/**
	 * Keeps polygons in document order with duplicates included, and the same order is used when
	 * writing.
	 */
	private List<GeoPolygonElement> polygons;
	private GeoPolygonElement.AddDelegate addDelegate;
	private GeoPolygonElement.AppendDelegate appendDelegate;

	public GeoPolygonsElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public GeoPolygonsElement()
	{
		initialize();
	}

	private static final NameIndex elementKeys = new NameIndex("geoPolygon");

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
					GeoPolygonElement polygon = new GeoPolygonElement(reader);
					// polygons must already exist here; setDefaults is the only place shown that
					// creates it.
					this.polygons.addItem(polygon);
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
		this.polygons = new List<GeoPolygonElement>();
	}

	@Override
	protected void initDelegates()
	{
		this.addDelegate = new GeoPolygonElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoPolygonsElementData.AddGeoPolygonInternal()";
			}
		};

		this.appendDelegate = new GeoPolygonElement.AppendDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoPolygonsElementData.AppendGeoPolygonInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoPolygonElementData)";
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
		resolver.addRelationship(prefix,
				relKey, null);
		Iterator iterator = this.polygons.iterator();
		try
		{
			// An empty list writes only the enclosing element.
			while (iterator.hasNext())
			{
				((GeoPolygonElement) iterator.next()).writeXml("cx", resolver,
						"geoPolygon");
			}
		}
		finally
		{
			// The iterator is disposed in finally, even when writing a polygon throws, but only if
			// it implements IDisposable.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		resolver.endElement();
	}
}
