/*
 * Reads and writes an ODF form fixed-text control. The reading constructor passes the reader to
 * readFrom, and readContent takes the attributes through readAttributes before walking the child
 * nodes up to the element's end tag. Of those children, properties and event-listeners are kept
 * and all others are skipped. writeXml rebuilds the element through the resolver: optional
 * attributes are written only when present or different from the setDefaults values, followed by
 * the two child elements. The shared attributeNames index serves both lookups: positions 0–1 are
 * child element names and 2–11 are attribute names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedTextElement extends ElementBase {
	private String formName;
	private String controlImplementation;
	private String formId;
	private String xformsBind;
	private String formFor;
	private boolean disabled;
	private String label;
	private boolean printable;
	private String title;
	private boolean multiLine;
	private PropertiesElement properties;
	private EventListenersElement eventListeners;
	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	/**
	 * The switch cases depend on this order, so inserting or reordering names breaks both
	 * readContent and readAttributes.
	 */
	private final static NameIndex attributeNames = new NameIndex("properties", "event-listeners", "form:name",
			"form:control-implementation", "form:id", "xforms:bind", "form:for", "form:disabled", "form:label",
			"form:printable", "form:title", "form:multi-line");

	@Override
	protected void readContent(XmlReader reader) {
		// The name is captured before the attributes are read, so the loop can recognize the
		// closing node of this same element.
		String elementName = reader.getLocalName();

		// Read the attributes.
		readAttributes(reader);
		// An empty element has no children and no closing node, so reading further would consume
		// siblings.
		if (reader.isEmptyElement()) {
			return;
		}

		// Read the child elements.
		boolean read = false;
		while (read || reader.readNext()) {
			// A node of this type whose local name matches the starting element ends the loop.
			if (reader.getNodeType() == 0xF) {
				if (StringUtil.equals(reader.getLocalName(), elementName)) {
					break;
				}
			}
			read = false;

			// Only nodes of type 1 are dispatched; text and other node types fall through to the
			// next read.
			if (reader.getNodeType() != 1) {
				continue;
			}

			switch (attributeNames.indexOf(reader.getLocalName())) {
			case 0:
				properties = new PropertiesElement(reader);
				break;
			case 1:
				eventListeners = new EventListenersElement(reader);
				break;

			default:
				reader.skip();
				read = true;
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		// Read the attributes.
		while (reader.moveToNextAttribute()) {
			// Namespace declarations carry no form data and are passed over.
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			// No namespace.
			boolean processed = true;
			// The local name is matched first; if it finds no entry, the same mapping is retried
			// with the name from resolveName.
			switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
			case 2:
				formName = reader.readValue();
				break;
			case 3:
				controlImplementation = reader.readValue();
				break;
			case 4:
				formId = reader.readValue();
				break;
			case 5:
				xformsBind = reader.readValue();
				break;
			case 6:
				formFor = reader.readValue();
				break;
			case 7:
				// Boolean attributes go through parseBoolean, while string attributes keep their
				// raw text.
				disabled = XmlNumberConverter.parseBoolean(reader.readValue());
				break;
			case 8:
				label = reader.readValue();
				break;
			case 9:
				printable = XmlNumberConverter.parseBoolean(reader.readValue());
				break;
			case 10:
				title = reader.readValue();
				break;
			case 11:
				multiLine = XmlNumberConverter.parseBoolean(reader.readValue());
				break;
			default:
				processed = false;
				break;
			}

			if (processed) {
				continue;
			}

			// With namespace.
			switch (attributeNames.indexOf(resolveName(reader))) {
			case 2:
				formName = reader.readValue();
				break;
			case 3:
				controlImplementation = reader.readValue();
				break;
			case 4:
				formId = reader.readValue();
				break;
			case 5:
				xformsBind = reader.readValue();
				break;
			case 6:
				formFor = reader.readValue();
				break;
			case 7:
				disabled = XmlNumberConverter.parseBoolean(reader.readValue());
				break;
			case 8:
				label = reader.readValue();
				break;
			case 9:
				printable = XmlNumberConverter.parseBoolean(reader.readValue());
				break;
			case 10:
				title = reader.readValue();
				break;
			case 11:
				multiLine = XmlNumberConverter.parseBoolean(reader.readValue());
				break;
			default:
				break;
			}
		}

		// Returns the reader from the last attribute to the element itself, which the emptiness
		// check and child loop in readContent need.
		reader.moveToElement();
	}

	public FixedTextElement(XmlReader reader) {
		readFrom(reader);
	}

	public FixedTextElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// These values match what writeXml treats as implicit, so a default-valued flag is not
		// written out.
		disabled = false;
		printable = true;
		multiLine = false;
	}

	@Override
	protected void initDelegates() {

		// Each delegate only supplies a fixed identifier string through getDelegateId.
		addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FixedTextElementData.AddPropertiesInternal()";
			}
		};

		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FixedTextElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};

		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FixedTextElementData.AddEventListenersInternal()";
			}
		};

		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FixedTextElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
	}

	/**
	 * No children are built here; properties and eventListeners stay null until they are read from
	 * XML.
	 */
	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String name, RelationshipUriResolver uriResolver, String localName) {
		// Opens the element; every attribute and child must follow this call and precede
		// finishElement.
		uriResolver.addRelationship(name, localName, null);

		if (formName != null) {
			uriResolver.setAttributeValue("form:name", formName);
		}

		if (controlImplementation != null) {
			uriResolver.setAttributeValue("form:control-implementation", controlImplementation);
		}

		// Unlike the other string attributes, the id is written even when it is null.
		uriResolver.setAttributeValue("form:id", formId);

		if (xformsBind != null) {
			uriResolver.setAttributeValue("xforms:bind", xformsBind);
		}

		if (formFor != null) {
			uriResolver.setAttributeValue("form:for", formFor);
		}

		// Only the non-default value true is emitted; false is left implicit.
		if (disabled) {
			uriResolver.setAttributeValue("form:disabled", disabled ? "true" : "false");
		}

		if (label != null) {
			uriResolver.setAttributeValue("form:label", label);
		}

		// printable defaults to true, so the attribute appears only when it is false.
		if (!printable) {
			uriResolver.setAttributeValue("form:printable", printable ? "true" : "false");
		}

		if (title != null) {
			uriResolver.setAttributeValue("form:title", title);
		}

		if (multiLine) {
			uriResolver.setAttributeValue("form:multi-line", multiLine ? "true" : "false");
		}

		// Children are written after all attributes: properties under the form prefix, then
		// listeners under the office prefix.
		if (properties != null) {
			properties.writeXml("form", uriResolver, "properties");
		}

		if (eventListeners != null) {
			eventListeners.writeXml("office", uriResolver, "event-listeners");
		}

		uriResolver.finishElement();
	}

}
