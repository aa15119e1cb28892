/*
 * Holds the attributes and two optional child elements of a form button, and moves them between
 * XML and fields. readContent records the element name and hands the attribute list to
 * readAttributes. It then walks the child nodes until it reaches the matching end tag. There it
 * builds a PropertiesElement or an EventListenersElement for the two known children and skips any
 * other element. Both lookups use the single ATTRIBUTE_NAMES table, so its positions are the case
 * labels. writeXml goes the other way: it writes form:id and form:value every time, writes each
 * other attribute only when it is non-null or differs from what setDefaults assigns, then writes
 * the children and calls finish.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ButtonElementData extends ElementBase {
    private String name; // optional
    private String controlImplementation; // optional
    private String id;
    private String bind; // optional
    /**
     * Holds a code from ButtonTypes.parse; setDefaults puts DEFAULT_BUTTON_TYPE here, and writeXml
     * leaves the attribute out at that value.
     */
    private int buttonType; // optional
    private boolean disabled; // optional
    private String label; // optional
    private String imageData; // optional
    private boolean printable; // optional
    /**
     * Held as a long so that a 32-bit unsigned value stays non-negative; readAttributes masks
     * every parsed value to its low 32 bits.
     */
    private long tabIndex; // optional
    private boolean tabStop; // optional
    private String targetFrame; // optional
    private String href; // optional
    private String title; // optional
    private String value;
    private int imagePosition; // optional
    private int imageAlign; // optional
    private boolean defaultButton; // optional
    /**
     * Three states: -1 means unset, which is the default and is never written; 1 is written as
     * true; any other value is written as false.
     */
    private byte toggle; // optional
    /**
     * Uses the same three-state byte scheme as toggle.
     */
    private byte focusOnClick; // optional
    private String xformsSubmission; // optional
    private PropertiesElement properties; // optional
    private EventListenersElement eventListeners; // optional

    /**
     * The four delegates are built in initDelegates, and each anonymous class shown only returns a
     * fixed id string from getDelegateId.
     */
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName;
        boolean skipRead = false;
        // The name is taken before readAttributes moves the reader across the attributes, so the
        // end-tag test below compares against this element's own name.
        elementName = reader.getName();
        readAttributes(reader);

        // An empty element has no children and no end tag, so the loop below would read on into
        // the parent's content.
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
                // Children are matched by local name, which is the text after the first colon, or
                // the whole name when there is none, because indexOf gives -1 and -1 + 1 is 0. For
                // example, form:properties becomes properties, which is index 0, while a child
                // named label finds nothing, because the table holds only form:label, and so it is
                // skipped.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0:
                        // A second properties child replaces the first, and the same holds for
                        // event-listeners below.
                        properties = new PropertiesElement(reader);
                        break;
                    case 1:
                        eventListeners = new EventListenersElement(reader);
                        break;
                    default:
                        // skip consumes the unknown element together with all its descendants; if
                        // skipRead were not set, the next read would step over the node after it,
                        // which may be this element's own end tag.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes, so they are never looked up in the
            // table.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean parsed = true;
            // The first lookup uses the qualified name exactly as written, so form:label gives 8.
            // Positions 0 and 1 have no case here, so an attribute with one of those names counts
            // as unknown. Inserting a name into ATTRIBUTE_NAMES shifts every case number after it.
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
                    // ButtonTypes turns the text into an int code, and writeXml turns the code
                    // back with ButtonTypes.format.
                    buttonType = ButtonTypes.parse(reader.readAttributeValue());
                    break;
                case 7:
                    disabled = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 8:
                    label = reader.readAttributeValue();
                    break;
                case 9:
                    imageData = reader.readAttributeValue();
                    break;
                case 10:
                    printable = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 11:
                    // The mask keeps the low 32 bits as a non-negative long, so a parsed 32-bit
                    // result of -1 is stored as 4294967295.
                    tabIndex = XmlNumberConverter.parseUnsignedInt(reader.readAttributeValue()) & 0xffFFffFFL;
                    break;
                case 12:
                    tabStop = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 13:
                    targetFrame = reader.readAttributeValue();
                    break;
                case 14:
                    href = reader.readAttributeValue();
                    break;
                case 15:
                    title = reader.readAttributeValue();
                    break;
                case 16:
                    value = reader.readAttributeValue();
                    break;
                case 17:
                    imagePosition = ImagePositions.parse(reader.readAttributeValue());
                    break;
                case 18:
                    imageAlign = ImageAlignments.parse(reader.readAttributeValue());
                    break;
                case 19:
                    defaultButton = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                    break;
                case 20:
                    // The inherited parseBoolean gives the byte stored in the three-state field;
                    // when the attribute is absent this line never runs and the field keeps its
                    // earlier value.
                    toggle = parseBoolean(reader.readAttributeValue());
                    break;
                case 21:
                    focusOnClick = parseBoolean(reader.readAttributeValue());
                    break;
                case 22:
                    xformsSubmission = reader.readAttributeValue();
                    break;
                default:
                    parsed = false;
            }
            // unknown qualified name: retry with the resolved name
            if (!parsed) {
                // This switch maps cases to fields exactly as the first one does, so both must be
                // edited together; a name that fails both lookups is ignored and its value is
                // never read.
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
                        buttonType = ButtonTypes.parse(reader.readAttributeValue());
                        break;
                    case 7:
                        disabled = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 8:
                        label = reader.readAttributeValue();
                        break;
                    case 9:
                        imageData = reader.readAttributeValue();
                        break;
                    case 10:
                        printable = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 11:
                        tabIndex = XmlNumberConverter.parseUnsignedInt(reader.readAttributeValue()) & 0xffFFffFFL;
                        break;
                    case 12:
                        tabStop = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 13:
                        targetFrame = reader.readAttributeValue();
                        break;
                    case 14:
                        href = reader.readAttributeValue();
                        break;
                    case 15:
                        title = reader.readAttributeValue();
                        break;
                    case 16:
                        value = reader.readAttributeValue();
                        break;
                    case 17:
                        imagePosition = ImagePositions.parse(reader.readAttributeValue());
                        break;
                    case 18:
                        imageAlign = ImageAlignments.parse(reader.readAttributeValue());
                        break;
                    case 19:
                        defaultButton = XmlNumberConverter.parseBoolean(reader.readAttributeValue());
                        break;
                    case 20:
                        toggle = parseBoolean(reader.readAttributeValue());
                        break;
                    case 21:
                        focusOnClick = parseBoolean(reader.readAttributeValue());
                        break;
                    case 22:
                        xformsSubmission = reader.readAttributeValue();
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // for isEmptyElement and for reading on into the children.
        reader.moveToElement();
    }

    public ButtonElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ButtonElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        buttonType = DEFAULT_BUTTON_TYPE;
        disabled = false;
        printable = true;
        tabIndex = 0;
        tabStop = true;
        targetFrame = "_blank";
        imagePosition = 0;
        imageAlign = DEFAULT_IMAGE_ALIGN;
        defaultButton = false;
        // -1 marks both three-state bytes as unset, and writeXml skips that value.
        toggle = (byte) -1;
        focusOnClick = (byte) -1;
    }

    @Override
    protected void initDelegates() {
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ButtonElementData.AddPropertiesInternal()"; }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ButtonElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)"; }
        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ButtonElementData.AddEventListenersInternal()"; }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_ButtonElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)"; }
        };
    }

    /**
     * Nothing is created up front; properties and eventListeners stay null unless readContent
     * builds them, and writeXml then omits them.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Both defaults are computed once, at class load, by the enumerations' own parsers, so the
     * comparisons in writeXml line up with what readAttributes stores for push and center.
     */
    public final static int DEFAULT_BUTTON_TYPE = ButtonTypes.parse("push");
    public final static int DEFAULT_IMAGE_ALIGN = ImageAlignments.parse("center");
    /**
     * Positions 0 and 1 hold child element local names, and positions 2 to 22 hold attribute
     * qualified names; the indexOf result is the case label in both readContent and
     * readAttributes.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(new String[]{"properties", "event-listeners", "form:name", "form:control-implementation", "form:id", "xforms:bind", "form:button-type", "form:disabled", "form:label", "form:image-data", "form:printable", "form:tab-index", "form:tab-stop", "office:target-frame", "xlink:href", "form:title", "form:value", "form:image-position", "form:image-align", "form:default-button", "form:toggle", "form:focus-on-click", "form:xforms-submission"});

    @Override
    public void writeXml(String xmlns, RelationshipUriResolver ruri, String name) {
        // Every call below goes through ruri in a fixed sequence: this call first, then all the
        // attributes, then the two children, and finish last.
        ruri.addRelationship(xmlns, name, null);
        // The name parameter is the output element name, so the field has to be reached through
        // this.
        if (this.name != null) {
            ruri.setAttributeValue("form:name", this.name);
        }
        if (controlImplementation != null) {
            ruri.setAttributeValue("form:control-implementation", controlImplementation);
        }
        // form:id and form:value have neither a null check nor a default test, so they are passed
        // on every call, even when null.
        ruri.setAttributeValue("form:id", id);
        if (bind != null) {
            ruri.setAttributeValue("xforms:bind", bind);
        }
        if (buttonType != DEFAULT_BUTTON_TYPE) {
            ruri.setAttributeValue("form:button-type", ButtonTypes.format(buttonType));
        }
        if (disabled) {
            ruri.setAttributeValue("form:disabled", disabled ? "true" : "false");
        }
        if (label != null) {
            ruri.setAttributeValue("form:label", label);
        }
        if (imageData != null) {
            ruri.setAttributeValue("form:image-data", imageData);
        }
        if (!printable) {
            ruri.setAttributeValue("form:printable", printable ? "true" : "false");
        }
        // Masks again so only the low 32 bits decide; 0 is omitted, and a stored 4294967295 is
        // written as unsigned text rather than as -1.
        if (((tabIndex & 0xffFFffFFL) != 0)) {
            ruri.setAttributeValue("form:tab-index", XmlNumberConverter.formatUnsignedInt(tabIndex));
        }
        if (!tabStop) {
            ruri.setAttributeValue("form:tab-stop", tabStop ? "true" : "false");
        }
        // Only an exact _blank is omitted; any other value is written.
        if (!"_blank".equals(targetFrame)) {
            ruri.setAttributeValue("office:target-frame", targetFrame);
        }
        if (href != null) {
            ruri.setAttributeValue("xlink:href", href);
        }
        if (title != null) {
            ruri.setAttributeValue("form:title", title);
        }
        ruri.setAttributeValue("form:value", value);
        if (imagePosition != 0) {
            ruri.setAttributeValue("form:image-position", ImagePositions.format(imagePosition));
        }
        if (imageAlign != DEFAULT_IMAGE_ALIGN) {
            ruri.setAttributeValue("form:image-align", ImageAlignments.format(imageAlign));
        }
        if (defaultButton) {
            ruri.setAttributeValue("form:default-button", defaultButton ? "true" : "false");
        }
        if (toggle != -1) {
            // Only 1 maps to true, so 0, or any byte other than -1 and 1, writes false.
            ruri.setAttributeValue("form:toggle", toggle == 1 ? "true" : "false");
        }
        if (focusOnClick != -1) {
            ruri.setAttributeValue("form:focus-on-click", focusOnClick == 1 ? "true" : "false");
        }
        if (xformsSubmission != null) {
            ruri.setAttributeValue("form:xforms-submission", xformsSubmission);
        }
        // The children are written after every attribute, with the fixed prefixes form and office.
        if (properties != null) {
            properties.writeXml("form", ruri, "properties");
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", ruri, "event-listeners");
        }
        ruri.finish();
    }
}
