/*
 * Reads and writes a hidden form control made of five string attributes and two optional children.
 * readContent gathers the attributes with readAttributes, then walks the child nodes up to the
 * matching end tag. It builds a PropertiesElement or an EventListenersElement from the
 * "properties" and "event-listeners" children and skips any other child. writeXml sends the fields
 * back through the resolver, followed by those children. ATTRIBUTE_KEYS serves both passes: its
 * first two entries name the children, and the ATTR_IDX constants point at the remaining attribute
 * names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HiddenFormElement extends ElementBase {
	private String name;
	private String controlImplementation;
	private String id;
	private String bind;
	private String value;

	private PropertiesElement propertiesElement;
	private EventListenersElement eventListenersElement;

	@Override protected void readContent(final XmlReader reader) {

		// The root's local name is captured before readAttributes moves the reader onto
		// attributes. The loop stops at an end tag (type 15) with this same name, or when read()
		// returns false at the end of input.
		String rootTagName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		// Set after skip(), which already leaves the reader on the following node. The loop then
		// tests that node without calling read() again, which would step past it.
		boolean readNextNode = false;
		// node type 1 is an element start, 15 an element end
		while ((readNextNode && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootTagName))) {
			readNextNode = false;
			if (reader.getNodeType() == 1) {
				// Only bare local names are looked up, so only entries 0 and 1 can match, because
				// the prefixed attribute keys never equal a local name. A repeated child replaces
				// the earlier one.
				switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
					case 0:
						propertiesElement = new PropertiesElement(reader);
						continue;

					case 1:
						eventListenersElement = new EventListenersElement(reader);
						continue;

					default:
						// skip() passes over the unknown child together with everything nested
						// inside it.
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
			// Namespace declarations carry the xmlns prefix and hold no element data, so they are
			// passed over.
			if ("xmlns".equals(reader.getPrefix())) continue;
			// The qualified name as written, such as form:name, is tried first. Indices 0 and 1
			// and names not in the table fall to default.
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

				case ATTR_IDX_VALUE:
					value = reader.getValue();
					break;

				default:
					parsed = false;
					break;
			}

			if (!parsed) {
				// On a miss, the name that resolveName gives for the attribute is looked up
				// instead. If that misses too, the attribute is ignored.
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

					case ATTR_IDX_VALUE:
						value = reader.getValue();
						continue;
				}
			}
		}
		// Returns the reader from the last attribute to the element itself, so readContent's
		// isEmptyElement check tests the element rather than an attribute.
		reader.moveToElement();
	}

	public HiddenFormElement(XmlReader reader) {
		readFrom(reader);
	}

	public HiddenFormElement() {
		initialize();
	}

	/**
	 * With nothing to default, every field stays null until an attribute or child supplies it.
	 */
	@Override protected void setDefaults() {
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_HiddenElementData.AddPropertiesInternal()";
			}
		};
		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_HiddenElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};
		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_HiddenElementData.AddEventListenersInternal()";
			}
		};
		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_HiddenElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}

	@Override protected void createChildren() {
	}

	/**
	 * Null optional attributes are left out, while form:id and form:value are passed even when
	 * null. All attributes are set before the children, the children use the fixed prefixes form
	 * and office whatever prefix is given, and endElement comes last.
	 */
	@Override public void writeXml(final String prefix, final RelationshipUriResolver resolver, final String localName) {
		resolver.addRelationship(prefix, localName, null);
		if (name != null) resolver.setAttributeValue("form:name", name);
		if (controlImplementation != null)
			resolver.setAttributeValue("form:control-implementation", controlImplementation);
		resolver.setAttributeValue("form:id", id);
		if (bind != null) resolver.setAttributeValue("xforms:bind", bind);
		resolver.setAttributeValue("form:value", value);

		if (propertiesElement != null) propertiesElement.writeXml("form", resolver, "properties");
		if (eventListenersElement != null)
			eventListenersElement.writeXml("office", resolver, "event-listeners");
		resolver.endElement();
	}

	/**
	 * Positions of the attribute names in ATTRIBUTE_KEYS. They start at 2 because entries 0 and 1
	 * are child element names, so reordering the table means renumbering these.
	 */
	private static final int ATTR_IDX_NAME = 2;
	private static final int ATTR_IDX_CONTROL_IMPLEMENTATION = 3;
	private static final int ATTR_IDX_ID = 4;
	private static final int ATTR_IDX_BIND = 5;
	private static final int ATTR_IDX_VALUE = 6;

	private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(
			"properties",
			"event-listeners",
			"form:name",
			"form:control-implementation",
			"form:id",
			"xforms:bind",
			"form:value");
}
