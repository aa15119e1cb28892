/*
 * Reads and writes an element holding at most one geoLocation child. readContent builds a
 * GeoLocation from that child and skips other children. writeXml opens the element with the given
 * prefix and name, writes the GeoLocation under the cx prefix when one is present, and closes the
 * element. initDelegates fills the two delegate fields with objects that report a fixed identifier
 * string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoLocationsElement extends ElementBase
{
	/**
	 * Stays null until a geoLocation child is read; setDefaults and createChildren leave it unset,
	 * so a newly built element writes no child.
	 */
	private GeoLocation geoLocation;
	private GeoLocation.AddDelegate addDelegate;
	private GeoLocation.SetDelegate setDelegate;

	public GeoLocationsElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public GeoLocationsElement()
	{
		initialize();
	}

	public abstract static class AddDelegate extends ConversionBase
	{
	}

	public abstract static class SetDelegate extends ConversionBase
	{
	}

	private static final NameIndex elementKeys = new NameIndex("geoLocation");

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
					// If several geoLocation children occur, each replaces the previous one and
					// only the last survives.
					this.geoLocation = new GeoLocation(reader);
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
	{}

	@Override
	protected void initDelegates()
	{
		this.addDelegate = new GeoLocation.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationsElementData.AddGeoLocationInternal()";
			}
		};

		this.setDelegate = new GeoLocation.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationsElementData.SetGeoLocationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationElementData)";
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

		// The null check lets an element without a geoLocation be written as just its opening and
		// closing.
		if (this.geoLocation != null)
		{
			this.geoLocation.writeXml("cx", resolver, "geoLocation");
		}

		resolver.endElement();
	}
}
