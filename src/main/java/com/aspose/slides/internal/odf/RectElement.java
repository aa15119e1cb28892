/*
 * Maps a rectangle drawing element between XML and memory: readContent fills plain fields from the
 * element's attributes and typed child objects from its child elements, and writeXml emits the
 * same data back through a RelationshipUriResolver. One name table, attributeNames, drives both
 * directions, so its index order is shared by every switch in the class. Absent values are kept as
 * sentinels: null for strings, 0xffffffff for the two unsigned numbers, -1 for tableBackground and
 * 0 for textAnchorType, and writeXml skips any field still at its sentinel. setDefaults must run
 * before readContent or writeXml, because it is the only place the gluePoints and textElements
 * lists are created.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Fills the BaseElement hooks readContent, setDefaults, initDelegates, createChildren and
 * writeXml; only the constructors call inherited code directly.
 */
public class RectElement extends BaseElement {
    /**
     * Every String attribute field stays null until its attribute is read or set, and null means
     * writeXml leaves that attribute out.
     */
    private String drawCornerRadius;
    private String svgX;


    public final String getSvgX() {
        return svgX;
    }

    public final void setSvgX(String value) {
        svgX = value;

    }

    private String svgY;


    public final String getSvgY() {
        return svgY;
    }

    public final void setSvgY(String value) {
        svgY = value;

    }

    private String svgWidth;


    public final String getSvgWidth() {
        return svgWidth;
    }

    public final void setSvgWidth(String value) {
        svgWidth = value;

    }

    private String svgHeight;


    public final String getSvgHeight() {
        return svgHeight;
    }

    public final void setSvgHeight(String value) {
        svgHeight = value;

    }

    /**
     * Unsigned 32-bit value held in a long; 0xffffffff means unset and suppresses output.
     */
    private long drawZIndex;
    private String drawId;


    public final String getDrawId() {
        return drawId;
    }

    private String drawLayer;


    public final String getDrawLayer() {
        return drawLayer;
    }

    private String drawStyleName;


    public final String getDrawStyleName() {
        return drawStyleName;
    }

    public final void setDrawStyleName(String value) {
        drawStyleName = value;

    }

    private String drawClassNames;


    public final String getPresentationStyleName() {
        return presentationStyleName;
    }

    private String presentationStyleName;
    private String presentationClassNames;
    private String drawTransform;


    public final String getDrawTransform() {
        return drawTransform;
    }

    public final void setDrawTransform(String value) {
        drawTransform = value;

    }

    private String drawName;
    private String tableEndCellAddress;
    private String tableEndX;
    private String tableEndY;
    /**
     * Tri-state flag: -1 unset, 1 written as "true", and any other value written as "false".
     */
    private byte tableBackground;
    /**
     * Zero means unset; any other code is written through AnchorTypeConverter.format.
     */
    private int textAnchorType;
    /**
     * Same unsigned convention as drawZIndex, with 0xffffffff meaning unset.
     */
    private long textAnchorPageNumber;
    private String drawTextStyleName;


    public final String getDrawTextStyleName() {
        return drawTextStyleName;
    }

    private String drawCaptionId;
    private String svgTitle;
    private String svgDesc;
    private com.aspose.slides.internal.odf.EventListenersElement eventListeners;
    /**
     * Created in setDefaults; readContent appends one entry per glue-point child.
     */
    private com.aspose.slides.Collections.Generic.List<GluePointElement> gluePoints;
    /**
     * Holds "p" and "list" children in document order, each wrapped in a NamedElement2 whose name
     * selects its concrete type when writing.
     */
    private com.aspose.slides.Collections.Generic.List<NamedElement2> textElements;
    /**
     * Only addTextElementsDelegate does work, through create; the other four delegates only report
     * an identifier string.
     */
    private com.aspose.slides.internal.odf.EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private com.aspose.slides.internal.odf.EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private com.aspose.slides.internal.odf.GluePointElement.AddGluePointHandler addGluePointDelegate;
    private com.aspose.slides.internal.odf.GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    private com.aspose.slides.internal.odf.NamedElement2.ElementFactory addTextElementsDelegate;


