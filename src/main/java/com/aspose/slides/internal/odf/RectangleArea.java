/*
 * Maps one XML area element, carrying a hyperlink and a position and size, to fields and back; it
 * has no viewBox or points. readXml passes the attributes to readAttributes, then walks the child
 * elements, concatenating the text of title and desc, building an EventListenersElement and
 * skipping anything else. writeXml opens the element through the RelationshipUriResolver, sets
 * each attribute only when it is non-null or differs from its default, then writes title, desc and
 * event listeners and closes the element. The NameIndex is shared by both passes: indices 0 to 2
 * name children and 3 to 12 name attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RectangleArea extends ElementBase {
    private String href;
    /**
     * linkType, showType and noHref are converter results; each is written back only when it
     * differs from the value setDefaults gives it.
     */
    private int linkType;
    private String targetFrameName;
    private int showType;
    private String officeName;
    private int noHref;
    /**
     * Position and size stay as the raw attribute text and are written back unchanged.
     */
    private String svgX;
    private String svgY;
    private String svgWidth;
    private String svgHeight;
    private String title;
    private String desc;
    private EventListenersElement eventListeners;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;

    /**
     * Parsed once from "simple"; because writeXml compares against it, a link type that parses to
     * this value is omitted on output.
     */
    public static final int DEFAULT_LINK_TYPE = FontFaceFormatType.parse ("simple");

    /**
     * Array order fixes the case numbers used in both readXml and readAttributes, so adding or
     * moving an entry changes the meaning of every later case.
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
            "svg:height"});

    /**
     * Attributes are read while the reader sits on the start tag; an empty element ends here,
     * since there are no children and no end tag.
     */
    @Override
    protected void readXml(XmlReader reader) {
        final String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // After reader.skip() the reader already stands on the next node, so toSkip makes the loop
        // examine that node rather than call read() past it, unless input is done.
        boolean toSkip = false;

        while ((toSkip && !reader.isDone()) || reader.read()) {
            // The loop ends only at a node of type 15 whose name equals the name captured at the
            // start.
            if ((reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName))) {
                break;
            }

            toSkip = false;

            // Nodes of any type other than 1 are ignored and the loop reads on.
            if (reader.getNodeType() == 1) {
                // The child name is cut after its first colon, so "svg:title" becomes "title"; a
                // name without a colon gives indexOf -1, the cut starts at 0 and the whole name is
                // used.
                switch (attributeNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0: { //title
                        // Text is built from the first readString plus each further node's string,
                        // read one node at a time, until a node of type 15 appears.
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
                        // The new EventListenersElement consumes its own subtree from the reader.
                        eventListeners = new EventListenersElement(reader);

                        break;
                    }

                    default:
                        // Any other child is skipped whole, descendants included.
                        reader.skip();
                        toSkip = true;

                        break;
                }
            }
        }
    }

    /**
     * Sets the field that matches each attribute, trying the written name first and then the name
     * from resolveName; both lookups lead to the same assignments.
     */
    private void readAttributes(XmlReader reader) {
        //read attributes
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            // mode becomes false for any name outside indices 3 to 12, which sends it to the
            // second lookup.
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

                default: {
                    mode = false;
                    break;
                }
            }

            // A name that matches neither lookup, or that matches a child name at indices 0 to 2,
            // leaves every field unchanged.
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
                }
            }
        }

        // Moves back from the attributes to the element node, which the isEmptyElement check and
        // the child loop in readXml rely on.
        reader.moveToElement();
    }

    /**
     * Reads the fields from the reader's current element, through readFrom.
     */
    public RectangleArea(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Creates an instance without reading XML, through initialize.
     */
    public RectangleArea() {
        initialize();
    }

    //#region odfdraw_CT_AreaRectangleElementData Methods

    @Override
    protected void setDefaults() {
        // Gives these fields the values that writeXml treats as absent, so none of these three
        // attributes is written until one of them changes.
        linkType = DEFAULT_LINK_TYPE;
        showType = 0;
        noHref = 0;
    }

    @Override
    protected void initDelegates() {
        // Each delegate only returns a fixed identifier string from getDelegateId.
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AreaRectangleElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_AreaRectangleElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
    }

    /**
     * Nothing is pre-built; the child fields stay null until readXml sets them.
     */
    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String nodeName) {
        // Starts the element with the given prefix and name; attributes follow, then children, and
        // endElement closes it.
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

        //child
        if (title != null) {
            // Title and desc are written under the svg prefix and event listeners under office,
            // always after the attributes.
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
