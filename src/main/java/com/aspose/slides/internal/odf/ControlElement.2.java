/*
 * Reads a form control element from XML into plain fields plus optional properties,
 * event-listeners and column children, and writes it back through a RelationshipUriResolver.
 * readContent first reads the attributes with parseAttributes while the reader is on the start
 * tag, then walks the child elements until this element's closing tag. writeXml emits the same
 * attributes, leaving out those equal to the values set in setDefaults, and then writes the
 * children in a fixed order. The delegate fields only carry identifier strings and are not used by
 * reading or writing here.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ControlElement extends BaseElement {
	private String name;
	private String controlImplementation;
	private String formId;
	private String bind;
	private boolean disabled;
	private boolean printable;
	/**
	 * Held in a long so the whole unsigned 32-bit range fits; both reading and writing work on the
	 * low 32 bits only.
	 */
	private long tabIndex;
	private boolean tabStop;
	private String title;
	private PropertiesElement properties;
	private EventListenersElement eventListeners;
	/**
	 * Column children in document order; the list is created in setDefaults, appended to by
	 * readContent and written back in the same order.
	 */
	private List<ColumnElement> columns;
	private PropertiesElement.AddPropertiesDelegate propertiesAdder;
	private PropertiesElement.SetPropertiesDelegate propertiesSetter;
	private EventListenersElement.AddListenerDelegate eventListenerAdder;
	private EventListenersElement.AppendListenerDelegate eventListenerSetter;
	private ColumnElement.ControlFactory columnAdder;
	private ColumnElement.ControlHandler columnAppender;

	/**
	 * A name's position in this list is the case number used by readContent (0 to 2, child
	 * elements) and parseAttributes (3 to 11, attribute names), so inserting or reordering names
	 * shifts every case.
	 */
	private static final NameIndex PROPERTY_NAMES = new NameIndex(
		"properties",
		"event-listeners",
		"column",
		"form:name",
		"form:control-implementation",
		"form:id",
		"xforms:bind",
		"form:disabled",
		"form:printable",
		"form:tab-index",
		"form:tab-stop",
		"form:title"
	);

	@Override
	protected void readContent(XmlReader reader) {
		// Remembered so the loop stops at the end tag carrying this element's name and not at a
		// child's end tag.
		String startName = reader.getLocalName();
		parseAttributes(reader);
		// A self-closing element has no children and no end tag, so reading on would consume nodes
		// that belong to the parent.
		if (reader.isEmptyElement()) {
			return;
		}
		boolean toBeRead = false;
		// After a skip the reader already stands on the next node
		while (toBeRead && !reader.isEof() || reader.read())
		{
			toBeRead = false;
			if (reader.getNodeType() == 15 &&
				StringExtensions.equals(reader.getLocalName(), startName)) {
				break;
			}
			// Text, whitespace and other non-element nodes are passed over; only child elements
			// are dispatched.
			if (reader.getNodeType() != 1) {
				continue;
			}
			switch (PROPERTY_NAMES.indexOf(reader.getLocalName())) {
				case 0:
					// The child's constructor consumes the subelement; a second properties child
					// replaces the first.
					properties = new PropertiesElement(reader);
					break;
				case 1:
					eventListeners = new EventListenersElement(reader);
					break;
				case 2:
					ColumnElement column = new ColumnElement(reader);
					// Each column child is appended, so repeated columns are all kept.
					columns.addItem(column);
					break;
				default:
					// Unknown children are skipped whole; toBeRead makes the next loop test check
					// isEof instead of calling read.
					reader.skip();
					toBeRead = true;
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are not form attributes and are ignored.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// Records whether the qualified name matched, so the normalized-name lookup runs only
			// for attributes the first switch did not recognise.
			boolean readAttr = true;
			switch (PROPERTY_NAMES.indexOf(reader.getName())) {
				case 3:
					name = reader.getValue();
					break;
				case 4:
					controlImplementation = reader.getValue();
					break;
				case 5:
					formId = reader.getValue();
					break;
				case 6:
					bind = reader.getValue();
					break;
				case 7:
					disabled = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 8:
					printable = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 9:
					// Masking keeps the low 32 bits as a non-negative long: a parsed -1 becomes
					// 4294967295.
					tabIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
				case 10:
					tabStop = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 11:
					title = reader.getValue();
					break;
				default:
					readAttr = false;
					break;
			}
			if (readAttr) {
				continue;
			}
			// Retry with the attribute name as normalized by the base element
			switch (PROPERTY_NAMES.indexOf(this.getNormalizedName(reader))) {
				case 3:
					name = reader.getValue();
					break;
				case 4:
					controlImplementation = reader.getValue();
					break;
				case 5:
					formId = reader.getValue();
					break;
				case 6:
					bind = reader.getValue();
					break;
				case 7:
					disabled = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 8:
					printable = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 9:
					tabIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
				case 10:
					tabStop = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				case 11:
					title = reader.getValue();
					break;
			}
		}
		// Returns the reader from the last attribute to the element node, which readContent's
		// isEmptyElement and read calls depend on.
		reader.moveToElement();
	}

	public ControlElement(XmlReader reader) {
		load(reader);
	}

	public ControlElement() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// These are the values writeXml omits: disabled false, printable true, tab index 0, tab
		// stop true.
		this.disabled = false;
		this.printable = true;
		this.tabIndex = 0L;
		this.tabStop = true;
		this.columns = new List<ColumnElement>();
	}

	@Override
	protected void initDelegates() {
		// Each delegate overrides only getDelegateId and returns a fixed identifier string; none
		// of them is called from this class.
		this.propertiesAdder = new PropertiesElement.AddPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GridElementData.AddPropertiesInternal()";
			}
		};
		this.propertiesSetter = new PropertiesElement.SetPropertiesDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GridElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};
		this.eventListenerAdder = new EventListenersElement.AddListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GridElementData.AddEventListenersInternal()";
			}
		};
		this.eventListenerSetter = new EventListenersElement.AppendListenerDelegate() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GridElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
			}
		};
		this.columnAdder = new ColumnElement.ControlFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GridElementData.AddColumnInternal()";
			}
		};
		this.columnAppender = new ColumnElement.ControlHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GridElementData.AppendColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ColumnElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
		// Opens the output element, which endElement closes at the end, so everything written in
		// between becomes its attributes and children.
		resolver.addRelationship(prefix, elementName, null);
		if (this.name != null) {
			resolver.setAttributeValue("form:name", this.name);
		}
		if (this.controlImplementation != null) {
			resolver.setAttributeValue("form:control-implementation", this.controlImplementation);
		}
		// form:id is written even when formId is null, unlike the other string attributes.
		resolver.setAttributeValue("form:id", this.formId);
		if (this.bind != null) {
			resolver.setAttributeValue("xforms:bind", this.bind);
		}
		// Boolean attributes are written only when they differ from their defaults, so inside each
		// branch the ternary yields the non-default text.
		if (this.disabled) {
			resolver.setAttributeValue("form:disabled", this.disabled ? "true" : "false");
		}
		if (!this.printable) {
			resolver.setAttributeValue("form:printable", this.printable ? "true" : "false");
		}
		// Compares only the low 32 bits, matching how tabIndex is parsed; zero is the default and
		// is omitted.
		if ((this.tabIndex & 0xffffffffL) != 0L) {
			resolver.setAttributeValue("form:tab-index", XmlNumberConverter.uint32ToString(this.tabIndex));
		}
		if (!this.tabStop) {
			resolver.setAttributeValue("form:tab-stop", this.tabStop ? "true" : "false");
		}
		if (this.title != null) {
			resolver.setAttributeValue("form:title", this.title);
		}
		// Children follow the attributes in a fixed order: properties, event listeners, then every
		// column.
		if (this.properties != null) {
			properties.writeXml("form", resolver, "properties");
		}
		if (this.eventListeners != null) {
			eventListeners.writeXml("office", resolver, "event-listeners");
		}
		Iterator iterator = columns.iterator();
		try {
			while (iterator.hasNext()) {
				((ColumnElement) iterator.next()).writeXml("form", resolver, "column");
			}
		} finally {
			// The iterator is disposed in finally when it implements IDisposable, even if a
			// column's writeXml throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		resolver.endElement();
	}
}
