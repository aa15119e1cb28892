/*
 * Models an ODF draw group, the g element, and round-trips it. On reading, it takes in the group's
 * attributes, optional title and description text, event listeners, glue points and an ordered mix
 * of nested shapes; writeXml serializes them back in a fixed order. A single NameIndex table
 * serves both directions: positions 0 to 20 name child elements and 21 to 35 name attributes.
 * readContent appends each shape to shapes, wrapped in a NamedElement2 tagged with its element
 * name, and writeXml later switches on that tag to cast the element back to its concrete type.
 * Nested g children recurse into new GroupElement instances. Empty shapes can also be created
 * through the factory returned by getAddShapeDelegate, which appends them to the same list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GroupElement extends BaseElement {
    private String svgY;
    /**
     * An unsigned 32-bit value held in a long; 0xFFFFFFFF, set in setDefaults, marks it absent, so
     * writeXml leaves it out.
     */
    private long zIndex;
    private String name;
    private String id;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * A three-state flag: -1 means absent, and when writing, 1 becomes "true" and any other value
     * becomes "false".
     */
    private byte tableBackground;
    private int anchorType;
    /**
     * Uses the same 0xFFFFFFFF absent marker as zIndex.
     */
    private long anchorPageNumber;
    private String captionId;
    private String title;
    private String desc;

    private EventListenersElement eventListeners;
    /**
     * Glue points in document order; the list is created in setDefaults.
     */
    private List<GluePointElement> gluePoints;
    /**
     * Shapes in document order, each tagged with the element name that writeXml later uses to pick
     * its concrete type.
     */
    private List<NamedElement2> shapes;

    /**
     * The handler objects are built in initDelegates; only addShapeDelegate does anything beyond
     * returning an identifier string.
     */
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private GluePointElement.AddGluePointHandler addGluePointDelegate;
    private GluePointElement.AppendGluePointHandler appendGluePointDelegate;
    private NamedElement2.ElementFactory addShapeDelegate;

    /**
     * Indices 0 to 20 are child local names, matched in readContent, writeXml and createShape; 21
     * to 35 are qualified attribute names, matched in parseAttributes. Every case number in this
     * file depends on this order.
     */
    private static final NameIndex elementLookup = new NameIndex("title", "desc", "event-listeners", "glue-point",
            "rect", "line", "polyline", "polygon", "regular-polygon", "path", "circle", "ellipse", "g", "page-thumbnail",
            "frame", "measure", "caption", "connector", "control", "scene", "custom-shape", "svg:y", "draw:z-index", "draw:name",
            "draw:id", "draw:style-name", "draw:class-names", "presentation:style-name", "presentation:class-names",
            "table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", "text:anchor-type",
            "text:anchor-page-number", "draw:caption-id");

    @Override
    protected void readContent(XmlReader reader) {
        // The local name is kept so the loop below ends only at this element's own end tag, not at
        // the end tag of a nested child.
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // After reader.skip() the reader is already on the next node, so the flag prevents one
        // read() call that would step past it.
        while ((skipped && !reader.isEOF()) || reader.read()) {
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), elementName)) {
                return;
            }
            skipped = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            // Children are matched by local name, so the namespace prefix does not change which
            // branch runs; any index outside 0 to 20 falls to default and the child is skipped
            // with its subtree.
            switch (elementLookup.indexOf(reader.getLocalName())) {
                case 0:
                    // readString gathers the element's text. If it stops before the end tag, the
                    // loop below reads on and appends each further text piece until an end element
                    // is reached, so text split by other nodes is joined. A repeated title
                    // replaces the earlier one.
                    title = reader.readString();
                    if (reader.isEmptyElement()) {
                        break;
                    }
                    while (reader.getNodeType() != 15) {
                        reader.read();
                        title = StringExtensions.append(title, reader.readString());
                    }
                    break;
                case 1:
                    // Uses the same text-joining loop as the title; a repeated desc replaces the
                    // earlier one.
                    desc = reader.readString();
                    if (reader.isEmptyElement()) {
                        break;
                    }
                    while (reader.getNodeType() != 15) {
                        reader.read();
                        desc = StringExtensions.append(desc, reader.readString());
                    }
                    break;
                case 2:
                    // A later event-listeners child replaces an earlier one, whereas glue points
                    // and shapes accumulate.
                    eventListeners = new EventListenersElement(reader);
                    break;
                case 3:
                    GluePointElement gluePoint = new GluePointElement(reader);
                    gluePoints.addItem(gluePoint);
                    break;
                case 4:
                    // Each shape branch parses the child with its own element type and stores it
                    // under its element name, which keeps document order across all shape kinds.
                    RectElement rect = new RectElement(reader);
                    shapes.addItem(new NamedElement2("rect", rect));
                    break;
                case 5:
                    LineElement2 line = new LineElement2(reader);
                    shapes.addItem(new NamedElement2("line", line));
                    break;
                case 6:
                    PolylineElement polyline = new PolylineElement(reader);
                    shapes.addItem(new NamedElement2("polyline", polyline));
                    break;
                case 7:
                    PolygonElement2 polygon = new PolygonElement2(reader);
                    shapes.addItem(new NamedElement2("polygon", polygon));
                    break;
                case 8:
                    // regular-polygon is parsed with PolygonElement, while plain polygon uses
                    // PolygonElement2; writeXml and createShape keep the same pairing.
                    PolygonElement regularPolygon = new PolygonElement(reader);
                    shapes.addItem(new NamedElement2("regular-polygon", regularPolygon));
                    break;
                case 9:
                    PathElement path = new PathElement(reader);
                    shapes.addItem(new NamedElement2("path", path));
                    break;
                case 10:
                    OdfCircleElement circle = new OdfCircleElement(reader);
                    shapes.addItem(new NamedElement2("circle", circle));
                    break;
                case 11:
                    EllipseData ellipse = new EllipseData(reader);
                    shapes.addItem(new NamedElement2("ellipse", ellipse));
                    break;
                case 12:
                    // A nested group recurses into a new GroupElement, so groups nest as deeply as
                    // the document does.
                    GroupElement group = new GroupElement(reader);
                    shapes.addItem(new NamedElement2("g", group));
                    break;
                case 13:
                    DrawShapeElement pageThumbnail = new DrawShapeElement(reader);
                    shapes.addItem(new NamedElement2("page-thumbnail", pageThumbnail));
                    break;
                case 14:
                    FrameElement2 frame = new FrameElement2(reader);
                    shapes.addItem(new NamedElement2("frame", frame));
                    break;
                case 15:
                    MeasureElement measure = new MeasureElement(reader);
                    shapes.addItem(new NamedElement2("measure", measure));
                    break;
                case 16:
                    DrawCaptionElement caption = new DrawCaptionElement(reader);
                    shapes.addItem(new NamedElement2("caption", caption));
                    break;
                case 17:
                    ConnectorElementData connector = new ConnectorElementData(reader);
                    shapes.addItem(new NamedElement2("connector", connector));
                    break;
                case 18:
                    ControlElement3 control = new ControlElement3(reader);
                    shapes.addItem(new NamedElement2("control", control));
                    break;
                case 19:
                    SceneElement scene = new SceneElement(reader);
                    shapes.addItem(new NamedElement2("scene", scene));
                    break;
                case 20:
                    CustomShapeElement customShape = new CustomShapeElement(reader);
                    shapes.addItem(new NamedElement2("custom-shape", customShape));
                    break;
                default:
                    reader.skip();
                    skipped = true;
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are ignored.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean found = true;
            // Attributes are matched by qualified name, so a match here needs the prefix spelled
            // as in the table, such as draw:z-index; names at positions 0 to 20 fall to default.
            switch (elementLookup.indexOf(reader.getName())) {
                case 21:
                    svgY = reader.getValue();
                    break;
                case 22:
                    // The mask turns a negative int result such as -1 into 4294967295. That value
                    // equals the absent marker, so writeXml then leaves the attribute out.
                    zIndex = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 23:
                    name = reader.getValue();
                    break;
                case 24:
                    id = reader.getValue();
                    break;
                case 25:
                    styleName = reader.getValue();
                    break;
                case 26:
                    classNames = reader.getValue();
                    break;
                case 27:
                    presentationStyleName = reader.getValue();
                    break;
                case 28:
                    presentationClassNames = reader.getValue();
                    break;
                case 29:
                    endCellAddress = reader.getValue();
                    break;
                case 30:
                    endX = reader.getValue();
                    break;
                case 31:
                    endY = reader.getValue();
                    break;
                case 32:
                    tableBackground = parseBoolean(reader.getValue());
                    break;
                case 33:
                    anchorType = AnchorTypeConverter.parse(reader.getValue());
                    break;
                case 34:
                    anchorPageNumber = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 35:
                    captionId = reader.getValue();
                    break;
                default:
                    found = false;
                    break;
            }

            // retry the lookup with the name resolved by the base class
            if (!found) {
                // Repeats the same assignments for the resolved name; a name that matches neither
                // lookup is dropped.
                switch (elementLookup.indexOf(resolveAttributeName(reader))) {
                    case 21:
                        svgY = reader.getValue();
                        break;
                    case 22:
                        zIndex = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 23:
                        name = reader.getValue();
                        break;
                    case 24:
                        id = reader.getValue();
                        break;
                    case 25:
                        styleName = reader.getValue();
                        break;
                    case 26:
                        classNames = reader.getValue();
                        break;
                    case 27:
                        presentationStyleName = reader.getValue();
                        break;
                    case 28:
                        presentationClassNames = reader.getValue();
                        break;
                    case 29:
                        endCellAddress = reader.getValue();
                        break;
                    case 30:
                        endX = reader.getValue();
                        break;
                    case 31:
                        endY = reader.getValue();
                        break;
                    case 32:
                        tableBackground = parseBoolean(reader.getValue());
                        break;
                    case 33:
                        anchorType = AnchorTypeConverter.parse(reader.getValue());
                        break;
                    case 34:
                        anchorPageNumber = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 35:
                        captionId = reader.getValue();
                        break;
                }
            }
        }
        // Moves back to the element node so that readContent's isEmptyElement check and body reads
        // start from the element itself.
        reader.moveToElement();
    }

    /**
     * Parsing constructor: passes the reader, which readContent expects to sit on the g element,
     * to readFrom.
     */
    public GroupElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * The empty form that createShape uses for a nested g.
     */
    public GroupElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0xFFFFFFFF and -1 are the absent markers that writeXml compares against.
        zIndex = 0xFFFFFFFFL;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 0xFFFFFFFFL;
        // These lists must exist before readContent or createShape adds to them.
        gluePoints = new List<GluePointElement>();
        shapes = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // The getDelegateId of each handler returns a fixed identifier string.
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GElementData.AddEventListenersInternal()";
            }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
        addGluePointDelegate = new GluePointElement.AddGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GElementData.AddGluePointInternal()";
            }
        };
        appendGluePointDelegate = new GluePointElement.AppendGluePointHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
            }
        };
        // This is the only handler with behaviour: createElement forwards to createShape, so
        // shapes built through it land in this group's shapes list.
        addShapeDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GElementData.AddShapeInternal(System.String)";
            }

            @Override
            public NamedElement2 createElement(String currentElement) {
                return GroupElement.this.createShape(currentElement);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        // All attributes are set before any child content, since they belong to the element opened
        // above. Each is written only when it differs from its default; for example, zIndex at
        // 0xFFFFFFFF produces no draw:z-index.
        if (svgY != null) {
            resolver.setAttributeValue("svg:y", svgY);
        }
        // Comparing the low 32 bits against 0xFFFFFFFF detects the absent marker.
        if ((zIndex & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            resolver.setAttributeValue("draw:z-index", XmlNumberConverter.formatUInt32(zIndex));
        }
        if (name != null) {
            resolver.setAttributeValue("draw:name", name);
        }
        if (id != null) {
            resolver.setAttributeValue("draw:id", id);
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
            // Any value other than 1 is written as false.
            resolver.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
        }
        if (anchorType != 0) {
            resolver.setAttributeValue("text:anchor-type", AnchorTypeConverter.toXmlValue(anchorType));
        }
        if ((anchorPageNumber & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            resolver.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUInt32(anchorPageNumber));
        }
        if (captionId != null) {
            resolver.setAttributeValue("draw:caption-id", captionId);
        }

        // Children go out in a fixed order (title, desc, event listeners, glue points, then
        // shapes), whatever their order on input.
        if (title != null) {
            // title and desc are written with the svg prefix, even though readContent matched them
            // by local name alone.
            writeStringElement("svg", resolver, "title", title, false);
        }
        if (desc != null) {
            writeStringElement("svg", resolver, "desc", desc, false);
        }
        if (eventListeners != null) {
            eventListeners.writeXml("office", resolver, "event-listeners");
        }
        // The finally block disposes the iterator if it implements IDisposable, even when a write
        // throws.
        Iterator<GluePointElement> gluePoint = gluePoints.iterator();
        try {
            while (gluePoint.hasNext()) {
                (gluePoint.next()).writeXml("draw", resolver, "glue-point");
            }
        } finally {
            if (TypeHelper.isInstanceOf(gluePoint, IDisposable.class)) {
                ((IDisposable) gluePoint).dispose();
            }
        }
        Iterator<NamedElement2> shape = shapes.iterator();
        try {
            while (shape.hasNext()) {
                NamedElement2 currentShape = shape.next();
                // The stored tag selects the cast. Tags come only from readContent or createShape,
                // which pair each name with the same concrete type used here.
                switch (elementLookup.indexOf(currentShape.getElementName())) {
                    case 4:
                        ((RectElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 5:
                        ((LineElement2) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 6:
                        ((PolylineElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 7:
                        ((PolygonElement2) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 8:
                        ((PolygonElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 9:
                        ((PathElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 10:
                        ((OdfCircleElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 11:
                        ((EllipseData) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 12:
                        ((GroupElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 13:
                        ((DrawShapeElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 14:
                        ((FrameElement2) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 15:
                        ((MeasureElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 16:
                        ((DrawCaptionElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 17:
                        ((ConnectorElementData) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    case 18:
                        ((ControlElement3) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;

                    // Scenes are written with the dr3d prefix; every other shape uses draw.
                    case 19:
                        ((SceneElement) currentShape.getElement()).writeXml("dr3d", resolver, currentShape.getElementName());
                        break;

                    case 20:
                        ((CustomShapeElement) currentShape.getElement()).writeXml("draw", resolver, currentShape.getElementName());
                        break;
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(shape, IDisposable.class)) {
                ((IDisposable) shape).dispose();
            }
        }
        // Closes the element opened at the start, after all attributes and children.
        resolver.closeElement();
    }

    /**
     * Returns the factory built in initDelegates; shapes it creates are appended to this group.
     */
    public final NamedElement2.ElementFactory getAddShapeDelegate() {
        return addShapeDelegate;
    }

    /**
     * Builds an empty shape for a name at positions 4 to 20, appends it to shapes and returns it.
     * For example, createShape("circle") appends NamedElement2("circle", new OdfCircleElement())
     * at the end. Any other name, including title or an attribute name, throws.
     */
    private NamedElement2 createShape(String elementName) {
        NamedElement2 ret;
        switch (elementLookup.indexOf(elementName)) {
            case 4:
                ret = new NamedElement2("rect", new RectElement());
                break;
            case 5:
                ret = new NamedElement2("line", new LineElement2());
                break;
            case 6:
                ret = new NamedElement2("polyline", new PolylineElement());
                break;
            case 7:
                ret = new NamedElement2("polygon", new PolygonElement2());
                break;
            case 8:
                ret = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            case 9:
                ret = new NamedElement2("path", new PathElement());
                break;
            case 10:
                ret = new NamedElement2("circle", new OdfCircleElement());
                break;
            case 11:
                ret = new NamedElement2("ellipse", new EllipseData());
                break;
            case 12:
                ret = new NamedElement2("g", new GroupElement());
                break;
            case 13:
                ret = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            case 14:
                ret = new NamedElement2("frame", new FrameElement2());
                break;
            case 15:
                ret = new NamedElement2("measure", new MeasureElement());
                break;
            case 16:
                ret = new NamedElement2("caption", new DrawCaptionElement());
                break;
            case 17:
                ret = new NamedElement2("connector", new ConnectorElementData());
                break;
            case 18:
                ret = new NamedElement2("control", new ControlElement3());
                break;
            case 19:
                ret = new NamedElement2("scene", new SceneElement());
                break;
            case 20:
                ret = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", elementName));
        }
        shapes.addItem(ret);
        return ret;
    }

    public final String getName() {
        return name;
    }

    public final String getId() {
        return id;
    }

    /**
     * Returns the shapes in stored order as an array.
     */
    public final NamedElement2[] getShapes() {
        return shapes.toArray(new NamedElement2[0]);
    }
}
