/*
 * Models an ODF form list-box control: its form attributes, an optional properties element,
 * optional event listeners and an ordered list of option children. readAttributes fills the
 * attribute fields, and readContent builds PropertiesElement, EventListenersElement and
 * OdfOptionElement objects from child elements, skipping any other child. writeXml writes the
 * attributes that differ from the setDefaults values, then the properties, event listeners and
 * options in that order. The options list is created in setDefaults, and both readContent and
 * writeXml rely on it existing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

public class OdfListboxControl extends ElementBase
{
	private String formName;

	private String controlImplementation;

	private String controlId;

	private String bindExpression;

	private boolean disabled;

	private boolean dropdown;

	private boolean printable;

	// unsigned 32-bit value
	private long size;

	// unsigned 32-bit value
	private long tabIndex;

	private boolean tabStop;

	private String title;

	private String boundColumn;

	private String dataField;

	private String listSource;

	/**
	 * Code returned by OdfListSourceType.parse; 0 is the default and is not written.
	 */
	private int listSourceType;

	private boolean multiple;

	private String xformsListSource;

	private PropertiesElement properties;

	private EventListenersElement eventListeners;

	/**
	 * Keeps document order: each option child read adds one entry, and writeXml emits the entries
	 * in that order.
	 */
	private List<OdfOptionElement> options;

	/**
	 * These delegate fields are assigned in initDelegates, each to an object whose getDelegateId
	 * returns a fixed identifier string.
	 */
	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;

	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;

	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;

	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	private OdfOptionElement.AddOptionDelegate addOptionDelegate;

	private OdfOptionElement.AppendOptionDelegate appendOptionDelegate;

	/**
	 * Indexes 0 to 2 name child elements matched in readContent, and 3 to 19 name attributes
	 * matched in readAttributes; the case numbers in both methods depend on this order.
	 */
	private static final com.aspose.slides.internal.util.NameIndex childElementNames = new com.aspose.slides.internal.util.NameIndex(
			new String[] { "properties", "event-listeners", "option", "form:name", "form:control-implementation",
					"form:id", "xforms:bind", "form:disabled", "form:dropdown", "form:printable", "form:size",
					"form:tab-index", "form:tab-stop", "form:title", "form:bound-column", "form:data-field",
					"form:list-source", "form:list-source-type", "form:multiple", "form:xforms-list-source" });

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// Taken before attributes are read, because readAttributes moves the reader; an end tag
		// with this local name ends the loop.
		String name = xmlReader.getLocalName();
		readAttributes(xmlReader);
		// An empty element has no end tag and no children, so only its attributes are read.
		if (xmlReader.isEmptyElement())
			return;

		boolean wasRead = false;

		// after a skipped child the reader already stands on the next node
		while ((wasRead && !xmlReader.isEof()) || xmlReader.read())
		{
			wasRead = false;

			if (xmlReader.getNodeType() == 15) // end element
			{
				if (StringUtil.areEqual(xmlReader.getLocalName(), name))
				{
					break;
				}
			}
			if (xmlReader.getNodeType() == 1) // element
			{
				switch (childElementNames.indexOf(xmlReader.getLocalName()))
				{
					case 0: // properties
					{
						// A second properties child replaces the first, and the same holds for
						// event-listeners, whereas options accumulate.
						properties = new PropertiesElement(xmlReader);
					}
						break;
					case 1: // event-listeners
					{
						eventListeners = new EventListenersElement(xmlReader);
					}
						break;
					case 2: // option
					{
						OdfOptionElement child = new OdfOptionElement(xmlReader);
						// Appends to the list that setDefaults creates; each option child adds one
						// entry.
						options.addItem(child);
					}
						break;
					// Any other child element is skipped together with its whole subtree.
					default:
						xmlReader.skip();
						wasRead = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}

			boolean wasRead = true;

			// Attributes are looked up in the same table; a name that hits an element entry (0 to
			// 2) or nothing falls to default and is looked up once more through resolveName, whose
			// switch has attribute cases only.
			switch (childElementNames.indexOf(xmlReader.getName()))
			{
				case 3: // form:name
					formName = xmlReader.getValue();
					break;
				case 4: // form:control-implementation
					controlImplementation = xmlReader.getValue();
					break;
				case 5: // form:id
					controlId = xmlReader.getValue();
					break;
				case 6: // xforms:bind
					bindExpression = xmlReader.getValue();
					break;
				case 7: // form:disabled
					disabled = XmlNumberConverter.parseBoolean(xmlReader.getValue());
					break;
				case 8: // form:dropdown
					dropdown = XmlNumberConverter.parseBoolean(xmlReader.getValue());
					break;
				case 9: // form:printable
					printable = XmlNumberConverter.parseBoolean(xmlReader.getValue());
					break;
				case 10: // form:size
					// Masking keeps the result between 0 and 4294967295; an int result of -1, for
					// instance, becomes 4294967295.
					size = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;
				case 11: // form:tab-index
					tabIndex = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
					break;
				case 12: // form:tab-stop
					tabStop = XmlNumberConverter.parseBoolean(xmlReader.getValue());
					break;
				case 13: // form:title
					title = xmlReader.getValue();
					break;
				case 14: // form:bound-column
					boundColumn = xmlReader.getValue();
					break;
				case 15: // form:data-field
					dataField = xmlReader.getValue();
					break;
				case 16: // form:list-source
					listSource = xmlReader.getValue();
					break;
				case 17: // form:list-source-type
					listSourceType = OdfListSourceType.parse(xmlReader.getValue());
					break;
				case 18: // form:multiple
					multiple = XmlNumberConverter.parseBoolean(xmlReader.getValue());
					break;
				case 19: // form:xforms-list-source
					xformsListSource = xmlReader.getValue();
					break;
				default:
					wasRead = false;
					break;
			}

			if (!wasRead)
			{
				// Second lookup by resolved name, used only when the written name matched no
				// attribute case; names that still match nothing are ignored.
				switch (childElementNames.indexOf(resolveName(xmlReader)))
				{
					case 3: // form:name
						formName = xmlReader.getValue();
						break;
					case 4: // form:control-implementation
						controlImplementation = xmlReader.getValue();
						break;
					case 5: // form:id
						controlId = xmlReader.getValue();
						break;
					case 6: // xforms:bind
						bindExpression = xmlReader.getValue();
						break;
					case 7: // form:disabled
						disabled = XmlNumberConverter.parseBoolean(xmlReader.getValue());
						break;
					case 8: // form:dropdown
						dropdown = XmlNumberConverter.parseBoolean(xmlReader.getValue());
						break;
					case 9: // form:printable
						printable = XmlNumberConverter.parseBoolean(xmlReader.getValue());
						break;
					case 10: // form:size
						size = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
						break;
					case 11: // form:tab-index
						tabIndex = XmlNumberConverter.parseUnsignedInt(xmlReader.getValue()) & 0xffffffffL;
						break;
					case 12: // form:tab-stop
						tabStop = XmlNumberConverter.parseBoolean(xmlReader.getValue());
						break;
					case 13: // form:title
						title = xmlReader.getValue();
						break;
					case 14: // form:bound-column
						boundColumn = xmlReader.getValue();
						break;
					case 15: // form:data-field
						dataField = xmlReader.getValue();
						break;
					case 16: // form:list-source
						listSource = xmlReader.getValue();
						break;
					case 17: // form:list-source-type
						listSourceType = OdfListSourceType.parse(xmlReader.getValue());
						break;
					case 18: // form:multiple
						multiple = XmlNumberConverter.parseBoolean(xmlReader.getValue());
						break;
					case 19: // form:xforms-list-source
						xformsListSource = xmlReader.getValue();
						break;
				}
			}
		}
		// Puts the reader back on the element, since readContent checks isEmptyElement right after
		// this returns.
		xmlReader.moveToElement();
	}

	public OdfListboxControl(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public OdfListboxControl()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults mirror the tests in writeXml, where an attribute equal to its default
		// here is not written: printable stays true and form:printable is omitted, while printable
		// false writes form:printable="false".
		disabled = false;
		dropdown = false;
		printable = true;
		// The all-ones 32-bit value; writeXml skips form:size while size equals it.
		size = 4294967295L;
		tabIndex = 0L;
		tabStop = true;
		listSourceType = 0;
		multiple = false;
		// Created here so that readContent can append options and writeXml can iterate them even
		// when none were read.
		options = new List<OdfOptionElement>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate object only carries the identifier string that its getDelegateId returns.
		addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser."
						+ "XmlParser.odfform_CT_ListboxElementData.AddPropertiesInternal()";
			}
		};

		setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser."
						+ "XmlParser.odfform_CT_ListboxElementData.SetPropertiesInternal(Aspose.Slides"
						+ ".PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
			}
		};

		addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser."
						+ "XmlParser.odfform_CT_ListboxElementData.AddEventListenersInternal()";
			}
		};

		setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser."
						+ "XmlParser.odfform_CT_ListboxElementData.SetEventListenersInternal(Aspose.Slides"
						+ ".PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData"
						+ ")";
			}
		};

		addOptionDelegate = new OdfOptionElement.AddOptionDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization."
						+ "PartParser.XmlParser.odfform_CT_ListboxElementData.AddOptionInternal()";
			}
		};

		appendOptionDelegate = new OdfOptionElement.AppendOptionDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization."
						+ "PartParser.XmlParser.odfform_CT_ListboxElementData.AppendOptionInternal(Aspose.Slides"
						+ ".PptxSerialization.PartParser.XmlParser.odfform_CT_OptionElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relations, String tagName)
	{
		// Opens the element; every attribute below must be set before the children are written and
		// before closeElement.
		relations.addRelationship(prefix, tagName, null);

		if (formName != null)
			relations.setAttributeValue("form:name", formName);

		if (controlImplementation != null)
			relations.setAttributeValue("form:control-implementation", controlImplementation);

		relations.setAttributeValue("form:id", controlId);

		if (bindExpression != null)
			relations.setAttributeValue("xforms:bind", bindExpression);

		// Boolean attributes are written only in their non-default state, so inside this check the
		// value written is "true".
		if (disabled)
			relations.setAttributeValue("form:disabled", disabled ? "true" : "false");

		if (dropdown)
			relations.setAttributeValue("form:dropdown", dropdown ? "true" : "false");

		// Written only when printable is false, which gives form:printable="false".
		if (!printable)
			relations.setAttributeValue("form:printable", printable ? "true" : "false");

		// The comparison uses the low 32 bits, so a size of 4294967295 (the default) writes
		// nothing, while a size of 5 writes "5".
		if ((size & 0xffffffffL) != 4294967295L)
			relations.setAttributeValue("form:size", XmlNumberConverter.formatLong(size));

		if ((tabIndex & 0xffffffffL) != 0L)
			relations.setAttributeValue("form:tab-index", XmlNumberConverter.formatLong(tabIndex));

		if (!tabStop)
			relations.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");

		if (title != null)
			relations.setAttributeValue("form:title", title);

		if (boundColumn != null)
			relations.setAttributeValue("form:bound-column", boundColumn);

		if (dataField != null)
			relations.setAttributeValue("form:data-field", dataField);

		if (listSource != null)
			relations.setAttributeValue("form:list-source", listSource);

		// Nonzero codes are written by name through OdfListSourceType.format.
		if (listSourceType != 0)
			relations.setAttributeValue("form:list-source-type", OdfListSourceType.format(listSourceType));

		if (multiple)
			relations.setAttributeValue("form:multiple", multiple ? "true" : "false");

		if (xformsListSource != null)
			relations.setAttributeValue("form:xforms-list-source", xformsListSource);

		// Children follow the attributes: properties with prefix form, then event-listeners with
		// prefix office, then each option with prefix form.
		if (properties != null)
			properties.writeXml("form", relations, "properties");

		if (eventListeners != null)
			eventListeners.writeXml("office", relations, "event-listeners");

		// The finally block disposes the iterator when it implements IDisposable, including when
		// writing an option throws.
		Iterator iterator = options.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((OdfOptionElement) iterator.next()).writeXml("form", relations, "option");
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		// Closes the list-box element after all its children.
		relations.closeElement();
	}
}
