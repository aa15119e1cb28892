/*
 * Holds the name, conversion mode, application, topic, item and automatic-update flag of one
 * element, read from its attributes and written back as attributes. readAttributes first matches
 * each attribute by its own name and then by the name from resolveName. readContent skips every
 * child element. writeXml leaves out conversion mode and automatic update when they hold their
 * defaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DdeSource extends ElementBase {
	private
	String name;
	private
	int conversionMode;
	/**
	 * Default mode obtained by parsing its attribute text once. writeXml compares against it to
	 * decide whether to emit the attribute.
	 */
	public static final int DEFAULT_CONVERSION_MODE = ConversionModes.parse("into-default-style-data-style");
	private String ddeApplication;
	private String ddeTopic;
	private String ddeItem;
	private boolean automaticUpdate;

	public abstract static class DdeSourceAdder extends ConversionBase {
	}

	public abstract static class DdeSourceSetter extends ConversionBase {
	}

	/**
	 * The same index list is used for attribute names and for child element names in readContent.
	 * The list has no case for children, so every child is skipped.
	 */
	private static final NameIndex attributeNames = new NameIndex("office:name",
			"office:conversion-mode", "office:dde-application", "office:dde-topic",
			"office:dde-item", "office:automatic-update");

	@Override
	protected void readContent(XmlReader reader) {
		String rootName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		boolean skip = false;
		// Same scan as other elements: stop at the end tag named rootName, ignore non-element
		// nodes, and skip every child element whole.
		while (skip || reader.moveNext()) {
			skip = false;
			// 15 = end element, 1 = element
			if (reader.getNodeType() == 15
					&& StringUtil.sameOrEqual(reader.getName(), rootName)) {
				break;
			}

			if (reader.getNodeType() != 1) {
				continue;
			}

			switch (attributeNames.indexOf(reader.getName())) {
			default:
				reader.skip();
				skip = true;
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declaration attributes are not data of this element and are passed over.
			if ("xmlns".equals(reader.getAttributePrefix())) {
				continue;
			}

			boolean attrParsed = true;
			switch (attributeNames.indexOf(reader.getAttributeName())) {
			case 0:
				this.name = reader.readAttributeValue();
				break;
			case 1:
				this.conversionMode = ConversionModes
						.parse(reader.readAttributeValue());
				break;
			case 2:
				this.ddeApplication = reader.readAttributeValue();
				break;
			case 3:
				this.ddeTopic = reader.readAttributeValue();
				break;
			case 4:
				this.ddeItem = reader.readAttributeValue();
				break;
			case 5:
				this.automaticUpdate = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
				break;
			default:
				attrParsed = false;
				break;
			}
			// Not matched by its own name: retry with the name resolved by the base class
			if (!attrParsed) {
				switch (attributeNames.indexOf(this.resolveName(reader))) {
				case 0:
					this.name = reader.readAttributeValue();
					break;
				case 1:
					this.conversionMode = ConversionModes
							.parse(reader.readAttributeValue());
					break;
				case 2:
					this.ddeApplication = reader.readAttributeValue();
					break;
				case 3:
					this.ddeTopic = reader.readAttributeValue();
					break;
				case 4:
					this.ddeItem = reader.readAttributeValue();
					break;
				case 5:
					this.automaticUpdate = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
					break;
				default:
					break;
				}
			}
		}
		// Returns the reader from its last attribute to the element node, so readContent's
		// isEmptyElement check and child loop start from the element.
		reader.moveToElement();
	}

	public DdeSource(XmlReader reader) {
		this.readFrom(reader);
	}

	public DdeSource() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
		// Automatic update defaults to true, so writeXml needs to write the attribute only for
		// false.
		this.conversionMode = DEFAULT_CONVERSION_MODE;
		this.automaticUpdate = true;
	}

	@Override
	protected void initDelegates() {
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver,
						 String tagName) {
		relationshipUriResolver.addRelationship(prefix, tagName, null);
		if (this.name != null) {
			relationshipUriResolver.setAttributeValue("office:name", this.name);
		}

		// Omitted when equal to the default. An input that spelled out the default mode is
		// therefore written without the attribute.
		if (this.conversionMode != DEFAULT_CONVERSION_MODE) {
			relationshipUriResolver.setAttributeValue("office:conversion-mode",
					ConversionModes.format(this.conversionMode));
		}

		// These three attributes are written without a null check, unlike name.
		relationshipUriResolver.setAttributeValue("office:dde-application", this.ddeApplication);
		relationshipUriResolver.setAttributeValue("office:dde-topic", this.ddeTopic);
		relationshipUriResolver.setAttributeValue("office:dde-item", this.ddeItem);
		// Reached only when the flag is false, so the value written here is always "false".
		if (!this.automaticUpdate) {
			relationshipUriResolver.setAttributeValue("office:automatic-update",
					this.automaticUpdate ? "true" : "false");
		}
		relationshipUriResolver.endElement();
	}
}
