/*
 * Holds one text run made of optional character properties and its text, read from XML and written
 * back. readContent parses an rPr child into a TextCharacterProperties, collects the text of a t
 * child, and skips any other child. initDelegates builds two callbacks that let outside code
 * create or replace the run properties, and writeXml emits rPr, when present, before t.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextRunParser extends BaseElement {
	/**
	 * Null until an rPr child is read or a properties object is created or set, and writeXml
	 * writes rPr only when it is non-null.
	 */
	private TextCharacterProperties runProperties;
	/**
	 * Null until a t child is read or setText is called.
	 */
	private String text;
	private TextCharacterProperties.CharPropertiesGetter runPropertiesProvider;
	private TextCharacterProperties.CharPropertiesSetter runPropertiesSetter;

	/**
	 * Index 0 is rPr and 1 is t, matching the case labels in readContent.
	 */
	private static final NameIndex elementKeys = new NameIndex("rPr", "t");

	@Override
	protected void readContent(XmlReader reader) {
		String name = reader.getLocalName();

		readAttributes(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// after a skip the reader already stands on the following node
		boolean skipped = false;
		while ((skipped && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), name))) {
			skipped = false;

			if (reader.getNodeType() == 1) {
				switch (elementKeys.indexOf(reader.getLocalName())) {

				case 0:
					// A later rPr replaces an earlier one here, while createRunProperties refuses
					// a second one.
					runProperties = new TextCharacterProperties(reader);
					continue;
				case 1:
					// Takes the text content first, for example "ab" for a t element holding only
					// that text.
					text = reader.readString();

					// A self-closing t has nothing more to gather.
					if (reader.isEmptyElement()) {
						continue;
					}

					// Each pass advances one node and appends its readString result, stopping at
					// the first type-15 node, so text split by other nodes is joined in order.
					while (reader.getNodeType() != 15) {
						reader.read();
						text = StringUtil.concat2(text, reader.readString());
					}
					continue;

				default:
					// Skips the unknown child with its subtree and sets the flag so the loop does
					// not call read() again.
					reader.skip();
					skipped = true;
					continue;
				}
			}
		}
	}

	/**
	 * No attributes are recognized on this element.
	 */
	private void readAttributes(XmlReader reader) {
	}

	public TextRunParser(XmlReader reader) {
		readFrom(reader);
	}

	public TextRunParser() {
		initialize();
	}

	@Override
	protected void setDefaults() {
	}

	@Override
	protected void initDelegates() {
		// This callback creates fresh properties through createRunProperties, and getDelegateId
		// returns a fixed identifier string.
		runPropertiesProvider = new TextCharacterProperties.CharPropertiesGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_RegularTextRunElementData.AddRPrInternal()";
			}

			@Override
			public TextCharacterProperties invoke() {
				return createRunProperties();
			}
		};

		// This callback replaces the properties through setRunProperties, without the
		// single-instance check.
		runPropertiesSetter = new TextCharacterProperties.CharPropertiesSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_RegularTextRunElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
			}

			@Override
			public void invoke(TextCharacterProperties props) {
				setRunProperties(props);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		resolver.addRelationship(prefix, elementName, null);

		if (runProperties != null) {
			// rPr is always written before t, whatever order the input had.
			runProperties.writeTo("a", resolver, "rPr");
		}
		writeStringElement("a", resolver, "t", text, false);

		resolver.writeEndElement();
	}

	public final TextCharacterProperties.CharPropertiesGetter getRunPropertiesProvider() {
		return runPropertiesProvider;
	}

	/**
	 * Throws if properties already exist, whether read from XML or created earlier, so this path
	 * makes at most one instance.
	 */
	private TextCharacterProperties createRunProperties() {
		if (runProperties != null) {
			throw new com.aspose.slides.exceptions.Exception(
					"Only one <rPr> element can be added.");
		}

		runProperties = new TextCharacterProperties();
		return runProperties;
	}

	private void setRunProperties(TextCharacterProperties props) {
		runProperties = props;
	}

	public final TextCharacterProperties getRunProperties() {
		return runProperties;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}
