/*
 * Holds one frame form control: its form attributes, a label and a for target as strings, disabled
 * and printable flags, and optional properties and event-listeners children. readContent hands the
 * attribute list to readAttributes, then walks the child nodes up to the element's own end tag.
 * writeXml writes the same data back through a RelationshipUriResolver. setDefaults fixes the flag
 * values that writeXml omits, and the case numbers in every switch are positions in NAMES.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FrameControl extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves onto attributes; the loop stops at the end tag
        // carrying this name.
        String endName = reader.getName();
        readAttributes(reader);
        // An empty element has no end tag for the loop to stop at, so reading ends here.
        if (reader.isEmptyElement()) return;

        // node type 1 is an element, 15 is an end element
        boolean needMove = false;
        // Stops on an end tag (type 15) with the captured name. needMove bypasses hasMoreNodes
        // right after reader.skip(), so the node skip moved to is examined rather than passed
        // over.
        while (((needMove && !reader.isEndOfStream()) || reader.hasMoreNodes())
                && (reader.nodeType() != 15
                || !StringExtensions.equals(reader.getName(), endName))) {
            needMove = false;

            if (reader.nodeType() == 1) {
                // Only properties and event-listeners are kept, and a repeat replaces the earlier
                // object. Every other start element is skipped with its subtree; non-element nodes
                // go straight back to the loop test.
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
     * Stores each recognised attribute, parsing disabled and printable with
     * XmlNumberConverter.parseBoolean. Unmatched attributes are ignored, and a repeated attribute
     * keeps its last value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only the bare xmlns attribute is dropped; prefixed namespace declarations still
            // reach the lookups.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;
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
                    disabled = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 7:
                    forTarget = reader.getValue();
                    break;
                case 8:
                    label = reader.getValue();
                    break;
                case 9:
                    printable = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                case 10:
                    title = reader.getValue();
                    break;

                default:
                    processed = false;
                    break;
            }

            if (!processed) {
                // Second lookup with the name from resolveName, for attributes the local-name
                // switch missed. Its cases must stay identical to the first switch.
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
                        disabled = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 7:
                        forTarget = reader.getValue();
                        break;
                    case 8:
                        label = reader.getValue();
                        break;
                    case 9:
                        printable = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                    case 10:
                        title = reader.getValue();
                        break;

                    default:
                        break;
                }
            }
        }

        // Puts the reader back on the element so that readContent's isEmptyElement check and child
        // walk see the element, not its last attribute.
        reader.moveToElement();
    }

    public FrameControl(XmlReader reader) {
        readFrom(reader);
    }

    public FrameControl() {
        initialize();
    }

    private String name;

    private String controlImplementation;

    private String id;

    private String bind;

    private boolean disabled;

    /**
     * Holds form:for, written back only when non-null.
     */
    private String forTarget;

    private String label;

    private boolean printable;

    private String title;


    private PropertiesElement properties;

    private EventListenersElement eventListeners;


    @Override
    protected void setDefaults() {
        disabled = false;
        printable = true;
    }

    @Override
    protected void initDelegates() {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FrameElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FrameElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addListenerDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FrameElementData.AddEventListenersInternal()";
            }
        };
        appendListenerDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_FrameElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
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
     * Positions 0 and 1 are child element names, and 2 to 10 are prefixed attribute names. Every
     * switch in this class uses these positions as case labels, so entries must not be reordered.
     */
    private static final NameIndex NAMES = new NameIndex("properties", /* 0 */
            "event-listeners", /* 1 */
            "form:name", /* 2 */
            "form:control-implementation", /* 3 */
            "form:id", /* 4 */

            "xforms:bind", /* 5 */
            "form:disabled", /* 6 */
            "form:for", /* 7 */
            "form:label", /* 8 */
            "form:printable", /* 9 */

            "form:title"); /* 10 */

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        if (name != null) {
            resolver.setAttributeValue("form:name", name);
        }
        if (controlImplementation != null) {
            resolver.setAttributeValue("form:control-implementation", controlImplementation);
        }
        // form:id is passed even when null, unlike the other string attributes, which are written
        // only when set.
        resolver.setAttributeValue("form:id", id);
        if (bind != null) {
            resolver.setAttributeValue("xforms:bind", bind);
        }
        if (disabled) {
            resolver.setAttributeValue("form:disabled", disabled ? "true" : "false");
        }
        if (forTarget != null) {
            resolver.setAttributeValue("form:for", forTarget);
        }
        if (label != null) {
            resolver.setAttributeValue("form:label", label);
        }
        if (!printable) {
            resolver.setAttributeValue("form:printable", printable ? "true" : "false");
        }
        if (title != null) {
            resolver.setAttributeValue("form:title", title);
        }

        // Children get the fixed prefixes form and office, regardless of how they were read.
        if (properties != null) {
            properties.writeXml("form", resolver, "properties");
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }

        resolver.finish();
    }
}
