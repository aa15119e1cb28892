/*
 * Holds one geoPolygon entry as three attributes: an id string, a point count and a rings string.
 * Reading takes them from the element's attributes and skips every child element. Writing emits
 * the same three attributes under the given prefix and name, and the name index serves only to
 * match attribute names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoPolygonElement extends ElementBase
{
	/**
	 * polygonId and pcaRings stay null unless their attribute is read; numPoints stays 0.
	 */
	private String polygonId;
	private int numPoints;
	private String pcaRings;

	public GeoPolygonElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public GeoPolygonElement()
	{
		initialize();
	}

	public abstract static class AddDelegate extends ConversionBase
	{
	}

	public abstract static class AppendDelegate extends ConversionBase
	{
	}

	private static final NameIndex elementKeys = new NameIndex("polygonId",
			"numPoints", "pcaRings");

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
			// With only a default branch, every child element is skipped and none affects the
			// fields.
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
				default:
					reader.skip();
					skipped = 1;
					break;
			}
		}
	}

	private void ParseAttributes(XmlReader reader)
	{
		int matched;
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over so they are never matched against the keys.
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			// matched is cleared only by the default branch, and that decides whether the
			// resolved-name lookup below runs.
			matched = 1;
			switch (elementKeys.indexOf(reader.getName()))
			{
				case 0:
					this.polygonId = reader.getValue();
					break;
				case 1:
					// The text becomes an int, for example numPoints="12" gives 12, which
					// toXmlString writes back on output.
					this.numPoints = XmlNumberConverter.toInt32(reader.getValue());
					break;
				case 2:
					this.pcaRings = reader.getValue();
					break;
				default:
					matched = 0;
					break;
			}
			if (matched != 0)
				continue;
			// retry with the resolved attribute name
			switch (elementKeys.indexOf(resolveName(reader)))
			{
				// A name that matches no key on this second lookup is ignored.
				case 0:
					this.polygonId = reader.getValue();
					break;
				case 1:
					this.numPoints = XmlNumberConverter.toInt32(reader.getValue());
					break;
				case 2:
					this.pcaRings = reader.getValue();
					break;
			}
		}

		// Moves the reader from the last attribute back to the element so isEmptyElement and the
		// child loop in readContent see the element itself.
		reader.moveToElement();
	}

	@Override
	protected void setDefaults()
	{}

	@Override
	protected void initDelegates()
	{}

	@Override
	protected void createChildren()
	{}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver,
						 String relKey)
	{
		resolver.addRelationship(prefix,
				relKey, null);

		resolver.setAttributeValue("polygonId", this.polygonId);

		resolver.setAttributeValue("numPoints", XmlNumberConverter.toXmlString(this.numPoints));

		resolver.setAttributeValue("pcaRings", this.pcaRings);

		resolver.endElement();
	}
}
