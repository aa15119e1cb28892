/*
 * Reads an ODF custom-shape element from an XmlReader into fields, exposes some of them through
 * getters and setters, and writes them back through a RelationshipUriResolver. readContent reads
 * the attributes first through readAttributes, then loops over the child nodes and dispatches each
 * child element by its position in the shared attributeNames table. writeXml emits the attributes
 * and then the children in a fixed order, and it skips any value that is null or still holds an
 * unset marker. The positions in attributeNames drive the read switches, the paragraph switch in
 * writeXml and addTextElement alike, so all of them depend on that table's order. Paragraphs and
 * lists share one ordered collection, and the factory delegates built in initDelegates let other
 * code add text elements and the enhanced geometry.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * String fields that were never read or set stay null, and the numeric fields hold the marker
 * values from setDefaults; writeXml treats both as "omit this attribute".
 */
public class CustomShapeElement extends ElementBase {
    /**
     * Gets the name of the drawing engine to use to display the object.
     */
    private String drawEngine;

    /**
     * Gets the embedded data which is to be displayed.
     */
    private String drawData;
    /**
     * Gets the position of the object along the x-axis.
     */
    private String svgX;
    /**
     * Gets the position of the object along the y-axis.
     */
    private String svgY;
    /**
     * Gets the width of the shape.
     */
    private String svgWidth;
    /**
     * Gets the height of the shape.
     */
    private String svgHeight;
    /**
     * Gets the depth of the draw object on the z-axis.
     */
    private long drawZIndex;
    /**
     * Gets the identifier of the draw object.
     */
    private String drawId;
    /**
     * Gets the drawing layer to which the object belongs.
     */
    private String drawLayer;
    /**
     * Gets the style that is applied to the shape.
     */
    private String drawStyleName;
    /**
     * Gets the list of class names that is applied to the shape.
     */
    private String drawClassNames;
    /**
     * Gets the style that is applied to the presentation shape.
     */
    private String presentationStyleName;
    /**
     * Gets the list class names that is applied to the presentation shape.
     */
    private String presentationClassNames;
    /**
     * Gets the transformation information for the shape.
     */
    private String drawTransform;
    /**
     * Gets the name of the draw object.
     */
    private String drawName;
    /**
     * Gets the reference to the cell-range address in the table.
     */
    private String tableEndCellAddress;
    /**
     * Gets the offset of the draw object from the end of the cell on the x axis.
     */
    private String tableEndX;
    /**
     * Gets the offset of the draw object from the end of the cell on the y axis.
     */
    private String tableEndY;
    /**
     * Gets the table:table-background flag (1 true, 0 false, -1 not set).
     */
    private byte tableBackground;
    /**
     * Gets the ‘position’ relative to the rest of the text of the text object to the anchor.
     */
    private int textAnchorType;
    /**
     * Gets the page number with which a shape is to be anchored.
     */
    private long textAnchorPageNumber;
    /**
     * Gets the style that is applied to text elements inside the shape.
     */
    private String drawTextStyleName;
    /**
     * Gets the identifier of caption object that is to be associated with the shape.
     */
    private String drawCaptionId;
    /**
     * Gets the title of the drawing object.
     */
    private String title;
    /**
     * Gets The description of the drawing object.
     */
    private String description;
    /**
     * Gets container element for event listeners.
     */
    private EventListenersElement eventListeners;
    /**
     * Gets the collection of glue points for the shape.
     */
    private List<GluePointElement> gluePoints;
    /**
     * Gets the collection of paragraph.
     */
    private List<NamedElement2> paragraphs;
    /**
     * Gets the element that contains data about the geometry of th shape
     */
    private EnhancedGeometryData enhancedGeometry;

    /**
     * Delegate objects created in initDelegates; these first four only supply an identifier string
     * through getDelegateId and call nothing in this class.
     */
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private GluePointElement.AddGluePointHandler addGluePointDelegate;
    private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    /**
     * Factory whose create forwards to addTextElement, so elements it makes land in the same
     * paragraphs list that readContent fills.
     */
    private NamedElement2.ElementFactory textElementsDelegate;

