/*
 * Reads and writes one form control element that carries a name, id, label, selection flags, tab
 * order and image placement, plus optional properties and event-listeners children. readContent
 * records the element's name, passes the attributes to readAttributes, then walks the child nodes
 * up to the matching end tag, building objects for the two known children and skipping every other
 * child. Attribute names and child names are both looked up by position in one shared NameIndex,
 * so every switch case number depends on the order of that table. writeXml leaves out each value
 * that equals what setDefaults assigns, except id and value, which it always writes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfFormRadioElementData extends ElementBase
{
    private String name;

    private String controlImplementation;

    private String id;

    private String bind;

    private boolean currentSelected;

    private boolean disabled;

    private String label;

    private boolean printable;

    private boolean selected;

    /**
     * Unsigned 32-bit tab index held in a long so that values above Integer.MAX_VALUE stay
     * positive; only the low 32 bits are read or written.
     */
    private long tabIndex;

    private boolean tabStop;

    private String title;

    private String value;

    private String dataField;

    private int visualEffect;

    private int imagePosition;

    private int imageAlign;

    /**
     * Parsed once from "center"; it is both imageAlign's default and the value writeXml leaves
     * out.
     */
    public static final int centerAlign = ImageAlignments.parse("center");

    /**
     * Positions 0 and 1 are child element names and 2 to 18 are attribute names. The case labels
     * in readContent and readAttributes are these positions, so inserting or reordering an entry
     * shifts every case.
     */
    private static final NameIndex attributeTable = new NameIndex("properties","event-listeners","form:name","form:control-implementation","form:id","xforms:bind","form:current-selected","form:disabled","form:label","form:printable","form:selected","form:tab-index","form:tab-stop","form:title","form:value","form:data-field","form:visual-effect","form:image-position","form:image-align"
    );

    /**
     * Stays null unless a matching child was read; writeXml writes each of these two children only
     * when it is set.
     */
    private PropertiesElement properties;

    private EventListenersElement eventListeners;

    /**
     * Built by initDelegates; each implementation shown only reports a fixed identifier string.
     */
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;

    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;

    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;

    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    @Override 

    protected void readContent(XmlReader reader)
    {
        // Taken before readAttributes moves onto the attributes, so that the loop can recognise
        // this element's own closing tag.
        String startName = reader.getName();
        readAttributes(reader);

        // An empty element has no children and no end tag, so reading on would consume the nodes
        // that follow it.
        if (reader.isEmptyElement())
            return;

        boolean unusedElementReaded = false;
        // after skipping an unknown element the reader already stands on the next node
        while (unusedElementReaded || reader.advance())
        {
            // Node type 15 is an end element; stopping on the one named like the start leaves the
            // reader on this element's closing tag.
            if ((reader.getNodeType() == 15) && (StringUtil.isEqual(reader.getName(), startName)))
                break;

            unusedElementReaded = false;

            // Only start elements (type 1) are examined; text, whitespace and comments are passed
            // over.
            if (reader.getNodeType() == 1)
            {
                // Matched on the qualified name against table positions 0 and 1 only.
                switch (attributeTable.indexOf(reader.getName()))
                {
                    case 0:
                        properties = new PropertiesElement(reader);
                        break;
                    case 1:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    default:
                        // Skip moves past the whole unknown subtree onto the node after it.
                        // Setting the flag makes the loop test that node without calling advance,
                        // which would otherwise step over it.
                        reader.skip();
                        unusedElementReaded = true;
                        break;
                }
            }
        }
    }

    /**
     * Visits each attribute once and stores every recognised one in its field; unrecognised
     * attributes are ignored, so fields they would set keep their defaults.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no control data.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean unusedParsed = true;
            // First lookup by local name; a miss clears the flag and triggers the second lookup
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
                    currentSelected = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 7:
                    disabled = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 8:
                    label = reader.getValue();
                    break;
                case 9:
                    printable = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 10:
                    selected = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 11:
                    // The mask keeps the low 32 bits. If the parser returns a signed int,
                    // "4294967295" arrives as -1 and the mask turns it back into 4294967295.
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
                    dataField = reader.getValue();
                    break;
                case 16:
                    visualEffect = VisualEffects.parse(reader.getValue());
                    break;
                case 17:
                    imagePosition = ImagePositions.parse(reader.getValue());
                    break;
                case 18:
                    imageAlign = ImageAlignments.parse(reader.getValue());
                    break;
                default:
                    unusedParsed = false;
                    break;
            }
            // unknown local name: retry with the resolved qualified name
            if (!unusedParsed)
            {
                // Second lookup with the resolved name. Its cases repeat the first switch, so a
                // new attribute must be added to both.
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
                        currentSelected = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 7:
                        disabled = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 8:
                        label = reader.getValue();
                        break;
                    case 9:
                        printable = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 10:
                        selected = XmlNumberConverter.parseBoolean(reader.getValue());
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
                        dataField = reader.getValue();
                        break;
                    case 16:
                        visualEffect = VisualEffects.parse(reader.getValue());
                        break;
                    case 17:
                        imagePosition = ImagePositions.parse(reader.getValue());
                        break;
                    case 18:
                        imageAlign = ImageAlignments.parse(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Moves back from the last attribute to the element node, where readContent asks
        // isEmptyElement and starts the child loop.
        reader.moveToElement();
    }

    /**
     * Fills the new object from the reader's current element through readXml.
     */
    public OdfFormRadioElementData(XmlReader reader)
    {
        super();
        readXml(reader);
    }

    /**
     * Builds an instance without reading, going through initialize.
     */
    public OdfFormRadioElementData()
    {
        initialize();
    }

    /**
     * Each default is the value writeXml omits: for example printable and tabStop default to true
     * and are written only when false. A default object therefore writes none of these attributes.
     */
    @Override
    protected void setDefaults()
    {
        {
            currentSelected = false;
            disabled = false;
            printable = true;
            selected = false;
            tabIndex = 0L;
            tabStop = true;
            visualEffect = 0;
            imagePosition = 0;
            imageAlign = centerAlign;
        }
    }

    /**
     * Creates four delegate objects, each distinguished only by the identifier string it returns.
     */
    @Override
    protected void initDelegates()
    {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_RadioElementData.AddPropertiesInternal()";
            }
        };

        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_RadioElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };

        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_RadioElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_RadioElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    /**
     * Creates nothing; in this class the two children are assigned only in readContent.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix,RelationshipUriResolver urlmanager,String elementName)

    {
        // Opens the output element. All attributes are set before the children are written, and
        // endElement closes it.
        urlmanager.addRelationship(prefix,elementName,null);
        if (name != null)
        {
            urlmanager.setAttributeValue("form:name", name);
        }

        if (controlImplementation != null)
        {
            urlmanager.setAttributeValue("form:control-implementation", controlImplementation);
        }

        // Unlike the optional strings around it, id is written without a null check.
        urlmanager.setAttributeValue("form:id", id);

        if (bind != null)
        {
            urlmanager.setAttributeValue("xforms:bind", bind);
        }

        // Written only when true, so the text is always "true"; this local value shadows the field
        // of the same name.
        if (currentSelected)
        {
            String value = currentSelected ? "true" : "false";
            urlmanager.setAttributeValue("form:current-selected", value);
        }

        if (disabled)
        {
            String value = disabled ? "true" : "false";
            urlmanager.setAttributeValue("form:disabled", value);
        }

        if (label != null)
        {
            urlmanager.setAttributeValue("form:label", label);
        }

        // The reverse of the flags above: printable defaults to true, so it is written only when
        // false.
        if (!printable)
        {
            String value = printable ? "true" : "false";
            urlmanager.setAttributeValue("form:printable", value);
        }

        if (selected)
        {
            String value = selected ? "true" : "false";
            urlmanager.setAttributeValue("form:selected", value);
        }

        // Example: tabIndex 5 writes form:tab-index="5", while the default 0 writes nothing.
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

        // No local value is in scope here, so this writes the field, and it does so even when the
        // field is null.
        urlmanager.setAttributeValue("form:value", value);

        if (dataField != null)
        {
            urlmanager.setAttributeValue("form:data-field", dataField);
        }

        if (visualEffect != 0)
        {
            String value = VisualEffects.format(visualEffect);
            urlmanager.setAttributeValue("form:visual-effect", value);
        }

        if (imagePosition != 0)
        {
            String value = ImagePositions.format(imagePosition);
            urlmanager.setAttributeValue("form:image-position", value);
        }

        // Any alignment other than the parsed "center" is formatted back to text and written.
        if (imageAlign != centerAlign)
        {
            String value = ImageAlignments.format(imageAlign);
            urlmanager.setAttributeValue("form:image-align", value);
        }

        // The children use the fixed prefixes form and office, whatever prefix this element was
        // given.
        if (properties != null)
            properties.writeXml("form",urlmanager,"properties");

        if (eventListeners != null)
            eventListeners.writeXml("office",urlmanager,"event-listeners");

        // Closes the element opened by addRelationship, after the attributes and both optional
        // children.
        urlmanager.endElement();
    }
}
