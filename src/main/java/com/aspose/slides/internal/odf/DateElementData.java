/*
 * Reads a date form control element into typed fields and writes it back out. readContent first
 * calls parseAttributes, which visits every attribute and then returns the reader to the element.
 * Only after that does it step through the child nodes until this element's closing node, keeping
 * any properties and event-listeners children as objects. One NameIndex table serves both passes:
 * indexes 0 and 1 are child element names and 2 onward are attribute names, so its order must
 * match every switch. writeXml leaves out optional attributes that still hold the values set in
 * setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DateElementData extends ElementBase
{
	/**
	 * The four date values live in holders that are filled in place with cloneTo rather than
	 * replaced, so each field keeps one holder object for the life of the element.
	 */
	private DoubleHolder value = new DoubleHolder();
	private DoubleHolder currentValue = new DoubleHolder();
	private DoubleHolder minValue = new DoubleHolder();
	private DoubleHolder maxValue = new DoubleHolder();
	private String name;
	private String controlImplementation;
	private String id;
	private String bind;
	private boolean disabled;
	/**
	 * maxLength and tabIndex keep an unsigned 32-bit value in a long (0 to 4294967295), and
	 * 0xFFFFFFFF marks maxLength as not set.
	 */
	private long maxLength;
	private boolean printable;
	private boolean readonly;
	private long tabIndex;
	private boolean tabStop;
	private String title;
	private boolean convertEmptyToNull;
	private String dataField;
	private PropertiesElement propertiesElement;
	private EventListenersElement eventListenersElement;

	@Override
	protected void readContent(XmlReader xml)
	{
		// The local name is captured before parseAttributes moves the reader, so the loop below
		// can recognise this element's own closing node.
		String prefix = xml.getLocalName();
		this.parseAttributes(xml);

		// A self-closing element has no closing node to wait for, so reading on would consume the
		// following sibling instead.
		if (xml.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node, so it is not read again
		boolean gotNextElement = false;
		// Stops when no further node can be read, at end of input after a skip, or on a node of
		// type 15 whose local name equals prefix.
		while ((gotNextElement && !xml.isEof() || xml.read())
				&& (xml.getNodeType() != 15 || !StringUtil.areEqual(xml.getLocalName(), prefix)))
		{
			gotNextElement = false;
			if (xml.getNodeType() == 1)
			{
				// Child elements are matched by local name only, so properties or event-listeners
				// under any prefix reach cases 0 and 1.
				var elementIndex = attributeTable.indexOf(xml.getLocalName());
				switch (elementIndex)
				{
					case 0:
						this.propertiesElement = new PropertiesElement(xml);
						break;
					case 1:
						this.eventListenersElement = new EventListenersElement(xml);
						break;
					default:
						// skip moves past the unknown element and its whole subtree and leaves the
						// reader on the node after it.
						xml.skip();
						gotNextElement = true;
				}
			}
		}
	}

	private void parseAttributes(XmlReader xml)
	{
		while (xml.moveToNextAttribute())
		{
			// Namespace declarations are not values of this element, so they are passed over
			// before any lookup.
			if ("xmlns".equals(xml.getPrefix()))
				continue;

			boolean handled = true;
			// The first lookup uses the qualified name as the reader reports it, so form:value
			// gives index 2. Indexes 0 and 1 and unknown names fall to default.
			var attributeIndex = attributeTable.indexOf(xml.getName());
			switch (attributeIndex)
			{
				case 2:
					// Each date attribute is parsed into a new holder, and its content is copied
					// into the existing field.
					DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.value);
					break;
				case 3:
					DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.currentValue);
					break;
				case 4:
					DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.minValue);
					break;
				case 5:
					DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.maxValue);
					break;
				case 6:
					this.name = xml.getValue();
					break;
				case 7:
					this.controlImplementation = xml.getValue();
					break;
				case 8:
					this.id = xml.getValue();
					break;
				case 9:
					this.bind = xml.getValue();
					break;
				case 10:
					this.disabled = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 11:
					// The mask keeps only the low 32 bits as a non-negative long, so a result of
					// -1 is stored as 4294967295.
					this.maxLength = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
					break;
				case 12:
					this.printable = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 13:
					this.readonly = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 14:
					this.tabIndex = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
					break;
				case 15:
					this.tabStop = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 16:
					this.title = xml.getValue();
					break;
				case 17:
					this.convertEmptyToNull = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 18:
					this.dataField = xml.getValue();
					break;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				// The second chance looks up the name returned by resolveName in the same table. A
				// name that is still unknown, or that matches index 0 or 1, is ignored without
				// error. A new attribute needs a case in both switches.
				attributeIndex = attributeTable.indexOf(this.resolveName(xml));
				switch (attributeIndex)
				{
					case 2:
						DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.value);
						break;
					case 3:
						DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.currentValue);
						break;
					case 4:
						DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.minValue);
						break;
					case 5:
						DoubleHolder.parse(xml.getValue(), DefaultFormat.getInstance(), 16).cloneTo(this.maxValue);
						break;
					case 6:
						this.name = xml.getValue();
						break;
					case 7:
						this.controlImplementation = xml.getValue();
						break;
					case 8:
						this.id = xml.getValue();
						break;
					case 9:
						this.bind = xml.getValue();
						break;
					case 10:
						this.disabled = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 11:
						this.maxLength = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
						break;
					case 12:
						this.printable = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 13:
						this.readonly = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 14:
						this.tabIndex = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
						break;
					case 15:
						this.tabStop = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 16:
						this.title = xml.getValue();
						break;
					case 17:
						this.convertEmptyToNull = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 18:
						this.dataField = xml.getValue();
						break;
				}
			}
		}

		// Puts the reader back on the element node, which readContent needs before it calls
		// isEmptyElement and read.
		xml.moveToElement();
	}

	public DateElementData(XmlReader xml)
	{
		// Fills the fields from the reader through the inherited readFrom.
		this.readFrom(xml);
	}

	public DateElementData()
	{
		// The no-argument form builds the element through the inherited initialize instead of
		// reading it.
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The date holders start as DoubleHolder.EMPTY. The other values set here are exactly the
		// ones writeXml treats as defaults and leaves out.
		DoubleHolder.EMPTY.cloneTo(value);
		DoubleHolder.EMPTY.cloneTo(currentValue);
		DoubleHolder.EMPTY.cloneTo(minValue);
		DoubleHolder.EMPTY.cloneTo(maxValue);
		disabled = false;
		maxLength = 0xFFFFFFFFL;
		printable = true;
		readonly = false;
		tabIndex = 0L;
		tabStop = true;
		convertEmptyToNull = false;
	}

	/**
	 * These are assigned only in initDelegates. Each anonymous instance just returns a fixed
	 * identifier string from getDelegateId.
	 */
	private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
	private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
	private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
	private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

	@Override
	protected void initDelegates()
	{
		addPropertiesDelegate =
				new PropertiesElement.AddPropertiesDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_DateElementData.AddPropertiesInternal()";
					}
				};
		setPropertiesDelegate =
				new PropertiesElement.SetPropertiesDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_DateElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
					}
				};
		addEventListenersDelegate =
				new EventListenersElement.AddListenerDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_DateElementData.AddEventListenersInternal()";
					}
				};
		setEventListenersDelegate =
				new EventListenersElement.AppendListenerDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_DateElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
					}
				};
	}

	/**
	 * No children are made up front; propertiesElement and eventListenersElement stay null unless
	 * readContent finds them.
	 */
	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(String namespaceUri, RelationshipUriResolver writer, String localName)
	{
		// Called first with the caller's namespace and local name and paired with endElement at
		// the end; every attribute is set between the two, before any child is written.
		writer.addRelationship(namespaceUri, localName, null);
		// The four date attributes are written every time. Each is formatted from a copy of its
		// holder with the yyyy-MM-ddTHH:mm:ss.fffffffK pattern.
		writer.setAttributeValue("form:value",
				XmlNumberConverter.format(value.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		writer.setAttributeValue("form:current-value",
				XmlNumberConverter.format(currentValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		writer.setAttributeValue("form:min-value",
				XmlNumberConverter.format(minValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		writer.setAttributeValue("form:max-value",
				XmlNumberConverter.format(maxValue.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		if (name != null)
			writer.setAttributeValue("form:name", name);

		if (controlImplementation != null)
			writer.setAttributeValue("form:control-implementation", controlImplementation);

		// form:id is passed even when id is null, unlike the guarded string attributes around it.
		writer.setAttributeValue("form:id", id);
		if (bind != null)
			writer.setAttributeValue("xforms:bind", bind);

		// A flag appears only when it differs from setDefaults, so disabled and readonly are only
		// ever written as true, and printable and tabStop only as false.
		if (disabled)
			writer.setAttributeValue("form:disabled", disabled ? "true" : "false");
		// maxLength is written unless it still holds the 0xFFFFFFFF marker; tabIndex below is
		// written unless it is 0.
		if ((maxLength & 0xffffffffL) != 0xFFFFFFFFL)
			writer.setAttributeValue("form:max-length", XmlNumberConverter.formatUnsigned(maxLength));
		if (!printable)
			writer.setAttributeValue("form:printable", printable ? "true" : "false");
		if (readonly)
			writer.setAttributeValue("form:readonly", readonly ? "true" : "false");
		if ((tabIndex & 0xffffffffL) != 0L)
			writer.setAttributeValue("form:tab-index", XmlNumberConverter.formatUnsigned(tabIndex));
		if (!tabStop)
			writer.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");
		if (title != null)
			writer.setAttributeValue("form:title", title);

		if (convertEmptyToNull)
			writer.setAttributeValue("form:convert-empty-to-null",
					convertEmptyToNull ? "true" : "false");
		if (dataField != null)
			writer.setAttributeValue("form:data-field", dataField);
		// Children follow all the attributes: properties goes under the form prefix and
		// event-listeners under office.
		if (propertiesElement != null)
			propertiesElement.writeXml("form", writer, "properties");
		if (eventListenersElement != null)
			eventListenersElement.writeXml("office", writer, "event-listeners");
		writer.endElement();
	}

	/**
	 * Every switch in this class uses positions in this list: 0 and 1 for child local names, 2 to
	 * 18 for attribute names. Inserting an entry shifts every case after it.
	 */
	private static final NameIndex attributeTable =
			new NameIndex("properties", "event-listeners", "form:value", "form:current-value",
					"form:min-value", "form:max-value", "form:name", "form:control-implementation",
					"form:id", "xforms:bind", "form:disabled", "form:max-length", "form:printable",
					"form:readonly", "form:tab-index", "form:tab-stop", "form:title",
					"form:convert-empty-to-null", "form:data-field");
}
