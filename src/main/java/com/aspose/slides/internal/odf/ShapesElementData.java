/*
 * Keeps an ordered list of drawing shapes, each stored as a NamedElement2 that pairs its tag name
 * with an element object. readContent turns every child whose local name appears in shapeTypeNames
 * into the matching element class and appends it, skipping any other child. createShape, reached
 * through the shapeFactory delegate, appends a new empty shape of a named type. writeXml replays
 * the list in order, choosing the element class again from the stored name. The three switches
 * share one index scheme, so each name's position in shapeTypeNames must match the case labels in
 * all of them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ShapesElementData extends BaseElement {
    public abstract static class ElementReader extends DelegateBase {
    }

    public abstract static class ElementWriter extends DelegateBase {
    }

    /**
     * Filled in document order by readContent and by createShape; writeXml walks it in the same
     * order, so the shape sequence is kept from reading to writing.
     */
    private List<NamedElement2> shapes;

    /**
     * Delegate whose create method forwards to createShape, so a caller holding the factory can
     * add a shape by tag name without touching the list directly.
     */
    private NamedElement2.ElementFactory shapeFactory;

    /**
     * The index of a local name selects the case in readContent, writeXml and createShape; for
     * example "frame" at index 10 maps to FrameElement2 in all three, and adding a type needs a
     * new case in each.
     */
    private static final NameIndex shapeTypeNames = new NameIndex("rect", "line", "polyline",
    "polygon", "regular-polygon",
    "path", "circle",
    "ellipse", "g",
    "page-thumbnail", "frame",
    "measure", "caption",
    "connector", "control",
    "scene", "custom-shape");

    @Override
    protected void readContent(XmlReader xr) {
        final String elementName = xr.getLocalName();
        readAttributes(xr);
        if (xr.isEmptyElement()) {
            return;
        }
        boolean readNext = false;
        // After xr.skip() the reader is already on the next node, so readNext stops read() from
        // stepping past it on the following pass.
        while  (((readNext && !xr.isEof()) || xr.read())) {
            final boolean isEndElement = xr.getNodeType() == 15 && StringExtensions.isSameName(xr.getLocalName(), elementName);
            if (isEndElement) {
                break;
            }
            readNext = false;
            final int nodeType = xr.getNodeType();
            if (nodeType != 1) {
                continue;
            }
            // Only the local name is compared, so the child's namespace prefix plays no part in
            // choosing the shape class.
            switch (shapeTypeNames.indexOf(xr.getLocalName())) {
                // Each case builds its element from the reader, which reads the child, then stores
                // it under the literal tag name that writeXml later uses to pick the same class
                // again.
                case 0: {
                    RectElement elem = new RectElement(xr);
                    shapes.addItem(new NamedElement2("rect", elem));
                    break;
                }
                case 1: {
                    LineElement2 elem = new LineElement2(xr);
                    shapes.addItem(new NamedElement2("line", elem));
                    break;
                }
                case 2: {
                    PolylineElement elem = new PolylineElement(xr);
                    shapes.addItem(new NamedElement2("polyline", elem));
                    break;
                }
                case 3: {
                    PolygonElement2 elem = new PolygonElement2(xr);
                    shapes.addItem(new NamedElement2("polygon", elem));
                    break;
                }
                // "regular-polygon" is paired with PolygonElement, while "polygon" at index 3 uses
                // PolygonElement2; the stored name keeps the two apart when writing.
                case 4: {
                    PolygonElement elem = new PolygonElement(xr);
                    shapes.addItem(new NamedElement2("regular-polygon", elem));
                    break;
                }
                case 5: {
                    PathElement elem = new PathElement(xr);
                    shapes.addItem(new NamedElement2("path", elem));
                    break;
                }
                case 6: {
                    OdfCircleElement elem = new OdfCircleElement(xr);
                    shapes.addItem(new NamedElement2("circle", elem));
                    break;
                }
                case 7: {
                    EllipseData elem = new EllipseData(xr);
                    shapes.addItem(new NamedElement2("ellipse", elem));
                    break;
                }
                case 8: {
                    GroupElement elem = new GroupElement(xr);
                    shapes.addItem(new NamedElement2("g", elem));
                    break;
                }
                // "page-thumbnail" is parsed as a DrawShapeElement, and writeXml casts it back to
                // that class by the same name.
                case 9: {
                    DrawShapeElement elem = new DrawShapeElement(xr);
                    shapes.addItem(new NamedElement2("page-thumbnail", elem));
                    break;
                }
                case 10: {
                    FrameElement2 elem = new FrameElement2(xr);
                    shapes.addItem(new NamedElement2("frame", elem));
                    break;
                }
                case 11: {
                    MeasureElement elem = new MeasureElement(xr);
                    shapes.addItem(new NamedElement2("measure", elem));
                    break;
                }
                case 12: {
                    DrawCaptionElement elem = new DrawCaptionElement(xr);
                    shapes.addItem(new NamedElement2("caption", elem));
                    break;
                }
                case 13: {
                    ConnectorElementData elem = new ConnectorElementData(xr);
                    shapes.addItem(new NamedElement2("connector", elem));
                    break;
                }
                case 14: {
                    ControlElement3 elem = new ControlElement3(xr);
                    shapes.addItem(new NamedElement2("control", elem));
                    break;
                }
                case 15: {
                    SceneElement elem = new SceneElement(xr);
                    shapes.addItem(new NamedElement2("scene", elem));
                    break;
                }
                case 16: {
                    CustomShapeElement elem = new CustomShapeElement(xr);
                    shapes.addItem(new NamedElement2("custom-shape", elem));
                    break;
                }
                // Children with unlisted names are not stored, so they are absent when this
                // element is written again.
                default: {
                    xr.skip();
                    readNext = true;
                    break;
                }
            }
        }
    }

    /**
     * Reads no attributes and does not move the reader, which stays on the element, so
     * isEmptyElement in readContent still refers to this element.
     */
    private void readAttributes(XmlReader xr) {
    }

    public ShapesElementData(XmlReader xr) {
        readFrom(xr);
    }

    public ShapesElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent and createShape add to this list without a null check, so it has to be
        // created here before either runs.
        shapes = new List<>();
    }

    @Override
    protected void initDelegates() {
        shapeFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ShapesElementData.AddShapeInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                // Returns the shape that createShape has already appended to this object's list.
                return ShapesElementData.this.createShape(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
        writer.addRelationship(prefix, elementName, null);
        // Shapes are written in list order, which matches their order in the input or the order of
        // createShape calls.
        Iterator iterator = shapes.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 shape = (NamedElement2) iterator.next();
                // Each cast relies on the stored name having been paired with that class, as
                // readContent and createShape do. A name not in the table matches no case, and
                // that shape is left out of the output without an error.
                switch (shapeTypeNames.indexOf(shape.getName())) {
                    case 0: {
                        RectElement item = (RectElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 1: {
                        LineElement2 item = (LineElement2) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 2: {
                        PolylineElement item = (PolylineElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 3: {
                        PolygonElement2 item = (PolygonElement2) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 4: {
                        PolygonElement item = (PolygonElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 5: {
                        PathElement item = (PathElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 6: {
                        OdfCircleElement item = (OdfCircleElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 7: {
                        EllipseData item = (EllipseData) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 8: {
                        GroupElement item = (GroupElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 9: {
                        DrawShapeElement item = (DrawShapeElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 10: {
                        FrameElement2 item = (FrameElement2) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 11: {
                        MeasureElement item = (MeasureElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 12: {
                        DrawCaptionElement item = (DrawCaptionElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 13: {
                        ConnectorElementData item = (ConnectorElementData) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 14: {
                        ControlElement3 item = (ControlElement3) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                    case 15: {
                        // Scene is the only shape written with the dr3d prefix; every other case
                        // passes draw.
                        SceneElement item = (SceneElement) (shape.getElement());
                        item.writeXml("dr3d", writer, shape.getName());
                        break;
                    }
                    case 16: {
                        CustomShapeElement item = (CustomShapeElement) (shape.getElement());
                        item.writeXml("draw", writer, shape.getName());
                        break;
                    }
                }
            }
        } finally {
            // The finally block disposes the iterator only when it implements IDisposable, and it
            // runs even if a shape's writeXml throws.
            if (TypeUtils.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Comes after the loop, so it closes this element after all shapes, including when the
        // list is empty.
        writer.writeEndElement();
    }

    /**
     * Builds an empty element of the type given by name, appends it to shapes and returns it, so
     * changes made to the returned object are the ones writeXml later emits. For example,
     * createShape("circle") adds a NamedElement2 named "circle" that holds a new OdfCircleElement.
     */
    private NamedElement2 createShape(String name) {
        NamedElement2 shape = null;
        switch (shapeTypeNames.indexOf(name)) {
            case 0: {
                shape = new NamedElement2("rect", new RectElement());
                break;
            }
            case 1: {
                shape = new NamedElement2("line", new LineElement2());
                break;
            }
            case 2: {
                shape = new NamedElement2("polyline", new PolylineElement());
                break;
            }
            case 3: {
                shape = new NamedElement2("polygon", new PolygonElement2());
                break;
            }
            case 4: {
                shape = new NamedElement2("regular-polygon", new PolygonElement());
                break;
            }
            case 5: {
                shape = new NamedElement2("path", new PathElement());
                break;
            }
            case 6: {
                shape = new NamedElement2("circle", new OdfCircleElement());
                break;
            }
            case 7: {
                shape = new NamedElement2("ellipse", new EllipseData());
                break;
            }
            case 8: {
                shape = new NamedElement2("g", new GroupElement());
                break;
            }
            case 9: {
                shape = new NamedElement2("page-thumbnail", new DrawShapeElement());
                break;
            }
            case 10: {
                shape = new NamedElement2("frame", new FrameElement2());
                break;
            }
            case 11: {
                shape = new NamedElement2("measure", new MeasureElement());
                break;
            }
            case 12: {
                shape = new NamedElement2("caption", new DrawCaptionElement());
                break;
            }
            case 13: {
                shape = new NamedElement2("connector", new ConnectorElementData());
                break;
            }
            case 14: {
                shape = new NamedElement2("control", new ControlElement3());
                break;
            }
            case 15: {
                shape = new NamedElement2("scene", new SceneElement());
                break;
            }
            case 16: {
                shape = new NamedElement2("custom-shape", new CustomShapeElement());
                break;
            }
            default: {
                // A name not found in shapeTypeNames throws before anything is appended, so the
                // list is left unchanged.
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
            }
        }
        // The append follows the switch, so it happens only for a recognised name.
        shapes.addItem(shape);
        return shape;
    }
}
