/*
 * Reads and writes one ellipse drawing element: its svg, draw, presentation, table and text
 * attributes, plus title, desc, event-listeners, glue-point, p and list children. readContent
 * first hands the attributes to readAttributes, then walks the children and stores each recognised
 * one in a field or list. writeXml emits only the attributes that differ from the unset markers
 * chosen in setDefaults, then the children in a fixed order. The shared attributeIndex table turns
 * every element and attribute name into the number that each switch dispatches on. createChild,
 * reached through the text-element factory delegate, lets callers append empty p or list children
 * before writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class EllipseData extends BaseElement {
	/**
	 * Geometry and naming attributes are kept as the raw attribute text; they are never parsed,
	 * and writeXml writes them back unchanged whenever they are non-null.
	 */
	private String cx;
	private String cy;
	/**
	 * Enumerated draw:kind value, converted by EnumConverter; writeXml leaves it out while it
	 * equals defaultKind.
	 */
	private int kind;
	/**
	 * Both angles use NaN to mean absent, which is why writeXml tests isNaN rather than comparing
	 * with zero.
	 */
	private double startAngle;
	private double endAngle;
	private String rx;
	private String ry;
	private String posX;
	private String posY;
	private String width;
	private String height;
	/**
	 * An unsigned 32-bit value held in a long; 0xFFFFFFFF marks it unset, so only 0..4294967294
	 * are ever written.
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
	 * Three-state flag: -1 unset, 1 written as "true", and any other value written as "false".
	 */
	private byte tableBackground;
	/**
	 * Zero means unset here: setDefaults stores 0 and writeXml skips the attribute while it stays
	 * 0.
	 */
	private int anchorType;
	private long anchorPageNumber;
	private String textStyleName;
	private String captionId;
	private String title;
	private String desc;
	/**
	 * Only one event-listeners child is kept; a second one in the input replaces the first.
	 */
	private EventListenersElement eventListeners;
	private List<GluePointElement> gluePoints;
	/**
	 * Holds p and list children in document order, each tagged with its name so writeXml can
	 * dispatch on it.
	 */
	private List<NamedElement2> elements;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private GluePointElement.AddGluePointHandler addGluePointDelegate;
    private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    private NamedElement2.ElementFactory addTextElementsDelegate;
	/**
	 * Computed once from "full"; setDefaults assigns it, and writeXml omits draw:kind when kind
	 * still equals it.
	 */
	public static final int defaultKind = EnumConverter.fromString("full");
	/**
	 * Indices 0 to 5 are child element names (title, desc, event-listeners, glue-point, p, list);
	 * 6 to 33 are qualified attribute names, for example "svg:cx" gives 6, which readAttributes
	 * stores in cx.
	 */
	private static final NameIndex attributeIndex = new NameIndex("title", "desc", "event-listeners", "glue-point", "p", "list", "svg:cx", "svg:cy", "draw:kind", "draw:start-angle", "draw:end-angle", "svg:rx", "svg:ry", "svg:x", "svg:y", "svg:width", "svg:height", "draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names", "presentation:style-name", "presentation:class-names", "draw:transform", "draw:name", "table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", "text:anchor-type", "text:anchor-page-number", "draw:text-style-name", "draw:caption-id");

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves the reader onto attributes, so the loop can
        // recognise this element's own closing node.
        String requiredName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Set only after reader.skip(), which already advances the reader; for the other cases the
        // loop calls read() again.
        boolean childFound = false;
        // after a skipped child the reader already stands on the next node
        while (childFound && !reader.isEof() || reader.read()) {
            // A type-15 node with the starting local name ends the walk; nested children with
            // other names do not stop it.
            if ((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getLocalName(), requiredName))) {
                break;
            }
            childFound = false;
            // Only type-1 nodes are dispatched; any other node type is passed over by the next
            // read().
            if (reader.getNodeType() == 1) {
                // Child names are looked up by local name, so a title or desc is matched whatever
                // its prefix; unknown names fall to skip().
                switch (attributeIndex.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        childFound = true;
                        break;
                    case 0:
                        // readString gives the first text; when the element has more content, the
                        // loop reads on and appends each further piece until it reaches a type-15
                        // node.
                        title = reader.readString();
                        if (reader.isEmptyElement()) {
                            break;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            title = StringUtil.append(title, reader.readString());
                        }
                        break;
                    case 1:
                        // Same collection as for title: the first text, then appended pieces up to
                        // a type-15 node.
                        desc = reader.readString();
                        if (reader.isEmptyElement()) {
                            break;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            desc = StringUtil.append(desc, reader.readString());
                        }
                        break;
                    case 2:
                        // The child's constructor consumes the event-listeners subtree from the
                        // reader.
                        EventListenersElement eventListener = new EventListenersElement(reader);
                        eventListeners = eventListener;
                        break;
                    case 3:
                        GluePointElement item = new GluePointElement(reader);
                        // gluePoints must already exist, which setDefaults provides; each glue
                        // point is appended, so duplicates are all kept.
                        gluePoints.addItem(item);
                        break;
                    case 4:
                        TextElementContent childElement1 = new TextElementContent(reader);
                        // Wrapped with the name "p" so writeXml and createChild can find index 4
                        // again.
                        elements.addItem(new NamedElement2("p", childElement1));
                        break;
                    case 5:
                        ListElement childElement2 = new ListElement(reader);
                        // Wrapped with the name "list", which maps back to index 5 on writing.
                        elements.addItem(new NamedElement2("list", childElement2));
                        break;
                }
            }
        }
    }

    /**
     * Walks all attributes of the current element, storing each known one in its field; unknown
     * attributes are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no shape data, so they are passed over before any
            // lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // Stays true when the literal qualified name hit a field; becomes false only in the
            // default branch, which triggers the second lookup.
            boolean done = true;
            switch (attributeIndex.indexOf(reader.getName())) {
                default: {
                    done = false;
                    break;
                }
                case 6: {
                    cx = reader.getValue();
                    break;
                }
                case 7: {
                    cy = reader.getValue();
                    break;
                }
                case 8: {
                    kind = EnumConverter.fromString(reader.getValue());
                    break;
                }
                case 9: {
                    String s = reader.getValue();
                    startAngle = parseDoubleValue(s);
                    break;
                }
                case 10: {
                    String s = reader.getValue();
                    endAngle = parseDoubleValue(s);
                    break;
                }
                case 11: {
                    rx = reader.getValue();
                    break;
                }
                case 12: {
                    ry = reader.getValue();
                    break;
                }
                case 13: {
                    posX = reader.getValue();
                    break;
                }
                case 14: {
                    posY = reader.getValue();
                    break;
                }
                case 15: {
                    width = reader.getValue();
                    break;
                }
                case 16: {
                    height = reader.getValue();
                    break;
                }
                case 17: {
                    String s = reader.getValue();
                    // The mask keeps the low 32 bits as a non-negative long; a parsed "4294967295"
                    // equals the unset marker, so writeXml would then leave draw:z-index out.
                    zIndex = (XmlNumberConverter.toUInt32(s) & 0xFFFFFFFFL);
                    break;
                }
                case 18: {
                    id = reader.getValue();
                    break;
                }
                case 19: {
                    layer = reader.getValue();
                    break;
                }
                case 20: {
                    styleName = reader.getValue();
                    break;
                }
                case 21: {
                    classNames = reader.getValue();
                    break;
                }
                case 22: {
                    presentationStyleName = reader.getValue();
                    break;
                }
                case 23: {
                    presentationClassNames = reader.getValue();
                    break;
                }
                case 24: {
                    transform = reader.getValue();
                    break;
                }
                case 25: {
                    name = reader.getValue();
                    break;
                }
                case 26: {
                    endCellAddress = reader.getValue();
                    break;
                }
                case 27: {
                    endX = reader.getValue();
                    break;
                }
                case 28: {
                    endY = reader.getValue();
                    break;
                }
                case 29: {
                    String s = reader.getValue();
                    // parseBoolean yields the byte flag described at the field, with -1 meaning
                    // unset.
                    tableBackground = parseBoolean(s);
                    break;
                }
                case 30: {
                    String s = reader.getValue();
                    anchorType = AnchorTypeConverter.fromString(s);
                    break;
                }
                case 31: {
                    String s = reader.getValue();
                    anchorPageNumber = (XmlNumberConverter.toUInt32(s) & 0xFFFFFFFFL);
                    break;
                }
                case 32: {
                    textStyleName = reader.getValue();
                    break;
                }
                case 33: {
                    captionId = reader.getValue();
                    break;
                }
            }
            if (!done) {
                // Second chance: the name returned by resolveName is looked up in the same table,
                // so an attribute whose literal qualified name misses can still reach the same
                // fields.
                String name = this.resolveName(reader);
                switch (attributeIndex.indexOf(name)) {
                    default: {
                        break;
                    }
                    case 6: {
                        cx = reader.getValue();
                        break;
                    }
                    case 7: {
                        cy = reader.getValue();
                        break;
                    }
                    case 8: {
                        kind = EnumConverter.fromString(reader.getValue());
                        break;
                    }
                    case 9: {
                        String s = reader.getValue();
                        startAngle = parseDoubleValue(s);
                        break;
                    }
                    case 10: {
                        String s = reader.getValue();
                        endAngle = parseDoubleValue(s);
                        break;
                    }
                    case 11: {
                        rx = reader.getValue();
                        break;
                    }
                    case 12: {
                        ry = reader.getValue();
                        break;
                    }
                    case 13: {
                        posX = reader.getValue();
                        break;
                    }
                    case 14: {
                        posY = reader.getValue();
                        break;
                    }
                    case 15: {
                        width = reader.getValue();
                        break;
                    }
                    case 16: {
                        height = reader.getValue();
                        break;
                    }
                    case 17: {
                        String s = reader.getValue();
                        zIndex = (XmlNumberConverter.toUInt32(s) & 0xFFFFFFFFL);
                        break;
                    }
                    case 18: {
                        id = reader.getValue();
                        break;
                    }
                    case 19: {
                        layer = reader.getValue();
                        break;
                    }
                    case 20: {
                        styleName = reader.getValue();
                        break;
                    }
                    case 21: {
                        classNames = reader.getValue();
                        break;
                    }
                    case 22: {
                        presentationStyleName = reader.getValue();
                        break;
                    }
                    case 23: {
                        presentationClassNames = reader.getValue();
                        break;
                    }
                    case 24: {
                        transform = reader.getValue();
                        break;
                    }
                    case 25: {
                        // this.name is required because the local variable above hides the field;
                        // a bare name would overwrite only the local.
                        this.name = reader.getValue();
                        break;
                    }
                    case 26: {
                        endCellAddress = reader.getValue();
                        break;
                    }
                    case 27: {
                        endX = reader.getValue();
                        break;
                    }
                    case 28: {
                        endY = reader.getValue();
                        break;
                    }
                    case 29: {
                        String s = reader.getValue();
                        tableBackground = parseBoolean(s);
                        break;
                    }
                    case 30: {
                        String s = reader.getValue();
                        anchorType = AnchorTypeConverter.fromString(s);
                        break;
                    }
                    case 31: {
                        String s = reader.getValue();
                        anchorPageNumber = (XmlNumberConverter.toUInt32(s) & 0xFFFFFFFFL);
                        break;
                    }
                    case 32: {
                        textStyleName = reader.getValue();
                        break;
                    }
                    case 33: {
                        captionId = reader.getValue();
                        break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element, so readContent's
        // isEmptyElement check and reading of children start from the element node.
        reader.moveToElement();
    }

    public EllipseData(XmlReader reader) {
        // All setup goes through the base class; readContent appends to gluePoints and elements,
        // so setDefaults must have created those lists before reading starts.
        this.readFrom(reader);
    }

    public EllipseData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Each value here is the marker writeXml treats as absent, so a fresh object writes no
        // optional attribute.
        kind = defaultKind;
        startAngle = Double.NaN;
        endAngle = Double.NaN;
        zIndex = 0xFFFFFFFFL;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 0xFFFFFFFFL;
        // Both lists are created here and nowhere else; reading or createChild before this runs
        // would fail on null.
        gluePoints = new List<GluePointElement>();
        elements = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate returns a fixed identifier string; only the text-element factory further
        // down also creates anything.
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EllipseElementData.AddEventListenersInternal()";
            }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EllipseElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
        addGluePointDelegate = new GluePointElement.AddGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EllipseElementData.AddGluePointInternal()";
            }
        };
        appendGluePointDelegate = new GluePointElement.AppendGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EllipseElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }
        };
        addTextElementsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EllipseElementData.AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String args) {
                // Routes the factory call to createChild, which both builds the child and appends
                // it to elements.
                return EllipseData.this.createChild(args);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * elementName opens the output through addRelationship and endElement closes it; all
     * attributes are set in between, before any child is written.
     */
    @Override
    public void writeXml(String partName, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(partName, elementName, null);
        if (cx != null) {
            resolver.setAttributeValue("svg:cx", cx);
        }
        if (cy != null) {
            resolver.setAttributeValue("svg:cy", cy);
        }
        // Attributes are compared with their unset markers, so a value explicitly equal to a
        // marker, such as kind "full", is not written.
        if (kind != defaultKind) {
            resolver.setAttributeValue("draw:kind", EnumConverter.toXmlString(kind));
        }
        if (!DoubleHelper.isNaN(startAngle)) {
            String s = XmlNumberConverter.fromDouble(startAngle);
            resolver.setAttributeValue("draw:start-angle", s);
        }
        if (!DoubleHelper.isNaN(endAngle)) {
            String s = XmlNumberConverter.fromDouble(endAngle);
            resolver.setAttributeValue("draw:end-angle", s);
        }
        if (rx != null) {
            resolver.setAttributeValue("svg:rx", rx);
        }
        if (ry != null) {
            resolver.setAttributeValue("svg:ry", ry);
        }
        if (posX != null) {
            resolver.setAttributeValue("svg:x", posX);
        }
        if (posY != null) {
            resolver.setAttributeValue("svg:y", posY);
        }
        if (width != null) {
            resolver.setAttributeValue("svg:width", width);
        }
        if (height != null) {
            resolver.setAttributeValue("svg:height", height);
        }
        // Masking to 32 bits before comparing makes only the exact 0xFFFFFFFF marker count as
        // unset.
        if ((zIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            String s = XmlNumberConverter.fromUInt32(zIndex);
            resolver.setAttributeValue("draw:z-index", s);
        }
        if (id != null) {
            resolver.setAttributeValue("draw:id", id);
        }
        if (layer != null) {
            resolver.setAttributeValue("draw:layer", layer);
        }
        if (styleName != null) {
            resolver.setAttributeValue("draw:style-name", styleName);
        }
        if (classNames != null) {
            resolver.setAttributeValue("draw:class-names", classNames);
        }
        if (presentationStyleName != null) {
            resolver.setAttributeValue("presentation:style-name", presentationStyleName);
        }
        if (presentationClassNames != null) {
            resolver.setAttributeValue("presentation:class-names", presentationClassNames);
        }
        if (transform != null) {
            resolver.setAttributeValue("draw:transform", transform);
        }
        if (name != null) {
            resolver.setAttributeValue("draw:name", name);
        }
        if (endCellAddress != null) {
            resolver.setAttributeValue("table:end-cell-address", endCellAddress);
        }
        if (endX != null) {
            resolver.setAttributeValue("table:end-x", endX);
        }
        if (endY != null) {
            resolver.setAttributeValue("table:end-y", endY);
        }
        if (tableBackground != -1) {
            // Only 1 becomes "true"; 0 or any other non-negative byte becomes "false".
            String s = ((tableBackground != 1) ? "false" : "true");
            resolver.setAttributeValue("table:table-background", s);
        }
        if (anchorType != 0) {
            String s = AnchorTypeConverter.toXmlString(anchorType);
            resolver.setAttributeValue("text:anchor-type", s);
        }
        if ((anchorPageNumber & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            String s = XmlNumberConverter.fromUInt32(anchorPageNumber);
            resolver.setAttributeValue("text:anchor-page-number", s);
        }
        if (textStyleName != null) {
            resolver.setAttributeValue("draw:text-style-name", textStyleName);
        }
        if (captionId != null) {
            resolver.setAttributeValue("draw:caption-id", captionId);
        }
        // Children come out in a fixed order: title, desc, event-listeners, glue points, then p
        // and list children, whatever their order was in the input.
        if (title != null) {
            writeStringElement("svg", resolver, "title", title, false);
        }
        if (desc != null) {
            writeStringElement("svg", resolver, "desc", desc, false);
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }
        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // a glue point throws.
        Iterator enumerator = gluePoints.iterator();
        try {
            while (enumerator.hasNext()) {
                GluePointElement current = (GluePointElement) enumerator.next();
                current.writeXml("draw", resolver, "glue-point");
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(enumerator, IDisposable.class)) {
                ((IDisposable)enumerator).dispose();
            }
        }
        Iterator enumerator2 = elements.iterator();
        try {
            while (enumerator2.hasNext()) {
                NamedElement2 current2 = (NamedElement2) enumerator2.next();
                // Stored names are looked up again to choose the content type; a name other than
                // "p" or "list" is written nothing.
                switch (attributeIndex.indexOf(current2.getName())) {
                    default: {
                        break;
                    }
                    case 4: {
                        TextElementContent textElementContent = (TextElementContent)current2.getContent();
                        textElementContent.writeXml("text", resolver, current2.getName());
                        break;
                    }
                    case 5: {
                        ListElement listElement = (ListElement)current2.getContent();
                        listElement.writeXml("text", resolver, current2.getName());
                        break;
                    }
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(enumerator2, IDisposable.class)) {
                ((IDisposable)enumerator2).dispose();
            }
        }
        // Closes the element opened by addRelationship; every child must already be written by
        // this point.
        resolver.endElement();
    }

    /**
     * Gives callers the factory whose create method appends a new empty p or list child to this
     * ellipse.
     */
    public final NamedElement2.ElementFactory getAddTextElementsDelegate() {
        return addTextElementsDelegate;
    }

    /**
     * Builds an empty p or list child, appends it to elements and returns it for the caller to
     * fill; for example "span" throws "Wrong element: span".
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 namedElement2;
        // Only indices 4 and 5 are accepted, so names such as "title" or "svg:cx" that are in the
        // table still throw.
        switch (attributeIndex.indexOf(name)) {
            default: {
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
            }
            case 4: {
                namedElement2 = new NamedElement2("p", new TextElementContent());
                break;
            }
            case 5: {
                namedElement2 = new NamedElement2("list", new ListElement());
                break;
            }
        }
        // Appended at the end, so created children follow any read from XML and are written in
        // that order.
        elements.addItem(namedElement2);
        return namedElement2;
    }

    /**
     * Position and size accessors pass the raw attribute text through unchanged, with no unit
     * parsing.
     */
    public final String getPosX() {
        return posX;
    }
    public final void setPosX(String value) {
        posX = value;
    }

    public final String getPosY() {
        return posY;
    }
    public final void setPosY(String value) {
        posY = value;
    }

    public final String getWidth() {
        return width;
    }
    public final void setWidth(String value) {
        width = value;
    }

    public final String getHeight() {
        return height;
    }
    public final void setHeight(String value) {
        height = value;
    }

    public final String getId() {
        return id;
    }

    public final String getLayer() {
        return layer;
    }

    public final String getStyleName() {
        return styleName;
    }
    public final void setStyleName(String value) {
        styleName = value;
    }

    public final String getPresentationStyleName() {
        return presentationStyleName;
    }

    public final String getTransform() {
        return transform;
    }
    public final void setTransform(String value) {
        transform = value;
    }

    public final String getTextStyleName() {
        return textStyleName;
    }

    /**
     * Returns the p and list children in stored order as NamedElement2 wrappers; callers cast
     * getContent to the right type by name.
     */
    public final NamedElement2 [] getElements(){
        return elements.toArray(new NamedElement2[0]);
    }
}