    /// <summary>
    /// Reads the attributes and child elements of this element.
    /// </summary>
    /// <param name="r">The XmlReader positioned on this element. </param>
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r) {
        // The start tag's local name is kept so the loop below stops only at this element's own
        // end tag.
        String start = r.getLocalName();
        readAttributes(r);
        // An empty element has no children and no end tag, so reading on would consume nodes that
        // belong to following siblings.
        if (r.isEmptyElement()) {
            return;
        }
        // After r.skip() the reader already stands on the next node, so processed makes the loop
        // test EOF instead of calling read(), which would step over that node.
        boolean processed = false;
        // after a skip the reader already stands on the next node
        while ((processed && !r.isEOF()) || r.read()) {
            // 15 = end element
            if (r.getNodeType() == 15 &&
                    com.aspose.slides.ms.System.StringUtil.equals(r.getLocalName(), start)) {
                // Node type 15 is an end element; only one named like the start tag ends the loop.
                break;
            }
            // Cleared each pass so a later read() is not skipped after a matched child.
            processed = false;
            // 1 = element
            if (r.getNodeType() == 1) {
                // Children are matched by local name against the first six entries of
                // attributeNames (indices 0 to 5), so any prefix on the child is ignored.
                int namedId = attributeNames.indexOf(r.getLocalName());

                switch (namedId) {
                    case 0: { // title
                        // Text from successive readString calls is joined until the reader reaches
                        // an end-element node.
                        svgTitle = r.readString();
                        if (r.isEmptyElement()) {
                            break;
                        }
                        while (r.getNodeType() != 15) {
                            r.read();
                            svgTitle = com.aspose.slides.ms.System.StringUtil.concat(svgTitle, r.readString());
                        }
                        break;
                    }
                    case 1: { // desc
                        svgDesc = r.readString();
                        if (r.isEmptyElement()) {
                            break;
                        }
                        while (r.getNodeType() != 15) {
                            r.read();
                            svgDesc = com.aspose.slides.ms.System.StringUtil.concat(svgDesc, r.readString());
                        }
                        break;
                    }
                    case 2: { // event-listeners


                        // The child object is built from the reader directly; a second
                        // event-listeners child replaces the first.
                        eventListeners = new com.aspose.slides.internal.odf.EventListenersElement(r);

                        break;
                    }
                    case 3: { // glue-point


                        // Glue points may repeat, and each one is appended in document order.
                        GluePointElement gluePoint1 = new GluePointElement(r);
                        gluePoints.addItem(gluePoint1);

                        break;
                    }
                    case 4: { // p


                        // Paragraph and list children share one list so their relative order
                        // survives a round trip.
                        TextElementContent textParagraph = new TextElementContent(r);
                        textElements.addItem(new NamedElement2("p", textParagraph));

                        break;
                    }
                    case 5: { // list
                        // Stored under the name "list" so writeXml and addTextElement pick
                        // ListElement for it.
                        ListElement list1 = new ListElement(r);
                        textElements.addItem(new NamedElement2("list", list1));


                        break;
                    }
                    default: {


                        // Unknown children, including any nested content, are skipped whole.
                        r.skip();
                        // Marks that the reader has already moved to the next node.
                        processed = true;


                        break;
                    }
                }
            }
        }
    }


    /**
     * Each attribute is matched first by its qualified name; only when that fails is the name from
     * resolveName tried against the same table.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r) {
        while (r.moveToNextAttribute()) {
            // Namespace declarations with the "xmlns" prefix carry no element data and are passed
            // over.
            if ("xmlns".equals(r.getPrefix())) {
                continue;
            }
            // needChild becomes false only when the qualified name matched none of cases 6 to 27.
            boolean needChild = true;
            switch (attributeNames.indexOf(r.getName())) {
                case 6: {
                    drawCornerRadius = r.getValue();

                    break;
                }
                case 7: {
                    svgX = r.getValue();

                    break;
                }
                case 8: {
                    svgY = r.getValue();

                    break;
                }
                case 9: {
                    svgWidth = r.getValue();

                    break;
                }
                case 10: {
                    svgHeight = r.getValue();

                    break;
                }
                case 11: {


                    // The parsed number is cast to long and masked to its low 32 bits, giving 0 to
                    // 4294967295; a value of 4294967295 equals the unset sentinel and is not
                    // written back.
                    drawZIndex = ((long) (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(r.getValue())) & 0x0ffffffffL);

                    break;
                }
                case 12: {


                    drawId = r.getValue();

                    break;
                }
                case 13: {


                    drawLayer = r.getValue();

                    break;
                }
                case 14: {


                    drawStyleName = r.getValue();

                    break;
                }
                case 15: {


                    drawClassNames = r.getValue();

                    break;
                }
                case 16: {


                    presentationStyleName = r.getValue();

                    break;
                }
                case 17: {


                    presentationClassNames = r.getValue();

                    break;
                }
                case 18: {


                    drawTransform = r.getValue();

                    break;
                }
                case 19: {


                    drawName = r.getValue();

                    break;
                }
                case 20: {


                    tableEndCellAddress = r.getValue();

                    break;
                }
                case 21: {


                    tableEndX = r.getValue();

                    break;
                }
                case 22: {


                    tableEndY = r.getValue();

                    break;
                }
                case 23: {


                    // The result of parseBoolean goes straight into the tri-state byte that
                    // writeXml checks against -1 and 1.
                    tableBackground = parseBoolean(r.getValue());

                    break;
                }
                case 24: {


                    // The attribute text becomes an integer code; 0 is also the unset default.
                    textAnchorType = AnchorTypeConverter.parse(r.getValue());

                    break;
                }
                case 25: {


                    textAnchorPageNumber = ((long) (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(r.getValue())) & 0x0ffffffffL);

                    break;
                }
                case 26: {


                    drawTextStyleName = r.getValue();

                    break;
                }
                case 27: {


                    drawCaptionId = r.getValue();

                    break;
                }
                default: {
                    // Leaves the qualified-name switch without storing anything, which triggers
                    // the fallback lookup below.
                    needChild = false;
                }
            }
            if (!needChild) {


                // The fallback reuses the case numbers of the first switch; names matching neither
                // switch are dropped.
                switch (attributeNames.indexOf(resolveName(r))) {
                    case 6: {
                        drawCornerRadius = r.getValue();

                        break;
                    }
                    case 7: {
                        svgX = r.getValue();

                        break;
                    }
                    case 8: {
                        svgY = r.getValue();

                        break;
                    }
                    case 9: {
                        svgWidth = r.getValue();

                        break;
                    }
                    case 10: {
                        svgHeight = r.getValue();

                        break;
                    }
                    case 11: {


                        drawZIndex = ((long) (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(r.getValue())) &
                                0x0ffffffffL);

                        break;
                    }
                    case 12: {


                        drawId = r.getValue();

                        break;
                    }
                    case 13: {


                        drawLayer = r.getValue();

                        break;
                    }
                    case 14: {


                        drawStyleName = r.getValue();

                        break;
                    }
                    case 15: {


                        drawClassNames = r.getValue();

                        break;
                    }
                    case 16: {


                        presentationStyleName = r.getValue();

                        break;
                    }
                    case 17: {


                        presentationClassNames = r.getValue();

                        break;
                    }
                    case 18: {


                        drawTransform = r.getValue();

                        break;
                    }
                    case 19: {


                        drawName = r.getValue();

                        break;
                    }
                    case 20: {


                        tableEndCellAddress = r.getValue();

                        break;
                    }
                    case 21: {


                        tableEndX = r.getValue();

                        break;
                    }
                    case 22: {


                        tableEndY = r.getValue();

                        break;
                    }
                    case 23: {


                        tableBackground = parseBoolean(r.getValue());

                        break;
                    }
                    case 24: {


                        textAnchorType = AnchorTypeConverter.parse(r.getValue());

                        break;
                    }
                    case 25: {


                        textAnchorPageNumber = ((long) (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(r.getValue())) &
                                0x0ffffffffL);

                        break;
                    }
                    case 26: {


                        drawTextStyleName = r.getValue();

                        break;
                    }
                    case 27: {


                        drawCaptionId = r.getValue();

                        break;
                    }
                    default: {

                    }
                    break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement check refers to the element itself.
        r.moveToElement();
    }

    /**
     * Indices 0 to 5 are child element local names and 6 to 27 are qualified attribute names;
     * every switch in this class uses these positions, so inserting or reordering entries shifts
     * all cases.
     */
    private static final com.aspose.slides.internal.util.NameIndex attributeNames =
            new com.aspose.slides.internal.util.NameIndex("title", "desc", "event-listeners", "glue-point", "p", "list",
                    "draw:corner-radius", "svg:x", "svg:y",
                    "svg:width", "svg:height", "draw:z-index",
                    "draw:id", "draw:layer", "draw:style-name",
                    "draw:class-names", "presentation:style-name",
                    "presentation:class-names", "draw:transform",
                    "draw:name", "table:end-cell-address", "table:end-x", "table:end-y",
                    "table:table-background", "text:anchor-type", "text:anchor-page-number",
                    "draw:text-style-name", "draw:caption-id"

            );


    public RectElement(com.aspose.slides.ms.System.Xml.XmlReader r) {
        // Builds the element from the reader's current position by way of the inherited readFrom.
        readFrom(r);
    }

    public RectElement() {
        // Builds an empty element whose state comes from the inherited initialize.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Unsigned sentinel: writeXml emits draw:z-index only when the low 32 bits differ from
        // 0xffffffff.
        drawZIndex = 0x0ffffffffL;
        tableBackground = -1;
        textAnchorType = 0;
        textAnchorPageNumber = 0x0ffffffffL;
        // Both lists are created only here, and readContent, writeXml and addTextElement all add
        // to or iterate them without a null check.
        gluePoints = new com.aspose.slides.Collections.Generic.List<GluePointElement>();
        textElements = new com.aspose.slides.Collections.Generic.List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The identifier strings returned below are opaque labels for each delegate and are used
        // nowhere else in this class.
        addEventListenersDelegate = new com.aspose.slides.internal.odf.EventListenersElement.AddListenerDelegate() {

            @Override
            public String getDelegateId() {
                return

                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RectElementData.AddEventListenersInternal()";
            }

        };

        setEventListenersDelegate = new com.aspose.slides.internal.odf.EventListenersElement.AppendListenerDelegate() {

            @Override
            public String getDelegateId() {
                return

                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RectElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }

        };

        addGluePointDelegate = new com.aspose.slides.internal.odf.GluePointElement.AddGluePointHandler() {

            @Override
            public String getDelegateId() {
                return

                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RectElementData.AddGluePointInternal()";
            }

        };

        appendGluePointDelegate = new com.aspose.slides.internal.odf.GluePointElement.AppendGluePointHandler() {

            @Override
            public String getDelegateId() {
                return

                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RectElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }

        };

        // The only delegate with behavior: create forwards to addTextElement, so callers can add a
        // typed text child without reaching the private method.
        addTextElementsDelegate = new com.aspose.slides.internal.odf.NamedElement2.ElementFactory() {

            @Override
            public String getDelegateId() {
                return

                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_RectElementData.AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String elementName) {
                // The enclosing instance is named explicitly because the call is made from inside
                // the anonymous class.
                return RectElement.this.addTextElement(elementName);
            }

        };

    }

    @Override
    protected void createChildren() {

    }

    @Override


    public void writeXml(String namespacePrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
                         String elementName) {
        // Called with the prefix and name the caller passes in; the matching endElement call
        // closes the method.
        resolver.addRelationship(namespacePrefix, elementName, null);


        // Attributes are all set before the first child is written, each only when its field
        // differs from the unset sentinel.
        if (drawCornerRadius != null) {
            resolver.setAttributeValue("draw:corner-radius", drawCornerRadius);
        }
        if (svgX != null) {
            resolver.setAttributeValue("svg:x", svgX);
        }
        if (svgY != null) {
            resolver.setAttributeValue("svg:y", svgY);
        }
        if (svgWidth != null) {
            resolver.setAttributeValue("svg:width", svgWidth);
        }
        if (svgHeight != null) {
            resolver.setAttributeValue("svg:height", svgHeight);
        }
        // Masking compares only the low 32 bits with the sentinel; for example a z-index of 3 is
        // written as "3", while 4294967295 is omitted.
        if ((drawZIndex & 0x0ffffffffL) != 0x0ffffffffL) {
            resolver.setAttributeValue("draw:z-index",
                    com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(drawZIndex));
        }
        if (drawId != null) {
            resolver.setAttributeValue("draw:id", drawId);
        }
        if (drawLayer != null) {
            resolver.setAttributeValue("draw:layer", drawLayer);
        }
        if (drawStyleName != null) {
            resolver.setAttributeValue("draw:style-name", drawStyleName);
        }
        if (drawClassNames != null) {
            resolver.setAttributeValue("draw:class-names", drawClassNames);
        }
        if (presentationStyleName != null) {
            resolver.setAttributeValue("presentation:style-name", presentationStyleName);
        }
        if (presentationClassNames != null) {
            resolver.setAttributeValue("presentation:class-names", presentationClassNames);
        }
        if (drawTransform != null) {
            resolver.setAttributeValue("draw:transform", drawTransform);
        }
        if (drawName != null) {
            resolver.setAttributeValue("draw:name", drawName);
        }
        if (tableEndCellAddress != null) {
            resolver.setAttributeValue("table:end-cell-address", tableEndCellAddress);
        }
        if (tableEndX != null) {
            resolver.setAttributeValue("table:end-x", tableEndX);
        }
        if (tableEndY != null) {
            resolver.setAttributeValue("table:end-y", tableEndY);
        }
        // Example: a stored 1 writes "true", a stored 0 writes "false", and -1 writes nothing.
        if (tableBackground != -1) {
            resolver.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
        }
        if (textAnchorType != 0) {
            resolver.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(textAnchorType));
        }
        if ((textAnchorPageNumber & 0x0ffffffffL) != 0x0ffffffffL) {
            resolver.setAttributeValue("text:anchor-page-number",
                    com.aspose.slides.ms.System.Xml.XmlNumberConverter.toString(textAnchorPageNumber));
        }
        if (drawTextStyleName != null) {
            resolver.setAttributeValue("draw:text-style-name", drawTextStyleName);
        }
        if (drawCaptionId != null) {
            resolver.setAttributeValue("draw:caption-id", drawCaptionId);
        }

        // Title and desc are written under the "svg" prefix, even though reading matched them by
        // local name alone.
        if (svgTitle != null) {
            writeStringElement("svg", resolver, "title", svgTitle, false);
        }
        if (svgDesc != null) {
            writeStringElement("svg", resolver, "desc", svgDesc, false);
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }

        // Glue points are written in list order, each as a draw:glue-point child.
        Iterator gluePointIterator = gluePoints.iterator();
        try {
            while (gluePointIterator.hasNext()) {
                GluePointElement gluePoint = (GluePointElement) gluePointIterator.next();

                gluePoint.writeXml("draw", resolver, "glue-point");
            }
        } finally {
            // The iterator is disposed in finally when it implements IDisposable, so the cleanup
            // also runs when a child's writeXml throws.
            if (com.aspose.slides.internal.util.Operators.is(gluePointIterator, IDisposable.class)) {
                ((IDisposable) gluePointIterator).dispose();
            }
        }

        Iterator textElementIterator = textElements.iterator();
        try {
            while (textElementIterator.hasNext()) {
                NamedElement2 e2 = (NamedElement2) textElementIterator.next();
                // The stored name picks the concrete type; a name matching neither "p" nor "list"
                // is skipped without output.
                switch (attributeNames.indexOf(e2.getName())) {
                    case 4: { // p

                        TextElementContent value = (TextElementContent) e2.getValue();
                        value.writeXml("text", resolver, e2.getName());

                        break;
                    }
                    case 5: { // list

                        ListElement value = (ListElement) e2.getValue();
                        value.writeXml("text", resolver, e2.getName());

                        break;
                    }
                }
            }
        } finally {
            if (com.aspose.slides.internal.util.Operators.is(textElementIterator, IDisposable.class)) {
                ((IDisposable) textElementIterator).dispose();
            }
        }

        // Closes the element opened by addRelationship after every child has been written.
        resolver.endElement();
    }

    public final NamedElement2.ElementFactory getAddTextElementsDelegate() {
        return addTextElementsDelegate;
    }

    /**
     * Makes an empty paragraph or list, appends it to textElements and returns it so the caller
     * can fill it in.
     */
    private NamedElement2 addTextElement(String elementName) {
        NamedElement2 childElement = null;
        switch (attributeNames.indexOf(elementName)) {
            case 4: { // p

                TextElementContent value = new TextElementContent();
                childElement = new NamedElement2("p", value);

                break;
            }
            case 5: { // list

                ListElement value = new ListElement();
                childElement = new NamedElement2("list", value);

                break;
            }
            default: {

            }
            // Cases 4 and 5 break before this statement, so only an unrecognized name reaches it;
            // the exception is thrown before anything is added.
            throw new com.aspose.slides.exceptions.Exception(
                    com.aspose.slides.ms.System.StringUtil.concatValues("Wrong element: ", elementName));
        }
        textElements.addItem(childElement);
        return childElement;
    }


    public final NamedElement2[] getTextElements() {
        // Returns the text children as an array built from textElements, in the order they were
        // read or added.
        return textElements.toArray(new NamedElement2[]{});
    }
}
