/*
 * Reads and writes an image frame form control, whose attributes give an image reference, a data
 * field, a title and disabled, printable and read-only flags. readContent collects the attributes,
 * then walks the child nodes until the end tag with the root's name. It keeps properties and
 * event-listeners children and skips every other child. writeXml emits non-null strings, emits
 * flags only when they differ from the values setDefaults assigns, then writes the two children.
 * ATTRIBUTE_KEYS is shared by the child lookup (entries 0 and 1) and the attribute lookups (the
 * ATTR_IDX constants).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ImageFrameFormElement extends ElementBase {
	private String name;
	private String controlImplementation;
	private String id;
	private String bind;
	private boolean disabled;
	private String imageData;
	private boolean printable;
	private boolean readonly;
	private String title;
	private String dataField;

	private PropertiesElement propertiesElement;
	private EventListenersElement eventListenersElement;

	@Override protected void readContent(final XmlReader reader) {

		// Taken before readAttributes moves onto attributes. Reading stops at an end tag (type 15)
		// with this local name, or when read() returns false.
		String rootTagName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		// True right after skip(), which leaves the reader on the next node. That node is examined
		// as is instead of being passed over by another read().
		boolean readNextNode = false;
		// node type 1 is an element start, 15 an element end
		while ((readNextNode && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootTagName))) {
			readNextNode = false;
			if (reader.getNodeType() == 1) {
				// Only entries 0 and 1 can equal a bare local name. A later child of the same kind
				// overwrites the earlier one.
				switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
					case 0:
						propertiesElement = new PropertiesElement(reader);
						continue;

					case 1:
						eventListenersElement = new EventListenersElement(reader);
						continue;

					default:
						// Drops the unknown child and everything inside it.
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
			// Namespace declarations use the xmlns prefix and are passed over.
			if ("xmlns".equals(reader.getPrefix())) continue;
			// First lookup uses the name with its prefix as written. Entries 0 and 1 and unknown
			// names go to default.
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

				case ATTR_IDX_DISABLED:
					disabled = XmlConvert.toBoolean(reader.getValue());
					break;

				case ATTR_IDX_IMAGE_DATA:
					imageData = reader.getValue();
					break;

				case ATTR_IDX_PRINTABLE:
					printable = XmlConvert.toBoolean(reader.getValue());
					break;

				case ATTR_IDX_READONLY:
					// Parsed by XmlConvert.toBoolean, like the disabled and printable flags.
					readonly = XmlConvert.toBoolean(reader.getValue());
					break;

				case ATTR_IDX_TITLE:
					title = reader.getValue();
					break;

				case ATTR_IDX_DATA_FIELD:
					dataField = reader.getValue();
					break;

				default:
					parsed = false;
					break;
			}

			if (!parsed) {
				// Second lookup, using resolveName's form of the name. An attribute that misses
				// here too is ignored.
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

					case ATTR_IDX_DISABLED:
						disabled = XmlConvert.toBoolean(reader.getValue());
						continue;

					case ATTR_IDX_IMAGE_DATA:
						imageData = reader.getValue();
						continue;

					case ATTR_IDX_PRINTABLE:
						printable = XmlConvert.toBoolean(reader.getValue());
						continue;

					case ATTR_IDX_READONLY:
						readonly = XmlConvert.toBoolean(reader.getValue());
						continue;

					case ATTR_IDX_TITLE:
						title = reader.getValue();
						continue;

					case ATTR_IDX_DATA_FIELD:
						dataField = reader.getValue();
						continue;
				}
			}
		}
		// Leaves the reader on the element again, so readContent's isEmptyElement check sees the
		// element and not the last attribute.
		reader.moveToElement();
	}

	public ImageFrameFormElement(XmlReader reader) {
		readFrom(reader);
	}

	public ImageFrameFormElement() {
		initialize();
	}

	/**
	 * Flags start at their defaults; all string fields stay null until read.
	 */
	@Override protected void setDefaults() {
		disabled = false;
		printable = true;
		readonly = false;
	}

	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	/**
	 * Each anonymous delegate only overrides getDelegateId, returning a fixed id string.
	 */
	@Override protected void initDelegates() {
		addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageFrameElementData.AddPropertiesInternal()";
			}
		};
		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageFrameElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageFrameElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ImageFrameElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}

	@Override protected void createChildren() {
	}

	/**
	 * form:id is passed even when null. The other strings are written only when non-null. Children
	 * follow the attributes with the fixed prefixes form and office, and endElement closes the
	 * element last.
	 */
	@Override public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String localName) {
		resolver.addRelationship(prefix, localName, null);
		if (name != null) resolver.setAttributeValue("form:name", name);
		if (controlImplementation != null)
			resolver.setAttributeValue("form:control-implementation", controlImplementation);
		resolver.setAttributeValue("form:id", id);
		if (bind != null) resolver.setAttributeValue("xforms:bind", bind);
		// Disabled and readonly default to false, so each is written only when true, and the
		// ternary always yields "true".
		if (disabled)
			resolver.setAttributeValue("form:disabled", disabled ? "true" : "false");
		if (imageData != null) resolver.setAttributeValue("form:image-data", imageData);
		// Printable defaults to true, so it is written only as "false".
		if (!printable)
			resolver.setAttributeValue("form:printable", printable ? "true" : "false");
		if (readonly)
			resolver.setAttributeValue("form:readonly", readonly ? "true" : "false");
		if (title != null) resolver.setAttributeValue("form:title", title);
		if (dataField != null) resolver.setAttributeValue("form:data-field", dataField);

		if (propertiesElement != null) propertiesElement.writeXml("form", resolver, "properties");
		if (eventListenersElement != null)
			eventListenersElement.writeXml("office", resolver, "event-listeners");
		resolver.endElement();
	}

	/**
	 * Positions in ATTRIBUTE_KEYS, starting at 2 after the two child names. For example,
	 * "form:readonly" sits at index 9, and reordering the table means renumbering these.
	 */
	private static final int ATTR_IDX_NAME = 2;
	private static final int ATTR_IDX_CONTROL_IMPLEMENTATION = 3;
	private static final int ATTR_IDX_ID = 4;
	private static final int ATTR_IDX_BIND = 5;
	private static final int ATTR_IDX_DISABLED = 6;
	private static final int ATTR_IDX_IMAGE_DATA = 7;
	private static final int ATTR_IDX_PRINTABLE = 8;
	private static final int ATTR_IDX_READONLY = 9;
	private static final int ATTR_IDX_TITLE = 10;
	private static final int ATTR_IDX_DATA_FIELD = 11;

	private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(
			"properties",
			"event-listeners",
			"form:name",
			"form:control-implementation",
			"form:id",
			"xforms:bind",
			"form:disabled",
			"form:image-data",
			"form:printable",
			"form:readonly",
			"form:title",
			"form:data-field");
}
