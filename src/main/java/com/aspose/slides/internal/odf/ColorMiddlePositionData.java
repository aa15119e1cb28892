/*
 * Holds a middle color position that is either a number child or a percent child, stored as one
 * named EffectEntry. readContent reads whichever of the two appears, and a later one replaces an
 * earlier one. writeXml writes the stored choice back under the cx prefix, using the entry's name.
 * createPosition, reached through positionFactory, builds an empty entry of the requested kind and
 * refuses to make a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorMiddlePositionData extends ElementBase {

	/**
	 * This is null until a child is read or created. The entry's name, number or percent, decides
	 * which value type is inside it.
	 */
	private EffectEntry position;

	@Override
	protected void readContent(XmlReader xmlReader) {
		String parentName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean loop = false;
		while ((loop && !xmlReader.isEof()) || xmlReader.read()) {
			// node type 15 is an end element, 1 an element start
			if (xmlReader.getNodeType() == 15
					&& StringUtil.areEqual(xmlReader.getLocalName(), parentName))
				break;
			loop = false;
			if (xmlReader.getNodeType() == 1)
				switch (positionNames.indexOf(xmlReader.getLocalName())) {
				// Index 0 is number, backed by ValueData2; index 1 is percent, backed by
				// DoubleValue3.
				case 0:
					position = new EffectEntry("number", new ValueData2(
							xmlReader));
					break;

				case 1:
					position = new EffectEntry("percent", new DoubleValue3(
							xmlReader));
					break;

				default:
					xmlReader.skip();
					loop = true;
					break;
				}
		}
	}

	private void readAttributes(XmlReader xmlReader) {
	}

	public ColorMiddlePositionData(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public abstract static class AddPositionDelegate extends ConversionBase {
	}

	public abstract static class SetPositionDelegate extends ConversionBase {
	}

	public ColorMiddlePositionData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
	}

	private EffectEntry.EffectFactory positionFactory;

	@Override
	protected void initDelegates() {
		positionFactory = new EffectEntry.EffectFactory() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorMiddlePositionElementData.AddPositionInternal(System.String)";
			}

			@Override
			public EffectEntry create(String nameString) {
				return createPosition(nameString);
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
		if (position != null)
			switch (positionNames.indexOf(position.getName())) {
			// The cast must match the type that createPosition or readContent stored for that
			// name. An entry with any other name writes no child, but the element is still opened
			// and closed.
			case 0:
				((ValueData2)position.getValue()).writeXml("cx", uriRes,
						position.getName());
				break;

			case 1:
				((DoubleValue3)position.getValue()).writeXml("cx", uriRes,
						position.getName());
				break;

			default:
				break;
			}

		uriRes.endElement();
	}

	private EffectEntry createPosition(String nameString) {
		// Only one position may exist, so a second call, or a call after one was read from XML,
		// throws.
		if (position != null) {
			throw new Exception("Position already is initialized.");
		} else {
			switch (positionNames.indexOf(nameString)) {
			case 0:
				position = new EffectEntry("number", new ValueData2());
				break;

			case 1:
				position = new EffectEntry("percent", new DoubleValue3());
				break;

			// Names other than number and percent are rejected; for example, fraction throws with
			// the message Wrong element: fraction.
			default:
				throw new Exception(StringUtil.concat("Wrong element: ", nameString));
			}
		}
		return position;
	}

	private static final NameIndex positionNames = new NameIndex(
			"number", "percent");
}
