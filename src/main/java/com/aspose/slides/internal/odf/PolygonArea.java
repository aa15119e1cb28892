/*
 * Maps one XML area element, carrying a hyperlink, a position and size, a viewBox and a points
 * string, to fields and back. readXml first hands the element's attributes to readAttributes, then
 * walks the child elements, keeping the text of title and desc and building an
 * EventListenersElement while skipping any other child. writeXml opens the element through the
 * RelationshipUriResolver, sets only the attributes that are non-null or differ from their
 * defaults, writes the children in the fixed order title, desc, event listeners, then closes the
 * element. One NameIndex serves both passes: indices 0 to 2 name children and 3 to 14 name
 * attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PolygonArea extends ElementBase {
    private String href;
    /**
     * linkType, showType and noHref hold converter results rather than text, and writeXml leaves
     * each one out when it equals the value setDefaults assigns.
     */
    private int linkType;
    private String targetFrameName;
    private int showType;
    private String officeName;
    private int noHref;
    /**
     * Position and size are kept as the unparsed attribute text, so writeXml emits them exactly as
     * they were read.
     */
    private String svgX;
    private String svgY;
    private String svgWidth;
    private String svgHeight;
    private String viewBox;
    private String points;
    private String title;
    private String desc;
    private EventListenersElement eventListeners;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    /**
     * Parsed once from "simple" when the class loads; setDefaults assigns it and writeXml compares
     * against it, so a link type that parses to the same value is never written out.
     */
    public static final int DEFAULT_LINK_TYPE = FontFaceFormatType.parse ("simple");

    /**
     * Looked up with both child element names and attribute names; an entry's position in the
     * array is its case number in the switches below, so inserting an entry shifts every later
     * case.
     */
    private final static NameIndex attributeNames = new NameIndex(new String[]{
            "title",
            "desc",
            "event-listeners",
            "xlink:href",
            "xlink:type",
            "office:target-frame-name",
            "xlink:show",
            "office:name",
            "draw:nohref",
            "svg:x",
            "svg:y",
            "svg:width",
            "svg:height",
            "svg:viewBox",
            "draw:points"});

    /**
     * Reads the attributes first, while the reader is still on the start tag, then returns at once
     * for an empty element because it has no children and no end tag to consume.
     */
    @Override
    protected void readXml(XmlReader reader) {
        final String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // toSkip records that reader.skip() has already moved to the next node, so the loop
        // condition tests that node instead of calling read() and passing over it; isDone stops
        // the loop at the end of input.
        boolean toSkip = false;

        while ((toSkip && !reader.isDone()) || reader.read()) {
            // A node of type 15 that carries this element's own name ends the loop, so nodes with
            // other names do not stop it early.
            if ((reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName))) {
                break;
            }

            toSkip = false;

            // Only nodes of type 1 are dispatched; text, whitespace and any other node falls
            // through and the loop reads on.
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, so their prefix does not matter; only index
                // 0 (title), 1 (desc) or 2 (event-listeners) is handled here.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: { //title
                        // Text is collected from the first readString and then from each further
                        // node until a node of type 15 is reached, joined in order with concat2.
                        title = reader.readString();
                        if (  !reader.isEmptyElement()) {
                            while(reader.getNodeType() != 15){
                                reader.read();
                                title = StringUtil.concat2(title, reader.readString());
                            }
                        }

                        break;
                    }

                    case 1: { //desc
                        desc = reader.readString();
                        if ( !reader.isEmptyElement())
                        {
                            while(reader.getNodeType() != 15){
                                reader.read();
                                desc = StringUtil.concat2(desc, reader.readString());
                            }
                        }

                        break;
                    }

                    case 2: { //event-listeners
                        // The listener element reads its own subtree from the reader at this
                        // point.
                        eventListeners = new EventListenersElement(reader);

                        break;
                    }

                    default:
                        // Skips the unknown child together with all of its descendants.
                        reader.skip();
                        toSkip = true;

                        break;
                }
            }
        }
    }

    /**
     * Assigns each known attribute to its field, matching first on the attribute name as written
     * and, when that fails, on the name that resolveName gives, which maps to the same fields.
     */
    private void readAttributes(XmlReader reader) {
        //read attributes
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element and are passed over.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            // mode turns false when the written name is not one of indices 3 to 14, and that
            // triggers the second lookup below.
            boolean mode = true;

            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 3: { //xlink:href
                    href = reader.getAttributeValue();
                    break;
                }

                case 4: { //xlink:type
                    linkType = FontFaceFormatType.parse(reader.getAttributeValue());
                    break;
                }

                case 5: { //office:target-frame-name
                    targetFrameName = reader.getAttributeValue();
                    break;
                }

                case 6: { //xlink:show
                    showType = ShowConverter.parse(reader.getAttributeValue());
                    break;
                }

                case 7: { //office:name
                    officeName = reader.getAttributeValue();
                    break;
                }

                case 8: { //draw:nohref
                    noHref = BooleanConverter.parse(reader.getAttributeValue());
                    break;
                }

                case 9: { //svg:x
                    svgX = reader.getAttributeValue();
                    break;
                }

                case 10: { //svg:y
                    svgY = reader.getAttributeValue();
                    break;
                }

                case 11: { //svg:width
                    svgWidth = reader.getAttributeValue();
                    break;
                }

                case 12: { //svg:height
                    svgHeight = reader.getAttributeValue();
                    break;
                }

                case 13: { //svg:viewBox
                    viewBox = reader.getAttributeValue();
                    break;
                }

                case 14: { //draw:points
                    points = reader.getAttributeValue();
                    break;
                }

                default: {
                    mode = false;
                    break;
                }
            }

            // The fallback covers the same attributes; a name that matches neither lookup, or that
            // matches a child name at indices 0 to 2, sets nothing.
            if (!mode) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 3: {
                        href = reader.getAttributeValue();
                        break;
                    }

                    case 4: {
                        linkType = FontFaceFormatType.parse(reader.getAttributeValue());
                        break;
                    }

                    case 5: {
                        targetFrameName = reader.getAttributeValue();
                        break;
                    }

                    case 6: {
                        showType = ShowConverter.parse(reader.getAttributeValue());
                        break;
                    }

                    case 7: {
                        officeName = reader.getAttributeValue();
                        break;
                    }

                    case 8: {
                        noHref = BooleanConverter.parse(reader.getAttributeValue());
                        break;
                    }

                    case 9: {
                        svgX = reader.getAttributeValue();
                        break;
                    }

                    case 10: {
                        svgY = reader.getAttributeValue();
                        break;
                    }

                    case 11: {
                        svgWidth = reader.getAttributeValue();
                        break;
                    }

                    case 12: {
                        svgHeight = reader.getAttributeValue();
                        break;
                    }

                    case 13: {
                        viewBox = reader.getAttributeValue();
                        break;
                    }

                    case 14: {
                        points = reader.getAttributeValue();
                        break;
                    }
                }
            }
        }

        // Returns the reader from the last attribute to the element node, so that the
        // isEmptyElement check and the read loop in readXml start from the element itself.
        reader.moveToElement();
    }

    /**
     * Fills the fields from the element the reader is positioned on, via readFrom.
     */
    public PolygonArea(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an instance without reading any XML, via initialize.
     */
    public PolygonArea() {
        initialize();
    }

    //#region odfdraw_CT_AreaPolygonElementData Methods

    @Override
    protected void setDefaults() {
        // These three values are the ones writeXml treats as absent, so an instance that keeps
        // them writes none of these attributes.
        linkType = DEFAULT_LINK_TYPE;
        showType = 0;
        noHref = 0;
    }

    @Override
    protected void initDelegates() {
        // Each delegate only supplies a fixed identifier string through getDelegateId.
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AreaPolygonElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AreaPolygonElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    /**
     * No child objects are created in advance; title, desc and eventListeners are set only while
     * readXml runs.
     */
    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String nodeName) {
        // Opens the element with the given prefix and name; endElement at the end closes it, and
        // every attribute is set before any child is written.
        uriResolver.addRelationship(prefix, nodeName, null);

        if (href != null) {
            uriResolver.setAttributeValue("xlink:href", href);
        }

        if (linkType != DEFAULT_LINK_TYPE) {
            uriResolver.setAttributeValue("xlink:type", FontFaceFormatType.format(linkType));
        }

        if (targetFrameName != null) {
            uriResolver.setAttributeValue("office:target-frame-name", targetFrameName);
        }

        if (showType != 0) {
            uriResolver.setAttributeValue("xlink:show", ShowConverter.format(showType));
        }

        if (officeName != null) {
            uriResolver.setAttributeValue("office:name", officeName);
        }

        if (noHref != 0) {
            uriResolver.setAttributeValue("draw:nohref", BooleanConverter.format(noHref));
        }

        if (svgX != null) {
            uriResolver.setAttributeValue("svg:x", svgX);
        }

        if (svgY != null) {
            uriResolver.setAttributeValue("svg:y", svgY);
        }

        if (svgWidth != null) {
            uriResolver.setAttributeValue("svg:width", svgWidth);
        }

        if (svgHeight != null) {
            uriResolver.setAttributeValue("svg:height", svgHeight);
        }

        // viewBox and points are passed on every call, whatever their value.
        uriResolver.setAttributeValue("svg:viewBox", viewBox);
        uriResolver.setAttributeValue("draw:points", points);

        //child
        if (title != null) {
            // Title and desc are written under the svg prefix and event listeners under office, in
            // this order and after all attributes.
            writeStringElement("svg", uriResolver, "title", this.title, false);
        }

        if (desc != null) {
            writeStringElement("svg", uriResolver, "desc", this.desc, false);
        }

        if (eventListeners != null) {
            eventListeners.writeXml("office", uriResolver, "event-listeners");
        }

        uriResolver.endElement();
    }

    //#endregion
}
