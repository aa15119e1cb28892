/*
 * Reads and writes a combo box form control: twenty attributes, optional properties and
 * event-listeners children, and a list of item entries. readContent takes the attributes first,
 * then walks the child elements up to its own end tag. setDefaults supplies the baseline values,
 * and writeXml leaves out numeric and boolean attributes whose value still equals that baseline.
 * Unsigned 32-bit attributes are held in long fields and masked to 32 bits on both read and write.
 * The shared NameIndex uses indexes 0–2 for child element names and 3–22 for attribute names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ComboboxElement extends ElementBase
{
    /**
     * Holds the name of the control.
     */
    private String name;

    /**
     * Holds the value of the control-implementation attribute.
     */
    private String controlImplementation;

    /**
     * Holds the identifier of the combobox.
     */
    private String id;

    /**
     * Holds the value of the xforms:bind attribute.
     */
    private String bindRef;

    /**
     * Holds the current value of the combobox.
     */
    private String currentValue;

    /**
     * Holds the value of the disabled attribute.
     */
    private boolean disabled;

    /**
     * Holds the value of the dropdown attribute.
     */
    private boolean dropdown;

    /**
     * Holds the value of the max-length attribute, an unsigned 32-bit number. The default is 4294967295.
     */
    private long maxLength;

    /**
     * Holds the value of the printable attribute.
     */
    private boolean printable;

    /**
     * Holds the value of the readonly attribute.
     */
    private boolean readonly;

    /**
     * Holds the value of the size attribute, an unsigned 32-bit number.
     */
    private long size;

    /**
     * Holds the value of the tab-index attribute.
     */
    private long tabIndex;

    /**
     * Holds the value of the tab-stop attribute.
     */
    private boolean tabStop;

    /**
     * Holds the value of the title attribute.
     */
    private String title;

    /**
     * Holds the default value of the combobox.
     */
    private String value;

    /**
     * Holds the value of the convert-empty-to-null attribute.
     */
    private boolean convertEmptyToNull;

    /**
     * Holds the value of the data-field attribute.
     */
    private String dataField;

    /**
     * Holds the value of the list-source attribute.
     */
    private String listSource;

    /**
     * Holds the value of the list-source-type attribute.
     */
    private int listSourceType;

    /**
     * Holds the value of the auto-complete attribute: -1 if not set, 1 for true, otherwise false.
     */
    private byte autoComplete;

    /**
     * Represents the properties element of the combobox.
     */
    private PropertiesElement properties;

    /**
     * Holds a set of event listeners.
     */
    private EventListenersElement eventListeners;

    /**
     * Holds the list of individual entries in the list.
     */
    private List<LabelFormElement> items;

    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;

    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;

    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;

    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    private LabelFormElement.AddDelegate addItemDelegate;

    private LabelFormElement.SetDelegate appendItemDelegate;

    /**
     * readContent matches child local names against indexes 0–2, and readAttributes matches
     * attribute names against 3–22. The case labels in both methods depend on this order, so
     * entries must not be reordered.
     */
    private final static com.aspose.slides.internal.common.NameIndex attributeNames;

    static
    {
        attributeNames = new com.aspose.slides.internal.common.NameIndex(
                "properties",
                "event-listeners",
                "item",
                "form:name",
                "form:control-implementation",
                "form:id",
                "xforms:bind",
                "form:current-value",
                "form:disabled",
                "form:dropdown",
                "form:max-length",
                "form:printable",
                "form:readonly",
                "form:size",
                "form:tab-index",
                "form:tab-stop",
                "form:title",
                "form:value",
                "form:convert-empty-to-null",
                "form:data-field",
                "form:list-source",
                "form:list-source-type",
                "form:auto-complete");
    }

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // This element's local name, shadowing the name field; the loop ends at the end tag
        // carrying this name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // After reader.skip() the reader already sits on the next node, so advance suppresses the
        // loop's read() to avoid passing over that node, and stops the loop at end of input.
        boolean advance = false;
        // Reads child nodes until the closing tag (node type 15) of this element; after a skip no extra read is done.
        while ((advance && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), name)))
        {
            advance = false;
            // node type 1 is an element start
            if (reader.getNodeType() == 1)
            {
                // Child elements match by local name only. An event-listeners child is therefore
                // accepted whatever its prefix, although writeXml always emits it with the office
                // prefix.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0: // properties
                        // A second properties or event-listeners element replaces the first. Every
                        // item element is appended instead, keeping document order for writeXml.
                        properties = new PropertiesElement(reader);
                        continue;
                    case 1: // event-listeners
                        eventListeners = new EventListenersElement(reader);
                        continue;
                    case 2: // item
                        LabelFormElement item = new LabelFormElement(reader);
                        items.addItem(item);
                        continue;
                    default:
                        // Any other child is skipped together with its content and is not written
                        // back.
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    /**
     * Qualified name first, then a retry under the name returned by resolveName, with
     * xmlns-prefixed declarations ignored. Booleans go through XmlNumberConverter.toBoolean,
     * list-source-type through LayoutFinalizer.parseValue and auto-complete through parseTriState.
     * All other values are stored as raw strings. The retry switch repeats the same assignments,
     * so a change to one case must be made in both switches.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute())
        {
            if (!"xmlns".equals(reader.getPrefix()))
            {
                boolean known = true;
                // Attribute names that equal a child name at 0–2, such as "item", also land in
                // default and go to the retry lookup.
                switch (attributeNames.indexOf(reader.getName()))
                {
                    case 3: // form:name
                        name = reader.getValue();
                        break;
                    case 4: // form:control-implementation
                        controlImplementation = reader.getValue();
                        break;
                    case 5: // form:id
                        id = reader.getValue();
                        break;
                    case 6: // xforms:bind
                        bindRef = reader.getValue();
                        break;
                    case 7: // form:current-value
                        currentValue = reader.getValue();
                        break;
                    case 8: // form:disabled
                        disabled = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 9: // form:dropdown
                        dropdown = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 10: // form:max-length
                        // The mask keeps only the low 32 bits, so the stored value lies in
                        // 0..4294967295. A 32-bit pattern of all ones is kept as 4294967295, the
                        // same value setDefaults uses and writeXml omits.
                        maxLength = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                        break;
                    case 11: // form:printable
                        printable = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 12: // form:readonly
                        readonly = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 13: // form:size
                        size = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                        break;
                    case 14: // form:tab-index
                        tabIndex = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                        break;
                    case 15: // form:tab-stop
                        tabStop = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 16: // form:title
                        title = reader.getValue();
                        break;
                    case 17: // form:value
                        value = reader.getValue();
                        break;
                    case 18: // form:convert-empty-to-null
                        convertEmptyToNull = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 19: // form:data-field
                        dataField = reader.getValue();
                        break;
                    case 20: // form:list-source
                        listSource = reader.getValue();
                        break;
                    case 21: // form:list-source-type
                        listSourceType = LayoutFinalizer.parseValue(reader.getValue());
                        break;
                    case 22: // form:auto-complete
                        autoComplete = parseTriState(reader.getValue());
                        break;
                    default:
                        known = false;
                        break;
                }
                if (!known)
                {
                    // retry with the resolved attribute name
                    switch (attributeNames.indexOf(resolveName(reader)))
                    {
                        case 3:
                            name = reader.getValue();
                            continue;
                        case 4:
                            controlImplementation = reader.getValue();
                            continue;
                        case 5:
                            id = reader.getValue();
                            continue;
                        case 6:
                            bindRef = reader.getValue();
                            continue;
                        case 7:
                            currentValue = reader.getValue();
                            continue;
                        case 8:
                            disabled = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                            continue;
                        case 9:
                            dropdown = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                            continue;
                        case 10:
                            maxLength = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                            continue;
                        case 11:
                            printable = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                            continue;
                        case 12:
                            readonly = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                            continue;
                        case 13:
                            size = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                            continue;
                        case 14:
                            tabIndex = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                            continue;
                        case 15:
                            tabStop = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                            continue;
                        case 16:
                            title = reader.getValue();
                            continue;
                        case 17:
                            value = reader.getValue();
                            continue;
                        case 18:
                            convertEmptyToNull = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                            continue;
                        case 19:
                            dataField = reader.getValue();
                            continue;
                        case 20:
                            listSource = reader.getValue();
                            continue;
                        case 21:
                            listSourceType = LayoutFinalizer.parseValue(reader.getValue());
                            continue;
                        case 22:
                            autoComplete = parseTriState(reader.getValue());
                            continue;
                        default:
                            continue;
                    }
                }
            }
        }
        // Moves the reader back to the element node so readContent's isEmptyElement check and
        // child loop start from the element rather than its last attribute.
        reader.moveToElement();
    }

    public ComboboxElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Empty constructor. Creates empty instance and initializes all delegates.
     */
    public ComboboxElement()
    {
        initialize();
    }

    /**
     * These values are the baseline writeXml compares against. maxLength and size of 4294967295
     * and tabIndex of 0 are omitted on write. Booleans are omitted when they stay false (disabled,
     * dropdown, readonly, convertEmptyToNull) or true (printable, tabStop). items must exist
     * before readContent appends to it.
     */
    @Override
    protected void setDefaults() {
        disabled = false;
        dropdown = false;
        maxLength = 4294967295L;
        printable = true;
        readonly = false;
        size = 4294967295L;
        tabIndex = 0;
        tabStop = true;
        convertEmptyToNull = false;
        listSourceType = 0;
        autoComplete = (byte)-1;
        items = new List<LabelFormElement>();
    }

    /**
     * Each anonymous delegate here overrides only getDelegateId and returns a fixed identifier
     * string. Unlike ColumnElement's control factory, none of them forwards to a method of this
     * class.
     */
    @Override
    protected void initDelegates() {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ComboboxElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ComboboxElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ComboboxElementData.AddEventListenersInternal()";
            }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ComboboxElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
        addItemDelegate = new LabelFormElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ComboboxElementData.AddItemInternal()";
            }
        };
        appendItemDelegate = new LabelFormElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ComboboxElementData.AppendItemInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ItemElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String pfx, com.aspose.slides.internal.markup.RelationshipUriResolver ur,
                         String localName) {
        // Writes all attributes first, then properties, event-listeners and the items, in that
        // order.
        ur.addRelationship(pfx, localName, null);
        if (name != null)
        {
            ur.setAttributeValue("form:name", name);
        }
        if (controlImplementation != null)
        {
            ur.setAttributeValue("form:control-implementation", controlImplementation);
        }
        // id is written without a null check, as are currentValue and value below; the other
        // string attributes are skipped when null.
        ur.setAttributeValue("form:id", id);
        if (bindRef != null)
        {
            ur.setAttributeValue("xforms:bind", bindRef);
        }
        ur.setAttributeValue("form:current-value", currentValue);
        if (disabled)
        {
            // The ternary only runs when disabled is true, so it always yields "true". The other
            // booleans follow the same pattern, each written only when it differs from its default
            // and so always as the non-default literal.
            ur.setAttributeValue("form:disabled", (disabled ? "true" : "false"));
        }
        if (dropdown)
        {
            ur.setAttributeValue("form:dropdown", (dropdown ? "true" : "false"));
        }
        // Written only when different from the default. For example, a maxLength of 100 is emitted
        // through fromUInt32, while 4294967295 leaves form:max-length out. The mask keeps the
        // comparison on the low 32 bits.
        if ((maxLength & 0xffffffffL) != 4294967295L)
        {
            ur.setAttributeValue("form:max-length", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromUInt32(maxLength));
        }
        if (!printable)
        {
            ur.setAttributeValue("form:printable", (printable ? "true" : "false"));
        }
        if (readonly)
        {
            ur.setAttributeValue("form:readonly", (readonly ? "true" : "false"));
        }
        if ((size & 0xffffffffL) != 4294967295L)
        {
            ur.setAttributeValue("form:size", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromUInt32(size));
        }
        // A tab index of 0 matches the default and writes nothing.
        if ((tabIndex & 0xffffffffL) != 0)
        {
            ur.setAttributeValue("form:tab-index", com.aspose.slides.ms.System.Xml.XmlNumberConverter.fromUInt32(tabIndex));
        }
        if (!tabStop)
        {
            ur.setAttributeValue("form:tab-stop", (tabStop ? "true" : "false"));
        }
        if (title != null)
        {
            ur.setAttributeValue("form:title", title);
        }
        ur.setAttributeValue("form:value", value);
        if (convertEmptyToNull)
        {
            ur.setAttributeValue("form:convert-empty-to-null",
                    (convertEmptyToNull ? "true" : "false"));
        }
        if (dataField != null)
        {
            ur.setAttributeValue("form:data-field", dataField);
        }
        if (listSource != null)
        {
            ur.setAttributeValue("form:list-source", listSource);
        }
        // A value of 0 is the default and is omitted; other values are formatted with
        // LayoutFinalizer.formatValue, as read with parseValue.
        if (listSourceType != 0)
        {
            ur.setAttributeValue("form:list-source-type", LayoutFinalizer.formatValue(listSourceType));
        }
        // -1 leaves the attribute out; 1 writes "true" and any other value, for example 0, writes
        // "false".
        if (autoComplete != (byte)-1)
        {
            ur.setAttributeValue("form:auto-complete", (autoComplete == 1 ? "true" : "false"));
        }
        // properties goes out under the form prefix and event-listeners under office, each only
        // when the field is non-null.
        if (properties != null)
        {
            properties.writeXml("form", ur, "properties");
        }
        if (eventListeners != null)
        {
            eventListeners.writeXml("office", ur, "event-listeners");
        }
        // Every item is written as form:item in list order. The iterator is disposed in finally if
        // it implements IDisposable, even when an item's writeXml throws.
        Iterator<LabelFormElement> iterator_item = items.iterator();
        try
        {
            while (iterator_item.hasNext())
            {
                LabelFormElement el = iterator_item.next();
                (el).writeXml("form", ur, "item");
            }
        }
        finally
        {
            if (com.aspose.slides.internal.common.TypeChecks.isInstanceOf(iterator_item, IDisposable.class))
            {
                ((IDisposable) iterator_item).dispose();
            }
        }
        ur.closeElement();
    }

}
