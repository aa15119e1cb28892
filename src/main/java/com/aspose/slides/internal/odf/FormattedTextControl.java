/*
 * Holds one formatted-text form control element: its form attributes as strings, booleans and
 * unsigned 32-bit numbers, plus an optional properties child and an optional event-listeners
 * child. Reading runs through readContent, which first hands the attribute list to readAttributes
 * and then walks the child nodes up to the element's own end tag. writeXml sends the same data
 * back out through a RelationshipUriResolver. setDefaults supplies the values that writeXml treats
 * as defaults and leaves out, so the two must change together. The NAMES table serves both the
 * element and the attribute lookups, and the case numbers in every switch are positions in it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FormattedTextControl extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before readAttributes moves the reader onto attributes, and the
        // loop compares end tags against it to know where this element stops.
        String endName = reader.getName();
        readAttributes(reader);
        // An empty element has no children and no end tag, so returning here keeps the loop from
        // searching past the element for an end tag that never comes.
        if (reader.isEmptyElement()) return;

        // node type 1 is an element, 15 is an end element
        boolean needMove = false;
        // Runs until the reader stands on an end tag (type 15) with the captured name. After
        // reader.skip(), needMove lets the test bypass the hasMoreNodes call, so the node that
        // skip landed on is examined rather than passed over. needMove is then cleared at once, so
        // the next pass advances normally.
        while (((needMove && !reader.isEndOfStream()) || reader.hasMoreNodes())
                && (reader.nodeType() != 15
                || !StringExtensions.equals(reader.getName(), endName))) {
            needMove = false;

            // Only start elements are dispatched; any other node type does nothing here and goes
            // straight back to the loop test.
            if (reader.nodeType() == 1) {
                // Indices 0 and 1 are the two known children, and a repeat of either replaces the
                // earlier object, so the last occurrence wins. Any other element is skipped whole,
                // together with its subtree.
                switch (NAMES.indexOf(reader.getName())) {
                    case 0:
                        properties = new PropertiesElement(reader);
                        break;
                    case 1:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    default:
                        reader.skip();
                        needMove = true;
                        break;
                }

                continue;
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores the recognised ones. Booleans are
     * parsed with XmlNumberConverter.parseBoolean, and the two counters are read as unsigned
     * 32-bit values. Attributes that match no entry are ignored, and a repeated attribute keeps
     * its last value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only an attribute named exactly xmlns is dropped here; prefixed namespace
            // declarations are not caught by this check and go through the lookups like any other
            // attribute.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;
            // The first lookup uses the attribute's local name, and processed tells the second
            // switch below whether this one found a match.
            switch (NAMES.indexOf(reader.getAttributeLocalName())) {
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
                    // The mask keeps only the low 32 bits, so a result that comes back as a
                    // negative 32-bit value reads as unsigned: -1 becomes 4294967295, the default
                    // that writeXml omits.
                    maxLength = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
                    break;
                case 9:
                    printable = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 10:
                    readonly = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 11:
                    tabIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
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
                case 17:
                    maxValue = reader.getValue();
                    break;
                case 18:
                    minValue = reader.getValue();
                    break;
                case 19:
                    validation = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;

                default:
                    processed = false;
                    break;
            }

            if (!processed) {
                // This gives an attribute the local-name lookup missed a second chance, using the
                // name that resolveName returns. The cases mirror the first switch exactly, so a
                // new attribute must be added to both.
                switch (NAMES.indexOf(resolveName(reader))) {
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
                        maxLength = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
                        break;
                    case 9:
                        printable = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 10:
                        readonly = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 11:
                        tabIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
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
                    case 17:
                        maxValue = reader.getValue();
                        break;
                    case 18:
                        minValue = reader.getValue();
                        break;
                    case 19:
                        validation = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;

                    default:
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element itself, which readContent
        // relies on when it next asks isEmptyElement and walks the children.
        reader.moveToElement();
    }

    /**
     * Builds the control from the reader's current element through the base class's readFrom.
     */
    public FormattedTextControl(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds a control without parsing, through the base class's initialize.
     */
    public FormattedTextControl() {
        initialize();
    }

    private String name;

    private String controlImplementation;

    private String id;

    private String bind;

    private String currentValue;

    private boolean disabled;

    /**
     * An unsigned 32-bit value held in a long, so the full range 0 to 4294967295 fits without
     * turning negative.
     */
    private long maxLength;

    private boolean printable;

    private boolean readonly;

    private long tabIndex;

    private boolean tabStop;

    private String title;

    private String value;

    private boolean convertEmptyToNull;

    private String dataField;

    private String maxValue;

    private String minValue;

    private boolean validation;


    /**
     * Set only by readContent. It stays null when the element has no properties child, and
     * writeXml then writes none.
     */
    private PropertiesElement properties;

    private EventListenersElement eventListeners;


    @Override
    protected void setDefaults() {
        disabled = false;
        // 4294967295 is 0xFFFFFFFF, the largest unsigned 32-bit value.
        maxLength = 4294967295L;
        printable = true;
        readonly = false;
        tabIndex = 0L;
        tabStop = true;
        convertEmptyToNull = false;
        validation = false;
    }

    @Override
    protected void initDelegates() {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormattedTextElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormattedTextElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addListenerDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormattedTextElementData.AddEventListenersInternal()";
            }
        };
        appendListenerDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FormattedTextElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
    private EventListenersElement.AddListenerDelegate addListenerDelegate;
    private EventListenersElement.AppendListenerDelegate appendListenerDelegate;
    /**
     * Positions 0 and 1 are child element names, matched against reader.getName(), and 2 to 19 are
     * attribute names with their prefixes. The case labels in readContent and in both
     * readAttributes switches are these positions, so inserting or reordering entries breaks the
     * mapping.
     */
    private static final NameIndex NAMES = new NameIndex("properties", /* 0 */
            "event-listeners", /* 1 */
            "form:name", /* 2 */
            "form:control-implementation", /* 3 */
            "form:id", /* 4 */

            "xforms:bind", /* 5 */
            "form:current-value", /* 6 */
            "form:disabled", /* 7 */
            "form:max-length", /* 8 */
            "form:printable", /* 9 */

            "form:readonly", /* 10 */
            "form:tab-index", /* 11 */
            "form:tab-stop", /* 12 */
            "form:title", /* 13 */
            "form:value", /* 14 */

            "form:convert-empty-to-null", /* 15 */
            "form:data-field", /* 16 */
            "form:max-value", /* 17 */
            "form:min-value", /* 18 */
            "form:validation"); /* 19 */

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        if (name != null) {
            resolver.setAttributeValue("form:name", name);
        }
        if (controlImplementation != null) {
            resolver.setAttributeValue("form:control-implementation", controlImplementation);
        }
        // form:id is passed even when null, as are current-value, value, max-value and min-value
        // below; only name, control-implementation, bind, title and data-field are guarded.
        resolver.setAttributeValue("form:id", id);
        if (bind != null) {
            resolver.setAttributeValue("xforms:bind", bind);
        }
        resolver.setAttributeValue("form:current-value", currentValue);
        if (disabled) {
            resolver.setAttributeValue("form:disabled", disabled ? "true" : "false");
        }
        // At the default 4294967295 nothing is written. A value of 255 read from the input passes
        // this test and is written back as "255" through toUnsignedString.
        if ((maxLength & 0xffffffffL) != 4294967295L) {
            resolver.setAttributeValue("form:max-length", XmlNumberConverter.toUnsignedString(maxLength));
        }
        if (!printable) {
            resolver.setAttributeValue("form:printable", printable ? "true" : "false");
        }
        if (readonly) {
            resolver.setAttributeValue("form:readonly", readonly ? "true" : "false");
        }
        // tabIndex is written only when it is not 0, the default set in setDefaults.
        if ((tabIndex & 0xffffffffL) != 0L) {
            resolver.setAttributeValue("form:tab-index", XmlNumberConverter.toUnsignedString(tabIndex));
        }
        if (!tabStop) {
            resolver.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");
        }
        if (title != null) {
            resolver.setAttributeValue("form:title", title);
        }
        resolver.setAttributeValue("form:value", value);
        if (convertEmptyToNull) {
            resolver.setAttributeValue("form:convert-empty-to-null", convertEmptyToNull ? "true" : "false");
        }
        if (dataField != null) {
            resolver.setAttributeValue("form:data-field", dataField);
        }
        resolver.setAttributeValue("form:max-value", maxValue);
        resolver.setAttributeValue("form:min-value", minValue);
        if (validation) {
            resolver.setAttributeValue("form:validation", validation ? "true" : "false");
        }

        // Children are written with fixed prefixes, form and office, whatever prefixes they were
        // read with.
        if (properties != null) {
            properties.writeXml("form", resolver, "properties");
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }

        // finish comes after every attribute and child write for this element.
        resolver.finish();
    }
}
