/*
 * Reads an ODF drawing element with start and end shape, glue point and coordinate attributes,
 * plus title, desc, event-listeners, glue-point, p and list children, into fields, and writes them
 * back out. parseChildren first hands the attributes to parseAttributes, then walks the child
 * nodes until the end node that carries the element's own local name. writeXml emits the
 * attributes, then title and desc, event listeners, glue points and the p/list children in their
 * stored order. One shared NameIndex maps both child element local names (positions 0 to 5) and
 * qualified attribute names (6 to 32), so every switch here depends on its order. resetFields
 * installs the absent markers and the two lists that the parser and writer use.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConnectorElementData extends ElementBase {
    // attributes
    private int type;
    private String x1;
    private String y1;
    private String startShape;
    /**
     * An unsigned 32-bit value held in a long; 0xffffffffL, set by resetFields, means absent and
     * keeps writeXml from emitting draw:start-glue-point.
     */
    private long startGluePoint;
    private String x2;
    private String y2;
    private String endShape;
    /**
     * Same unsigned encoding and 0xffffffffL absent marker as startGluePoint, tested before
     * draw:end-glue-point is written.
     */
    private long endGluePoint;
    private String lineSkew;
    /**
     * Same unsigned encoding and 0xffffffffL absent marker, tested before draw:z-index is written.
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
     * Tri-state value from parseBoolean: -1 means absent and is not written, 1 is written as
     * "true", and any other value is written as "false".
     */
    private byte tableBackground;
    /**
     * 0 is the reset value and is not written; any other value is turned into text by
     * AnchorTypeConverter.
     */
    private int anchorType;
    /**
     * Same unsigned encoding and 0xffffffffL absent marker as the glue point fields.
     */
    private long anchorPageNumber;
    private String textStyleName;
    private String captionId;

    // elements
    private String title;
    /**
     * Like title, this holds the joined text of its child element; null means the child was absent
     * and nothing is written for it.
     */
    private String desc;
    /**
     * Each event-listeners child replaces the one read before it, so only the last is kept.
     */
    private EventListenersElement eventListeners;
    /**
     * Every glue-point child in document order; the list is created by resetFields.
     */
    private List<GluePointElement> gluePoints;
    /**
     * p and list children interleaved in document order, each wrapped with its name so writeXml
     * can choose the cast; filled by parseChildren and createChild.
     */
    private List<NamedElement2> children;

    // factory delegates
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private GluePointElement.AddGluePointHandler addGluePointDelegate;
    private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    private NamedElement2.ElementFactory addTextElementDelegate;

    @Override
    protected void parseChildren(XmlReader reader) {
        boolean isEmpty = false;
        // Captured before parseAttributes moves onto the attributes, where getLocalName would
        // return an attribute's name instead of the element's.
        String end = reader.getLocalName();
        // Attributes are parsed before the empty check, so a self-closing element still keeps them
        // and then has no children to walk.
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // after skip() the reader already stands on the next node, so no read() is needed then
        while ((isEmpty && !reader.isEOF() || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), end))) {
            // Cleared on each pass, so only the pass straight after a skip() bypasses read().
            isEmpty = false;
            // Only type 1 nodes are dispatched; nodes of other types are passed over by the next
            // read().
            if (reader.getNodeType() == 1) {
                // Local names hold no colon, so only positions 0 to 5 of attributeIndex can match
                // here; any other child is skipped whole.
                switch (attributeIndex.indexOf(reader.getLocalName())) {
                    case 0: {
                        // The text is gathered in pieces: after the first readString, while the
                        // current node is not type 15 the reader advances and the next readString
                        // result is appended, so title ends up as one string.
                        title = reader.readString();
                        if (!reader.isEmptyElement()) {
                            while (!(reader.getNodeType() == 15)) {
                                reader.read();
                                title = StringUtil.append(title, reader.readString());
                            }
                        }
                    }
                    break;
                    case 1: {
                        // Gathered the same way as title.
                        desc = reader.readString();
                        if (!reader.isEmptyElement()) {
                            while (!(reader.getNodeType() == 15)) {
                                reader.read();
                                desc = StringUtil.append(desc, reader.readString());
                            }
                        }
                    }
                    break;
                    case 2: {
                        eventListeners = new EventListenersElement(reader);
                    }
                    break;
                    case 3: {
                        // The GluePointElement is built from the reader standing on the glue-point
                        // node; every one is kept, in order.
                        GluePointElement gluePoint = new GluePointElement(reader);
                        gluePoints.addItem(gluePoint);
                    }
                    break;
                    case 4: {
                        // p and list share the one children list, wrapped with their names, so
                        // their relative order survives to writeXml.
                        TextElementContent textContent = new TextElementContent(reader);
                        children.addItem(new NamedElement2("p", textContent));
                    }
                    break;
                    case 5: {
                        ListElement list = new ListElement(reader);
                        children.addItem(new NamedElement2("list", list));
                    }
                    break;
                    default:
                        // Skips the unknown element with its whole subtree; isEmpty then tells the
                        // loop condition not to call read(), which would step past the node skip()
                        // left the reader on.
                        reader.skip();
                        isEmpty = true;
                }
            }
        }
    }

    /**
     * Looks each attribute up at most twice: first by its qualified name as written, then, if that
     * misses, by the name resolveName returns for it; attributes matching neither are ignored.
     * Namespace declarations with the xmlns prefix are skipped before either lookup.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean parsed = true;
            // Positions 0 to 5 are element names, so an attribute whose name matches one of them
            // also falls to default and gets the second lookup.
            switch (attributeIndex.indexOf(reader.getName())) {
                case 6: {
                    // The text is turned into an int code by AttributeConverter; writeXml uses
                    // AttributeConverter.format to turn it back.
                    type = AttributeConverter.parse(reader.getValue());
                }
                break;
                case 7: {
                    x1 = reader.getValue();
                }
                break;
                case 8: {
                    y1 = reader.getValue();
                }
                break;
                case 9: {
                    startShape = reader.getValue();
                }
                break;
                case 10: {
                    // The mask keeps the low 32 bits as a non-negative long, e.g. a converter
                    // result of -2 becomes 4294967294; a parsed 4294967295 equals the absent
                    // marker and so is not written back.
                    startGluePoint = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                }
                break;
                case 11: {
                    x2 = reader.getValue();
                }
                break;
                case 12: {
                    y2 = reader.getValue();
                }
                break;
                case 13: {
                    endShape = reader.getValue();
                }
                break;
                case 14: {
                    endGluePoint = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                }
                break;
                case 15: {
                    lineSkew = reader.getValue();
                }
                break;
                case 16: {
                    zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                }
                break;
                case 17: {
                    id = reader.getValue();
                }
                break;
                case 18: {
                    layer = reader.getValue();
                }
                break;
                case 19: {
                    styleName = reader.getValue();
                }
                break;
                case 20: {
                    classNames = reader.getValue();
                }
                break;
                case 21: {
                    presentationStyleName = reader.getValue();
                }
                break;
                case 22: {
                    presentationClassNames = reader.getValue();
                }
                break;
                case 23: {
                    transform = reader.getValue();
                }
                break;
                case 24: {
                    name = reader.getValue();
                }
                break;
                case 25: {
                    endCellAddress = reader.getValue();
                }
                break;
                case 26: {
                    endX = reader.getValue();
                }
                break;
                case 27: {
                    endY = reader.getValue();
                }
                break;
                case 28: {
                    tableBackground = parseBoolean(reader.getValue());
                }
                break;
                case 29: {
                    anchorType = AnchorTypeConverter.parse(reader.getValue());
                }
                break;
                case 30: {
                    anchorPageNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                }
                break;
                case 31: {
                    textStyleName = reader.getValue();
                }
                break;
                case 32: {
                    captionId = reader.getValue();
                }
                break;
                default:
                    parsed = false;
            }

            // Repeats the assignments above for the resolved name; a change to one case has to be
            // made in both switches or the two lookups will store different things.
            if (!parsed) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 6: {
                        type = AttributeConverter.parse(reader.getValue());
                    }
                    break;
                    case 7: {
                        x1 = reader.getValue();
                    }
                    break;
                    case 8: {
                        y1 = reader.getValue();
                    }
                    break;
                    case 9: {
                        startShape = reader.getValue();
                    }
                    break;
                    case 10: {
                        startGluePoint = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    }
                    break;
                    case 11: {
                        x2 = reader.getValue();
                    }
                    break;
                    case 12: {
                        y2 = reader.getValue();
                    }
                    break;
                    case 13: {
                        endShape = reader.getValue();
                    }
                    break;
                    case 14: {
                        endGluePoint = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    }
                    break;
                    case 15: {
                        lineSkew = reader.getValue();
                    }
                    break;
                    case 16: {
                        zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    }
                    break;
                    case 17: {
                        id = reader.getValue();
                    }
                    break;
                    case 18: {
                        layer = reader.getValue();
                    }
                    break;
                    case 19: {
                        styleName = reader.getValue();
                    }
                    break;
                    case 20: {
                        classNames = reader.getValue();
                    }
                    break;
                    case 21: {
                        presentationStyleName = reader.getValue();
                    }
                    break;
                    case 22: {
                        presentationClassNames = reader.getValue();
                    }
                    break;
                    case 23: {
                        transform = reader.getValue();
                    }
                    break;
                    case 24: {
                        name = reader.getValue();
                    }
                    break;
                    case 25: {
                        endCellAddress = reader.getValue();
                    }
                    break;
                    case 26: {
                        endX = reader.getValue();
                    }
                    break;
                    case 27: {
                        endY = reader.getValue();
                    }
                    break;
                    case 28: {
                        tableBackground = parseBoolean(reader.getValue());
                    }
                    break;
                    case 29: {
                        anchorType = AnchorTypeConverter.parse(reader.getValue());
                    }
                    break;
                    case 30: {
                        anchorPageNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    }
                    break;
                    case 31: {
                        textStyleName = reader.getValue();
                    }
                    break;
                    case 32: {
                        captionId = reader.getValue();
                    }
                }
            }
        }
        // Moves the reader back from the last attribute to the element, so the isEmptyElement
        // check and the child loop in parseChildren act on the element node.
        reader.moveToElement();
    }

    /**
     * Fills the fields from the reader's current element through the inherited readFrom.
     */
    public ConnectorElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an element with nothing read, through the inherited initialize.
     */
    public ConnectorElementData() {
        initialize();
    }

    /**
     * Sets the absent markers writeXml tests: 0xffffffffL for the four unsigned fields, -1 for
     * tableBackground, 0 for anchorType; type is also 0 but is written regardless. The lists are
     * created here, and parseChildren, createChild and writeXml use them without null checks.
     */
    @Override
    protected void resetFields() {
        type = 0;
        startGluePoint = 0xffffffffL;
        endGluePoint = 0xffffffffL;
        zIndex = 0xffffffffL;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 0xffffffffL;
        gluePoints = new List<GluePointElement>();
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ConnectorElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ConnectorElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };

        addGluePointDelegate = new GluePointElement.AddGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ConnectorElementData.AddGluePointInternal()";
            }
        };

        appendGluePointDelegate = new GluePointElement.AppendGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ConnectorElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }
        };

        // create forwards to createChild, so an element made through this delegate is appended to
        // children as well as returned.
        addTextElementDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ConnectorElementData.AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return createChild(name);
            }
        };
    }

    @Override
    protected void onParseEnd() {
    }

    /**
     * Builds an empty p or list wrapper by looking name up in attributeIndex, appends it to
     * children and returns it. For example "list" gives index 5 and a NamedElement2 around a new
     * ListElement, while "title" gives 0 and, like any name other than "p" or "list", throws with
     * the message "Wrong element: title". The name has to match exactly, so a prefixed name such
     * as "text:p" also throws.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 child;

        switch (attributeIndex.indexOf(name)) {
            case 4: {
                child = new NamedElement2("p", new TextElementContent());
            }
            break;
            case 5: {
                child = new NamedElement2("list", new ListElement());
            }
            break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        children.addItem(child);
        return child;
    }

    /**
     * Starts the output element through addRelationship, sets each attribute whose field is
     * neither null nor its absent marker, then writes title, desc, event-listeners, glue points
     * and the p/list children in that order, and ends with setDefaults. draw:type is the only
     * attribute set unconditionally, e.g. a freshly reset element still gets
     * AttributeConverter.format(0).
     */
    @Override
    public void writeXml(String uri, RelationshipUriResolver relation, String elementName) {
        relation.addRelationship(uri, elementName, null);
        relation.setAttributeValue("draw:type", AttributeConverter.format(type));
        if (x1 != null)
            relation.setAttributeValue("svg:x1", x1);
        if (y1 != null)
            relation.setAttributeValue("svg:y1", y1);
        if (startShape != null)
            relation.setAttributeValue("draw:start-shape", startShape);
        // Compares only the low 32 bits, so a value left at 0xffffffffL by resetFields is not
        // written.
        if ((startGluePoint & 0xffffffffL) != 0xffffffffL)
            relation.setAttributeValue("draw:start-glue-point", XmlNumberConverter.toXmlString(startGluePoint));
        if (x2 != null)
            relation.setAttributeValue("svg:x2", x2);
        if (y2 != null)
            relation.setAttributeValue("svg:y2", y2);
        if (endShape != null)
            relation.setAttributeValue("draw:end-shape", endShape);
        if ((endGluePoint & 0xffffffffL) != 0xffffffffL)
            relation.setAttributeValue("draw:end-glue-point", XmlNumberConverter.toXmlString(endGluePoint));
        if (lineSkew != null)
            relation.setAttributeValue("draw:line-skew", lineSkew);
        if ((zIndex & 0xffffffffL) != 0xffffffffL)
            relation.setAttributeValue("draw:z-index", XmlNumberConverter.toXmlString(zIndex));
        if (id != null)
            relation.setAttributeValue("draw:id", id);
        if (layer != null)
            relation.setAttributeValue("draw:layer", layer);
        if (styleName != null)
            relation.setAttributeValue("draw:style-name", styleName);
        if (classNames != null)
            relation.setAttributeValue("draw:class-names", classNames);
        if (presentationStyleName != null)
            relation.setAttributeValue("presentation:style-name", presentationStyleName);
        if (presentationClassNames != null)
            relation.setAttributeValue("presentation:class-names", presentationClassNames);
        if (transform != null)
            relation.setAttributeValue("draw:transform", transform);
        if (name != null)
            relation.setAttributeValue("draw:name", name);
        if (endCellAddress != null)
            relation.setAttributeValue("table:end-cell-address", endCellAddress);
        if (endX != null)
            relation.setAttributeValue("table:end-x", endX);
        if (endY != null)
            relation.setAttributeValue("table:end-y", endY);
        if (tableBackground != -1)
            relation.setAttributeValue("table:table-background", (tableBackground == 1) ? "true" : "false");
        if (anchorType != 0)
            relation.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
        if ((anchorPageNumber & 0xffffffffL) != 0xffffffffL)
            relation.setAttributeValue("text:anchor-page-number", XmlNumberConverter.toXmlString(anchorPageNumber));
        if (textStyleName != null)
            relation.setAttributeValue("draw:text-style-name", textStyleName);
        if (captionId != null)
            relation.setAttributeValue("draw:caption-id", captionId);
        // title and desc are written with the svg prefix, event-listeners with office, glue points
        // with draw, and p/list children with text.
        if (title != null)
            writeStringElement("svg", relation, "title", title, false);
        if (desc != null)
            writeStringElement("svg", relation, "desc", desc, false);
        if (eventListeners != null)
            eventListeners.writeXml("office", relation, "event-listeners");
        Iterator gluePointIterator = gluePoints.iterator();
        try {
            while (gluePointIterator.hasNext())
                ((GluePointElement) gluePointIterator.next()).writeXml("draw", relation, "glue-point");
        } finally {
            // The iterator is disposed only if it implements IDisposable, and in a finally block,
            // so an exception while writing still releases it.
            if (TypeUtil.isInstanceOf(gluePointIterator, IDisposable.class))
                ((IDisposable) gluePointIterator).dispose();
        }
        Iterator childIterator = children.iterator();
        try {
            while (childIterator.hasNext()) {
                NamedElement2 child = (NamedElement2) childIterator.next();
                // The stored name decides the cast: p has to wrap a TextElementContent and list a
                // ListElement; a child with any other name produces no output.
                switch (attributeIndex.indexOf(child.getName())) {
                    case 4:
                        ((TextElementContent) child.getValue()).writeXml("text", relation, child.getName());
                        break;
                    case 5:
                        ((ListElement) child.getValue()).writeXml("text", relation, child.getName());
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(childIterator, IDisposable.class))
                ((IDisposable) childIterator).dispose();
        }
        relation.setDefaults();
    }

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final String getX1() {
        return x1;
    }

    public final void setX1(String value) {
        x1 = value;
    }

    public final String getY1() {
        return y1;
    }

    public final void setY1(String value) {
        y1 = value;
    }

    public final String getStartShape() {
        return startShape;
    }

    /**
     * Returns 0xffffffffL when the attribute was absent.
     */
    public final long getStartGluePoint() {
        return startGluePoint;
    }

    public final String getX2() {
        return x2;
    }

    public final void setX2(String value) {
        x2 = value;
    }

    public final String getY2() {
        return y2;
    }

    public final void setY2(String value) {
        y2 = value;
    }

    public final String getEndShape() {
        return endShape;
    }

    /**
     * Returns 0xffffffffL when the attribute was absent.
     */
    public final long getEndGluePoint() {
        return endGluePoint;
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

    /**
     * Each entry's position is the case label used by every switch in the class: 0 to 5 are child
     * element local names and 6 to 32 are qualified attribute names, so inserting or reordering an
     * entry shifts every case after it.
     */
    private static final NameIndex attributeIndex = new NameIndex("title", "desc", "event-listeners", "glue-point",
            "p", "list", "draw:type", "svg:x1", "svg:y1", "draw:start-shape", "draw:start-glue-point", "svg:x2",
            "svg:y2", "draw:end-shape", "draw:end-glue-point", "draw:line-skew", "draw:z-index", "draw:id",
            "draw:layer", "draw:style-name", "draw:class-names", "presentation:style-name",
            "presentation:class-names", "draw:transform", "draw:name", "table:end-cell-address", "table:end-x",
            "table:end-y", "table:table-background", "text:anchor-type", "text:anchor-page-number",
            "draw:text-style-name", "draw:caption-id");
}