    /**
     * Factory and applier for the enhanced geometry; the first goes through addEnhancedGeometry,
     * which refuses a second geometry, while the second overwrites without any check.
     */
    private EnhancedGeometryData.ElementFactory enhancedGeometryAddDelegate;
    private EnhancedGeometryData.ElementApplier enhancedGeometrySetDelegate;

    /**
     * Consumes the whole custom-shape element: it reads the attributes and then child nodes until
     * the matching end tag. The reader must sit on the start element when this is called, because
     * its local name becomes the end marker.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // Remembered so that the loop stops only at the end tag of this element. A nested end tag
        // with another name does not end the read.
        String startElement = reader.getLocalName();
        // Attributes must be read before any call to read(), because moving to the next node
        // leaves the attribute list behind.
        readAttributes(reader);

        // A self-closing element has no children and no separate end tag, so looping here would
        // run past it into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip(), which already leaves the reader on the next node. The next pass then
        // tests that node without calling read(), which would otherwise jump over it; at end of
        // file the read() call is still made and ends the loop.
        boolean unknownContent = false;
        // node type 1 is an element start, 15 an element end
        while ((unknownContent && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), startElement))) {
            // Cleared on every pass so that only a branch that has just skipped can suppress the
            // next read().
            unknownContent = false;
            // Text, whitespace and other non-element nodes are passed over without any action.
            if (reader.getNodeType() == 1) {
                // Dispatch uses the local name only, so a child such as svg:title matches "title"
                // whatever its prefix. Cases 0 to 6 are the child-element entries of
                // attributeNames.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        // readString returns the first text run. If more content follows, each
                        // later run is appended until the reader stands on an end node, so text
                        // split by comments or entities is joined into one title.
                        title = reader.readString();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                title = StringUtil.concat(title, reader.readString());
                            }
                        }
                        break;
                    }
                    case 1: {
                        // Built the same way as the title: the first text run, plus any further
                        // runs appended until an end node is reached.
                        description = reader.readString();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                description = StringUtil.concat(description, reader.readString());
                            }
                        }
                        break;
                    }
                    case 2: {
                        // A second event-listeners child replaces the first; only the last one
                        // read is kept.
                        eventListeners = new EventListenersElement(reader);
                        break;
                    }
                    case 3: {
                        GluePointElement glue = new GluePointElement(reader);
                        // Glue points are appended in document order, and repeated entries are
                        // kept rather than merged.
                        gluePoints.addItem(glue);
                        break;
                    }
                    case 4: {
                        TextElementContent textContent = new TextElementContent(reader);
                        // Paragraphs and lists go into one collection, each tagged with its
                        // element name, so their relative order survives to writeXml; for example
                        // p, list, p is written back as p, list, p.
                        paragraphs.addItem(new NamedElement2("p", textContent));
                        break;
                    }
                    case 5: {
                        ListElement list = new ListElement(reader);
                        paragraphs.addItem(new NamedElement2("list", list));
                        break;
                    }
                    case 6: {
                        // Reading another enhanced-geometry child silently replaces the earlier
                        // one, unlike addEnhancedGeometry, which throws.
                        enhancedGeometry = new EnhancedGeometryData(reader);
                        break;
                    }
                    default: {
                        // An unknown child is skipped whole, including its descendants, and the
                        // flag stops the loop from reading past the node that follows it.
                        reader.skip();
                        unknownContent = true;
                    }
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element. Each qualified name is looked up first as
     * written; only if that fails is a second lookup made with the name from resolveName.
     * Attributes that match in neither lookup are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations such as xmlns:draw are not shape data and are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean unknownAttribute = false;

            // The literal qualified name is matched against entries 7 to 29, so "draw:engine" hits
            // case 7 only when the document uses exactly that prefix.
            switch (attributeNames.indexOf(reader.getName())) {
                case 7: {
                    drawEngine = reader.getValue();
                    break;
                }
                case 8: {
                    drawData = reader.getValue();
                    break;
                }
                case 9: {
                    svgX = reader.getValue();
                    break;
                }
                case 10: {
                    svgY = reader.getValue();
                    break;
                }
                case 11: {
                    svgWidth = reader.getValue();
                    break;
                }
                case 12: {
                    svgHeight = reader.getValue();
                    break;
                }
                case 13: {
                    // The mask keeps the low 32 bits as a non-negative long. An input of
                    // 4294967295 therefore becomes 0xffffffffL, which equals the unset marker, so
                    // writeXml will not write it back.
                    drawZIndex = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                    break;
                }
                case 14: {
                    drawId = reader.getValue();
                    break;
                }
                case 15: {
                    drawLayer = reader.getValue();
                    break;
                }
                case 16: {
                    drawStyleName = reader.getValue();
                    break;
                }
                case 17: {
                    drawClassNames = reader.getValue();
                    break;
                }
                case 18: {
                    presentationStyleName = reader.getValue();
                    break;
                }
                case 19: {
                    presentationClassNames = reader.getValue();
                    break;
                }
                case 20: {
                    drawTransform = reader.getValue();
                    break;
                }
                case 21: {
                    drawName = reader.getValue();
                    break;
                }
                case 22: {
                    tableEndCellAddress = reader.getValue();
                    break;
                }
                case 23: {
                    tableEndX = reader.getValue();
                    break;
                }
                case 24: {
                    tableEndY = reader.getValue();
                    break;
                }
                case 25: {
                    // Stored as a tri-state byte, with -1 reserved for "not present"; see
                    // setDefaults.
                    tableBackground = parseBoolean(reader.getValue());
                    break;
                }
                case 26: {
                    // Stored as an int code; writeXml treats code 0 as "not set".
                    textAnchorType = AnchorTypeConverter.parse(reader.getValue());
                    break;
                }
                case 27: {
                    // Masked to an unsigned 32-bit value in the same way as draw:z-index, and
                    // 0xffffffffL again means "not set".
                    textAnchorPageNumber = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                    break;
                }
                case 28: {
                    drawTextStyleName = reader.getValue();
                    break;
                }
                case 29: {
                    drawCaptionId = reader.getValue();
                    break;
                }
                default: {
                    unknownAttribute = true;
                }
            }

            // Retry with the name from resolveName. The cases mirror the first switch exactly, so
            // any new attribute must be added to both switches.
            if (unknownAttribute) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 7: {
                        drawEngine = reader.getValue();
                        break;
                    }
                    case 8: {
                        drawData = reader.getValue();
                        break;
                    }
                    case 9: {
                        svgX = reader.getValue();
                        break;
                    }
                    case 10: {
                        svgY = reader.getValue();
                        break;
                    }
                    case 11: {
                        svgWidth = reader.getValue();
                        break;
                    }
                    case 12: {
                        svgHeight = reader.getValue();
                        break;
                    }
                    case 13: {
                        drawZIndex = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                        break;
                    }
                    case 14: {
                        drawId = reader.getValue();
                        break;
                    }
                    case 15: {
                        drawLayer = reader.getValue();
                        break;
                    }
                    case 16: {
                        drawStyleName = reader.getValue();
                        break;
                    }
                    case 17: {
                        drawClassNames = reader.getValue();
                        break;
                    }
                    case 18: {
                        presentationStyleName = reader.getValue();
                        break;
                    }
                    case 19: {
                        presentationClassNames = reader.getValue();
                        break;
                    }
                    case 20: {
                        drawTransform = reader.getValue();
                        break;
                    }
                    case 21: {
                        drawName = reader.getValue();
                        break;
                    }
                    case 22: {
                        tableEndCellAddress = reader.getValue();
                        break;
                    }
                    case 23: {
                        tableEndX = reader.getValue();
                        break;
                    }
                    case 24: {
                        tableEndY = reader.getValue();
                        break;
                    }
                    case 25: {
                        tableBackground = parseBoolean(reader.getValue());
                        break;
                    }
                    case 26: {
                        textAnchorType = AnchorTypeConverter.parse(reader.getValue());
                        break;
                    }
                    case 27: {
                        textAnchorPageNumber = (XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                        break;
                    }
                    case 28: {
                        drawTextStyleName = reader.getValue();
                        break;
                    }
                    case 29: {
                        drawCaptionId = reader.getValue();
                        break;
                    }
                }
            }
        }

        // Returns the reader from the last attribute to the element node. Without this,
        // readContent's isEmptyElement test and its later read() calls would work from an
        // attribute position.
        reader.moveToElement();
    }

    /**
     * Builds the element from a reader positioned on a custom-shape start element; all parsing
     * happens inside readFrom of the base class.
     */
    public CustomShapeElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty element for writing; its children are added later through the setters or the
     * delegate factories.
     */
    public CustomShapeElement() {
        initialize();
    }

