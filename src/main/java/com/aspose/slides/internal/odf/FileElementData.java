/*
 * Reads a file form control element into fields and writes it back with the same
 * attribute-then-children structure. parseAttributes stores each recognised attribute, moving the
 * reader back to the element afterwards, and readContent then reads any properties and
 * event-listeners children. All attributes are kept as text except the four boolean flags and the
 * unsigned counters maxLength and tabIndex. The shared NameIndex puts child names at indexes 0 and
 * 1 and attribute names at 2 to 14, and both switches depend on that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FileElementData extends ElementBase
{
	private String name;
	private String controlImplementation;
	private String id;
	private String bindName;
	private String currentValue;
	private boolean disabled;
	/**
	 * Holds an unsigned 32-bit count, where 0xFFFFFFFF from setDefaults means no maximum was
	 * given.
	 */
	private long maxLength;
	private boolean printable;
	private boolean readonly;
	private long tabIndex;
	private boolean tabStop;
	private String title;
	private String value;
	private PropertiesElement propertiesElement;
	private EventListenersElement eventListenersElement;

	@Override
	protected void readContent(XmlReader xml)
	{
		// Taken before the attributes are visited, so the loop can stop at this element's own
		// closing node.
		String prefix = xml.getLocalName();
		this.parseAttributes(xml);

		// An empty element has no children or closing node, so returning here avoids reading into
		// the next sibling.
		if (xml.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node, so it is not read again
		boolean gotNextElement = false;
		// Ends when reading fails, at end of input after a skip, or on a node of type 15 with the
		// same local name as this element.
		while ((gotNextElement && !xml.isEof() || xml.read())
				&& (xml.getNodeType() != 15 || !StringUtil.areEqual(xml.getLocalName(), prefix)))
		{
			gotNextElement = false;
			if (xml.getNodeType() == 1)
			{
				// Only local names are compared here, so any prefix on the two known children is
				// accepted.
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
						// Unknown children are skipped whole, and the flag stops the next test
						// from reading past the node skip landed on.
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
			// xmlns declarations carry no control data and would otherwise go through both
			// lookups.
			if ("xmlns".equals(xml.getPrefix()))
				continue;

			boolean handled = true;
			// Tries the reported qualified name first. For example, form:current-value gives 6,
			// while indexes 0, 1 and unknown names fall through to the resolveName lookup.
			var attributeIndex = attributeTable.indexOf(xml.getName());
			switch (attributeIndex)
			{
				case 2:
					this.name = xml.getValue();
					break;
				case 3:
					this.controlImplementation = xml.getValue();
					break;
				case 4:
					this.id = xml.getValue();
					break;
				case 5:
					this.bindName = xml.getValue();
					break;
				case 6:
					this.currentValue = xml.getValue();
					break;
				case 7:
					this.disabled = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 8:
					// Masking keeps the low 32 bits as a non-negative long, so -1 becomes
					// 4294967295.
					this.maxLength = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
					break;
				case 9:
					this.printable = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 10:
					this.readonly = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 11:
					this.tabIndex = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
					break;
				case 12:
					this.tabStop = XmlNumberConverter.toBoolean(xml.getValue());
					break;
				case 13:
					this.title = xml.getValue();
					break;
				case 14:
					this.value = xml.getValue();
					break;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				// The retry uses the name from resolveName. Names still unmatched are dropped
				// silently, and each case repeats the first switch, so a new attribute needs
				// adding twice.
				attributeIndex = attributeTable.indexOf(this.resolveName(xml));
				switch (attributeIndex)
				{
					case 2:
						this.name = xml.getValue();
						break;
					case 3:
						this.controlImplementation = xml.getValue();
						break;
					case 4:
						this.id = xml.getValue();
						break;
					case 5:
						this.bindName = xml.getValue();
						break;
					case 6:
						this.currentValue = xml.getValue();
						break;
					case 7:
						this.disabled = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 8:
						this.maxLength = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
						break;
					case 9:
						this.printable = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 10:
						this.readonly = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 11:
						this.tabIndex = XmlNumberConverter.toUnsignedInt(xml.getValue()) & 0xffffffffl;
						break;
					case 12:
						this.tabStop = XmlNumberConverter.toBoolean(xml.getValue());
						break;
					case 13:
						this.title = xml.getValue();
						break;
					case 14:
						this.value = xml.getValue();
						break;
				}
			}
		}

		// Returns from the last attribute to the element itself, which isEmptyElement and read in
		// readContent rely on.
		xml.moveToElement();
	}

	public FileElementData(XmlReader xml)
	{
		// Builds the element from the reader via the inherited readFrom.
		this.readFrom(xml);
	}

	public FileElementData()
	{
		// Builds an unread element via the inherited initialize.
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		disabled = false;
		// These values match the checks in writeXml that leave attributes out, so changing one
		// here changes what gets written.
		maxLength = 0xFFFFFFFFL;
		printable = true;
		readonly = false;
		tabIndex = 0L;
		tabStop = true;
	}

	/**
	 * Set only in initDelegates; each returns a fixed identifier string from getDelegateId.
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
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FileElementData.AddPropertiesInternal()";
					}
				};
		setPropertiesDelegate =
				new PropertiesElement.SetPropertiesDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FileElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
					}
				};
		addEventListenersDelegate =
				new EventListenersElement.AddListenerDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FileElementData.AddEventListenersInternal()";
					}
				};
		setEventListenersDelegate =
				new EventListenersElement.AppendListenerDelegate() {
					@Override
					public String getDelegateId()
					{
						return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FileElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
					}
				};
	}

	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(String namespaceUri, RelationshipUriResolver writer, String localName)
	{
		// Paired with endElement at the end; attributes are set in between, ahead of any child
		// element.
		writer.addRelationship(namespaceUri, localName, null);
		if (name != null)
			writer.setAttributeValue("form:name", name);

		if (controlImplementation != null)
			writer.setAttributeValue("form:control-implementation", controlImplementation);

		// form:id and form:current-value are passed even when null, unlike the guarded strings.
		writer.setAttributeValue("form:id", id);
		if (bindName != null)
			writer.setAttributeValue("xforms:bind", bindName);

		writer.setAttributeValue("form:current-value", currentValue);
		// Flags are written only when they differ from their defaults, so disabled and readonly
		// only ever appear as true, and printable and tabStop only as false.
		if (disabled)
			writer.setAttributeValue("form:disabled", disabled ? "true" : "false");
		// Left out while maxLength keeps the 0xFFFFFFFF marker; tabIndex is left out while it is
		// 0.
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
		writer.setAttributeValue("form:value", value);
		if (propertiesElement != null)
			propertiesElement.writeXml("form", writer, "properties");
		if (eventListenersElement != null)
			eventListenersElement.writeXml("office", writer, "event-listeners");
		writer.endElement();
	}

	/**
	 * The switch cases use these positions directly: 0 and 1 for children, 2 to 14 for attributes.
	 * Inserting an entry shifts every later case.
	 */
	private static final NameIndex attributeTable =
			new NameIndex("properties", "event-listeners", "form:name",
					"form:control-implementation", "form:id", "xforms:bind", "form:current-value",
					"form:disabled", "form:max-length", "form:printable", "form:readonly",
					"form:tab-index", "form:tab-stop", "form:title", "form:value");
}
