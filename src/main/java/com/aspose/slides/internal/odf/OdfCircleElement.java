/*
 * Reads and writes an ODF circle drawing element. readContent first stores its attributes through
 * readAttributes, then walks the child nodes up to the matching end tag, keeping title and
 * description text, event listeners, glue points, and paragraph or list text blocks. Attribute and
 * child names are both looked up in the shared attributeKeys index, and those positions drive
 * every switch in the class. setDefaults fills the unset markers and creates the two child lists
 * that readContent adds to. writeXml emits only attributes that differ from those markers, then
 * the children in a fixed order, and then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OdfCircleElement extends ElementBase {
    private String radius;
    private String centerX;
    private String centerY;
    /**
     * Holds the parsed draw:kind code. FULL_KIND is its default, and writeXml leaves the attribute
     * out while the value still equals it.
     */
    private int kind;
    /**
     * NaN marks an angle that was never set. writeXml tests it with isNaN, because NaN never
     * equals itself and a plain comparison could not detect it.
     */
    private double startAngle;
    private double endAngle;
    private String x;
    private String y;
    private String width;
    private String height;
    /**
     * Kept in a long so the whole unsigned 32-bit range fits. 0xffffffff marks it as unset and
     * stops draw:z-index from being written.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * Three-state flag: -1 means unset and is not written, 1 is written as "true", and any other
     * value is written as "false".
     */
    private byte tableBackground;
    /**
     * Zero means no anchor type, and writeXml writes text:anchor-type only for a nonzero code.
     */
    private int anchorType;
    private long anchorPageNumber;
    private String textStyleName;
    private String captionId;
    private String title;
    private String description;
    private EventListenersElement eventListeners;
    /**
     * Glue points in the order they were read or added. writeXml writes them back in that order.
     */
    private List<GluePointElement> gluePoints;
    /**
     * Holds p and list children as name and content pairs in document order, so mixed paragraphs
     * and lists keep their sequence when written.
     */
    private List<NamedElement2> textElements;
    /**
     * Handler objects built in initDelegates. Each reports a fixed identifier string, and only the
     * text element factory does further work, by calling createTextElement.
     */
    private EventListenersElement.AddListenerDelegate addEventListenersHandler;
    private EventListenersElement.AppendListenerDelegate setEventListenersHandler;
    private GluePointElement.AddGluePointHandler addGluePointHandler;
    private GluePointElement.AppendGluePointHandler appendGluePointHandler;
    private NamedElement2.ElementFactory addTextElementsHandler;
    /**
     * The code that EnumConverter gives for "full". It serves as the default kind, so a full
     * circle needs no draw:kind attribute.
     */
    public static final int FULL_KIND = EnumConverter.parse("full");
    // Indices 0-5 are child element names, 6 onwards are attribute names.
    private static final NameIndex attributeKeys = new NameIndex("title", "desc", "event-listeners", "glue-point", "p", "list", "svg:r", "svg:cx", "svg:cy", "draw:kind", "draw:start-angle", "draw:end-angle", "svg:x", "svg:y", "svg:width", "svg:height", "draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names", "presentation:style-name", "presentation:class-names", "draw:transform", "draw:name", "table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", "text:anchor-type", "text:anchor-page-number", "draw:text-style-name", "draw:caption-id");

    /**
     * Reads the element from a reader positioned on its start tag. The local name is captured
     * before the attributes are read because it is the closing tag the loop waits for. An empty
     * element has no children, so reading stops once its attributes are stored.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // readAttributes has already moved the reader back to the element, so this reports on the
        // element itself and not on its last attribute.
        if (reader.isEmptyElement()) {
            return;
        }
        // isEnd is true just after skip, which already leaves the reader on the next node. The
        // loop then tests that node without calling read again, unless the stream has ended.
        boolean isEnd = false;
        // Node type 1 is an element start, 15 is an element end.
        while ((isEnd && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            isEnd = false;
            // Only element starts are dispatched. Text, whitespace and other node types are passed
            // over, and the loop reads on.
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    // For the title, the first readString result is kept. If the element is not
                    // empty, each further read is followed by another readString whose result is
                    // appended, until the reader sits on an end node.
                    case 0:
                        this.title = reader.readString();
                        if (reader.isEmptyElement()) {
                            continue;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            this.title = StringUtil.concat(this.title, reader.readString());
                        }
                        continue;
                    // The description is gathered the same way as the title, by appending
                    // readString results until an end node is reached.
                    case 1:
                        this.description = reader.readString();
                        if (reader.isEmptyElement()) {
                            continue;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            this.description = StringUtil.concat(this.description, reader.readString());
                        }
                        continue;
                    // The child constructor reads the event-listeners subtree itself. A second
                    // such child replaces the first.
                    case 2:
                        this.eventListeners = new EventListenersElement(reader);
                        continue;
                    // Each glue-point child is appended, so repeated children are all kept.
                    case 3: {
                        GluePointElement gluePoint = new GluePointElement(reader);
                        this.gluePoints.addItem(gluePoint);
                        continue;
                    }
                    // p and list children share textElements. Each is tagged with its element name
                    // so that writeXml and createTextElement can map it back to its content type.
                    case 4: {
                        TextElementContent p = new TextElementContent(reader);
                        this.textElements.addItem(new NamedElement2("p", p));
                        continue;
                    }
                    case 5: {
                        ListElement list = new ListElement(reader);
                        this.textElements.addItem(new NamedElement2("list", list));
                        continue;
                    }
                    // Any unrecognised child is skipped together with its subtree. skip moves past
                    // its end, so isEnd tells the loop not to read again.
                    default:
                        reader.skip();
                        isEnd = true;
                        continue;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element and stores each known one in its field. Most
     * values are kept as raw strings; kind, the angles, the two unsigned numbers, the table
     * background flag and the anchor type are converted as they are read. The first switch matches
     * the qualified name as written, and unmatched names are tried again under the same mapping
     * with the name from resolveName.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix declare namespaces rather than carry data, so they
            // are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // found records whether the first switch matched, so the second lookup runs only for
            // names it did not know.
            boolean found = true;
            switch (attributeKeys.indexOf(reader.getName())) {
                case 6:
                    this.radius = reader.getValue();
                    break;
                case 7:
                    this.centerX = reader.getValue();
                    break;
                case 8:
                    this.centerY = reader.getValue();
                    break;
                case 9:
                    this.kind = EnumConverter.parse(reader.getValue());
                    break;
                case 10:
                    this.startAngle = parseDoubleValue(reader.getValue());
                    break;
                case 11:
                    this.endAngle = parseDoubleValue(reader.getValue());
                    break;
                case 12:
                    this.x = reader.getValue();
                    break;
                case 13:
                    this.y = reader.getValue();
                    break;
                case 14:
                    this.width = reader.getValue();
                    break;
                case 15:
                    this.height = reader.getValue();
                    break;
                case 16:
                    // Masking keeps only the low 32 bits as a non-negative long, so the stored
                    // value stays within 0 to 4294967295 whatever the sign of the parsed number.
                    this.zIndex = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 17:
                    this.id = reader.getValue();
                    break;
                case 18:
                    this.layer = reader.getValue();
                    break;
                case 19:
                    this.styleName = reader.getValue();
                    break;
                case 20:
                    this.classNames = reader.getValue();
                    break;
                case 21:
                    this.presentationStyleName = reader.getValue();
                    break;
                case 22:
                    this.presentationClassNames = reader.getValue();
                    break;
                case 23:
                    this.transform = reader.getValue();
                    break;
                case 24:
                    this.name = reader.getValue();
                    break;
                case 25:
                    this.endCellAddress = reader.getValue();
                    break;
                case 26:
                    this.endX = reader.getValue();
                    break;
                case 27:
                    this.endY = reader.getValue();
                    break;
                case 28:
                    this.tableBackground = parseBoolean(reader.getValue());
                    break;
                case 29:
                    this.anchorType = AnchorTypeConverter.parse(reader.getValue());
                    break;
                case 30:
                    this.anchorPageNumber = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 31:
                    this.textStyleName = reader.getValue();
                    break;
                case 32:
                    this.captionId = reader.getValue();
                    break;
                default:
                    found = false;
                    break;
            }
            // Fallback lookup using the name from resolveName. Names unknown to both switches are
            // ignored and leave their field at its default.
            if (!found) {
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 6:
                        this.radius = reader.getValue();
                        break;
                    case 7:
                        this.centerX = reader.getValue();
                        break;
                    case 8:
                        this.centerY = reader.getValue();
                        break;
                    case 9:
                        this.kind = EnumConverter.parse(reader.getValue());
                        break;
                    case 10:
                        this.startAngle = parseDoubleValue(reader.getValue());
                        break;
                    case 11:
                        this.endAngle = parseDoubleValue(reader.getValue());
                        break;
                    case 12:
                        this.x = reader.getValue();
                        break;
                    case 13:
                        this.y = reader.getValue();
                        break;
                    case 14:
                        this.width = reader.getValue();
                        break;
                    case 15:
                        this.height = reader.getValue();
                        break;
                    case 16:
                        this.zIndex = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 17:
                        this.id = reader.getValue();
                        break;
                    case 18:
                        this.layer = reader.getValue();
                        break;
                    case 19:
                        this.styleName = reader.getValue();
                        break;
                    case 20:
                        this.classNames = reader.getValue();
                        break;
                    case 21:
                        this.presentationStyleName = reader.getValue();
                        break;
                    case 22:
                        this.presentationClassNames = reader.getValue();
                        break;
                    case 23:
                        this.transform = reader.getValue();
                        break;
                    case 24:
                        this.name = reader.getValue();
                        break;
                    case 25:
                        this.endCellAddress = reader.getValue();
                        break;
                    case 26:
                        this.endX = reader.getValue();
                        break;
                    case 27:
                        this.endY = reader.getValue();
                        break;
                    case 28:
                        this.tableBackground = parseBoolean(reader.getValue());
                        break;
                    case 29:
                        this.anchorType = AnchorTypeConverter.parse(reader.getValue());
                        break;
                    case 30:
                        this.anchorPageNumber = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 31:
                        this.textStyleName = reader.getValue();
                        break;
                    case 32:
                        this.captionId = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node. readContent needs this
        // before it checks isEmptyElement and reads the children.
        reader.moveToElement();
    }

    /**
     * Builds the element from a reader through the inherited readFrom. The lists that readContent
     * adds to come from setDefaults, so they must exist before content is read.
     */
    public OdfCircleElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty element through the inherited initialize instead of from XML.
     */
    public OdfCircleElement() {
        initialize();
    }

    /**
     * Sets the unset markers that writeXml compares against, so an element whose attributes were
     * never set writes none of them. Also creates the empty glue point and text lists.
     */
    @Override
    protected void setDefaults() {
        this.kind = OdfCircleElement.FULL_KIND;
        this.startAngle = Double.NaN;
        this.endAngle = Double.NaN;
        this.zIndex = 0xffFFffFFL;
        this.tableBackground = -1;
        this.anchorType = 0;
        this.anchorPageNumber = 0xffFFffFFL;
        this.gluePoints = new List<GluePointElement>();
        this.textElements = new List<NamedElement2>();
    }

    /**
     * Creates the handler objects. Each returns a fixed identifier string, and the text factory
     * also creates elements.
     */
    @Override
    protected void initDelegates() {
        this.addEventListenersHandler = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CircleElementData.AddEventListenersInternal()";
            }
        };
        this.setEventListenersHandler = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CircleElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
        this.addGluePointHandler = new GluePointElement.AddGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CircleElementData.AddGluePointInternal()";
            }
        };
        this.appendGluePointHandler = new GluePointElement.AppendGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CircleElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }
        };
        this.addTextElementsHandler = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CircleElementData.AddTextElementsInternal(System.String)";
            }

            // Delegates to createTextElement, which both builds the element and adds it to
            // textElements.
            @Override
            public NamedElement2 create(String name) {
                return OdfCircleElement.this.createTextElement(name);
            }
        };
    }

    /**
     * Nothing to create here, because the only child collections are the lists made in
     * setDefaults.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Opens the element with the given prefix and name through the resolver, then writes
     * attributes, then children, then closes it. Every attribute is set before any child is
     * written, and closeElement comes last so the children end up inside this element.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        if (this.radius != null) {
            resolver.setAttributeValue("svg:r", this.radius);
        }
        if (this.centerX != null) {
            resolver.setAttributeValue("svg:cx", this.centerX);
        }
        if (this.centerY != null) {
            resolver.setAttributeValue("svg:cy", this.centerY);
        }
        // Kind is written only when it differs from the default full kind, and is formatted back
        // to text by EnumConverter.format.
        if (this.kind != OdfCircleElement.FULL_KIND) {
            resolver.setAttributeValue("draw:kind", EnumConverter.format(this.kind));
        }
        // Angles are written only when set, since NaN is the unset marker from setDefaults.
        if (!DoubleHelper.isNaN(this.startAngle)) {
            resolver.setAttributeValue("draw:start-angle", XmlNumberConverter.formatDouble(this.startAngle));
        }
        if (!DoubleHelper.isNaN(this.endAngle)) {
            resolver.setAttributeValue("draw:end-angle", XmlNumberConverter.formatDouble(this.endAngle));
        }
        if (this.x != null) {
            resolver.setAttributeValue("svg:x", this.x);
        }
        if (this.y != null) {
            resolver.setAttributeValue("svg:y", this.y);
        }
        if (this.width != null) {
            resolver.setAttributeValue("svg:width", this.width);
        }
        if (this.height != null) {
            resolver.setAttributeValue("svg:height", this.height);
        }
        // The mask limits the comparison to the low 32 bits, matching how readAttributes stores
        // the value.
        if (((zIndex & 0xffffffffL)) != 0xffFFffFFL) {
            resolver.setAttributeValue("draw:z-index", XmlNumberConverter.formatUInt32(this.zIndex));
        }
        if (this.id != null) {
            resolver.setAttributeValue("draw:id", this.id);
        }
        if (this.layer != null) {
            resolver.setAttributeValue("draw:layer", this.layer);
        }
        if (this.styleName != null) {
            resolver.setAttributeValue("draw:style-name", this.styleName);
        }
        if (this.classNames != null) {
            resolver.setAttributeValue("draw:class-names", this.classNames);
        }
        if (this.presentationStyleName != null) {
            resolver.setAttributeValue("presentation:style-name", this.presentationStyleName);
        }
        if (this.presentationClassNames != null) {
            resolver.setAttributeValue("presentation:class-names", this.presentationClassNames);
        }
        if (this.transform != null) {
            resolver.setAttributeValue("draw:transform", this.transform);
        }
        if (this.name != null) {
            resolver.setAttributeValue("draw:name", this.name);
        }
        if (this.endCellAddress != null) {
            resolver.setAttributeValue("table:end-cell-address", this.endCellAddress);
        }
        if (this.endX != null) {
            resolver.setAttributeValue("table:end-x", this.endX);
        }
        if (this.endY != null) {
            resolver.setAttributeValue("table:end-y", this.endY);
        }
        // Only -1 suppresses the attribute. For example, a stored 0 writes "false".
        if (this.tableBackground != -1) {
            resolver.setAttributeValue("table:table-background", this.tableBackground == 1 ? "true" : "false");
        }
        if (this.anchorType != 0) {
            resolver.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(this.anchorType));
        }
        if (((anchorPageNumber & 0xffffffffL)) != 0xffFFffFFL) {
            resolver.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUInt32(this.anchorPageNumber));
        }
        if (this.textStyleName != null) {
            resolver.setAttributeValue("draw:text-style-name", this.textStyleName);
        }
        if (this.captionId != null) {
            resolver.setAttributeValue("draw:caption-id", this.captionId);
        }
        // Children follow a fixed order: title and desc with the svg prefix, then event listeners,
        // then glue points, then text blocks.
        if (this.title != null) {
            writeStringElement("svg", resolver, "title", this.title, false);
        }
        if (this.description != null) {
            writeStringElement("svg", resolver, "desc", this.description, false);
        }
        if (this.eventListeners != null) {
            this.eventListeners.writeXml("office", resolver, "event-listeners");
        }
        {
            Iterator<GluePointElement> glueIterator = this.gluePoints.iterator();
            try {
                while (glueIterator.hasNext()) {
                    GluePointElement gluePointElement = glueIterator.next();
                    gluePointElement.writeXml("draw", resolver, "glue-point");
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable. Because this sits in
                // finally, it also runs when writing a glue point throws.
                if (TypeChecks.isInstanceOf(glueIterator, IDisposable.class))
                    ((IDisposable) glueIterator).dispose();
            }
        }
        {
            Iterator<NamedElement2> textIterator = textElements.iterator();
            try {
                while (textIterator.hasNext()) {
                    NamedElement2 elem = textIterator.next();
                    // The stored name decides which content type to cast to, so the name and
                    // content set by readContent or createTextElement must agree. Entries with any
                    // other name are not written.
                    switch (attributeKeys.indexOf(elem.getName())) {
                        case 4:
                            ((TextElementContent) elem.getContent()).writeXml("text", resolver, elem.getName());
                            break;
                        case 5:
                            ((ListElement) elem.getContent()).writeXml("text", resolver, elem.getName());
                            break;
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(textIterator, IDisposable.class))
                    ((IDisposable) textIterator).dispose();
            }
        }
        resolver.closeElement();
    }

    /**
     * Adds a new empty text block for the key "p" or "list" and returns it. Any other key throws
     * before anything is added; for example, "span" gives "Wrong element: span".
     */
    private NamedElement2 createTextElement(String key) {
        NamedElement2 ret;
        switch (attributeKeys.indexOf(key)) {
            case 4:
                ret = new NamedElement2("p", new TextElementContent());
                break;
            case 5:
                ret = new NamedElement2("list", new ListElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatValues("Wrong element: ", key));
        }
        // The new entry goes at the end of textElements, so it is written after all existing text
        // blocks.
        textElements.addItem(ret);
        return ret;
    }

    /**
     * These getters return the attribute strings as read, without conversion, or null when the
     * attribute was never set.
     */
    public final String getX() {
        return this.x;
    }

    public final String getY() {
        return this.y;
    }

    public final String getWidth() {
        return this.width;
    }

    public final String getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLayer() {
        return this.layer;
    }

    public final String getStyleName() {
        return this.styleName;
    }

    public final String getPresentationStyleName() {
        return this.presentationStyleName;
    }

    public final String getTransform() {
        return this.transform;
    }

    public final String getTextStyleName() {
        return this.textStyleName;
    }

    /**
     * Returns the text blocks as an array built from the list, in stored order. Each entry's name,
     * "p" or "list", tells which content type it holds.
     */
    public final NamedElement2[] getTextElements() {
        return this.textElements.toArray(new NamedElement2[0]);
    }
}
