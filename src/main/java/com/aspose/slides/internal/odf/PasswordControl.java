/*
 * Reads and writes a password form control element: readContent first reads the attributes, then
 * walks the child nodes up to the matching end tag, keeping at most one properties child and one
 * event-listeners child and skipping anything else. The reader constructor hands the reader to the
 * inherited readFrom, and the no-argument constructor calls the inherited initialize. writeXml
 * opens the element through the resolver and leaves out optional attributes that still hold their
 * defaults. It then writes the child elements and closes the element. A single name table serves
 * the child element names (indexes 0 and 1) and the attribute names (2 to 14).
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PasswordControl extends ElementBase
{
    private String name;
    private String controlImplementation;
    private String id;
    private String bind;
    private boolean disabled; // default: false
    /**
     * Held in a long so the full unsigned 32-bit range stays non-negative; every assignment masks
     * with 0xFFFFFFFF to keep only the low 32 bits.
     */
    private long maxLength; // default: 4294967295 (uint.MaxValue)
    private boolean printable; // default: true
    private long tabIndex; // default: 0
    private boolean tabStop; // default: true
    private String title;
    private String value;
    private boolean convertEmptyToNull; // default: false
    private char echoChar; // default: '*'

    /**
     * Set only when readContent meets a properties child, and a second such child replaces the
     * first; writeXml writes it only when non-null.
     */
    private PropertiesElement propertiesElement;
    private EventListenersElement eventListenersElement;

    /**
     * All four delegate fields are assigned in initDelegates, and each anonymous subclass
     * overrides only getDelegateId.
     */
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    /**
     * Positions are case labels: readContent matches child local names against 0 and 1, and
     * readAttributes matches attribute names against 2 to 14, so inserting or reordering entries
     * means renumbering every switch.
     */
    private static final NameIndex attributeNames = new NameIndex(
            "properties",
            "event-listeners",
            "form:name",
            "form:control-implementation",
            "form:id",
            "xforms:bind",
            "form:disabled",
            "form:max-length",
            "form:printable",
            "form:tab-index",
            "form:tab-stop",
            "form:title",
            "form:value",
            "form:convert-empty-to-null",
            "form:echo-char"
            );

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Captured before attributes are read so the loop can recognise this element's own end tag
        // among the end tags of nested children.
        String elementName = xmlReader.getLocalName();

        // readAttributes leaves the reader back on the element, so the isEmptyElement check below
        // applies to the element and not to its last attribute.
        readAttributes(xmlReader);

        // A self-closing element has no end tag, so entering the loop would consume the nodes that
        // follow it in the parent.
        if (xmlReader.isEmptyElement())
            return;

        // After xmlReader.skip() the reader already sits on the node after the skipped subtree, so
        // skipRead makes the next test check only isEof instead of calling read(), which would
        // lose that node.
        boolean skipRead = false;
        // stops at the matching end element (node type 15)
        while ((skipRead && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !StringUtil.areEqual(xmlReader.getLocalName(), elementName)))
        {
            skipRead = false;
            // Text, whitespace and other non-element nodes fall through and are ignored.
            if (xmlReader.getNodeType() == 1 /* element */)
            {
                // Matching uses the local name, so any prefix on properties or event-listeners is
                // accepted.
                switch (attributeNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0 /* properties*/:
                        // The child reads its own content from the shared reader; a repeated
                        // properties child overwrites the earlier one.
                        propertiesElement = new PropertiesElement(xmlReader);
                        break;
                    case 1 /* event-listeners*/:
                        eventListenersElement = new EventListenersElement(xmlReader);
                        break;
                    default:
                        // unknown element: skip it
                        xmlReader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        // Visits every attribute of the current element; namespace declarations with the xmlns
        // prefix are skipped.
        while(reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean handled = true;
            // The first lookup uses the qualified name as written, e.g. "form:name", which matches
            // only when the document uses the same prefixes as the table.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 2 /* form:name*/:
                    name = reader.getValue();
                    break;
                case 3 /* form:control-implementation*/:
                    controlImplementation = reader.getValue();
                    break;
                case 4 /* form:id*/:
                    id = reader.getValue();
                    break;
                case 5 /* xforms:bind*/:
                    bind = reader.getValue();
                    break;
                case 6 /* form:disabled*/:
                    disabled = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 7 /* form:max-length*/:
                    // The mask keeps the low 32 bits without sign extension, so a result carrying
                    // the sign bit becomes its unsigned value, e.g. -1 becomes 4294967295, the
                    // default.
                    maxLength = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFl;
                    break;
                case 8 /* form:printable*/:
                    printable = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 9 /* form:tab-index*/:
                    tabIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFl;
                    break;
                case 10 /* form:tab-stop*/:
                    tabStop = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11 /* form:title*/:
                    title = reader.getValue();
                    break;
                case 12 /* form:value*/:
                    value = reader.getValue();
                    break;
                case 13 /* form:convert-empty-to-null*/:
                    convertEmptyToNull = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 14 /* form:echo-char*/:
                    echoChar = XmlNumberConverter.toChar(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            // When the written name is not in the table, the inherited resolveName supplies
            // another name to look up; attributes that still do not match are ignored. The cases
            // repeat the first switch, so a change to one must be mirrored in the other.
            if (!handled)
            {
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 2 /* form:name*/:
                        name = reader.getValue();
                        break;
                    case 3 /* form:control-implementation*/:
                        controlImplementation = reader.getValue();
                        break;
                    case 4 /* form:id*/:
                        id = reader.getValue();
                        break;
                    case 5 /* xforms:bind*/:
                        bind = reader.getValue();
                        break;
                    case 6 /* form:disabled*/:
                        disabled = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 7 /* form:max-length*/:
                        maxLength = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFl;
                        break;
                    case 8 /* form:printable*/:
                        printable = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 9 /* form:tab-index*/:
                        tabIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFl;
                        break;
                    case 10 /* form:tab-stop*/:
                        tabStop = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 11 /* form:title*/:
                        title = reader.getValue();
                        break;
                    case 12 /* form:value*/:
                        value = reader.getValue();
                        break;
                    case 13 /* form:convert-empty-to-null*/:
                        convertEmptyToNull = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 14 /* form:echo-char*/:
                        echoChar = XmlNumberConverter.toChar(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns from the last attribute to the element node so readContent's later calls see the
        // element itself.
        reader.moveToElement();
    }

    public PasswordControl(XmlReader xmlReader)
    {
        super();

        readFrom(xmlReader);
    }

    public PasswordControl()
    {
        super();

        initialize();
    }

    /**
     * These values match what writeXml treats as defaults: maxLength 0xFFFFFFFF, tabIndex 0,
     * echoChar '*', printable and tabStop true, and disabled and convertEmptyToNull false. Keeping
     * the two in step means a default control writes none of these optional attributes.
     */
    @Override
    protected void setDefaults()
    {
        disabled = false;
        maxLength = 0xFFFFFFFFl;
        printable = true;
        tabIndex = 0;
        tabStop = true;
        convertEmptyToNull = false;
        echoChar = '*';
    }

    @Override
    protected void initDelegates()
    {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PasswordElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PasswordElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PasswordElementData.AddEventListenersInternal()";
            }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PasswordElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    /**
     * Nothing is created up front; the children exist only when they are read from XML.
     */
    @Override
    protected void createChildren()
    {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        // Paired with resolver.endElement at the end; the attributes are set in between, before
        // the child elements are written.
        resolver.addRelationship(prefix, elementName, null);

        if (name != null)
            resolver.setAttributeValue("form:name", name);

        if (controlImplementation != null)
            resolver.setAttributeValue("form:control-implementation", controlImplementation);

        resolver.setAttributeValue("form:id", id);

        if (bind != null)
            resolver.setAttributeValue("xforms:bind", bind);

        // Written only when true, the non-default value; the same pattern omits printable and
        // tabStop unless they are false.
        if (disabled)
            resolver.setAttributeValue("form:disabled", disabled ? "true" : "false");

        // Example: maxLength 100 is written as "100", while 4294967295 is omitted.
        if ((maxLength & 0xFFFFFFFFl) != 0xFFFFFFFFl) //default value
            resolver.setAttributeValue("form:max-length", XmlNumberConverter.fromUInt32(maxLength));

        if (!printable)
            resolver.setAttributeValue("form:printable", printable ? "true" : "false");

        // Example: tabIndex 0 is omitted, while 3 is written as "3".
        if ((tabIndex & 0xFFFFFFFFl) != 0) //default value
            resolver.setAttributeValue("form:tab-index", XmlNumberConverter.fromUInt32(tabIndex));

        if (!tabStop)
            resolver.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");

        if (title != null)
            resolver.setAttributeValue("form:title", title);

        // form:id above and form:value here are passed without a null check, unlike the other
        // string attributes.
        resolver.setAttributeValue("form:value", value);
        if (convertEmptyToNull)
            resolver.setAttributeValue("form:convert-empty-to-null", convertEmptyToNull ? "true" : "false");

        // Example: '#' writes form:echo-char, while '*' writes nothing.
        if (echoChar != '*') //default value
            resolver.setAttributeValue("form:echo-char", XmlNumberConverter.fromChar(echoChar));

        // The children use the fixed prefixes form and office whatever prefix this element was
        // given; properties are always written before event-listeners.
        if (propertiesElement != null)
            propertiesElement.writeXml("form", resolver, "properties");

        if (eventListenersElement != null)
            eventListenersElement.writeXml("office", resolver, "event-listeners");

        resolver.endElement();
    }
}
