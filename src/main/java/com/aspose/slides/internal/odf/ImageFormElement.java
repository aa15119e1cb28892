/*
 * Reads and writes an image form control whose attributes hold a button type, enable and print
 * flags, a tab position, a target frame, a link, a title and an image reference. readContent
 * gathers the attributes, then scans child nodes up to the matching end tag, keeping properties
 * and event-listeners children and skipping the rest. writeXml sends the fields back through the
 * resolver. setDefaults and writeXml are tied together: each typed attribute is written only when
 * it differs from the value setDefaults assigns, so the two must change together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ImageFormElement extends ElementBase {
	private String name;
	private String controlImplementation;
	private String id;
	private String bind;
	/**
	 * Holds the int code that ButtonTypes.parse returns, not the attribute text. PUSH_BUTTON_TYPE
	 * is its default.
	 */
	private int buttonType;
	private boolean disabled;
	private String imageData;
	private boolean printable;
	/**
	 * Held as a long so the whole unsigned 32-bit range of form:tab-index stays non-negative.
	 */
	private long tabIndex;
	private boolean tabStop;
	private String targetFrame;
	private String href;
	private String title;
	private String value;

	private PropertiesElement propertiesElement;
	private EventListenersElement eventListenersElement;

	@Override protected void readContent(final XmlReader reader) {

		// Captured before the attribute pass moves the reader. The loop ends on an end tag (type
		// 15) with this local name, or when read() finds no more input.
		String rootTagName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		// After skip(), the reader already sits on the next node, so that node is examined without
		// a further read(), which would pass over it.
		boolean readNextNode = false;
		// node type 1 is an element start, 15 an element end
		while ((readNextNode && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootTagName))) {
			readNextNode = false;
			if (reader.getNodeType() == 1) {
				// Children are matched by bare local name, so only entries 0 and 1 can hit. A
				// second properties or event-listeners child replaces the first.
				switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
					case 0:
						propertiesElement = new PropertiesElement(reader);
						continue;

					case 1:
						eventListenersElement = new EventListenersElement(reader);
						continue;

					default:
						// skip() passes over the unknown child and its whole subtree.
						reader.skip();
						readNextNode = true;
						continue;
				}
			}
		}
	}

	private void readAttributes(final XmlReader reader) {

		while (reader.moveToNextAttribute()) {
			boolean parsed = true;
			// Attributes with the xmlns prefix are namespace declarations, not control data, and
			// are passed over.
			if ("xmlns".equals(reader.getPrefix())) continue;
			// The prefixed name as written is tried first. Indices 0 and 1 and unknown names fall
			// to default and trigger the second lookup.
			switch (ATTRIBUTE_KEYS.indexOf(reader.getName())) {
				case ATTR_IDX_NAME:
					name = reader.getValue();
					break;

				case ATTR_IDX_CONTROL_IMPLEMENTATION:
					controlImplementation = reader.getValue();
					break;

				case ATTR_IDX_ID:
					id = reader.getValue();
					break;

				case ATTR_IDX_BIND:
					bind = reader.getValue();
					break;

				case ATTR_IDX_BUTTON_TYPE:
					// Converted to the ButtonTypes code at once. The original text is not kept, so
					// writeXml formats it back with ButtonTypes.format.
					buttonType = ButtonTypes.parse(reader.getValue());
					break;

				case ATTR_IDX_DISABLED:
					disabled = XmlConvert.toBoolean(reader.getValue());
					break;

				case ATTR_IDX_IMAGE_DATA:
					imageData = reader.getValue();
					break;

				case ATTR_IDX_PRINTABLE:
					printable = XmlConvert.toBoolean(reader.getValue());
					break;

				case ATTR_IDX_TAB_INDEX:
					// The mask keeps the low 32 bits as a non-negative long: an int of -1 becomes
					// 4294967295, while 7 stays 7.
					tabIndex = XmlConvert.toUInt32(reader.getValue()) & 0xffffffffL;
					break;

				case ATTR_IDX_TAB_STOP:
					tabStop = XmlConvert.toBoolean(reader.getValue());
					break;

				case ATTR_IDX_TARGET_FRAME:
					targetFrame = reader.getValue();
					break;

				case ATTR_IDX_HREF:
					href = reader.getValue();
					break;

				case ATTR_IDX_TITLE:
					title = reader.getValue();
					break;

				case ATTR_IDX_VALUE:
					value = reader.getValue();
					break;

				default:
					parsed = false;
					break;
			}

			if (!parsed) {
				// Second lookup, using the name from resolveName. Each case converts its value
				// exactly as the first switch does. A name missing from the table here as well is
				// ignored.
				switch (ATTRIBUTE_KEYS.indexOf(resolveName(reader))) {
					case ATTR_IDX_NAME:
						name = reader.getValue();
						continue;

					case ATTR_IDX_CONTROL_IMPLEMENTATION:
						controlImplementation = reader.getValue();
						continue;

					case ATTR_IDX_ID:
						id = reader.getValue();
						continue;

					case ATTR_IDX_BIND:
						bind = reader.getValue();
						continue;

					case ATTR_IDX_BUTTON_TYPE:
						buttonType = ButtonTypes.parse(reader.getValue());
						continue;

					case ATTR_IDX_DISABLED:
						disabled = XmlConvert.toBoolean(reader.getValue());
						continue;

					case ATTR_IDX_IMAGE_DATA:
						imageData = reader.getValue();
						continue;

					case ATTR_IDX_PRINTABLE:
						printable = XmlConvert.toBoolean(reader.getValue());
						continue;

					case ATTR_IDX_TAB_INDEX:
						tabIndex = XmlConvert.toUInt32(reader.getValue()) & 0xffffffffL;
						continue;

					case ATTR_IDX_TAB_STOP:
						tabStop = XmlConvert.toBoolean(reader.getValue());
						continue;

					case ATTR_IDX_TARGET_FRAME:
						targetFrame = reader.getValue();
						continue;

					case ATTR_IDX_HREF:
						href = reader.getValue();
						continue;

					case ATTR_IDX_TITLE:
						title = reader.getValue();
						continue;

					case ATTR_IDX_VALUE:
						value = reader.getValue();
						continue;
				}
			}
		}
		// Moves the reader back from the attributes to the element, so the isEmptyElement check in
		// readContent applies to the element.
		reader.moveToElement();
	}

	public ImageFormElement(XmlReader reader) {
		readFrom(reader);
	}

	public ImageFormElement() {
		initialize();
	}

	/**
	 * Defaults for the typed fields and targetFrame. Every other string field starts null.
	 */
	@Override protected void setDefaults() {
		buttonType = PUSH_BUTTON_TYPE;
		disabled = false;
		printable = true;
		tabIndex = 0;
		tabStop = true;
		targetFrame = "_blank";
	}

	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	/**
	 * Each delegate only overrides getDelegateId, returning a fixed id string.
	 */
	@Override protected void initDelegates() {
		addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageElementData.AddPropertiesInternal()";
			}
		};
		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}

	@Override protected void createChildren() {
	}

	/**
	 * Null strings are left out except form:id and form:value, which are always passed. Attributes
	 * are set before the children, and endElement closes the element last.
	 */
	@Override public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String localName) {
		resolver.addRelationship(prefix, localName, null);
		if (name != null) resolver.setAttributeValue("form:name", name);
		if (controlImplementation != null)
			resolver.setAttributeValue("form:control-implementation", controlImplementation);
		resolver.setAttributeValue("form:id", id);
		if (bind != null) resolver.setAttributeValue("xforms:bind", bind);
		// A buttonType equal to PUSH_BUTTON_TYPE writes nothing. Likewise, disabled is written
		// only when true, so the ternary always yields "true".
		if (buttonType != PUSH_BUTTON_TYPE)
			resolver.setAttributeValue("form:button-type", ButtonTypes.format(buttonType));
		if (disabled)
			resolver.setAttributeValue("form:disabled", disabled ? "true" : "false");
		if (imageData != null) resolver.setAttributeValue("form:image-data", imageData);
		// Printable and tab stop default to true, so these two are written only as "false".
		if (!printable)
			resolver.setAttributeValue("form:printable", printable ? "true" : "false");
		// Only the low 32 bits are tested: a tab index of 0 is omitted, and 5 writes "5".
		if ((tabIndex & 0xffffffffL) != 0L)
			resolver.setAttributeValue("form:tab-index", XmlConvert.toString(tabIndex));
		if (!tabStop)
			resolver.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");
		// equals is called on the literal, so a null targetFrame counts as different from "_blank"
		// and is passed on as well.
		if (!"_blank".equals(targetFrame))
			resolver.setAttributeValue("office:target-frame", targetFrame);
		if (href != null) resolver.setAttributeValue("xlink:href", href);
		if (title != null) resolver.setAttributeValue("form:title", title);
		resolver.setAttributeValue("form:value", value);

		if (propertiesElement != null) propertiesElement.writeXml("form", resolver, "properties");
		if (eventListenersElement != null)
			eventListenersElement.writeXml("office", resolver, "event-listeners");
		resolver.endElement();
	}

	/**
	 * Each constant is the position of its attribute name in ATTRIBUTE_KEYS; for example,
	 * "form:tab-index" sits at index 10. Inserting or removing a table entry shifts all later
	 * constants.
	 */
	private static final int ATTR_IDX_NAME = 2;
	private static final int ATTR_IDX_CONTROL_IMPLEMENTATION = 3;
	private static final int ATTR_IDX_ID = 4;
	private static final int ATTR_IDX_BIND = 5;
	private static final int ATTR_IDX_BUTTON_TYPE = 6;
	private static final int ATTR_IDX_DISABLED = 7;
	private static final int ATTR_IDX_IMAGE_DATA = 8;
	private static final int ATTR_IDX_PRINTABLE = 9;
	private static final int ATTR_IDX_TAB_INDEX = 10;
	private static final int ATTR_IDX_TAB_STOP = 11;
	private static final int ATTR_IDX_TARGET_FRAME = 12;
	private static final int ATTR_IDX_HREF = 13;
	private static final int ATTR_IDX_TITLE = 14;
	private static final int ATTR_IDX_VALUE = 15;

	private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(
			"properties",
			"event-listeners",
			"form:name",
			"form:control-implementation",
			"form:id",
			"xforms:bind",
			"form:button-type",
			"form:disabled",
			"form:image-data",
			"form:printable",
			"form:tab-index",
			"form:tab-stop",
			"office:target-frame",
			"xlink:href",
			"form:title",
			"form:value");

	/**
	 * Code for the "push" button type, computed once when the class loads. setDefaults assigns it,
	 * and writeXml leaves the attribute out when it matches.
	 */
	public static final int PUSH_BUTTON_TYPE = ButtonTypes.parse("push");
}
