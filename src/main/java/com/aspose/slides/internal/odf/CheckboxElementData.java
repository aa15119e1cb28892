/*
 * Holds the attributes and two optional child elements of a form checkbox, and moves them between
 * XML and fields. Reading starts in readContent. It records the element name, lets readAttributes
 * fill the fields from the attribute list, then walks child nodes up to the matching end tag. For
 * properties and event-listeners it builds the child objects, and it skips any other element. The
 * shared ATTRIBUTE_NAMES table supplies the case labels for both switches. writeXml always emits
 * form:id and form:value, emits each other attribute only when it is non-null or differs from what
 * setDefaults assigns, then writes the children and calls finish.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CheckboxElementData extends ElementBase {
    private String name; // optional
    private String controlImplementation; // optional
    private String id;
    private String bind; // optional
    private boolean disabled; // optional
    private String label; // optional
    private boolean printable; // optional
    /**
     * Held as a long so that a 32-bit unsigned value stays non-negative after the mask in
     * readAttributes.
     */
    private long tabIndex; // optional
    private boolean tabStop; // optional
    private String title; // optional
    private String value;
    private String dataField; // optional
    /**
     * Holds a VisualEffects code; 0 is the default, and writeXml leaves it out.
     */
    private int visualEffect; // optional
    private int imagePosition; // optional
    private int imageAlign; // optional
    /**
     * currentState and state both hold CheckStates codes but have different defaults: currentState
     * is omitted at 0, state at DEFAULT_STATE.
     */
    private int currentState; // optional
    private boolean isTristate; // optional
    private int state; // optional
    private PropertiesElement properties; // optional
    private EventListenersElement eventListeners; // optional

    /**
     * initDelegates fills these four fields, and each anonymous class shown only returns a fixed
     * id string from getDelegateId.
     */
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName;
        boolean skipRead = false;
        // The name is captured before readAttributes walks the attributes, so the end-tag test
        // compares against this element's name.
        elementName = reader.getName();
        readAttributes(reader);

        // An empty element has no children and no end tag, so the method stops here instead of
        // reading into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node
        for ( ; skipRead || reader.read();) {
            skipRead = false;
            // 15: end element
            if (reader.getNodeType() == 15
                    && StringUtil.equals(reader.getName(), elementName)) {
                break;
            }

            // 1: element
            if (reader.getNodeType() == 1) {
                // The local name is whatever follows the first colon, or the whole name when there
                // is no colon, since -1 + 1 is 0. For example, form:event-listeners gives index 1,
                // while a child named state matches nothing, because the table holds only
                // form:state.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0:
                        // A repeated child of either kind replaces the object read earlier.
                        properties = new PropertiesElement(reader);
                        break;
                    case 1:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    default:
                        // skip passes over the unknown element and everything inside it; setting
                        // skipRead stops the next read from stepping past the node that follows,
                        // which may be the closing tag.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are kept out of the lookup because they are not checkbox
            // attributes.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean parsed = true;
            // The case labels differ from the button's because this table lists other names, for
            // example form:label at 7 here; adding or removing a name in ATTRIBUTE_NAMES shifts
            // every case after it.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeQualifiedName())) {
                case 2:
                    name = reader.readAttributeValue();
                    break;
                case 3:
                    controlImplementation = reader.readAttributeValue();
                    break;
                case 4:
                    id = reader.readAttributeValue();
                    break;
                case 5:
                    bind = reader.readAttributeValue();
                    break;
                case 6:
                    disabled = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 7:
                    label = reader.readAttributeValue();
                    break;
                case 8:
                    printable = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 9:
                    // The mask keeps the low 32 bits as a non-negative long, so a parsed 32-bit -1
                    // becomes 4294967295.
                    tabIndex = XmlNumberConverter.parseUnsignedInt(reader.readAttributeValue()) & 0xffFFffFFL;
                    break;
                case 10:
                    tabStop = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 11:
                    title = reader.readAttributeValue();
                    break;
                case 12:
                    value = reader.readAttributeValue();
                    break;
                case 13:
                    dataField = reader.readAttributeValue();
                    break;
                case 14:
                    visualEffect = VisualEffects.parse(reader.readAttributeValue());
                    break;
                case 15:
                    imagePosition = ImagePositions.parse(reader.readAttributeValue());
                    break;
                case 16:
                    imageAlign = ImageAlignments.parse(reader.readAttributeValue());
                    break;
                case 17:
                    // CheckStates turns the text into an int code for both currentState and state,
                    // and writeXml uses CheckStates.format to turn it back.
                    currentState = CheckStates.parse(reader.readAttributeValue());
                    break;
                case 18:
                    isTristate = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 19:
                    state = CheckStates.parse(reader.readAttributeValue());
                    break;
                default:
                    parsed = false;
            }
            // unknown qualified name: retry with the resolved name
            if (!parsed) {
                // This switch repeats the field mapping of the first one, so the two must stay in
                // step; a name that matches neither is ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 2:
                        name = reader.readAttributeValue();
                        break;
                    case 3:
                        controlImplementation = reader.readAttributeValue();
                        break;
                    case 4:
                        id = reader.readAttributeValue();
                        break;
                    case 5:
                        bind = reader.readAttributeValue();
                        break;
                    case 6:
                        disabled = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 7:
                        label = reader.readAttributeValue();
                        break;
                    case 8:
                        printable = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 9:
                        tabIndex = XmlNumberConverter.parseUnsignedInt(reader.readAttributeValue()) & 0xffFFffFFL;
                        break;
                    case 10:
                        tabStop = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 11:
                        title = reader.readAttributeValue();
                        break;
                    case 12:
                        value = reader.readAttributeValue();
                        break;
                    case 13:
                        dataField = reader.readAttributeValue();
                        break;
                    case 14:
                        visualEffect = VisualEffects.parse(reader.readAttributeValue());
                        break;
                    case 15:
                        imagePosition = ImagePositions.parse(reader.readAttributeValue());
                        break;
                    case 16:
                        imageAlign = ImageAlignments.parse(reader.readAttributeValue());
                        break;
                    case 17:
                        currentState = CheckStates.parse(reader.readAttributeValue());
                        break;
                    case 18:
                        isTristate = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 19:
                        state = CheckStates.parse(reader.readAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader to the element node so that readContent can test isEmptyElement and
        // read the children.
        reader.moveToElement();
    }

    public CheckboxElementData(XmlReader reader) {
        readFrom(reader);
    }

    public CheckboxElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        disabled = false;
        printable = true;
        tabIndex = 0;
        tabStop = true;
        visualEffect = 0;
        imagePosition = 0;
        imageAlign = DEFAULT_IMAGE_ALIGN;
        currentState = 0;
        isTristate = false;
        // DEFAULT_STATE is not 0 like the other enumerated defaults; it comes from parsing
        // unchecked.
        state = DEFAULT_STATE;
    }

    @Override
    protected void initDelegates() {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_CheckboxElementData.AddPropertiesInternal()"; }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_CheckboxElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)"; }
        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_CheckboxElementData.AddEventListenersInternal()"; }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_CheckboxElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)"; }
        };
    }

    /**
     * No children are created here; properties and eventListeners stay null unless readContent
     * builds them.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Computed once, at class load, with the same parsers readAttributes uses, so the equality
     * tests in writeXml match parsed values.
     */
    public final static int DEFAULT_IMAGE_ALIGN = ImageAlignments.parse("center");
    public final static int DEFAULT_STATE = CheckStates.parse("unchecked");
    /**
     * Index 0 and 1 are child local names, and 2 to 19 are attribute qualified names; both
     * switches use these positions as case labels.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(new String[]{"properties", "event-listeners", "form:name", "form:control-implementation", "form:id", "xforms:bind", "form:disabled", "form:label", "form:printable", "form:tab-index", "form:tab-stop", "form:title", "form:value", "form:data-field", "form:visual-effect", "form:image-position", "form:image-align", "form:current-state", "form:is-tristate", "form:state"});

    @Override
    public void writeXml(String xmlns, RelationshipUriResolver ruri, String name) {
        // Every call goes through ruri in a fixed sequence: this call first, then the attributes,
        // then the children, and finish last.
        ruri.addRelationship(xmlns, name, null);
        // this. is needed because the parameter name, which is the output element name, hides the
        // field.
        if (this.name != null) {
            ruri.setAttributeValue("form:name", this.name);
        }
        if (controlImplementation != null) {
            ruri.setAttributeValue("form:control-implementation", controlImplementation);
        }
        // form:id and form:value are written unconditionally, even when null.
        ruri.setAttributeValue("form:id", id);
        if (bind != null) {
            ruri.setAttributeValue("xforms:bind", bind);
        }
        if (disabled) {
            ruri.setAttributeValue("form:disabled", disabled ? "true" : "false");
        }
        if (label != null) {
            ruri.setAttributeValue("form:label", label);
        }
        if (!printable) {
            ruri.setAttributeValue("form:printable", printable ? "true" : "false");
        }
        // The low 32 bits decide: 0 is omitted, and other values are written as unsigned text.
        if (((tabIndex & 0xffFFffFFL) != 0)) {
            ruri.setAttributeValue("form:tab-index", XmlNumberConverter.formatUnsignedInt(tabIndex));
        }
        if (!tabStop) {
            ruri.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");
        }
        if (title != null) {
            ruri.setAttributeValue("form:title", title);
        }
        ruri.setAttributeValue("form:value", value);
        if (dataField != null) {
            ruri.setAttributeValue("form:data-field", dataField);
        }
        if (visualEffect != 0) {
            ruri.setAttributeValue("form:visual-effect", VisualEffects.format(visualEffect));
        }
        if (imagePosition != 0) {
            ruri.setAttributeValue("form:image-position", ImagePositions.format(imagePosition));
        }
        if (imageAlign != DEFAULT_IMAGE_ALIGN) {
            ruri.setAttributeValue("form:image-align", ImageAlignments.format(imageAlign));
        }
        // currentState is omitted at 0, while state below is compared with DEFAULT_STATE, so the
        // two tests are not interchangeable.
        if (currentState != 0) {
            ruri.setAttributeValue("form:current-state", CheckStates.format(currentState));
        }
        if (isTristate) {
            ruri.setAttributeValue("form:is-tristate", isTristate ? "true" : "false");
        }
        if (state != DEFAULT_STATE) {
            ruri.setAttributeValue("form:state", CheckStates.format(state));
        }
        // The children are written after all attributes, under the fixed prefixes form and office.
        if (properties != null) {
            properties.writeXml("form", ruri, "properties");
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", ruri, "event-listeners");
        }
        ruri.finish();
    }
}
