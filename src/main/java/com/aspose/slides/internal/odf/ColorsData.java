/*
 * Reads and writes up to three color choices named minColor, midColor and maxColor, each held by a
 * ColorChoice2. readContent matches each child by its local name to its slot and skips anything
 * else. writeXml writes the filled slots back in min, mid, max order under the cx prefix, between
 * addRelationship and endElement. The element has no attributes of its own, so readAttributes does
 * nothing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorsData extends ElementBase {

	/**
	 * This is null when the matching child is absent, and writeXml then leaves it out. A repeated
	 * child replaces the earlier value.
	 */
	private ColorChoice2 minColor;
	private ColorChoice2 midColor;
	private ColorChoice2 maxColor;

	@Override
	protected void readContent(XmlReader xmlReader) {
		// The name is stored before reading so the loop ends at the end tag that shares this local
		// name.
		String parentName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean loop = false;
		// After skip() the reader is already on the next node, so the loop flag makes the
		// condition test isEof instead of reading again.
		while ((loop && !xmlReader.isEof()) || xmlReader.read()) {
			// node type 15 is an end element, 1 an element start
			if (xmlReader.getNodeType() == 15
					&& StringUtil.areEqual(xmlReader.getLocalName(), parentName))
				break;
			loop = false;
			if (xmlReader.getNodeType() == 1)
				switch (colorNames.indexOf(xmlReader.getLocalName())) {
				// The indexes follow the order of colorNames: 0 is minColor, 1 is midColor and 2
				// is maxColor.
				case 0:
					minColor = new ColorChoice2(xmlReader);
					break;

				case 1:
					midColor = new ColorChoice2(xmlReader);
					break;

				case 2:
					maxColor = new ColorChoice2(xmlReader);
					break;

				default:
					// Unknown children are skipped whole, together with any nested content.
					xmlReader.skip();
					loop = true;
					break;
				}
		}
	}

	private void readAttributes(XmlReader xmlReader) {
	}

	public ColorsData(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public abstract static class Creator extends ConversionBase {
	}

	public abstract static class Setter extends ConversionBase {
	}

	public ColorsData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
	}

	private ColorChoice2.AddColorDelegate minCreator;
	private ColorChoice2.SetColorDelegate minSetter;
	private ColorChoice2.AddColorDelegate midCreator;
	private ColorChoice2.SetColorDelegate midSetter;
	private ColorChoice2.AddColorDelegate maxCreator;
	private ColorChoice2.SetColorDelegate maxSetter;

	@Override
	protected void initDelegates() {
		minCreator = new ColorChoice2.AddColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData.AddMinColorInternal()";
			}
		};
		minSetter = new ColorChoice2.SetColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData.SetMinColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SolidColorFillPropertiesElementData)";
			}
		};
		midCreator = new ColorChoice2.AddColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData.AddMidColorInternal()";
			}
		};
		midSetter = new ColorChoice2.SetColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData.SetMidColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SolidColorFillPropertiesElementData)";
			}
		};
		maxCreator = new ColorChoice2.AddColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData.AddMaxColorInternal()";
			}
		};
		maxSetter = new ColorChoice2.SetColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorsElementData.SetMaxColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SolidColorFillPropertiesElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriRes,
			String localName) {
		uriRes.addRelationship(prefix, localName, null);
		// The output order is fixed whatever the input order; for example, a maxColor read before
		// minColor is still written after it.
		if (minColor != null)
			minColor.writeXml("cx", uriRes, "minColor");
		if (midColor != null)
			midColor.writeXml("cx", uriRes, "midColor");
		if (maxColor != null)
			maxColor.writeXml("cx", uriRes, "maxColor");
		// This closes the element started by addRelationship, so all the children must be written
		// before it.
		uriRes.endElement();
	}

	private static final NameIndex colorNames = new NameIndex(
			"minColor", "midColor", "maxColor");
}
