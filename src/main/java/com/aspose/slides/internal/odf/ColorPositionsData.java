/*
 * Reads and writes a set of min, mid and max color positions, plus an optional count attribute.
 * readAttributes picks up count, and readContent hands each min or max child to a
 * ValueColorEndPositionElement and a mid child to ColorMiddlePositionData. writeXml writes count
 * only when it differs from 2, then writes the children that are present. One NameIndex serves
 * both the children and the attribute: indexes 0 to 2 are element names, and index 3 is count.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorPositionsData extends ElementBase {

	/**
	 * setDefaults sets this to 2, and writeXml leaves the attribute out at that value, so reading
	 * count="2" and writing it back drops nothing that matters.
	 */
	private int count;
	/**
	 * Each slot holds the last matching child read, so a repeated min, mid or max replaces the
	 * earlier one.
	 */
	private ValueColorEndPositionElement minPosition;
	private ColorMiddlePositionData midPosition;
	private ValueColorEndPositionElement maxPosition;

	@Override
	protected void readContent(XmlReader xmlReader) {
		String parentName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean loop = false;
		// The loop flag covers the case after skip(): the reader already sits on the next node, so
		// read() is not called again and that node is still examined.
		while ((loop && !xmlReader.isEof()) || xmlReader.read()) {
			// node type 15 is an end element, 1 an element start
			if (xmlReader.getNodeType() == 15
					&& StringUtil.areEqual(xmlReader.getLocalName(), parentName))
				break;
			loop = false;
			if (xmlReader.getNodeType() == 1)
				switch (positionNames.indexOf(xmlReader.getLocalName())) {
				// A child named count has index 3 and falls through to default, so it is skipped
				// like any unknown element.
				case 0:
					minPosition = new ValueColorEndPositionElement(xmlReader);
					break;

				case 1:
					midPosition = new ColorMiddlePositionData(xmlReader);
					break;

				case 2:
					maxPosition = new ValueColorEndPositionElement(xmlReader);
					break;

				default:
					xmlReader.skip();
					loop = true;
					break;
				}
		}
	}

	private void readAttributes(XmlReader xmlReader) {
		// Each attribute is matched first by its qualified name and, failing that, by the result
		// of resolveName, so count is found in either form. xmlns declarations are passed over.
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;
			boolean isHandled = true;
			switch (positionNames.indexOf(xmlReader.getName())) {
			case 3:
				// The text is parsed as a 32-bit int; for example, count="3" stores 3, and
				// writeXml later writes it back as count="3".
				count = XmlNumberConverter.toInt32(xmlReader.getValue());
				break;

			default:
				isHandled = false;
				break;
			}
			if (!isHandled)
				switch (positionNames.indexOf(resolveName(xmlReader))) {
				case 3:
					count = XmlNumberConverter.toInt32(xmlReader.getValue());
					break;

				default:
					break;
				}
		}
		// This returns the reader to the element node so readContent can test isEmptyElement and
		// read the children.
		xmlReader.moveToElement();
	}

	public ColorPositionsData(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public abstract static class Creator extends ConversionBase {
	}

	public abstract static class Setter extends ConversionBase {
	}

	public ColorPositionsData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		count = 2;
	}

	private ValueColorEndPositionElement.AddColorDelegate minCreator;
	private ValueColorEndPositionElement.SetColorDelegate minSetter;
	private ColorMiddlePositionData.AddPositionDelegate midCreator;
	private ColorMiddlePositionData.SetPositionDelegate midSetter;
	private ValueColorEndPositionElement.AddColorDelegate maxCreator;
	private ValueColorEndPositionElement.SetColorDelegate maxSetter;

	@Override
	protected void initDelegates() {
		minCreator = new ValueColorEndPositionElement.AddColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData.AddMinInternal()";
			}
		};
		minSetter = new ValueColorEndPositionElement.SetColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData.SetMinInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorEndPositionElementData)";
			}
		};
		midCreator = new ColorMiddlePositionData.AddPositionDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData.AddMidInternal()";
			}
		};
		midSetter = new ColorMiddlePositionData.SetPositionDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData.SetMidInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorMiddlePositionElementData)";
			}
		};
		maxCreator = new ValueColorEndPositionElement.AddColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData.AddMaxInternal()";
			}
		};
		maxSetter = new ValueColorEndPositionElement.SetColorDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorPositionsElementData.SetMaxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorEndPositionElementData)";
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
		// Only a count other than 2 is written; a count of 2 leaves the attribute out.
		if (count != 2)
			uriRes.setAttributeValue("count", XmlNumberConverter
					.formatInt32(count));
		// Children are written in min, mid, max order with the cx prefix, whatever order they were
		// read in. Any that are absent are left out.
		if (minPosition != null)
			minPosition.writeXml("cx", uriRes, "min");
		if (midPosition != null)
			midPosition.writeXml("cx", uriRes, "mid");
		if (maxPosition != null)
			maxPosition.writeXml("cx", uriRes, "max");
		uriRes.endElement();
	}

	private static final NameIndex positionNames = new NameIndex(
			"min", "mid", "max", "count");
}
