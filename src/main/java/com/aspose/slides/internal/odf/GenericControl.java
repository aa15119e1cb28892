/*
 * Holds a generic form control: four string attributes (name, control-implementation, id,
 * xforms:bind) and optional properties and event-listeners children. readContent reads the
 * attributes through readAttributes, then walks the child nodes up to the element's own end tag,
 * and writeXml emits the same data again through a RelationshipUriResolver. The case numbers in
 * each switch are positions in NAMES.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GenericControl extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Taken before readAttributes moves onto attributes; the loop ends at the end tag with
        // this name.
        String endName = reader.getName();
        readAttributes(reader);
        // An empty element has no children and no end tag, so there is nothing more to read.
        if (reader.isEmptyElement()) return;

        // node type 1 is an element, 15 is an end element
        boolean needMove = false;
        // Ends on an end tag (type 15) named endName. needMove keeps the test from calling
        // hasMoreNodes straight after reader.skip(), so the node skip reached is examined rather
        // than passed over.
        while (((needMove && !reader.isEndOfStream()) || reader.hasMoreNodes())
                && (reader.nodeType() != 15
                || !StringExtensions.equals(reader.getName(), endName))) {
            needMove = false;

            if (reader.nodeType() == 1) {
                // Keeps the last properties and event-listeners children seen and skips any other
                // element along with its subtree.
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
     * Copies the four known attributes as raw strings, with no parsing. Anything unmatched is
     * ignored, and a repeated attribute keeps its last value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only the bare xmlns attribute is dropped here.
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

                default:
                    processed = false;
                    break;
            }

            if (!processed) {
                // Retries an unmatched attribute with the name from resolveName; these cases must
                // mirror the first switch.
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

                    default:
                        break;
                }
            }
        }

        // Moves back from the attributes to the element, which readContent's isEmptyElement check
        // and child loop rely on.
        reader.moveToElement();
    }

    public GenericControl(XmlReader reader) {
        readFrom(reader);
    }

    public GenericControl() {
        initialize();
    }

    private String name;

    private String controlImplementation;

    private String id;

    private String bind;


    private PropertiesElement properties;

    private EventListenersElement eventListeners;


    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GenericControlElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GenericControlElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addListenerDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GenericControlElementData.AddEventListenersInternal()";
            }
        };
        appendListenerDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_GenericControlElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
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
     * Positions 0 and 1 are child element names, and 2 to 5 are attribute names; the switch case
     * labels depend on this order.
     */
    private static final NameIndex NAMES = new NameIndex("properties", /* 0 */
            "event-listeners", /* 1 */
            "form:name", /* 2 */
            "form:control-implementation", /* 3 */
            "form:id", /* 4 */

            "xforms:bind"); /* 5 */

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);

        if (name != null) {
            resolver.setAttributeValue("form:name", name);
        }
        if (controlImplementation != null) {
            resolver.setAttributeValue("form:control-implementation", controlImplementation);
        }
        // form:id is passed even when null; the other three attributes are written only when set.
        resolver.setAttributeValue("form:id", id);
        if (bind != null) {
            resolver.setAttributeValue("xforms:bind", bind);
        }

        // Children are written with the fixed prefixes form and office.
        if (properties != null) {
            properties.writeXml("form", resolver, "properties");
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }

        resolver.finish();
    }
}
