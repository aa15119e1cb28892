/*
 * Reads and writes one form control element that holds a text value, a current value, a length
 * limit, read-only and disabled flags, tab order and a data field, plus optional properties and
 * event-listeners children. readContent saves the element's name, passes the attributes to
 * readAttributes, and then walks the children until the matching end tag, building objects for
 * properties and event-listeners and skipping every other child. Attribute names and child names
 * share one NameIndex whose positions are the switch case numbers. writeXml leaves out each
 * attribute that equals its setDefaults value, but always writes id, current-value and value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfFormTextElementData extends ElementBase
{
    private String name;

    private String controlImplementation;

    private String id;

    private String bind;

    private String currentValue;

    private boolean disabled;

    /**
     * Unsigned 32-bit limit stored in a long. Its default, 4294967295, is also the value writeXml
     * leaves out.
     */
    private long maxLength;

    private boolean printable;

    private boolean readonly;

    /**
     * Unsigned 32-bit tab index; 0 is the default and is not written.
     */
    private long tabIndex;

    private boolean tabStop;

    private String title;

    private String value;

    private boolean convertEmptyToNull;

    private String dataField;

    /**
     * Null until a matching child is read; written only when present.
     */
    private PropertiesElement properties;

    private EventListenersElement eventListeners;

    /**
     * Built by initDelegates; each implementation shown only returns a fixed identifier string.
     */
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;

    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;

    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;

    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    /**
     * Positions 0 and 1 name child elements and 2 to 16 name attributes; the case labels below use
     * these positions, so the order must not change.
     */
    private static final NameIndex attributeTable = new NameIndex("properties","event-listeners","form:name","form:control-implementation","form:id","xforms:bind","form:current-value","form:disabled","form:max-length","form:printable","form:readonly","form:tab-index","form:tab-stop","form:title","form:value","form:convert-empty-to-null","form:data-field"
    );

    @Override 

    protected void readContent(XmlReader reader)
    {
        // Read before the reader moves onto the attributes, because the loop stops on the end tag
        // with this same name.
        String startName = reader.getName();
        readAttributes(reader);

        // A self-closing element has no children or end tag to wait for.
        if (reader.isEmptyElement())
            return;

        boolean unusedElementReaded = false;
        // after skipping an unknown element the reader already stands on the next node
        while (unusedElementReaded || reader.advance())
        {
            // Type 15 is an end element; matching the saved name ends the loop on this element's
            // own closing tag.
            if ((reader.getNodeType() == 15) && (StringUtil.isEqual(reader.getName(), startName)))
                break;

            unusedElementReaded = false;

            // Only start elements (type 1) are handled; other node kinds fall through.
            if (reader.getNodeType() == 1)
            {
                switch (attributeTable.indexOf(reader.getName()))
                {
                    case 0:
                        properties = new PropertiesElement(reader);
                        break;
                    case 1:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    default:
                        // Skip already leaves the reader on the next node, so the flag stops the
                        // loop from advancing past it.
                        reader.skip();
                        unusedElementReaded = true;
                        break;
                }
            }
        }
    }

    /**
     * Stores each recognised attribute in its field and ignores the rest, so any attribute that is
     * absent keeps its default value.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean unusedParsed = true;
            // First try the local name; on a miss the flag drops and the resolved name is tried
            // below.
            switch (attributeTable.indexOf(reader.getLocalName()))
            {
                case 2:
                    name = reader.getValue();
                    break;
                case 3:
                    controlImplementation = reader.getValue();
                    break;
                case 4:
                    id = reader.getValue();
                    break;
                case 5:
                    bind = reader.getValue();
                    break;
                case 6:
                    currentValue = reader.getValue();
                    break;
                case 7:
                    disabled = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 8:
                    // Masked to 32 bits. A signed int result such as -1 becomes 4294967295, which
                    // is the unlimited default.
                    maxLength = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
                    break;
                case 9:
                    printable = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 10:
                    readonly = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 11:
                    tabIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
                    break;
                case 12:
                    tabStop = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 13:
                    title = reader.getValue();
                    break;
                case 14:
                    value = reader.getValue();
                    break;
                case 15:
                    convertEmptyToNull = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 16:
                    dataField = reader.getValue();
                    break;
                default:
                    unusedParsed = false;
                    break;
            }
            // unknown local name: retry with the resolved qualified name
            if (!unusedParsed)
            {
                // Fallback lookup with the resolved name. Its cases repeat the first switch, so
                // both switches must change together.
                switch (attributeTable.indexOf(resolveName(reader)))
                {
                    case 2:
                        name = reader.getValue();
                        break;
                    case 3:
                        controlImplementation = reader.getValue();
                        break;
                    case 4:
                        id = reader.getValue();
                        break;
                    case 5:
                        bind = reader.getValue();
                        break;
                    case 6:
                        currentValue = reader.getValue();
                        break;
                    case 7:
                        disabled = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 8:
                        maxLength = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
                        break;
                    case 9:
                        printable = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 10:
                        readonly = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 11:
                        tabIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
                        break;
                    case 12:
                        tabStop = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 13:
                        title = reader.getValue();
                        break;
                    case 14:
                        value = reader.getValue();
                        break;
                    case 15:
                        convertEmptyToNull = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 16:
                        dataField = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        // Moves back onto the element node so that readContent's isEmptyElement check applies to
        // the element.
        reader.moveToElement();
    }

    /**
     * Fills the object from the reader through readXml.
     */
    public OdfFormTextElementData(XmlReader reader)
    {
        super();
        readXml(reader);
    }

    /**
     * Creates an instance without input, through initialize.
     */
    public OdfFormTextElementData()
    {
        initialize();
    }

    /**
     * Each default here matches the value writeXml omits: disabled, readonly and
     * convertEmptyToNull are written only when true, printable and tabStop only when false.
     */
    @Override
    protected void setDefaults()
    {
        {
            disabled = false;
            maxLength = 4294967295L;
            printable = true;
            readonly = false;
            tabIndex = 0L;
            tabStop = true;
            convertEmptyToNull = false;
        }
    }

    /**
     * Builds four delegate objects that differ only in the identifier string each returns.
     */
    @Override
    protected void initDelegates()
    {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextElementData.AddPropertiesInternal()";
            }
        };

        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };

        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    /**
     * Creates nothing; in this class the children are assigned only while reading.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix,RelationshipUriResolver urlmanager,String elementName)

    {
        // Opens the output element; all attributes are set before the children and the closing
        // endElement.
        urlmanager.addRelationship(prefix,elementName,null);
        if (name != null)
        {
            urlmanager.setAttributeValue("form:name", name);
        }

        if (controlImplementation != null)
        {
            urlmanager.setAttributeValue("form:control-implementation", controlImplementation);
        }

        // Written without a null check, as are current-value and value below.
        urlmanager.setAttributeValue("form:id", id);

        if (bind != null)
        {
            urlmanager.setAttributeValue("xforms:bind", bind);
        }

        urlmanager.setAttributeValue("form:current-value", currentValue);

        if (disabled)
        {
            String value = disabled ? "true" : "false";
            urlmanager.setAttributeValue("form:disabled", value);
        }

        // Example: maxLength 80 writes form:max-length="80", while the default 4294967295 writes
        // nothing.
        if ((maxLength & 4294967295L) != 4294967295L)
        {
            String value = XmlNumberConverter.formatUnsignedInt(maxLength);
            urlmanager.setAttributeValue("form:max-length", value);
        }

        if (!printable)
        {
            String value = printable ? "true" : "false";
            urlmanager.setAttributeValue("form:printable", value);
        }

        if (readonly)
        {
            String value = readonly ? "true" : "false";
            urlmanager.setAttributeValue("form:readonly", value);
        }

        // A tab index of 0 is the default and is left out; any other value is written as unsigned
        // text.
        if ((tabIndex & 4294967295L) != 0L)
        {
            String value = XmlNumberConverter.formatUnsignedInt(tabIndex);
            urlmanager.setAttributeValue("form:tab-index", value);
        }

        if (!tabStop)
        {
            String value = tabStop ? "true" : "false";
            urlmanager.setAttributeValue("form:tab-stop", value);
        }

        if (title != null)
        {
            urlmanager.setAttributeValue("form:title", title);
        }

        // No local value is in scope at this point, so this writes the field.
        urlmanager.setAttributeValue("form:value", value);

        // Written only when true, so the text is always "true"; the local value shadows the field.
        if (convertEmptyToNull)
        {
            String value = convertEmptyToNull ? "true" : "false";
            urlmanager.setAttributeValue("form:convert-empty-to-null", value);
        }

        if (dataField != null)
        {
            urlmanager.setAttributeValue("form:data-field", dataField);
        }

        // The children use the fixed prefixes form and office regardless of this element's prefix.
        if (properties != null)
            properties.writeXml("form",urlmanager,"properties");

        if (eventListeners != null)
            eventListeners.writeXml("office",urlmanager,"event-listeners");

        // Closes the element after its attributes and any children.
        urlmanager.endElement();
    }
}