    /**
     * Sets the "absent" markers that writeXml checks: 0xffffffffL for z-index and anchor page
     * number, -1 for the background flag and 0 for the anchor type. It also creates the two lists,
     * which readContent, addTextElement and writeXml all use without a null check.
     */
    @Override
    protected void setDefaults() {
        drawZIndex = 0xffffffffL;
        tableBackground = (byte) -1;
        textAnchorType = 0;
        textAnchorPageNumber = 0xffffffffL;
        gluePoints = new List<GluePointElement>();
        paragraphs = new List<NamedElement2>();
    }

    /**
     * Each delegate's getDelegateId returns a fixed identifier string. Three of them also forward
     * create or apply to private methods of this instance, so they act on this shape's own fields.
     */
    @Override
    protected void initDelegates() {
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.AddEventListenersInternal()";
            }
        };

        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };

        addGluePointDelegate = new GluePointElement.AddGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.AddGluePointInternal()";
            }
        };

        appendGluePointDelegate = new GluePointElement.AppendGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }
        };

        textElementsDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.AddTextElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addTextElement(name);
            }
        };

        enhancedGeometryAddDelegate = new EnhancedGeometryData.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.AddEnhancedGeometryInternal()";
            }

            @Override
            public EnhancedGeometryData create() {
                return addEnhancedGeometry();
            }
        };

        enhancedGeometrySetDelegate = new EnhancedGeometryData.ElementApplier() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_CustomShapeElementData.SetEnhancedGeometryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_EnhancedGeometryElementData)";
            }

            @Override
            public void apply(EnhancedGeometryData geometry) {
                setEnhancedGeometry(geometry);
            }
        };
    }

    /**
     * Nothing is created up front; child objects come only from readContent or from the delegate
     * factories.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Opens the element through the resolver and writes each attribute that is set, in a fixed
     * order unrelated to the order read. It then writes the children as title, desc,
     * event-listeners, glue points, paragraphs and lists, and enhanced-geometry, and closes the
     * element with endElement.
     */
    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver resolver, String node) {
        resolver.addRelationship(nsPrefix, node, null);

        if (drawEngine != null) {
            resolver.setAttributeValue("draw:engine", drawEngine);
        }
        if (drawData != null) {
            resolver.setAttributeValue("draw:data", drawData);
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
        // Written only when the value differs from the 0xffffffffL marker. A parsed value of 5
        // becomes "5", but a parsed 4294967295 is dropped.
        if ((drawZIndex & 0xffffffffL) != 0xffffffffL) {
            resolver.setAttributeValue("draw:z-index", XmlNumberConverter.toString(drawZIndex));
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
        // (byte) 255 is the same bit pattern as -1, the unset marker. Any other value is written,
        // with 1 giving "true" and every other value giving "false".
        if (tableBackground != (byte) 255) {
            resolver.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
        }
        // Anchor type 0 is the default from setDefaults and is never written.
        if (textAnchorType != 0) {
            resolver.setAttributeValue("text:anchor-type", AnchorTypeConverter.toXmlValue(textAnchorType));
        }
        if ((textAnchorPageNumber & 0xffffffffL) != 0xffffffffL) {
            resolver.setAttributeValue("text:anchor-page-number", XmlNumberConverter.toString(textAnchorPageNumber));
        }
        if (drawTextStyleName != null) {
            resolver.setAttributeValue("draw:text-style-name", drawTextStyleName);
        }
        if (drawCaptionId != null) {
            resolver.setAttributeValue("draw:caption-id", drawCaptionId);
        }
        if (title != null) {
            // Child elements are written after all attributes, because attributes must be set
            // before the resolver emits any child content.
            writeStringElement("svg", resolver, "title", title, false);
        }
        if (description != null) {
            writeStringElement("svg", resolver, "desc", description, false);
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }
        // The iterator is disposed in the finally block if it implements IDisposable, even when a
        // child's writeXml throws.
        Iterator gluePointIterator = gluePoints.iterator();
        try {
            while (gluePointIterator.hasNext()) {
                ((GluePointElement) gluePointIterator.next()).writeXml("draw", resolver, "glue-point");
            }
        } finally {
            if (TypeChecks.isInstanceOf(gluePointIterator, IDisposable.class)) {
                ((IDisposable) gluePointIterator).dispose();
            }
        }
        Iterator paragraphIterator = paragraphs.iterator();
        try {
            while (paragraphIterator.hasNext()) {
                NamedElement2 text = (NamedElement2) paragraphIterator.next();
                // Each entry's stored name chooses its writer. "p" (index 4) is written as a
                // paragraph and "list" (index 5) as a list, and any other name is silently not
                // written.
                switch (attributeNames.indexOf(text.getName())) {
                    case 4: {
                        ((TextElementContent) text.getValue()).writeXml("text", resolver, text.getName());
                        break;
                    }
                    case 5: {
                        ((ListElement) text.getValue()).writeXml("text", resolver, text.getName());
                        break;
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(paragraphIterator, IDisposable.class)) {
                ((IDisposable) paragraphIterator).dispose();
            }
        }
        // The geometry is written last, after the paragraphs, whatever order it had in the source.
        if (enhancedGeometry != null) {
            enhancedGeometry.writeXml("draw", resolver, "enhanced-geometry");
        }

        // Closes the element opened by addRelationship; every write path must reach this call to
        // keep start and end tags paired.
        resolver.endElement();
    }

    /**
     * Exposes the factory that creates this shape's single geometry; a second call to its create
     * method throws.
     */
    public final EnhancedGeometryData.ElementFactory getEnhancedGeometryAddDelegate() {
        return enhancedGeometryAddDelegate;
    }

    public final EnhancedGeometryData.ElementApplier getEnhancedGeometrySetDelegate() {
        return enhancedGeometrySetDelegate;
    }

    /**
     * Creates an empty geometry and stores it on this shape. This succeeds only while no geometry
     * exists, whether that geometry was read from XML or added earlier.
     */
    private EnhancedGeometryData addEnhancedGeometry() {
        if (enhancedGeometry != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <enhanced_geometry> element can be added.");
        }

        enhancedGeometry = new EnhancedGeometryData();
        return enhancedGeometry;
    }

    /**
     * Replaces the geometry without a check, so this is the way to swap in a new one after
     * addEnhancedGeometry has run.
     */
    private void setEnhancedGeometry(EnhancedGeometryData geometry) {
        enhancedGeometry = geometry;
    }

    /**
     * Exposes the factory that appends a new empty paragraph or list to this shape's ordered
     * element list.
     */
    public final NamedElement2.ElementFactory getTextElementsDelegate() {
        return textElementsDelegate;
    }

    /**
     * Accepts only "p" (index 4) or "list" (index 5). It appends an empty element of the matching
     * kind at the end of the paragraphs list and returns it for the caller to fill. Any other
     * name, for example "span", throws.
     */
    private NamedElement2 addTextElement(String name) {
        NamedElement2 result;
        switch (attributeNames.indexOf(name)) {
            case 4: {
                result = new NamedElement2("p", new TextElementContent());
                break;
            }
            case 5: {
                result = new NamedElement2("list", new ListElement());
                break;
            }
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));
        }

        paragraphs.addItem(result);
        return result;
    }

    /**
     * Shared lookup table whose positions are hard-coded in every switch in this class. Entries 0
     * to 6 are child-element local names, and entries 7 to 29 are qualified attribute names
     * matched as written. Inserting or reordering entries shifts these positions and breaks both
     * the read path and the write path.
     */
    private static final NameIndex attributeNames = new NameIndex(
            "title", "desc", "event-listeners", "glue-point", "p", "list", "enhanced-geometry",
            "draw:engine", "draw:data", "svg:x", "svg:y", "svg:width", "svg:height", "draw:z-index",
            "draw:id", "draw:layer", "draw:style-name", "draw:class-names", "presentation:style-name",
            "presentation:class-names", "draw:transform", "draw:name", "table:end-cell-address",
            "table:end-x", "table:end-y", "table:table-background", "text:anchor-type",
            "text:anchor-page-number", "draw:text-style-name", "draw:caption-id");

    /**
     * Gets x-axis position.
     *
     * @return x-axis position in string view (ODF style).
     */
    public final String getSvgX() {
        // Returns null when no svg:x attribute was read or set.
        return svgX;
    }

    /**
     * Sets x-axis position.
     *
     * @param value x-axis position in string view (ODF style).
     */
    public final void setSvgX(String value) {
        // Setting null makes writeXml leave svg:x out entirely.
        svgX = value;
    }

    /**
     * Gets y-axis position.
     *
     * @return y-axis position in string view (ODF style).
     */
    public final String getSvgY() {
        // Returns null when no svg:y attribute was read or set.
        return svgY;
    }

    /**
     * Sets y-axis position.
     *
     * @param value y-axis position in string view (ODF style).
     */
    public final void setSvgY(String value) {
        // Setting null makes writeXml leave svg:y out entirely.
        svgY = value;
    }

    /**
     * Gets Width of this CustomShapeElement.
     *
     * @return Width in string view (ODF style).
     */
    public final String getSvgWidth() {
        // The width string is kept exactly as read, with any unit suffix, because it is never
        // converted to a number.
        return svgWidth;
    }

    /**
     * Sets Width of this CustomShapeElement.
     *
     * @param value Width in string view.
     */
    public final void setSvgWidth(String value) {
        // Setting null makes writeXml leave svg:width out entirely.
        svgWidth = value;
    }

    /**
     * Gets Height of this CustomShapeElement.
     *
     * @return Height in string view.
     */
    public final String getSvgHeight() {
        // The height string is kept exactly as read, with any unit suffix, because it is never
        // converted to a number.
        return svgHeight;
    }

    /**
     * Sets Height of this CustomShapeElement.
     *
     * @param value Height in string view.
     */
    public final void setSvgHeight(String value) {
        // Setting null makes writeXml leave svg:height out entirely.
        svgHeight = value;
    }

    /**
     * Returns the raw draw:id value, or null when the attribute was absent.
     */
    public final String getDrawId() {
        return drawId;
    }

    /**
     * Gets layer name.
     *
     * @return Layer name.
     */
    public final String getDrawLayer() {
        // Null when no draw:layer attribute was read.
        return drawLayer;
    }

    /**
     * Gets the draw style name.
     */
    public final String getDrawStyleName() {
        // Null when neither the source nor setDrawStyleName supplied a value.
        return drawStyleName;
    }

    /**
     * Sets the draw style name.
     */
    public final void setDrawStyleName(String value) {
        // Setting null makes writeXml leave draw:style-name out entirely.
        drawStyleName = value;
    }

    /**
     * Gets style name.
     *
     * @return Style name.
     */
    public final String getPresentationStyleName() {
        // Null when no presentation:style-name attribute was read.
        return presentationStyleName;
    }

    /**
     * The transform is stored as text with no parsing or checking, and a null value omits
     * draw:transform on write.
     */
    public final void setDrawTransform(String value) {
        drawTransform = value;
    }

    /**
     * Returns the transform text as read or set, or null if there is none.
     */
    public final String getDrawTransform() {
        return drawTransform;
    }

    /**
     * Gets The optional name of a custom shape in this document.
     *
     * @return The optional name of a custom shape in this document.
     */
    public final String getDrawName() {
        // Null when no draw:name attribute was read.
        return drawName;
    }

    /**
     * Returns draw:text-style-name as read, or null when it was absent.
     */
    public final String getDrawTextStyleName() {
        return drawTextStyleName;
    }

    /**
     * Returns the paragraph and list entries in the order they were read or added. Each entry's
     * name is "p" or "list", which tells the caller what type to cast its value to.
     */
    public final NamedElement2[] getElements() {
        return paragraphs.toArray(new NamedElement2[0]);
    }

    /**
     * Null until an enhanced-geometry child is read, or until a geometry is added or set through
     * the delegates.
     */
    public final EnhancedGeometryData getEnhancedGeometry() {
        return enhancedGeometry;
    }
}
